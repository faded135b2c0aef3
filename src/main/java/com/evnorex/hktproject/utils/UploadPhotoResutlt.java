/*
 * Parses a photo-upload reply. BaseResult.parseFromJsonObject fills the common fields and
 * mDataObj, then the image URL is read from "admin_head_img" and the reward from "rewardMoney".
 * The constructor parses at once, so both getters return null when the data object is absent or
 * the base parse fails.
 */
package com.evnorex.hktproject.utils;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.model.BaseResult;

public class UploadPhotoResutlt extends BaseResult {


    public String getRewardMoney() {
        return rewardMoney;
    }

    private String rewardMoney;
    private String url;

    public UploadPhotoResutlt(String jsonString) {
        parseFromString(jsonString);
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected boolean parseFromString(String value) {
        JSONObject json = JSONObject.parseObject(value);

        boolean success = false;
        if (super.parseFromJsonObject(json)) {
            if (mDataObj != null) {
                url = mDataObj.getString("admin_head_img");
                rewardMoney = mDataObj.getString("rewardMoney");
            }
            success = true;
        }
        return success;
    }
}
