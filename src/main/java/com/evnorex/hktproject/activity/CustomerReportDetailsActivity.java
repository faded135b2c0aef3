/*
 * Fetches one filing a single time, right after the views are bound, and fills the two header
 * texts and the follow list from the one bean in the response. Nothing reloads or pages after
 * that, so the screen shows whatever the first response held.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.adapter.CustomerReportDetailsAdapter;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CustomerReportDetailsBean;
import com.evnorex.hktproject.model.CustomerReportDetailsResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 报备详情: the customer, the house and the timeline of follow stages of one filing (push_id).
 */
public class CustomerReportDetailsActivity extends BaseActivity {

    private TextView customerName;
    private TextView houseName;
    private CustomerReportDetailsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_report_details_activity);
        initView();
    }

    private void initView() {
        setTitle("报备详情");
        customerName = (TextView) findViewById(R.id.customer_name);
        houseName = (TextView) findViewById(R.id.house_name);
        // The adapter must exist before getData runs, because the response appends straight into
        // it.
        adapter = new CustomerReportDetailsAdapter(this);
        ((ListView) findViewById(R.id.listview)).setAdapter(adapter);
        getData();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_id", admin_id);
        map.put("push_id", getIntent().getStringExtra("push_id"));
        HttpUtil.postRequest(UrlManager.NEW_CUSTOMER_REPORT_DETAILS, map, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                CustomerReportDetailsResult result = new CustomerReportDetailsResult(response);
                CustomerReportDetailsBean data = result.getCustomerReportDetailsBean();
                // Needs both a success code and a parsed bean. Otherwise the header stays blank
                // and the server's message is shown.
                if (result.mReturnCode == Constant.SUCESS_CODE && data != null) {
                    // Name and phone share one text view, two spaces apart.
                    customerName.setText(data.getCustomer_name() + "  " + data.getCustomer_tel());
                    houseName.setText(data.getHouse_name());
                    // Appended rather than replaced: the adapter starts empty and this is its only
                    // fill.
                    adapter.appenedToList(data.getFollow_list());
                } else {
                    toast(result.mDesc);
                }
            }
        });
    }
}
