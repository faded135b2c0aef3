/*
 * Parses a paged list response into RewardInfoBean items. BaseListResult reads the common fields
 * and page counts first, then the pageList array is read from the data object.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AccountDetailsResult extends BaseListResult {

	private List<RewardInfoBean> rewardInfoBeans;

	public List<RewardInfoBean> getRewardInfoBeans() {
		return rewardInfoBeans;
	}

	public AccountDetailsResult(String str) {
		parseFromString(str);
	}

	@Override
	protected boolean parseFromString(String str) {

		if (super.parseFromString(str)) {
			if (mDataObj != null) {
				rewardInfoBeans = JSONObject.parseArray(mDataObj.getString("pageList"), RewardInfoBean.class);
			}
		}

		// Returns false even after a successful parse, so callers must judge the outcome by the
		// fields.
		return false;
	}

}
