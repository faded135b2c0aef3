/*
 * Parses an upload reply and keeps one String from its data object. By default it takes the "pic"
 * entry; otherwise it takes the entry named by a caller-supplied key.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.utils.StringUtils;

/**
 * 上传头像返回结果 模拟登陆返回结果类
 */
public class UploadHeadPhotoResult extends BaseResult {
    private String pic;
    private String key;
    public String getPic() {
        return pic;
    }

    public UploadHeadPhotoResult(String result) {
        super();
        parseFromString(result);
    }

    public UploadHeadPhotoResult(String result, String key) {
        // key must be set before parsing, because parseFromString reads it to choose the entry.
        // For example, key "img" reads mDataObj.getString("img").
        this.key = key;
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSON.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                // When StringUtils.isNullOrEmpty(key) is true, the fixed "pic" entry is read.
                if (StringUtils.isNullOrEmpty(key)) {
                    pic = mDataObj.getString("pic");
                } else {
                    pic = mDataObj.getString(key);
                }
            }
            success = true;
        }
        return success;
    }
}
