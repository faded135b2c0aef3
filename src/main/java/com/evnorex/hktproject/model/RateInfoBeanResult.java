/*
 * Parses a rate reply whose data object holds two arrays, "business" and "public". Each array
 * becomes its own list of RateInfoBean, exposed through getBusinessRate and getProvidentRate.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 获取利率
 */
public class RateInfoBeanResult extends BaseResult {
    private List<RateInfoBean> businessRate;
    private List<RateInfoBean> providentRate;

    public List<RateInfoBean> getBusinessRate() {
        return businessRate;
    }

    public List<RateInfoBean> getProvidentRate() {
        return providentRate;
    }

    public RateInfoBeanResult(String result) {
        super();
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // getString returns each array as JSON text, which parseArray then maps element by
                // element. The two lists are therefore parsed independently of each other.
                this.businessRate = JSONObject.parseArray(mDataObj
                        .getString("business"), RateInfoBean.class);
                this.providentRate = JSONObject.parseArray(mDataObj
                        .getString("public"), RateInfoBean.class);
            }
            // If mDataObj is null, both lists stay null while success is still true.
            success = true;
        }

        return success;
    }
}
