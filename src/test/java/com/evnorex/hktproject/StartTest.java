/*
 * Robolectric tests of the splash screen against the test API server. The start helper seeds a
 * stored login, builds StartActivity and waits for its replies. It then asserts that the rate list
 * and advert URL were saved to preferences, idles five seconds until the screen finishes, and
 * returns the intent it started. Which screen that intent opens depends on whether the server
 * accepts the stored password.
 */
package com.evnorex.hktproject;

import android.content.Intent;
import android.os.Looper;

import com.evnorex.hktproject.activity.LoginActivity;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.activity.StartActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ApiTest {

    private Intent start(String password) {
        InfoSharePreferenceUtil.setBoolValue("is_login", true);
        InfoSharePreferenceUtil.setproperty("admin_mobile", "13800138000");
        InfoSharePreferenceUtil.setproperty("admin_pw", password);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        awaitReplies();
        assertTrue(InfoSharePreferenceUtil.getproperty("rate").contains("基准利率(4.9%)"));
        assertEquals(ApiServer.fileUrl("start.png"), InfoSharePreferenceUtil.getproperty("adv_url"));
        // Runs every task posted within the next five seconds; the finish and the next start
        // asserted below must happen inside that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void storedLoginOpensHome() {
        Intent next = start("123456");
        assertEquals("1001", InfoSharePreferenceUtil.getproperty("admin_id"));
        assertEquals("2", InfoSharePreferenceUtil.getproperty("admin_attr"));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedPasswordOpensLogin() {
        Intent next = start("654321");
        // A refused auto login leaves admin_id empty instead of 1001.
        assertEquals("", InfoSharePreferenceUtil.getproperty("admin_id"));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backBeforeTheCountdownEndsOpensNothing() {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        awaitReplies();
        // Back, then pause, stop and destroy, must cancel the pending start: five idle seconds
        // later no intent has been started.
        start.get().onBackPressed();
        start.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }
}
