/*
 * Parses the wallet-total reply into a MyWalletBean. It re-serializes the mDataObj left by
 * BaseResult's parseFromJsonObject and maps it onto the bean by property name.
 */
package com.evnorex.hktproject.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 我的钱包页面，获取总钱数返回结果
 *
 */
public class MyWalletResult extends BaseResult {
    private MyWalletBean myWalletBean;

    public MyWalletBean getMyWalletBean() {
        return myWalletBean;
    }

    public MyWalletResult(String result) {
        super();
        parseFromString(result);
    }

    @Override
    protected boolean parseFromString(String json) {
        boolean success = false;
        JSONObject itemObj = JSONObject.parseObject(json);
        if (super.parseFromJsonObject(itemObj)) {
            if (mDataObj != null) {
                this.myWalletBean = JSONObject.parseObject(mDataObj
                                .toJSONString(),
                        MyWalletBean.class);
            }
            // Set whenever the base parse passes, even if no data object came back and
            // myWalletBean is null.
            success = true;
        }

        return success;
    }
}
