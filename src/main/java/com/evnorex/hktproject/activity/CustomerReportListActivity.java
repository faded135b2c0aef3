/*
 * Lists filed customers with pull-to-refresh and load-on-scroll. onRefresh and onLoadMore both go
 * through getList, which sends the last shown row's customer_id as lastId for the next page, or
 * "0" to start over. Whether more pages exist is read from the response's pageMore, not worked out
 * from the page size. The search button opens SearchCustomerReportActivity.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.CustomerReportListAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CustomerReportBean;
import com.evnorex.hktproject.model.CustomerReportListResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AutoLoadListView;
import com.evnorex.hktproject.widget.AutoSwipeRefreshLayout;
import com.evnorex.hktproject.widget.LoadingFooter;
import com.evnorex.hktproject.widget.ProgressActivity;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 报备列表: the broker's filings, paged by the last customer_id; each house row opens its details.
 */
public class CustomerReportListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AutoLoadListView.OnLoadMoreListener {

    private AutoLoadListView listView;
    private CustomerReportListAdapter adapter;
    private AutoSwipeRefreshLayout commonSwipeRefreshLayout;
    private ProgressActivity progressActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_report_list_activity);
        initView();
    }

    private void initView() {
        setTitle("客户报备");
        listView = (AutoLoadListView) findViewById(R.id.listview);
        adapter = new CustomerReportListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnLoadMoreListener(this);
        progressActivity = (ProgressActivity) findViewById(R.id.progressActivity);
        commonSwipeRefreshLayout = (AutoSwipeRefreshLayout) findViewById(R.id.common_swipe_refresh_layout);
        commonSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        commonSwipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first load; no other initial request is made.
        commonSwipeRefreshLayout.autoRefresh();
    }

    public void search(View v) {
        ActivityUtils.startActivity(this, SearchCustomerReportActivity.class);
    }

    @Override
    public void onRefresh() {
        getList(true);
    }

    @Override
    public void onLoadMore() {
        // There is no empty guard here; getList itself falls back to lastId "0" when the adapter
        // has no rows.
        getList(false);
    }

    private void getList(final boolean isClear) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        // An empty adapter also starts from "0", since it has no last row to read.
        if (isClear || adapter.isEmpty()) {
            map.put("lastId", "0");
        } else {
            map.put("lastId", ((CustomerReportBean) adapter.getmList().get(adapter.getCount() - 1)).getCustomer_id());
        }
        HttpUtil.postRequest(UrlManager.NEW_CUSTOMER_REPORT_LIST, map, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                commonSwipeRefreshLayout.setRefreshing(false);
                // Errors show the empty view only when nothing is loaded. Otherwise the footer
                // stops offering more rows.
                if (adapter.isEmpty()) {
                    progressActivity.showEmpty();
                } else {
                    listView.setState(LoadingFooter.State.TheEnd);
                }
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                commonSwipeRefreshLayout.setRefreshing(false);
                CustomerReportListResult data = new CustomerReportListResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    // Clearing waits for a successful response, so a failed refresh keeps the old
                    // rows on screen.
                    if (isClear) {
                        adapter.clearList();
                    }
                    adapter.appenedToList(data.getmList());
                    if (adapter.isEmpty()) {
                        progressActivity.showEmpty();
                    } else {
                        progressActivity.showContent();
                        // A pageMore above 0 keeps the footer Idle for another page, and 0 or less
                        // ends paging with a toast. When the list is empty, only the empty view is
                        // shown and the footer state is left as it was.
                        if (data.pageMore > 0) {
                            listView.setState(LoadingFooter.State.Idle);
                        } else {
                            toast(getString(R.string.load_data_finish));
                            listView.setState(LoadingFooter.State.TheEnd);
                        }
                    }
                }
            }
        });
    }
}
