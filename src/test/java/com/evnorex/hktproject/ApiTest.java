package com.evnorex.hktproject;

import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.model.LoadBeanData;
import com.evnorex.hktproject.model.User;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.squareup.okhttp.Dispatcher;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import server.AccountApi;
import server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Base of the tests that talk to the stand-in API server: one server a sandbox, its seed reloaded before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    static {
        try {
            ApiServer.start(0);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.setProperty("hkt.base_path", ApiServer.basePath());
    }

    @Before
    public void resetServer() throws Exception {
        ApiServer.reset();
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Assert.assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until every request the app has sent is answered, then delivers the answers. */
    public static void awaitReplies() {
        final Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        await(() -> dispatcher.getRunningCallCount() + dispatcher.getQueuedCallCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a picture where the device's camera, gallery or crop app would; returns its bytes. */
    public static byte[] write(Uri uri, int color) throws Exception {
        byte[] photo = {(byte) 0x89, 'P', 'N', 'G', (byte) color};
        String path = uri.getPath();
        if ("content".equals(uri.getScheme())) {
            Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
            row.moveToFirst();
            path = row.getString(0);
        }
        Files.write(new File(path).toPath(), photo);
        return photo;
    }

    /** Stores the seed broker's login (13800138000 / 123456) as LoginActivity does. */
    public static void login() {
        LoadBeanData info = JSONObject.parseObject(AccountApi.loginData(ApiServer.store.brokerByMobile("13800138000"))
                .toJSONString(), LoadBeanData.class);
        InfoSharePreferenceUtil.setPropertys(info.toMap());
        InfoSharePreferenceUtil.setproperty("admin_pw", "123456");
        InfoSharePreferenceUtil.setBoolValue("is_login", true);
        User user = new User();
        user.setAdmin_id(info.getAdmin_id());
        user.setAdmin_account(info.getAdmin_mobile());
        user.setAdmin_head_img(info.getAdmin_head_img());
        InfoSharePreferenceUtil.setproperty("user_history", JSONObject.toJSONString(Collections.singletonList(user)));
    }
}
