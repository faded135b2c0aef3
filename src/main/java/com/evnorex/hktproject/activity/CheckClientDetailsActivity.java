/*
 * Shows one customer's details. On create it posts admin_id and the customer_id Intent extra to
 * the customer-details endpoint. When the reply has the success code and a bean, fixed TextViews
 * are filled from the bean's fields. A click handler hides the tapped view and reveals an extra
 * detail section.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.CustomerDetailsBean;
import com.evnorex.hktproject.model.CustomerDetailsBeanResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class CheckClientDetailsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_client_details_activity);
		initView();
	}

	private void initView() {
		// The toolbar is set up before the request starts; the reply arrives asynchronously, so
		// the views fill in later.
		setTitle(getString(R.string.customer_info));
		initData();
	}

	public void more(View v){
		// Hides the view that was tapped, so this reveal can happen only once per screen instance.
		v.setVisibility(View.GONE);
		findViewById(R.id.clientdetail_more_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * Maps each bean getter to one TextView by id; it is called only from the response callback,
	 * after the bean has been checked for null.
	 */
	private void setView(CustomerDetailsBean clientInfo){
		((TextView)findViewById(R.id.client_detail_name)).setText(clientInfo.getCustomer_name());
		((TextView)findViewById(R.id.client_detail_phone)).setText(clientInfo.getCustomer_tel());
		((TextView)findViewById(R.id.client_detail_sex)).setText(clientInfo.getCustomer_sex());
		((TextView)findViewById(R.id.client_detail_house)).setText(clientInfo.getCustomer_house());
		((TextView)findViewById(R.id.client_detail_floor)).setText(clientInfo.getCustomer_hight());
		((TextView)findViewById(R.id.client_detail_size)).setText(clientInfo.getCustomer_size());
		((TextView)findViewById(R.id.client_detail_price)).setText(clientInfo.getCustomer_price());
		((TextView)findViewById(R.id.client_detail_family)).setText(clientInfo.getCustomer_marry());
		((TextView)findViewById(R.id.client_detail_work)).setText(clientInfo.getCustomer_job());
		((TextView)findViewById(R.id.client_detail_area)).setText(clientInfo.getCustomer_area());
		((TextView)findViewById(R.id.client_detail_think)).setText(clientInfo.getCustomer_think());
		((TextView)findViewById(R.id.client_detail_state)).setText(clientInfo.getCustomer_state());
		((TextView)findViewById(R.id.client_detail_income)).setText(clientInfo.getCustomer_income());
		((TextView)findViewById(R.id.client_detail_mark)).setText(clientInfo.getCustomer_remark());
	}
	private void initData() {
		Map<String,Object> map = new HashMap<>();
		map.put("admin_id",admin_id);
		// customer_id is read as a String extra; if the extra is absent, the map holds null for
		// it.
		map.put("customer_id",getIntent().getStringExtra("customer_id"));
		HttpUtil.postRequest(UrlManager.NEW_CUSTOMER_DETAILS_URL, map, new MyStringCallBack(this) {

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				CustomerDetailsBeanResult data = new CustomerDetailsBeanResult(response);
				// A failed code or a missing bean shows no toast here and leaves the views as the
				// layout defines them.
				if(data.mReturnCode==Constant.SUCESS_CODE){
					if(data.getBean()!=null){
						setView(data.getBean());
					}
				}
			}
		});

	}
}
