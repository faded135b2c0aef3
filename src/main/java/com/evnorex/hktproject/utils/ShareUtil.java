/*
 * Sets up one shared Umeng social-share controller and posts shares through it.
 * initShareController builds the controller only on its first call, registering QQ, QZone, Sina,
 * WeChat and WeChat Moments handlers; later calls return the same object and do not use the
 * Activity passed in. directShare uses the stored controller, so initShareController must have run
 * first or mController is null.
 */
package com.evnorex.hktproject.utils;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class ShareUtil {
    private static UMSocialService mController;

    public static UMSocialService initShareController(Activity mContext) {
        if (mController == null) {
            mController = UMServiceFactory.getUMSocialService("com.umeng.share");
            // 添加QQ支持
            UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(mContext, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            qqSsoHandler.addToSocialSDK();

            // 添加QQ空间支持
            QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(mContext, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
            qZoneSsoHandler.addToSocialSDK();
            // Sina is attached through the controller config, unlike the other platforms, which
            // register themselves with addToSocialSDK.
            mController.getConfig().setSsoHandler(new SinaSsoHandler());
            // 添加微信平台
            UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
            wxHandler.addToSocialSDK();

            // 添加微信朋友圈
            UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET");
            // setToCircle(true) makes this second WeChat handler the Moments target; the first
            // stays on ordinary WeChat chats.
            wxCircleHandler.setToCircle(true);
            wxCircleHandler.addToSocialSDK();
        }
        return mController;
    }

    public static void directShare(Activity mContext, SHARE_MEDIA platform) {
        // Both callbacks are empty, so the caller learns nothing about the share's outcome.
        mController.postShare(mContext, platform, new SocializeListeners.SnsPostListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
            }
        });
    }
}
