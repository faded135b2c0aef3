/*
 * Parses a paged list of CashOutBean records from the data object's pageList array, after
 * BaseListResult has read the common fields and page counts.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CashOutDetailsResult extends BaseListResult {

	private List<CashOutBean> cashOutBeanList;

	public List<CashOutBean> getCashOutBeanList() {
		return cashOutBeanList;
	}

	public CashOutDetailsResult(String str) {
		parseFromString(str);
	}

	@Override
	protected boolean parseFromString(String str) {

		if (super.parseFromString(str)) {
			// mDataObj cannot be null here, because the parent returns true only when a data
			// object exists.
			cashOutBeanList = JSONObject.parseArray(mDataObj.getString("pageList"), CashOutBean.class);
			return true;
		}

		return false;
	}
}
