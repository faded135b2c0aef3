/*
 * Builds the report list from the pageList array, with the paging handled by BaseListResult.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 报备列表
 */
public class CustomerReportListResult extends BaseListResult {

	private List<CustomerReportBean> mList;




	public List<CustomerReportBean> getmList() {
		return mList;
	}


	public CustomerReportListResult(String content) {
		parseFromString(content);
	}

	protected boolean parseFromString(String content) {
		// The base list parse runs first. mList is then filled whenever mDataObj exists, even if
		// flag came back false.
		boolean flag = super.parseFromString(content);
		if (mDataObj != null) {
			mList = JSONObject.parseArray(mDataObj.getString("pageList"),CustomerReportBean.class);

		}
		return flag;
	}
}
