/*
 * Parses a response into a list of AdvertiseBean items from the data object's imgList array. It
 * returns true once the common fields parse, even when data is absent; getmList then returns null.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class AdvertiseBeanResult extends BaseResult {

	private List<AdvertiseBean> mList;

	public AdvertiseBeanResult(String str) {
		parseFromString(str);
	}

	public List<AdvertiseBean> getmList() {
		return mList;
	}

	@Override
	protected boolean parseFromString(String str) {

		JSONObject object = JSONObject.parseObject(str);

		if (super.parseFromJsonObject(object)) {

			if (mDataObj != null) {
				mList = JSONObject.parseArray(mDataObj.getString("imgList"), AdvertiseBean.class);
			}
			return true;
		}

		return false;
	}
}
