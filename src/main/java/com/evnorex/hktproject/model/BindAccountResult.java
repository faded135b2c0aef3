/*
 * Parses a response whose data object describes one AccountInfoBean. The data is serialized back
 * to JSON text and bound to the bean; accountInfoBean stays null when data is absent.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class BindAccountResult extends BaseResult {

	private AccountInfoBean accountInfoBean;

	public AccountInfoBean getAccountInfoBean() {
		return accountInfoBean;
	}

	public BindAccountResult(String str) {
		parseFromString(str);
	}

	@Override
	protected boolean parseFromString(String str) {

		JSONObject object = JSONObject.parseObject(str);

		if (super.parseFromJsonObject(object)) {
			if (mDataObj != null) {
				accountInfoBean = JSONObject.parseObject(mDataObj.toJSONString(), AccountInfoBean.class);
			}
			// True once the common fields parse, whether or not a data object was present.
			return true;
		}
		return false;
	}

}
