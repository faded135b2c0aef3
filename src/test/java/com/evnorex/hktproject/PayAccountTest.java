/*
 * Drives the wallet screens against the in-process ApiServer, covering binding, showing and
 * deleting a payout account, and changing or resetting the pay password. Each test starts from
 * login() in the @Before method, and the server record for the test phone is kept in broker so
 * assertions can read what the screens changed there. Screens are chained by taking the intent the
 * previous activity started, checking its target, and building the next activity from that intent.
 * A returning screen's result is handed back with receiveResult. The helpers call awaitReplies
 * after setup or a submit, before anything is asserted.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.BindOnAccountActivity;
import com.evnorex.hktproject.activity.ForgetWalletPassword;
import com.evnorex.hktproject.activity.ModifyWalletPassword;
import com.evnorex.hktproject.activity.WalletAccountActivity;
import com.evnorex.hktproject.activity.WalletPasswordActivity;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.widget.InputEditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayAccountTest extends ApiTest {
    /**
     * Server-side record of the logged-in broker. Tests read it to check what the screens stored,
     * and also edit it directly to set up state, for example by removing "account".
     */
    private JSONObject broker;

    @Before
    public void logIn() {
        login();
        broker = ApiServer.store.brokerByMobile("13800138000");
    }

    /**
     * Builds the screen from the given intent and runs it to resumed. It then waits for replies,
     * so requests the screen sends during setup are answered before the test inspects it.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        awaitReplies();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((InputEditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent the activity started and asserts that it targets screen. The returned
     * intent can then be opened, or reused as the request in receiveResult.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Calls the delete handler directly with a null view instead of clicking a button. It then
     * fills the password into the newest dialog and submits it.
     */
    private static void deleteWith(WalletAccountActivity activity, String password) {
        activity.deleteAccount(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.delete_dialog_password)).setText(password);
        dialog.findViewById(R.id.delete__dialog_submit).performClick();
        awaitReplies();
    }

    @Test
    public void bindListAndDeleteAccount() {
        // With the account removed, the wallet opens in its unbound layout.
        broker.remove("account");
        WalletAccountActivity wallet = open(WalletAccountActivity.class, new Intent());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.bind_layout).getVisibility());
        // The default is true, so reading false proves the flag was stored as false rather than
        // simply being absent.
        assertFalse(InfoSharePreferenceUtil.getBoolValue("bindBank", true));

        wallet.bindAccount(null);
        Intent toBind = next(wallet, BindOnAccountActivity.class);
        BindOnAccountActivity bind = open(BindOnAccountActivity.class, toBind);
        type(bind, R.id.account, "13900001111");
        type(bind, R.id.account_name, "李");
        type(bind, R.id.pay_password, "654321");
        type(bind, R.id.confirm_pay_password, "654321");
        bind.findViewById(R.id.bind_on).performClick();
        // The one-character name is refused on the device: a toast appears and the call count is
        // still 1, so this click sent no request.
        assertEquals(bind.getString(R.string.tips_name_length), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.calls.size());
        type(bind, R.id.account_name, "李娜");
        bind.findViewById(R.id.bind_on).performClick();
        awaitReplies();
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertTrue(bind.isFinishing());
        // Feeds the bind screen's result to the wallet as if the wallet had received it on return;
        // the wallet's name label is expected to update from this.
        shadowOf(wallet).receiveResult(toBind, Activity.RESULT_OK, shadowOf(bind).getResultIntent());
        assertEquals("姓名：李娜", text(wallet, R.id.account_name));
        assertTrue(InfoSharePreferenceUtil.getBoolValue("bindBank", false));

        // A fresh wallet screen loads the now-bound account from the server.
        wallet = open(WalletAccountActivity.class, new Intent());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.account_layout).getVisibility());
        assertEquals("账户类型：支付宝", text(wallet, R.id.account_type));
        assertEquals("账号：13900001111", text(wallet, R.id.account));
        // "123456" is not the pay password set while binding, so the account stays visible. The
        // next call uses "654321", which deletes it.
        deleteWith(wallet, "123456");
        assertEquals("提现密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.account_layout).getVisibility());
        deleteWith(wallet, "654321");
        assertNull(broker.get("account"));
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.bind_layout).getVisibility());
        assertFalse(InfoSharePreferenceUtil.getBoolValue("bindBank", true));
    }

    @Test
    public void changeAndResetPayPassword() {
        WalletPasswordActivity menu = open(WalletPasswordActivity.class, new Intent());
        menu.modifyPassword(null);
        ModifyWalletPassword modify = open(ModifyWalletPassword.class, next(menu, ModifyWalletPassword.class));
        // The old password "111111" is refused. The retry changes only this field; the
        // new-password fields still hold "222222".
        type(modify, R.id.old_password, "111111");
        type(modify, R.id.new_password, "222222");
        type(modify, R.id.confirm_new_password, "222222");
        modify.findViewById(R.id.button_commit).performClick();
        awaitReplies();
        assertEquals("原提现密码错误", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.old_password, "123456");
        modify.findViewById(R.id.button_commit).performClick();
        awaitReplies();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        assertEquals("222222", broker.getString("pay_pw"));

        // The menu screen is still open, so it can start the reset flow without being rebuilt.
        menu.forgetPassword(null);
        ForgetWalletPassword forget = open(ForgetWalletPassword.class, next(menu, ForgetWalletPassword.class));
        // Requesting a code is expected to make the server store one for the phone in store.codes,
        // which is read back below.
        forget.findViewById(R.id.get_code_forget).performClick();
        awaitReplies();
        type(forget, R.id.code_forget, "000000");
        type(forget, R.id.new_password, "333333");
        type(forget, R.id.confirm_new_password, "333333");
        forget.findViewById(R.id.button_commit).performClick();
        awaitReplies();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // Uses the code the server actually stored, after "000000" was refused.
        type(forget, R.id.code_forget, ApiServer.store.codes.get("13800138000"));
        forget.findViewById(R.id.button_commit).performClick();
        awaitReplies();
        assertTrue(forget.isFinishing());
        assertEquals("333333", broker.getString("pay_pw"));
    }
}
