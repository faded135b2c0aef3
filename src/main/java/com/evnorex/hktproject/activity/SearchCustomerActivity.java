/*
 * Runs a keyword search over customers and shows the results as a paged list. Each getList call
 * posts the inherited admin id, the keywords, the page size and a lastId cursor to the
 * customer-list endpoint. The response either replaces the list (new search) or is appended to it
 * (next page). The empty view, the content view and the footer state are then set from how much
 * came back.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.ClientListAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CustomerListBean;
import com.evnorex.hktproject.model.CustomerListResutl;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class SearchCustomerActivity extends SearchResultActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.search_result_activity);
		initView();
	}

	@Override
	public void setAdapter() {
		adapter=new ClientListAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void getList(final boolean isClear,String keyWords) {
		// The superclass runs first, before the request parameters are built from the inherited
		// fields.
		super.getList(isClear, keyWords);
		Map<String, Object>map=new HashMap<String, Object>();
		map.put("admin_id", admin_id);
		map.put("keywords", keyWords);
		map.put("pageNums", pageNum);
		if (isClear) {
			map.put("lastId", "0");
		}else {
			// When paging, the cursor is the developer id of the last loaded row, so this relies
			// on the adapter holding at least one item.
			map.put("lastId", ((CustomerListBean)adapter.getmList().get(adapter.getCount()-1)).getDeveloper_id());
		}
		HttpUtil.postRequest(UrlManager.CUTOMER_LIST, map, new MyStringCallBack(SearchCustomerActivity.this) {

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
				// If a failed request finds nothing loaded, the empty view is shown; otherwise the
				// footer is set to its end state.
				if (adapter.isEmpty()) {
					progressActivity.showEmpty();
				}else {
					listView.setState(LoadingFooter.State.TheEnd);
				}
			}
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				CustomerListResutl data=new CustomerListResutl(response);
				// Any other return code leaves the list, the views and the footer as they were.
				if (data.mReturnCode==Constant.SUCESS_CODE) {
					if (isClear) {
						adapter.clearList();
					}
				 adapter.appenedToList(data.getmList());
				 if (adapter.isEmpty()) {
					progressActivity.showEmpty();
				}else {
					 // A short page means nothing is left: with pageNum 10 and 7 rows returned,
					 // the footer goes to TheEnd, while a full 10 keeps it Idle.
					 if (data.getmList().size()<pageNum) {
							toast(getString(R.string.load_data_finish));
							listView.setState(LoadingFooter.State.TheEnd);
						}else {
							listView.setState(LoadingFooter.State.Idle);
						}
					 progressActivity.showContent();
				}
				}
				
			}

		
		});
	}

}
