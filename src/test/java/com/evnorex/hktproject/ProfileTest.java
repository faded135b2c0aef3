/*
 * Tests the user center and the screens it opens: head-photo capture, crop and upload; push
 * statistics; identity authentication; phone change; and password change. setUp registers a media
 * content provider and logs in. Each test then acts on the screens and checks both what they
 * display and what the in-process ApiServer stored. Screens opened from the user center report
 * back through handBack, which requires them to have finished with RESULT_OK before their result
 * is passed to the center. Two tests finish with restart, which runs the start screen to confirm
 * the stored credentials still lead to the main screen.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.IdCardUpLoadActivity;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.activity.ModefyPassWordActivity;
import com.evnorex.hktproject.activity.ModefyPhoneActivity;
import com.evnorex.hktproject.activity.StartActivity;
import com.evnorex.hktproject.activity.UserCenterActivity;
import com.evnorex.hktproject.model.User;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.widget.InputEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import media.MediaProvider;
import server.ApiServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends ApiTest {

    @Before
    public void setUp() {
        // Registers MediaProvider under the MediaStore authority so the media URIs the screens
        // write and read can be resolved during the test.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        login();
    }

    /**
     * The tests treat the first stored broker as the logged-in one.
     */
    private static JSONObject broker() {
        return ApiServer.store.brokers().getJSONObject(0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        awaitReplies();
    }

    private static UserCenterActivity userCenter() {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        awaitReplies();
        return activity;
    }

    /**
     * Checks the intent's target before building the screen. Unlike userCenter, it does not wait
     * for replies after setup.
     */
    private static <T extends Activity> T open(Intent intent, Class<T> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the camera or album row of the photo popup; returns the intent it starts. */
    private static Intent pick(Activity activity, int row) {
        // Finds the popup as the application's latest popup window, so the photo popup must have
        // been opened just before this call.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static byte[] served(String url) {
        // Files are keyed by the URL's last path segment; for example, "a/b/c.png" is looked up as
        // "c.png".
        return ApiServer.store.files.get(url.substring(url.lastIndexOf('/') + 1));
    }

    /** Hands a finished screen's result back to the user center. */
    private static void handBack(UserCenterActivity center, Intent started, Activity screen) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(center).receiveResult(started, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** Starts the app again: the auto-login with the stored phone and password; returns the screen it opens. */
    private static String restart() {
        // The start screen reads the phone and password saved by earlier steps and logs in with
        // them.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        awaitReplies();
        // Advances the main looper by five seconds so the start screen's delayed navigation runs.
        // The screen it then starts shows where the auto-login led.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void headPhotoFromCameraIsCroppedUploadedAndStored() throws Exception {
        // The controller is kept so the screen's lifecycle can be driven by hand further down.
        ActivityController<UserCenterActivity> screen = Robolectric.buildActivity(UserCenterActivity.class).setup();
        awaitReplies();
        UserCenterActivity activity = screen.get();
        assertEquals("张伟", text(activity, R.id.usercenter_name));
        assertEquals("13800138000", text(activity, R.id.usercenter_phone));
        assertEquals("翠湖花园", text(activity, R.id.usercenter_house));
        assertEquals("已认证", text(activity, R.id.usercenter_auth));

        activity.findViewById(R.id.usercenter_userhead_iv).performClick();
        Intent camera = pick(activity, R.id.usercenter_popwindow_requestcamara_btn);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a photo to the output URI named in the camera intent; the returned bytes are
        // checked against the crop input later.
        byte[] shot = write((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 1);
        // the process is killed while the camera is in front: the screen comes back from its saved state
        Bundle state = new Bundle();
        // Saves the screen's state and destroys it. Clearing the static mPhotoSavaPath by
        // reflection (null target, because the field is static) then forces the recreated screen
        // to restore the photo path from the saved Bundle.
        screen.pause().saveInstanceState(state).stop().destroy();
        Field path = UserCenterActivity.class.getDeclaredField("mPhotoSavaPath");
        path.setAccessible(true);
        path.set(null, null);
        activity = Robolectric.buildActivity(UserCenterActivity.class).setup(state).get();
        // The camera writes to EXTRA_OUTPUT, so the result carries no intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop must start from exactly the file the camera wrote.
        assertArrayEquals(shot, Files.readAllBytes(new File(crop.getData().getPath()).toPath()));
        byte[] cropped = write((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 2);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
        awaitReplies();

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The uploaded URL must be the same in three places: on the server, in the "admin_head"
        // preference, and in the first entry of the login history.
        String url = broker().getString("admin_head_img");
        assertArrayEquals(cropped, served(url));
        assertEquals(url, InfoSharePreferenceUtil.getproperty("admin_head"));
        assertEquals(url, JSONObject.parseArray(InfoSharePreferenceUtil.getproperty("user_history"), User.class).get(0).getAdmin_head_img());
    }

    @Test
    public void pushStatisticsShowAndStayCachedWhenRefused() {
        // The counters, in order, paired with their expected values in seed.
        int[] counts = {R.id.tv_total_push_message, R.id.tv_untreated_message, R.id.tv_visit, R.id.tv_prepare, R.id.tv_subscription};
        String[] seed = {"4", "3", "1", "0", "0"};
        UserCenterActivity activity = userCenter();
        for (int i = 0; i < counts.length; i++) {
            assertEquals(seed[i], text(activity, counts[i]));
        }
        // Changing admin_id makes the server refuse the statistics. The last call is still the
        // statistics request, yet the counters keep the values from the earlier load.
        broker().put("admin_id", "1002");
        activity = userCenter();
        assertEquals("/index.php/Hkt/V3/adminPushStatistics", ApiServer.calls.get(ApiServer.calls.size() - 1));
        for (int i = 0; i < counts.length; i++) {
            assertEquals(seed[i], text(activity, counts[i]));
        }
    }

    @Test
    public void identityAuthTurnsStateToAuthenticating() throws Exception {
        // Attribute "4" is set both on the server and in preferences, so the center shows the
        // unauthenticated state.
        broker().put("admin_attr", "4");
        InfoSharePreferenceUtil.setproperty("admin_attr", "4");
        UserCenterActivity center = userCenter();
        assertEquals("未认证，点击去认证", text(center, R.id.usercenter_auth));
        center.findViewById(R.id.auth_layout).performClick();
        Intent started = shadowOf(center).getNextStartedActivity();
        IdCardUpLoadActivity auth = open(started, IdCardUpLoadActivity.class);
        assertEquals("张伟", ((InputEditText) auth.findViewById(R.id.true_name)).getText());
        ((InputEditText) auth.findViewById(R.id.house_name)).setText("滨江一号");
        // Committing before any ID-card photo is chosen is refused with a toast.
        click(auth, R.id.button_commit);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

        auth.findViewById(R.id.id_card_iv).performClick();
        Intent album = pick(auth, R.id.usercenter_popwindow_requestalbum_btn);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The photo goes in the upload directory, which is created first because it may not exist
        // yet.
        File file = new File(Constant.IMG_UPLOAD_SAVE_PATH, "idcard.png");
        file.getParentFile().mkdirs();
        Uri photo = Uri.fromFile(file);
        byte[] bytes = write(photo, 3);
        // The album returns the chosen image as the result's data URI.
        shadowOf(auth).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        click(auth, R.id.button_commit);

        handBack(center, started, auth);
        assertEquals("认证中", text(center, R.id.usercenter_auth));
        // After a successful submit, the attribute becomes "3" and the center shows the
        // authenticating state.
        assertEquals("3", InfoSharePreferenceUtil.getproperty("admin_attr"));
        assertEquals("滨江一号", broker().getString("admin_hid"));
        assertArrayEquals(bytes, served(broker().getString("admin_sfz_img")));
    }

    @Test
    public void phoneChangeLetsTheBrokerLogInWithTheNewPhone() {
        UserCenterActivity center = userCenter();
        center.modefyPhone(null);
        Intent started = shadowOf(center).getNextStartedActivity();
        ModefyPhoneActivity screen = open(started, ModefyPhoneActivity.class);
        assertEquals("请输入13800138000收到的手机验证码", text(screen, R.id.phone_label));
        EditText code = (EditText) screen.findViewById(R.id.forget_pd_verfy_code);
        // Requests a code for the current phone; "000000" is refused and the new-phone field stays
        // hidden.
        click(screen, R.id.get_code_modify_phone);
        code.setText("000000");
        click(screen, R.id.query_btn);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.phone_et).getVisibility());

        // With the correct code, the new-phone field appears. A second code, sent to the new
        // number, completes the change.
        code.setText(ApiServer.store.codes.get("13800138000"));
        click(screen, R.id.query_btn);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.phone_et).getVisibility());
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13900001111");
        click(screen, R.id.get_code_modify_phone);
        code.setText(ApiServer.store.codes.get("13900001111"));
        click(screen, R.id.query_btn);

        handBack(center, started, screen);
        assertEquals("13900001111", text(center, R.id.usercenter_phone));
        // Both the center and the first login-history entry now show the new number, and restart
        // proves the auto-login works with it.
        assertEquals("13900001111", JSONObject.parseArray(InfoSharePreferenceUtil.getproperty("user_history"), User.class).get(0).getAdmin_account());
        assertEquals(MainActivity.class.getName(), restart());
    }

    @Test
    public void passwordChangeRefusesWrongOldOneAndServesTheNextLogin() {
        UserCenterActivity center = userCenter();
        center.changePassword(null);
        Intent started = shadowOf(center).getNextStartedActivity();
        // The screen is opened with the title passed as an extra.
        assertEquals("修改密码", started.getStringExtra("title"));
        ModefyPassWordActivity screen = open(started, ModefyPassWordActivity.class);
        ((InputEditText) screen.findViewById(R.id.old_password)).setText("654321");
        ((InputEditText) screen.findViewById(R.id.new_password)).setText("abc12345");
        ((InputEditText) screen.findViewById(R.id.confirm_new_password)).setText("abc12345");
        click(screen, R.id.button_commit);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((InputEditText) screen.findViewById(R.id.old_password)).setText("123456");
        click(screen, R.id.button_commit);
        handBack(center, started, screen);
        // The restart logs in with the new password "abc12345" and reaches the main screen.
        assertEquals(MainActivity.class.getName(), restart());
    }
}
