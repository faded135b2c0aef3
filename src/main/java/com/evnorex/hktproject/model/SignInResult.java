/*
 * Parses a sign-in reply by copying the data object's "result" boolean and "rewardMoney" string
 * into this result.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 签到数据
 */
public class SignInResult extends BaseResult {
    private boolean isSuccess;
    private String rewardMoney;

    public SignInResult(String result) {
        super();
        parseFromString(result);
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getRewardMoney() {
        return rewardMoney;
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // getBooleanValue gives false when "result" is absent. isSuccess is separate from
                // the value returned below, which only tracks the base parse.
                this.isSuccess = mDataObj.getBooleanValue("result");
                this.rewardMoney = mDataObj
                        .getString("rewardMoney");
            }
            success = true;
        }
        return success;
    }
}
