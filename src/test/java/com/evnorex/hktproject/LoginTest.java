/*
 * Tests the login and registration screens against the in-process ApiServer and the saved
 * preferences. logIn fills the phone and password fields, taps login, waits, and returns the
 * latest toast, so each check is on the message the screen showed. assertOpensHome requires that
 * the home screen was started, the current screen is finishing, and is_login is saved as true.
 * Registration is started for a result from the login screen, and that result is later handed back
 * to the same login screen.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorex.hktproject.activity.LoginActivity;
import com.evnorex.hktproject.activity.MainActivity;
import com.evnorex.hktproject.activity.RegisterActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.widget.InputEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ApiTest {

    private static String logIn(LoginActivity activity, String phone, String password) {
        ((EditText) activity.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        activity.findViewById(R.id.login_btn).performClick();
        awaitReplies();
        return ShadowToast.getTextOfLatestToast();
    }

    private static void assertOpensHome(Activity activity) {
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(InfoSharePreferenceUtil.getBoolValue("is_login", false));
    }

    @Test
    public void logInStoresAccountAndOpensHome() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A ten-digit number and an empty password are both refused on the device, so no server
        // call is recorded for either.
        assertEquals("请输入正确的手机号码", logIn(activity, "1380013800", "123456"));
        assertEquals("请输入密码", logIn(activity, "13800138000", ""));
        assertTrue(ApiServer.calls.isEmpty());
        // A wrong password comes back from the server as a toast, and the login screen stays open.
        assertEquals("密码错误，请重新输入", logIn(activity, "13800138000", "654321"));
        assertFalse(activity.isFinishing());

        logIn(activity, "13800138000", "123456");
        assertOpensHome(activity);
        // A successful login saves the admin id and the password in preferences.
        assertEquals("1001", InfoSharePreferenceUtil.getproperty("admin_id"));
        assertEquals("123456", InfoSharePreferenceUtil.getproperty("admin_pw"));
        // A new login screen then shows one row in the history of accounts.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.user_history_layout)).getChildCount());
    }

    /**
     * Registers a new number with a texted code, first with a wrong code and then the right one,
     * then logs in from the result.
     */
    @Test
    public void registerWithCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register_text).performClick();
        // The register screen is built from the intent the login screen started for a result, so
        // receiveResult can match it later.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        ((InputEditText) activity.findViewById(R.id.phone_register)).setText("13912345678");
        activity.findViewById(R.id.get_code_register).performClick();
        awaitReplies();
        // The code the server issued for the number is read directly from the store.
        String code = ApiServer.store.codes.get("13912345678");
        ((InputEditText) activity.findViewById(R.id.password_register)).setText("abc123");

        ((InputEditText) activity.findViewById(R.id.code_register)).setText(code.equals("111111") ? "222222" : "111111");
        // The wrong code is 111111 unless the real one is 111111, in which case 222222 is used, so
        // it never matches.
        activity.findViewById(R.id.register_now).performClick();
        awaitReplies();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        ((InputEditText) activity.findViewById(R.id.code_register)).setText(code);
        activity.findViewById(R.id.register_now).performClick();
        awaitReplies();
        // The award dialog shows 20.00 and the screen stays open; two seconds of main looper time
        // later it finishes with RESULT_OK and is_regist set.
        assertEquals("20.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.award_money)).getText().toString());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(result.getBooleanExtra("is_regist", false));

        // Handing the result back to the login screen logs in the new account, which opens home
        // with that broker's admin_id saved.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, result);
        awaitReplies();
        assertOpensHome(login);
        assertEquals(ApiServer.store.brokerByMobile("13912345678").getString("admin_id"), InfoSharePreferenceUtil.getproperty("admin_id"));
    }
}
