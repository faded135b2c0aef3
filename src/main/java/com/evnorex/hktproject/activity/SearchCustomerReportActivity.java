/*
 * Runs a keyword search over customer reports and shows the results as a paged list. getList posts
 * the admin id, the keywords and a lastId cursor to the report-list endpoint, with no page-size
 * parameter. It then clears or extends the adapter. Unlike the customer search, whether more pages
 * exist comes from the server's pageMore field rather than from counting the rows returned.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.CustomerReportListAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CustomerReportBean;
import com.evnorex.hktproject.model.CustomerReportListResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SearchCustomerReportActivity extends SearchResultActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.search_result_activity);
		initView();
	}

	
	@Override
	public void setAdapter() {
		adapter = new CustomerReportListAdapter(this);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void getList(final boolean isClear,String keyWords) {
		// The superclass hook runs before the request is built.
		super.getList(isClear, keyWords);
		Map<String, Object>map=new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		map.put("keywords", keyWords);
		if (isClear) {
			map.put("lastId", "0");
		}else {
			// For a next page the cursor is the customer id of the last row shown, which requires
			// a non-empty adapter.
			map.put("lastId", ((CustomerReportBean)adapter.getmList().get(adapter.getCount()-1)).getCustomer_id());
		}
		HttpUtil.postRequest(UrlManager.NEW_CUSTOMER_REPORT_LIST, map, new MyStringCallBack(SearchCustomerReportActivity.this) {

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				// On a network error, the empty view appears only when nothing was loaded;
				// otherwise the footer stops at TheEnd.
				if (adapter.isEmpty()) {
					progressActivity.showEmpty();
				}else {
					listView.setState(LoadingFooter.State.TheEnd);
				}
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				CustomerReportListResult data=new CustomerReportListResult(response);
				if (data.mReturnCode==Constant.SUCESS_CODE) {
					// A new search drops the old rows before the new ones are appended, so results
					// from the two keywords never mix.
					if (isClear) {
						adapter.clearList();
					}
					adapter.appenedToList(data.getmList());
					if (adapter.isEmpty()) {
						progressActivity.showEmpty();
					}else {
						progressActivity.showContent();
						// Any positive pageMore leaves the footer Idle so another page can be
						// requested; zero or less shows the finished toast and TheEnd.
						if (data.pageMore>0) {
							listView.setState(LoadingFooter.State.Idle);
						}else {
							toast(getString(R.string.load_data_finish));
							listView.setState(LoadingFooter.State.TheEnd);
						}
					}
					
				}
			}
			
		});
	
	}

}
