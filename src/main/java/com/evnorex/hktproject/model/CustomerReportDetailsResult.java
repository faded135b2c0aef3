/*
 * Parses a reply whose whole data object is one CustomerReportDetailsBean.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class CustomerReportDetailsResult extends BaseResult {
   CustomerReportDetailsBean customerReportDetailsBean;

	public CustomerReportDetailsBean getCustomerReportDetailsBean() {
		return customerReportDetailsBean;
	}

	public CustomerReportDetailsResult(String content) {
		parseFromString(content);
	}

	protected boolean parseFromString(String content) {
		boolean flag = false;
		// JSON.parseObject is the same static fastjson call the other results reach through
		// JSONObject.
		JSONObject jsonObject = JSON.parseObject(content);
		if (super.parseFromJsonObject(jsonObject)) {
			if (mDataObj != null) {
				// Without a data object, the bean stays null while the method still returns true.
				customerReportDetailsBean = JSONObject.parseObject(mDataObj.toJSONString(),CustomerReportDetailsBean.class);

			}
			flag = true;
		}
		return flag;
	}
}
