/*
 * Parses a push reply. Once BaseResult's parseFromJsonObject passes, mDataObj is re-serialized and
 * mapped onto PushData by property name.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

public class PushDataResult extends BaseResult {
    private PushData data;

    public PushDataResult(String resultString) {
        super();
        parseFromString(resultString);
    }


    public PushData getData() {
        return data;
    }

    public void setData(PushData data) {
        this.data = data;
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                this.data = JSONObject.parseObject(mDataObj.toJSONString(), PushData.class);
            }
            // Reported as success even when mDataObj is null, which leaves data null.
            success = true;
        }

        return success;
    }
}
