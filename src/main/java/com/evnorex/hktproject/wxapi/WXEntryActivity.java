package com.evnorex.hktproject.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p>
 * TODO(微信请求回调页面)
 */
public class WXEntryActivity extends WXCallbackActivity {

}
