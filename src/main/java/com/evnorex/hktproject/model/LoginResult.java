/*
 * Parses a login reply. BaseResult's parseFromJsonObject gates the parse, and the mDataObj it
 * exposes is re-serialized to text and mapped onto LoadBeanData.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户登陆返回结果类
 * 
 */
public class LoginResult extends BaseResult {
	private LoadBeanData loginInfo;

	public LoadBeanData getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(LoadBeanData loginInfo) {
		this.loginInfo = loginInfo;
	}

	public LoginResult(String result) {
		super();
		parseFromString(result);
	}

	@Override
	protected boolean parseFromString(String json) {
		boolean success = false;
		JSONObject itemObj = JSONObject.parseObject(json);
		if (super.parseFromJsonObject(itemObj)) {
			if (mDataObj != null) {
				this.loginInfo =  JSONObject.parseObject(mDataObj
								.toJSONString(), LoadBeanData.class);
			}
			// True even when mDataObj is null; in that case loginInfo stays null.
			success = true;
		}

		return success;
	}

}
