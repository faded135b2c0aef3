/*
 * Builds customer report rows showing a name, a filing date, call and message buttons, and either
 * a nested list of pushed listings or a text note. A single PhoneDialog is shared by all rows.
 * When filing_empty_status is 1, each bind fills a fresh CustomerReportStateListAdapter from the
 * report's push list. Clicking a nested item opens CustomerReportDetailsActivity with that item's
 * push_id.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.activity.BaseActivity;
import com.evnorex.hktproject.activity.CustomerReportDetailsActivity;
import com.evnorex.hktproject.model.CustomerReportBean;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.CallUtils;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.widget.NoScrollListView;
import com.evnorex.hktproject.widget.PhoneDialog;

public class CustomerReportListAdapter extends BaseListViewAdapter{
	
	/**
	 * Built once in the constructor and shared by every row; each tel click rewrites its text with
	 * that row's number.
	 */
	private PhoneDialog dialog;
	
	public CustomerReportListAdapter(Context context){
		super(context);
		dialog = new PhoneDialog(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_report_list_item, null);
			holder = new ViewHolder();
			holder.textName = (TextView) convertView.findViewById(R.id.text_name);
			holder.textTime = (TextView) convertView.findViewById(R.id.text_time);
			holder.ivMessage = (ImageView) convertView.findViewById(R.id.iv_message);
			holder.ivTel = (ImageView) convertView.findViewById(R.id.iv_tel);
			holder.listViewState = (NoScrollListView) convertView.findViewById(R.id.state_list);
			holder.textState = (TextView) convertView.findViewById(R.id.text_state);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final CustomerReportBean data = (CustomerReportBean) getItem(position);
		holder.textName.setText(data.getCustomer_name());
		// Filing time is in seconds, scaled by 1000L to milliseconds, and shown as a date only
		// after the label.
		String time = "报备时间: "+DateUtils.getTimeStr(data.getCustomer_filing_time()*1000L,DateUtils.getSDF_YMD());
		holder.textTime.setText(time);
		
		// New listeners are set on every bind so that a recycled row acts on the item it now
		// shows; each anonymous class reads the final local data.
		holder.ivTel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.show();
				dialog.setText(data.getCustomer_tel());
			}
		});
		
		holder.ivMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The context is cast to BaseActivity, so this adapter must be built with a
				// BaseActivity context, or tapping message throws ClassCastException.
				CallUtils.sendMessage((BaseActivity)context, data.getCustomer_tel(),"");
			}
		});
		
		//获取状态列表
		if (data.getFiling_empty_status() == 1) {
			// A new nested adapter is created on every bind, including for recycled rows, and
			// replaces any earlier one on the NoScrollListView.
			CustomerReportStateListAdapter adapter = new CustomerReportStateListAdapter(context);
			adapter.appenedToList(data.getCustomer_push_list());
			holder.listViewState.setAdapter(adapter);
			holder.textState.setVisibility(View.GONE);
			holder.listViewState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(context, CustomerReportDetailsActivity.class);
					// The click position indexes customer_push_list, the same list handed to the
					// nested adapter, so positions line up one to one.
					intent.putExtra("push_id", data.getCustomer_push_list().get(position).getPush_id());
					ActivityUtils.startActivity(context, intent);
				}
			});
			holder.listViewState.setVisibility(View.VISIBLE);
		} else {
			// Both branches set both visibilities because a recycled row may still show the other
			// state.
			holder.textState.setVisibility(View.VISIBLE);
			holder.textState.setText(data.getFiling_empty_info());
			holder.listViewState.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView textName;
		TextView textTime;
		ImageView ivMessage;
		ImageView ivTel;
		TextView textState;
		NoScrollListView listViewState;
	}
}
