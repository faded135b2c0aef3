/*
 * Shows one pushed listing per row: the house name, a follow state whose text color can come from
 * the data, and the last update date. Rows are recycled through a ButterKnife-bound holder kept in
 * the view tag. CustomerReportListAdapter builds one of these per report for its nested list.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerReportPushBean;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.StringUtils;

public class CustomerReportStateListAdapter extends BaseListViewAdapter{

	public CustomerReportStateListAdapter(Context context){
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_report_state_list_item, null);
			holder = new  ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Each item must be a CustomerReportPushBean, otherwise this cast throws
		// ClassCastException.
		final CustomerReportPushBean data = (CustomerReportPushBean) getItem(position);
		holder.textName.setText(data.getHouse_name());
		holder.textState.setText(data.getDeveloperfollow_name());
		// push_last_uptime is in seconds, scaled by 1000L to milliseconds, and formatted as a date
		// without a time.
		holder.textTime.setText(DateUtils.getTimeStr(data.getPush_last_uptime() * 1000L,DateUtils.getSDF_YMD()));

		String colorStr = data.getDeveloperfollow_color();
		// Only a six-character value is prefixed with '#' and applied, e.g. "ff6600" becomes
		// "#ff6600". Any other value keeps the layout's text_333333.
		holder.textState.setTextColor(context.getResources().getColor(R.color.text_333333));
		if(!StringUtils.isNullOrEmpty(colorStr) && colorStr.length() == 6) {
			colorStr = "#" + colorStr;
			// Color.parseColor throws IllegalArgumentException if the six characters are not hex
			// digits, e.g. "zzzzzz".
			holder.textState.setTextColor(Color.parseColor(colorStr));
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.text_name) TextView textName;
		@Bind(R.id.text_time) TextView textTime;
		@Bind(R.id.text_state) TextView textState;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
