/*
 * Adds paging counts to BaseResult: pageAll and pageMore are read only after the common fields
 * parse and a data object exists.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class BaseListResult extends BaseResult {
	public int pageAll;
	public int pageMore;

	@Override
	protected boolean parseFromString(String str) {
		JSONObject object = JSONObject.parseObject(str);

		if (super.parseFromJsonObject(object) && mDataObj != null) {
			// getIntValue gives 0 for a missing key, so absent counts read as 0 rather than
			// failing.
			pageAll = mDataObj.getIntValue("pageAll");
			pageMore = mDataObj.getIntValue("pageMore");
			return true;
		}
		return false;
	}

}
