/*
 * Tests the message center, push notifications, the locked-screen notice and the web page, against
 * the in-process ApiServer. message looks up a stored message by msg_id in the first broker's
 * list, so deletes can be checked on the server side. push sends a broadcast carrying the alert
 * and extra JSON that push intents carry, runs the main looper so receivers handle it, and returns
 * whatever activity the application started, or null. The notice test drives a drag on the notice
 * screen, stepping the scroll until it finishes, and checks the keyguard lock across the screen's
 * life.
 */
package com.evnorex.hktproject;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.CheckClientDetailsActivity;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.activity.MessageCenterActivity;
import com.evnorex.hktproject.activity.NotifyActivity;
import com.evnorex.hktproject.activity.TakeMoneyDetailActivity;
import com.evnorex.hktproject.activity.WebViewActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.media.BaseShareContent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageTest extends ApiTest {

    private static JSONObject message(String id) {
        return Store.find(ApiServer.store.brokers().getJSONObject(0).getJSONArray("messages"), "msg_id", id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static MessageCenterActivity openCenter() {
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        awaitReplies();
        return activity;
    }

    /**
     * getView with a null convert view builds a fresh row from current adapter data each call.
     */
    private static View row(MessageCenterActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        return list.getAdapter().getView(position, null, list);
    }

    private static void longPress(MessageCenterActivity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The listener is called directly with a freshly rendered row, using the position as the
        // id.
        list.getOnItemLongClickListener().onItemLongClick(list, row(activity, position), position, position);
    }

    private static void confirmDelete() {
        // Deletion only happens after the tips dialog's confirm button is tapped, and the reply is
        // awaited before returning.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips_dialog_sure).performClick();
        awaitReplies();
    }

    private static Intent push(String action, String alert, String extra) {
        Intent intent = new Intent(action);
        intent.addCategory("com.evnorex.hktproject");
        intent.putExtra(JPushInterface.EXTRA_ALERT, alert);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(intent);
        // Idling the main looper runs the receiver for the broadcast, so the started activity can
        // be read right after.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Checks both tab summaries, the dots, the two customer messages, opening a message's
     * customer, and deleting one.
     */
    @Test
    public void messageCenterListsOpensTargetAndDeletes() {
        login();
        MessageCenterActivity activity = openCenter();
        assertEquals("您有新的推荐客户刘洋，请尽快处理", text(activity.getWindow().getDecorView(), R.id.customer_msg_text));
        assertEquals("您获得跟进奖励5.00元", text(activity.getWindow().getDecorView(), R.id.system_msg_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.system_msg_dot).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.customer_msg_dot).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // The footer view is subtracted so only message rows are counted.
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
        View second = row(activity, 1);
        assertEquals("客户李明已到访，请及时跟进", text(second, R.id.tv_message_content));

        second.findViewById(R.id.tv_message_more).performClick();
        // The more link on the second row opens the client details screen with that message's
        // customer id.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CheckClientDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("customer_id"));

        longPress(activity, 0);
        // Deleting row 0 removes message 7001 from the store, and the list shrinks to the other
        // message.
        confirmDelete();
        assertNull(message("7001"));
        assertEquals(1, list.getAdapter().getCount() - list.getFooterViewsCount());
        assertEquals("客户李明已到访，请及时跟进", text(row(activity, 0), R.id.tv_message_content));
    }

    /**
     * Opening the system tab clears its dot and shows system messages, whose long press returns
     * false, so they offer no delete.
     */
    @Test
    public void readStateKeptSystemMessagesStayAndGoneOnesAreRefused() {
        login();
        MessageCenterActivity activity = openCenter();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.system_msg_dot).getVisibility());
        activity.findViewById(R.id.system_msg_view).performClick();
        awaitReplies();
        assertEquals("您的提现100.00元已到账", text(row(activity, 1), R.id.tv_message_content));
        assertEquals(View.GONE, activity.findViewById(R.id.system_msg_dot).getVisibility());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, row(activity, 0), 0, 0));

        activity.findViewById(R.id.customer_msg_view).performClick();
        awaitReplies();
        // Message 7001 is removed on the server while still listed; deleting it is refused with a
        // not-found toast and the list keeps both rows.
        ApiServer.store.brokers().getJSONObject(0).getJSONArray("messages").remove(message("7001"));
        longPress(activity, 0);
        confirmDelete();
        assertEquals("消息不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount() - list.getFooterViewsCount());
    }

    @Test
    public void openedNotificationLandsOnCashOutDetail() {
        // Before login the opened notification starts nothing; after login it starts the home
        // screen, which passes on to the cash-out detail for source 8001.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "提现已到账", "{\"type\":12,\"source\":8001}"));
        login();
        Intent main = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "提现已到账", "{\"type\":12,\"source\":8001}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(TakeMoneyDetailActivity.class.getName(), detail.getComponent().getClassName());
        TakeMoneyDetailActivity activity = Robolectric.buildActivity(TakeMoneyDetailActivity.class, detail).setup().get();
        awaitReplies();
        // The detail screen shows the cash-out of 100.00 as a negative amount.
        assertEquals("-100.00", text(activity.getWindow().getDecorView(), R.id.tv_cashOut_money));
    }

    /**
     * A received notification starts nothing while the device is not locked; in restricted input
     * mode it opens the notice screen with the alert text.
     */
    @Test
    public void receivedNotificationWhileLockedShowsNoticeAndFlingOpensIt() {
        login();
        String extra = "{\"type\":\"2\",\"url\":\"" + ApiServer.fileUrl("house3.html") + "\"}";
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "推荐有奖", extra));
        KeyguardManager km = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(km).setinRestrictedInputMode(true);
        Intent notice = push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "推荐有奖", extra);
        assertEquals(NotifyActivity.class.getName(), notice.getComponent().getClassName());
        ActivityController<NotifyActivity> screen = Robolectric.buildActivity(NotifyActivity.class, notice).setup();
        NotifyActivity activity = screen.get();
        assertEquals("推荐有奖", text(activity.getWindow().getDecorView(), R.id.content));
        // a second notice reaches the open screen, which unlocks the device until it closes
        screen.newIntent(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "推荐有奖", extra));
        // Only the keyguard lock created with this tag is checked; it stays disabled until the
        // screen is destroyed.
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(km.newKeyguardLock("test"));
        assertFalse(lock.isEnabled());

        // a short quick drag to the right: a fling, not a third of the screen
        View slide = activity.findViewById(R.id.root_layout);
        // The drag moves 40 pixels in 30 milliseconds, with all events sharing one down time.
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 30, 100, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 100, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, 100, 0));
        // Each step idles 50 milliseconds and calls computeScroll to advance the slide, for at
        // most 50 steps, so a screen that never finishes fails the assert instead of looping.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            slide.computeScroll();
        }
        assertTrue(activity.isFinishing());
        // Finishing starts the web page with the push's URL and from_reciever set.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiServer.fileUrl("house3.html"), page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("from_reciever", false));
        screen.destroy();
        assertTrue(lock.isEnabled());
    }

    /**
     * First opens the page with a title and sharing, then without a title or sharing as if opened
     * from a push.
     */
    @Test
    public void webPageLoadsUrlWithTitleAndShares() {
        String url = ApiServer.fileUrl("house1.html");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "翠湖花园 火热认筹中");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("翠湖花园 火热认筹中", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
        // Item 1 in the share grid is the WeChat platform, and the shared content targets the page
        // URL.
        grid.performItemClick(null, 1, 1);
        assertEquals(SHARE_MEDIA.WEIXIN, UMServiceFactory.lastSharePlatform);
        assertEquals(url, ((BaseShareContent) UMServiceFactory.lastShareMedia).targetUrl);

        // no title: the page's own; no share; opened from a push: closes to home
        intent.removeExtra("title");
        // Without a title the toolbar takes the page's title from the chrome client; is_need_share
        // false leaves no share item, and up from a push starts home before finishing.
        intent.putExtra("is_need_share", false);
        intent.putExtra("from_reciever", true);
        activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        webView = (WebView) activity.findViewById(R.id.webview);
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "翠湖花园");
        assertEquals("翠湖花园", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertNull(shadowOf(activity).getOptionsMenu().findItem(R.id.action_share));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
