package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class IsSignAndNewCustomerResult extends BaseResult {
	private boolean addReport;
	private boolean seeRecom;
	private boolean seeMsg;
    private String adminAttr;
	
    
	public String getAdminAttr() {
		return adminAttr;
	}



	public boolean isAddReport() {
		return addReport;
	}

	

	public boolean isSeeRecom() {
		return seeRecom;
	}



	public boolean isSeeMsg() {
		return seeMsg;
	}



	public IsSignAndNewCustomerResult(String content) {
		parseFromString(content);
	}

	/**
	 * The four values are read only when the base parse succeeds and the reply has a data object.
	 * Otherwise the flags stay false and adminAttr stays null; a missing flag reads false.
	 */
	protected boolean parseFromString(String content) {
		boolean flag = false;
		JSONObject jsonObject = JSONObject.parseObject(content);
		if (super.parseFromJsonObject(jsonObject) && mDataObj != null) {
			addReport = mDataObj.getBooleanValue("addReport");
			seeRecom = mDataObj.getBooleanValue("seeRecom");
			adminAttr = mDataObj.getString("adminAttr");
			seeMsg = mDataObj.getBooleanValue("seeMsg");
			flag = true;
		}
		return flag;
	}


}
