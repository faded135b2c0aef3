/*
 * Lists customer notes as rows of date, state text and content. The two label texts switch between
 * reminder wording and follow-up wording according to the isRemind flag. Data arrives through the
 * list constructor or through setList, which refills the held list and redraws. The flag is read
 * on each getView, so setIsRemind takes effect at the next redraw.
 */
package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.model.CustomerStateBean;
import com.evnorex.hktproject.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RemindAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<CustomerStateBean> list;
	/**
	 * Defaults to false, so rows show the follow-up labels until setIsRemind(true) is called.
	 */
	private boolean isRemind;

	public void setIsRemind(boolean isRemind) {
		this.isRemind = isRemind;
	}

	/**
	 * Starts with an empty list that setList clears and refills.
	 */
	public RemindAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.list = new ArrayList<CustomerStateBean>();
	}

	/**
	 * A null argument leaves the list empty; with the list constructor, this clears and refills
	 * the caller's list itself.
	 */
	public void setList(List<CustomerStateBean> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * rs becomes the held list without a copy.
	 */
	public RemindAdapter(List<CustomerStateBean> rs) {
		super();
		this.list = rs;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public CustomerStateBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View cv, ViewGroup parent) {
		ViewHolder holder;
		if (cv == null) {
			// The list constructor has no context: the inflater then comes from the parent.
			if (inflater == null) {
				inflater = LayoutInflater.from(parent.getContext());
			}
			cv = inflater.inflate(R.layout.activity_clientdetail_list_adapter,
					null);
			holder = new ViewHolder();
			holder.dateTv = (TextView) cv
					.findViewById(R.id.clientdetail_adapter_date);
			holder.stateTv = (TextView) cv
					.findViewById(R.id.clientdetail_adapter_state);
			holder.contentTv = (TextView) cv
					.findViewById(R.id.clientdetail_adapter_content);
			holder.titleLableTv = (TextView) cv.findViewById(R.id.title_text);
			holder.contentLabelTv = (TextView) cv.findViewById(R.id.content_text);
			cv.setTag(holder);
		} else {
			holder = (ViewHolder) cv.getTag();
		}

		// The labels are set on every bind because a recycled row keeps the labels from its
		// previous use.
		if (isRemind) {
			holder.titleLableTv.setText("提醒类型");
			holder.contentLabelTv.setText("提醒内容");
		} else {
			holder.titleLableTv.setText("跟进状态");
			holder.contentLabelTv.setText("跟进内容");
		}

		CustomerStateBean remind = getItem(position);
		// Note time is in seconds; it is scaled to milliseconds in long arithmetic and formatted
		// with the one-argument getTimeStr overload.
		holder.dateTv.setText(DateUtils.getTimeStr(
				remind.getNote_atime() * 1000L));
		holder.stateTv.setText(remind.getNoteText());
		holder.contentTv.setText(remind.getNote_content());

		return cv;
	}

	class ViewHolder {
		TextView titleLableTv;
		TextView contentLabelTv;
		TextView dateTv;
		TextView stateTv;
		TextView contentTv;
	}
}
