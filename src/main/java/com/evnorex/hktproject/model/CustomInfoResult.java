/*
 * Parses a customer-info reply into a CustomerDetails object and a ConfigBean think list. It also
 * stores the raw followList text through InfoSharePreferenceUtil as a side effect of construction.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;

import java.util.List;

public class CustomInfoResult extends BaseResult {

	private List<ConfigBean> thinkList;
	private CustomerDetails customInfo;
	
	public List<ConfigBean> getThinkList() {
		return thinkList;
	}

	public CustomerDetails getCustoInfo() {
		return customInfo;
	}

	public CustomInfoResult(String content) {
		parseFromString(content);
	}

	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			if (mDataObj != null) {

				customInfo = JSONObject.parseObject(mDataObj.getString("customerInfo"),CustomerDetails.class);
				thinkList = JSONObject.parseArray(mDataObj.getString("thinkList"),ConfigBean.class);
				// followList is not parsed here. Its JSON text, as getString returns it, is saved
				// under the key followList for later reads.
				InfoSharePreferenceUtil.setproperty("followList", mDataObj.getString("followList"));

			}
			// True whenever the base parse succeeds, even if the data object was absent and both
			// fields stayed null.
			flag = true;
		}
		return flag;
	}
}
