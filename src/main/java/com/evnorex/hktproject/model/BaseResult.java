/*
 * Base for response wrappers. Subclasses implement parseFromString and call parseFromJsonObject to
 * fill the return code, the description and the data object.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public abstract class BaseResult {
	public int mReturnCode;
	public String mDesc;
	protected JSONObject mDataObj;

	protected abstract boolean parseFromString(String str);

	protected boolean parseFromJsonObject(JSONObject jsonObj) {
		try {
			mDesc = jsonObj.getString("tips");
			// A missing status makes getInteger return null, and the unboxing throws. Any
			// exception, including one from a null object, makes this return false, while fields
			// set before the failure keep their values.
			mReturnCode = jsonObj.getInteger("status");
			mDataObj = jsonObj.getJSONObject("data");
			return true;
		} catch (Exception e) {
		}
		return false;
	}
}
