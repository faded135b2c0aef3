/*
 * Performs the same parse as RateInfoBeanResult, but builds its two lists from the RateInfoBean
 * type in the com.example.administrator.loancalculate.model package. Lists from this class
 * therefore hold that package's type, not this package's RateInfoBean.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class RateInfoListBeanResult extends BaseResult {
    private List<com.example.administrator.loancalculate.model.RateInfoBean> businessRate;
    private List<com.example.administrator.loancalculate.model.RateInfoBean> providentRate;

    public List<com.example.administrator.loancalculate.model.RateInfoBean> getBusinessRate() {
        return businessRate;
    }

    public List<com.example.administrator.loancalculate.model.RateInfoBean> getProvidentRate() {
        return providentRate;
    }

    public RateInfoListBeanResult(String result) {
        super();
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // The "business" array fills businessRate and the "public" array fills
                // providentRate. Each is read as JSON text and mapped element by element.
                this.businessRate = JSONObject.parseArray(mDataObj
                        .getString("business"), com.example.administrator.loancalculate.model.RateInfoBean.class);
                this.providentRate = JSONObject.parseArray(mDataObj
                        .getString("public"), com.example.administrator.loancalculate.model.RateInfoBean.class);
            }
            // Success depends only on the base parse; a missing data object leaves both lists
            // null.
            success = true;
        }

        return success;
    }
}
