package com.evnorex.hktproject.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 适配器基类，子类只需实现 getView。setmList 保留调用者的列表，调用者改动列表后
 * notifyDataSetChanged 即可。
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {

	protected Context context;
	protected LayoutInflater mInflater;
	private List<T> mList = new ArrayList<T>();

	public BaseListViewAdapter(Context context) {
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
	}

	public List<T> getmList() {
		return mList;
	}

	public void setmList(List<T> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	/**
	 * 追加到列表末尾并刷新；list 为 null 时不追加
	 */
	public void appenedToList(List<T> list) {
		if (list != null) {
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clearList() {
		mList.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
