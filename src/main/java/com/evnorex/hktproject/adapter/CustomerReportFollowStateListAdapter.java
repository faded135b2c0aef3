/*
 * Renders each follow record of a customer report as one timeline row holding a state name, a
 * time, and connector lines above and below. getView inflates a row only when no recycled view is
 * offered and stores the ButterKnife-bound holder in the row's tag. On reuse it reads the holder
 * back from that tag.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerReportDetailsBean;
import com.evnorex.hktproject.utils.DateUtils;

public class CustomerReportFollowStateListAdapter extends BaseListViewAdapter{

	public CustomerReportFollowStateListAdapter(Context context){
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.customer_report_details_follow_state_list_item, null);
			holder = new  ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Each list item must be a FollowRecord, otherwise this cast throws ClassCastException.
		final CustomerReportDetailsBean.FollowStatus.FollowRecord fr = (CustomerReportDetailsBean.FollowStatus.FollowRecord) getItem(position);
		holder.textState.setText(fr.getNote_son_name());
		// The stored time is treated as seconds and multiplied by 1000L into milliseconds, e.g.
		// 1500000000 gives 1500000000000; the L keeps the product in long arithmetic.
		holder.textTime.setText(DateUtils.getTimeStr(fr.getNote_son_time()*1000L,DateUtils.getSDF_YMDHMS()));
		
		// Both lines are reset before any is hidden because a recycled row may carry an earlier
		// hidden state; in a one-item list both lines end up hidden.
		holder.ivTopLine.setVisibility(View.VISIBLE);
		holder.ivBottomLine.setVisibility(View.VISIBLE);
		if (position == 0) {
			holder.ivTopLine.setVisibility(View.INVISIBLE);
		}
		if (position == getCount()-1) {
			holder.ivBottomLine.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	static class ViewHolder{
		@Bind(R.id.text_state) TextView textState;
		@Bind(R.id.text_time) TextView textTime;
		@Bind(R.id.iv_top_line) ImageView ivTopLine;
		@Bind(R.id.iv_bottom_line) ImageView ivBottomLine;
		
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
