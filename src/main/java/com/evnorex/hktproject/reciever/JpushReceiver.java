/*
 * Reacts to JPush broadcasts only while stored preferences show the user as logged in and push as
 * enabled. Opening a notification restarts MainActivity with the push extras. Receiving one shows
 * NotifyActivity, but only when the screen is locked or that activity is already in the
 * foreground. getDefalutIntent maps a JSON type field in the push extras to a target screen.
 */
package com.evnorex.hktproject.reciever;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.activity.NotifyActivity;
import com.evnorex.hktproject.activity.RecommendClientActivity;
import com.evnorex.hktproject.activity.WebViewActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;

/**
 * 用来捕捉点击推送消息事件状态，跳转到指定Activity
 */
public class JpushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // is_login defaults to false and isPush to true, so pushes are handled after login unless
        // the user has turned them off.
        if (InfoSharePreferenceUtil.getBoolValue("is_login", false) && InfoSharePreferenceUtil
                .getBoolValue("isPush", true)) {
            //只有用户登录了，才会接收消息
            if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                //打开application，启动主界面
                Intent intentTo = new Intent(context, MainActivity.class);
                // Passes every push extra on, so MainActivity can read the notification payload.
                intentTo.putExtras(intent.getExtras());
                // NEW_TASK is needed because a receiver's Context is not an Activity. CLEAR_TOP
                // reuses an existing MainActivity and removes the activities above it.
                intentTo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intentTo);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                wakeUpAndUnlock(context, intent.getExtras());
            }
        }
    }

    /**
     * Reads the JSON in EXTRA_EXTRA. Type "1" opens RecommendClientActivity with its source, and
     * type "2" opens WebViewActivity with its url. Any other type returns null, and so does an
     * extra that does not parse to an object.
     */
    private Intent getDefalutIntent(Context context, Bundle bundle) {
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        JSONObject jsonObject = JSONObject.parseObject(extra);
        Intent intent = null;
        if (null != jsonObject) {
            String type = jsonObject.getString("type");
            if ("1".equals(type)) {
                intent = new Intent(context, RecommendClientActivity.class);
                intent.putExtra("source", jsonObject.getString("source"));
            } else if ("2".equals(type)) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", jsonObject.getString("url"));
            } else {
                return null;
            }
            //跳转到通知详情界面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            // The from_reciever flag is set for both target types, so the launched screen can see
            // that it came from a push.
            intent.putExtra("from_reciever", true);
        }
        return intent;
    }

    /**
     * 锁屏或通知页面在前台时，启动通知页面
     *
     * @param context
     */
    public void wakeUpAndUnlock(Context context, Bundle bundle) {
        // 获取锁屏管理器对象
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        //判断解锁和接到消息时是否是界面显示状态
        if (km.inKeyguardRestrictedInputMode() || NotifyActivity.isForeground) {
            //携带消息内容，启动通知页面
            Intent intent1 = new Intent(context, NotifyActivity.class);
            // The whole push bundle is forwarded, so NotifyActivity gets the message content.
            intent1.putExtras(bundle);
            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent1);
        }
    }
}
