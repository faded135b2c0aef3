/*
 * Parses an update-check reply by re-serializing BaseResult's mDataObj and mapping it onto
 * UpdateInfo by property name.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

/**
 * com.evnorex.hktproject.model.UpdateInfoResult
 */
public class UpdateInfoResult extends BaseResult {


    private UpdateInfo info;

    public UpdateInfo getInfo() {
        return info;
    }


    public UpdateInfoResult(String result) {
        super();
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                this.info = JSONObject.parseObject(mDataObj
                        .toJSONString(), UpdateInfo.class);
            }
            // Success follows the base parse alone; if no data object came back, info stays null.
            success = true;
        }

        return success;
    }
}
