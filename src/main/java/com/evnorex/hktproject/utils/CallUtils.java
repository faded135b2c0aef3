/*
 * Two shortcuts that hand phone work to other apps: placing a call to the service number, and
 * opening an SMS composer.
 */
package com.evnorex.hktproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    /**
     * 拨打客服电话
     */
    public static void callServicePhone(Activity activity) {
        // ACTION_CALL dials at once without a confirm screen and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Constant.CUSTOM_PHONE));
        activity.startActivity(intent);
    }

    /**
     * 打开短信，phone 可以为空
     */
    public static void sendMessage(Activity activity, String phone, String content) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body pre-fills the message text in the messaging app.
        intent.putExtra("sms_body", content);
        activity.startActivity(intent);
    }
}
