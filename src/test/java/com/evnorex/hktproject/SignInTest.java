/*
 * Checks the daily sign-in screen: picking a mood by swiping the card stack, signing in, the award
 * dialog, refusal of a second sign-in on the same day, and sharing the mood text. open logs in,
 * builds the screen and waits for replies. topCard reads a text view from the coverflow's last
 * child, which the tests treat as the top card. Results are checked against the broker record in
 * the ApiServer store and against the server call log.
 */
package com.evnorex.hktproject;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.SignInActivity;
import com.evnorex.hktproject.widget.AwardDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SignInTest extends ApiTest {

    private SignInActivity open() {
        login();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        awaitReplies();
        return activity;
    }

    private static String topCard(SignInActivity activity, int id) {
        ViewGroup cards = (ViewGroup) activity.findViewById(R.id.coverflow);
        // The last child is drawn last, so it is the card on top.
        return ((TextView) cards.getChildAt(cards.getChildCount() - 1).findViewById(id)).getText().toString();
    }

    private static JSONObject broker() {
        return ApiServer.store.brokerByMobile("13800138000");
    }

    @Test
    public void swipedMoodSignsInWithAward() {
        SignInActivity activity = open();
        assertEquals("开心", topCard(activity, R.id.feeling_text));
        assertEquals("今天又是充满希望的一天！", topCard(activity, R.id.feeling_said));
        View cards = activity.findViewById(R.id.coverflow);
        // Drags from x=300 to x=100 over 50 ms, a leftward swipe that brings the next mood to the
        // top.
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("充实", topCard(activity, R.id.feeling_text));

        Button button = (Button) activity.findViewById(R.id.sign_in);
        button.performClick();
        awaitReplies();
        // The server records the swiped mood under key "2", and an award dialog shows 1.00.
        assertEquals("2", broker().getJSONArray("signins").getJSONObject(0).getString("key"));
        AwardDialog award = (AwardDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.00", ((TextView) award.findViewById(R.id.award_money)).getText().toString());
        assertEquals(activity.getString(R.string.have_already_signed_in), button.getText().toString());

        SignInActivity again = open();
        Button signed = (Button) again.findViewById(R.id.sign_in);
        assertEquals(activity.getString(R.string.have_already_signed_in), signed.getText().toString());
        // Clicking a button that already shows the signed label must send no request, so the call
        // count stays the same.
        int calls = ApiServer.calls.size();
        signed.performClick();
        awaitReplies();
        assertEquals(calls, ApiServer.calls.size());
    }

    @Test
    public void secondSignInSameDayIsRefused() {
        // Both screens load before either signs in. The second one signs in, then the first, still
        // showing the unsigned state, is refused by the server and keeps its "签 到" label.
        SignInActivity first = open();
        SignInActivity second = open();
        second.findViewById(R.id.sign_in).performClick();
        awaitReplies();
        Button button = (Button) first.findViewById(R.id.sign_in);
        button.performClick();
        awaitReplies();
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals("签 到", button.getText().toString());

        // With the broker removed from the store, a fresh screen (no new login) still shows the
        // unsigned label.
        ApiServer.store.brokers().remove(broker());
        SignInActivity refused = Robolectric.buildActivity(SignInActivity.class).setup().get();
        awaitReplies();
        assertEquals("签 到", ((Button) refused.findViewById(R.id.sign_in)).getText().toString());
    }

    @Test
    public void sharesTopCardText() {
        SignInActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        // Grid item 1 shares to WeChat with the top card's mood text.
        grid.performItemClick(null, 1, 1);
        assertEquals(SHARE_MEDIA.WEIXIN, UMServiceFactory.lastSharePlatform);
        WeiXinShareContent media = (WeiXinShareContent) UMServiceFactory.lastShareMedia;
        assertEquals("我今天签到啦，心情：开心", media.shareContent);

        // Reopens the share menu but clicks the grid found for the first dialog. Item 5 starts an
        // SMS whose body is the share text followed by a link.
        shadowOf(activity).clickMenuItem(R.id.action_share);
        grid.performItemClick(null, 5, 5);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("我今天签到啦，心情：开心http://app.housing.example/hkt", sms.getStringExtra("sms_body"));
    }
}
