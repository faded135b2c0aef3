/*
 * Parses a reply whose whole data object is one CustomerDetailsBean.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class CustomerDetailsBeanResult extends BaseResult {
	private CustomerDetailsBean bean;

	public CustomerDetailsBean getBean() {
		return bean;
	}
	
	public CustomerDetailsBeanResult(String content){
		parseFromString(content);
	}
	
	
	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			if (mDataObj != null) {
				// Re-serialises mDataObj and parses it back, so the data object's top-level keys
				// map directly to bean fields. Without a data object, bean stays null.
				bean = JSONObject.parseObject(mDataObj.toJSONString(),CustomerDetailsBean.class);
				
			}
			flag = true;
		}
		return flag;
	}
	

}
