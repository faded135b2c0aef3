/*
 * Turns a configuration reply into three ConfigBean lists. They are read from the followConfig,
 * thinkConfig and followNoteConfig keys of the data object that the BaseResult parse exposes as
 * mDataObj.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 配置
 *
 */
public class ConfigResult extends BaseResult {
	private List<ConfigBean> stateList;
	
	private List<ConfigBean> intentList;
	private List<ConfigBean> followNoteList;
	
	
	public List<ConfigBean> getStateList() {
		return stateList;
	}


	public List<ConfigBean> getFollowNoteList() {
		return followNoteList;
	}


	public List<ConfigBean> getIntentList() {
		return intentList;
	}

	
	

	public ConfigResult(String content) {
		parseFromString(content);
	}

	/**
	 * The constructor discards this return value.
	 */
	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			// With no data object, all three lists stay null.
			if (mDataObj != null) {
				stateList = JSONObject.parseArray(mDataObj.getString("followConfig"), ConfigBean.class);
				intentList = JSONObject.parseArray(mDataObj.getString("thinkConfig"),ConfigBean.class);
				followNoteList = JSONObject.parseArray(mDataObj.getString("followNoteConfig"),ConfigBean.class);

			}
			// Success depends only on the base parse, so true can come with null lists.
			flag = true;
		}
		return flag;
	}
}
