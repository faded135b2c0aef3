/*
 * Parses one page of the customer list. It reads the pageAll and pageMore counters and the
 * pageList array of CustomerListBean rows from the data object.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 客户信息列表
 */
public class CustomerListResutl extends BaseResult {

	private int pageAll;

	private int pageMore;

	private List<CustomerListBean> mList;

	public int getPageAll() {
		return pageAll;
	}

	public void setPageAll(int pageAll) {
		this.pageAll = pageAll;
	}

	public int getPageMore() {
		return pageMore;
	}

	public void setPageMore(int pageMore) {
		this.pageMore = pageMore;
	}

	public List<CustomerListBean> getmList() {
		return mList;
	}

	public void setmList(List<CustomerListBean> mList) {
		this.mList = mList;
	}

	public CustomerListResutl(String content) {
		parseFromString(content);
	}

	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			if (mDataObj != null) {
				// getIntValue gives 0 for a missing or null key. For example, a reply without
				// pageMore leaves it 0 rather than failing.
				this.pageAll = mDataObj.getIntValue("pageAll");
				this.pageMore = mDataObj.getIntValue("pageMore");
				mList = JSONObject.parseArray(mDataObj.getString("pageList"),CustomerListBean.class);

			}
			// True once the base parse succeeds, even when no data object was present and mList is
			// still null.
			flag = true;
		}
		return flag;
	}
}
