/*
 * Parses a reply that carries a single boolean named result in its data object.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class IsSucessResult extends BaseResult {

	private boolean isSucess;

	public boolean isSucess() {
		return isSucess;
	}
	
	public IsSucessResult(String content) {
		parseFromString(content);
	}

	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			if (mDataObj != null) {
				// getBooleanValue reads false for a missing key. The field also stays false when
				// there is no data object, while the method still returns true.
				isSucess = mDataObj.getBooleanValue("result");
			}
			flag = true;
		}
		return flag;
	}
}
