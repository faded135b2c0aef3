/*
 * Parses the sign-in state reply. Once BaseResult's parseFromJsonObject passes, it reads a list of
 * Feeling items and a reported flag from the data object.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * com.evnorex.hktproject.model.SignInStateResult
 * 感悟列表
 */
public class SignInStateResult extends BaseResult {
    private boolean reported;
    private List<Feeling> feelingList;

    public SignInStateResult(String resultString) {
        super();
        parseFromString(resultString);
    }

    public boolean isReported() {
        return reported;
    }

    public List<Feeling> getFeelingList() {
        return feelingList;
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // The array comes back as JSON text and is mapped item by item onto Feeling.
                this.feelingList = JSONObject.parseArray(mDataObj
                        .getString("feeling"), Feeling.class);
                // A reply without "reported" reads as not yet signed in. The feeling list is read
                // from "feeling".
                this.reported = mDataObj
                        .getBooleanValue("reported");
            }
            // True as long as the base parse passes. With a null mDataObj, feelingList stays null
            // and reported stays false.
            success = true;
        }
        return success;
    }

}
