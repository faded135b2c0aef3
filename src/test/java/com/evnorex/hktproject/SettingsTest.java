/*
 * Exercises the settings, feedback and about screens by tapping rows through their visible text.
 * open calls login() before building each screen, so a screen opened earlier in a test stays alive
 * underneath later ones. The two tap overloads find a view by its text with a depth-first search
 * of the window, then return the intent the click started. Effects are read back from shared
 * preferences, JPushInterface, UMServiceFactory's last-share fields and the ApiServer store.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.AboutMeActivity;
import com.evnorex.hktproject.activity.AdviceBackActivity;
import com.evnorex.hktproject.activity.LearnMeActivity;
import com.evnorex.hktproject.activity.LoginActivity;
import com.evnorex.hktproject.activity.SettingActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.media.CircleShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends ApiTest {

    private static <T extends Activity> T open(Class<T> screen) {
        login();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps the view showing text, as the user finds the row. */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        // The instanceof check in the loop condition makes the loop do nothing for views that are
        // not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static Intent tap(Activity activity, String text) {
        // Fails if no view with that text accepted the click. Returns null if the click started
        // nothing.
        assertTrue(tap(activity.getWindow().getDecorView(), text));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pushSwitchStopsAndResumesPush() {
        // Each click is on a freshly opened settings screen. The first click turns push off and
        // the second turns it back on.
        open(SettingActivity.class).findViewById(R.id.set_jpush_ssv).performClick();
        assertEquals("关闭消息推送", ShadowToast.getTextOfLatestToast());
        assertFalse(InfoSharePreferenceUtil.getBoolValue("isPush", true));
        assertTrue(JPushInterface.isPushStopped(null));

        open(SettingActivity.class).findViewById(R.id.set_jpush_ssv).performClick();
        assertTrue(InfoSharePreferenceUtil.getBoolValue("isPush", false));
        assertFalse(JPushInterface.isPushStopped(null));
    }

    @Test
    public void rowsShareRateAndOpenPages() {
        SettingActivity activity = open(SettingActivity.class);
        tap(activity, "分享给好友");
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid)).performItemClick(null, 0, 0);
        assertEquals(SHARE_MEDIA.WEIXIN_CIRCLE, UMServiceFactory.lastSharePlatform);
        assertTrue(((CircleShareContent) UMServiceFactory.lastShareMedia).title.endsWith("让卖房更轻松，快来下载吧！"));

        assertEquals("market://details?id=com.evnorex.hktproject", tap(activity, "给我们评分").getDataString());
        assertEquals(LearnMeActivity.class.getName(), tap(activity, "了解更多").getComponent().getClassName());
        assertEquals(UrlManager.USE_HELP, tap(activity, "使用帮助").getStringExtra("url"));
    }

    @Test
    public void logoutLandsOnLogin() {
        // nowFund is set first so the test can show that logout resets it to "0.0".
        InfoSharePreferenceUtil.setproperty("nowFund", "128.0");
        // The page opened first, underneath the settings screen, must also be finished by logout.
        LearnMeActivity below = open(LearnMeActivity.class);
        SettingActivity activity = open(SettingActivity.class);
        tap(activity, "退出账号");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_sure).performClick();
        assertFalse(InfoSharePreferenceUtil.getBoolValue("is_login", true));
        assertEquals("0.0", InfoSharePreferenceUtil.getproperty("nowFund"));
        assertTrue(below.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackChecksAndReachesServer() {
        AdviceBackActivity activity = open(AdviceBackActivity.class);
        EditText content = (EditText) activity.findViewById(R.id.content_et);
        EditText contact = (EditText) activity.findViewById(R.id.contact_et);
        View submit = activity.findViewById(R.id.submit_advice);
        // The contact field comes prefilled with the logged-in phone.
        assertEquals("13800138000", contact.getText().toString());
        submit.performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        content.setText("希望增加楼盘筛选");
        // The counter shows the characters left: the text has 8 characters, 100 − 8 = 92.
        assertEquals("92", ((TextView) activity.findViewById(R.id.limit_tv)).getText().toString());
        contact.setText("12345");
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Both refusals happened on the device: no request was recorded.
        assertTrue(ApiServer.calls.isEmpty());

        contact.setText("13912345678");
        submit.performClick();
        awaitReplies();
        JSONObject stored = ApiServer.store.data.getJSONArray("feedbacks").getJSONObject(0);
        assertEquals("希望增加楼盘筛选", stored.getString("feedback_content"));
        assertEquals("13912345678", stored.getString("feedback_phone"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutCallsServiceAndOpensWebsite() {
        AboutMeActivity activity = open(AboutMeActivity.class);
        Intent call = tap(activity, "客服电话");
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4009955877", call.getDataString());
        Intent site = tap(activity, "公司官网");
        assertEquals(UrlManager.COMPANY_WEBSITE, site.getStringExtra("url"));
        // The default is true, so reading false proves the extra was set to false.
        assertFalse(site.getBooleanExtra("is_need_share", true));
    }
}
