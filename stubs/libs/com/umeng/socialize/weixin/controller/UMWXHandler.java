// Stand-in for the Umeng social SDK: the WeChat handler (friends, or moments once set to circle); no sign-in runs here, so the choice changes nothing.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public UMWXHandler(Context context, String appId, String appSecret) {
        super(0x5104);
    }

    public void setToCircle(boolean toCircle) {
    }
}
