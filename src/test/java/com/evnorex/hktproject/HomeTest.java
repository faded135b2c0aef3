/*
 * Tests the home screen against the in-process ApiServer: the banner pager, the dots on grid
 * cells, the identity-check gate, and which screen each grid cell starts. home builds MainActivity
 * and waits for replies; dot renders one cell and reads its read_point visibility; tap clicks a
 * cell and takes the next started intent, and open reduces that to a short class name or null when
 * nothing started. The banner test also changes server data between pause and resume, and stops
 * the server to see the offline path.
 */
package com.evnorex.hktproject;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.example.administrator.loancalculate.model.RateInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends ApiTest {

    private static ActivityController<MainActivity> home() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        awaitReplies();
        return home;
    }

    /**
     * getView with a null convert view inflates a fresh cell, so the dot reflects the adapter's
     * current data.
     */
    private static boolean dot(MainActivity home, int position) {
        GridView grid = (GridView) home.findViewById(R.id.btn_grid_view);
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.read_point).getVisibility() == View.VISIBLE;
    }

    private static Intent tap(MainActivity home, int position) {
        ((GridView) home.findViewById(R.id.btn_grid_view)).performItemClick(null, position, 0);
        return shadowOf(home).getNextStartedActivity();
    }

    private static String open(MainActivity home, int position) {
        Intent next = tap(home, position);
        // A refused tap starts nothing, so null is returned instead of failing on a missing
        // component.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void bannersAndTipsFromServer() throws Exception {
        login();
        ActivityController<MainActivity> controller = home();
        MainActivity home = controller.get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.index_banner_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.adv_default_iv).getVisibility());
        pager.getChildAt(0).performClick();
        assertEquals(ApiServer.fileUrl("house1.html"), shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // After login, dots are shown on cells 0, 2 and 5 but not on cell 1.
        assertTrue(dot(home, 0) && dot(home, 2) && dot(home, 5) && !dot(home, 1));

        // Adding a sign-in with the current time and cycling pause/resume makes the screen fetch
        // again; the dot on cell 2 goes away while cell 0 keeps its dot.
        ApiServer.store.brokerByMobile("13800138000").getJSONArray("signins")
                .add(new JSONObject().fluentPut("sign_time", Store.now()));
        controller.pause().resume();
        awaitReplies();
        assertTrue(dot(home, 0) && !dot(home, 2));
        // Removing the broker makes the server refuse the next fetch, and the dots from the
        // earlier reply stay as they were.
        ApiServer.store.brokers().remove(ApiServer.store.brokerByMobile("13800138000"));
        controller.pause().resume();
        awaitReplies();
        assertTrue("a refused reply keeps the tips", dot(home, 0) && !dot(home, 2));

        // The port is kept so the finally block restarts the server on it, whatever the offline
        // assertions do.
        int port = ApiServer.start(0);
        ApiServer.stop();
        try {
            MainActivity offline = home().get();
            // With the server stopped, the screen shows the network error toast and still has
            // three banner pages.
            assertEquals("网络连接错误,请重试", ShadowToast.getTextOfLatestToast());
            assertEquals(3, ((ViewPager) offline.findViewById(R.id.index_banner_viewpager)).getAdapter().getCount());
        } finally {
            ApiServer.start(port);
        }
    }

    @Test
    public void authGateRefusesUntilAuthenticated() {
        login();
        // admin_attr 3 blocks cell 0 with a still-checking toast and is saved to preferences;
        // admin_attr 4 blocks cell 1 with an asking-to-verify toast.
        ApiServer.store.brokerByMobile("13800138000").put("admin_attr", "3");
        MainActivity home = home().get();
        assertNull(open(home, 0));
        assertEquals("身份认证中，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("3", InfoSharePreferenceUtil.getproperty("admin_attr"));

        ApiServer.store.brokerByMobile("13800138000").put("admin_attr", "4");
        assertNull(open(home().get(), 1));
        assertEquals("请先完成身份认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridCellsOpenTheirScreens() {
        login();
        // The rates preference is seeded with a success reply wrapping the store's rates, which is
        // where the calculator cell reads its rate lists.
        InfoSharePreferenceUtil.setproperty("rate", ApiServer.ok("获取成功", ApiServer.store.data.getJSONObject("rates")).toJSONString());
        MainActivity home = home().get();
        assertEquals(".activity.RecommendClientActivity", open(home, 0));
        assertEquals(".activity.CustomerListActivity", open(home, 1));
        assertEquals(".activity.SignInActivity", open(home, 2));
        Intent calculator = tap(home, 3);
        assertEquals("com.example.administrator.loancalculate.MainActivity", calculator.getComponent().getClassName());
        // The calculator intent carries four business rates, and the first provident rate's label
        // is built from the rate 3.25.
        assertEquals(4, calculator.getParcelableArrayListExtra("rate_list_business").size());
        assertEquals("基准利率(3.25%)", calculator.<RateInfoBean>getParcelableArrayListExtra("rate_list_provident").get(0).getRateStr());
        assertEquals(".activity.MyWalletActivity_new", open(home, 4));
        assertEquals(".activity.MessageCenterActivity", open(home, 5));
        assertEquals(".activity.CustomerReportListActivity", open(home, 6));
        assertEquals(".activity.UserCenterActivity", open(home, 7));
        assertEquals(".activity.SettingActivity", open(home, 8));

        // check_filing 0 removes the report cell, so the user center and settings move to 6 and 7
        // and cell 8 opens nothing.
        InfoSharePreferenceUtil.setproperty("check_filing", "0");
        home = home().get();
        assertEquals(".activity.UserCenterActivity", open(home, 6));
        assertEquals(".activity.SettingActivity", open(home, 7));
        assertNull(open(home, 8));
    }
}
