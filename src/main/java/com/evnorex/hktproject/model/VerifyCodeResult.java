/*
 * Parses a JSON response string in the constructor. BaseResult reads the common fields, then the
 * code value is taken from the data object when one is present.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class VerifyCodeResult extends BaseResult {
    private String code;

    public String getCode() {
        return code;
    }

    public VerifyCodeResult(String str) {
        parseFromString(str);
    }

    @Override
    protected boolean parseFromString(String content) {
        JSONObject jsonObject = JSONObject.parseObject(content);
        if (super.parseFromJsonObject(jsonObject)) {
            // The data object may be absent even on success, in which case code stays null and the
            // method still returns true.
            if (null != mDataObj) {
                this.code = mDataObj.getString("code");
            }
            return true;
        }
        return false;
    }
}
