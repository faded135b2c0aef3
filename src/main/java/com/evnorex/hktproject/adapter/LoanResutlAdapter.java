package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnorex.hktproject.R;

/**
 * 每月还款列表：第 i 行显示 "第i+1期" 和 values[i]
 */
public class LoanResutlAdapter extends BaseAdapter {

	private String[] values;
	private Context context;

	public LoanResutlAdapter(String[] values, Context context) {
		this.values = values;
		this.context = context;
	}

	@Override
	public int getCount() {
		return values.length;
	}

	@Override
	public Object getItem(int position) {
		return values[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.loan_result_list_item, null);
			holder = new ViewHolder();
			holder.monthText = (TextView) convertView.findViewById(R.id.month_text);
			holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.monthText.setText("第" + (position + 1) + "期");
		holder.valueText.setText(values[position]);
		return convertView;
	}

	class ViewHolder {
		TextView monthText;
		TextView valueText;
	}
}
