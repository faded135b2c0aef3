/*
 * Robolectric tests of the wallet screens against the test API server: the wallet's balance and
 * withdraw gate, the withdraw flow with its pop-up pay-password keypad, cash-out history and
 * detail, and the rewards record with its filter. Each test logs in and fetches the seed broker's
 * record first. One test edits that record before building the wallet to reach the frozen and
 * unbound cases. Screens are built through resume and then wait for the server's replies, so views
 * are filled before any assertion.
 */
package com.evnorex.hktproject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.activity.ForgetWalletPassword;
import com.evnorex.hktproject.activity.MyWalletActivity_new;
import com.evnorex.hktproject.activity.RewardsRecordActivity;
import com.evnorex.hktproject.activity.TakeMoneyDetailActivity;
import com.evnorex.hktproject.activity.TakeMoneyHistoryActivity;
import com.evnorex.hktproject.activity.WithdrawDepositActivity;
import com.evnorex.hktproject.widget.InputEditText;
import com.evnorex.hktproject.widget.PhoneDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ApiTest {

    /**
     * Keypad button ids indexed by digit, so KEYS[digit - '0'] turns the character '3' into
     * keyboard_3; a password must hold digits only.
     */
    private static final int[] KEYS = {R.id.keyboard_0, R.id.keyboard_1, R.id.keyboard_2, R.id.keyboard_3, R.id.keyboard_4,
            R.id.keyboard_5, R.id.keyboard_6, R.id.keyboard_7, R.id.keyboard_8, R.id.keyboard_9};
    /**
     * The logged-in broker's record as the server's store returns it, fetched again before each
     * test.
     */
    private JSONObject broker;

    @Before
    public void logIn() {
        login();
        broker = ApiServer.store.brokerByMobile("13800138000");
    }

    private static String text(View root, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView, and
        // NullPointerException when no such view exists.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Builds the screen with the given intent through create, start and resume.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The screen's first requests are answered before it is returned.
        awaitReplies();
        return activity;
    }

    private static View popup() {
        // The content of the latest PopupWindow shown in the app: the withdraw keypad or the list
        // filter, whichever opened last.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types the amount, taps 提现 and keys the pay password into the keypad. */
    private WithdrawDepositActivity withdraw(Intent intent, String amount, String password) {
        WithdrawDepositActivity activity = open(WithdrawDepositActivity.class, intent);
        ((InputEditText) activity.findViewById(R.id.withdraw_deposit_num)).setText(amount);
        activity.findViewById(R.id.withdraw_deposit).performClick();
        // The 提现 tap opened the keypad, so the keypad is the latest popup.
        View keypad = popup();
        for (char digit : password.toCharArray()) {
            keypad.findViewById(KEYS[digit - '0']).performClick();
        }
        // Waits once after all digits, so the server's answer to the keyed password is handled
        // before the caller asserts.
        awaitReplies();
        return activity;
    }

    @Test
    public void walletRefusesWithdrawWhenFrozenOrUnbound() {
        broker.put("freeze", true);
        MyWalletActivity_new activity = open(MyWalletActivity_new.class, new Intent());
        // The wallet is built after freeze is set, so the data it loads already says frozen.
        activity.findViewById(R.id.tv_withdrawal).performClick();
        assertEquals("账户已冻结，暂不能提现", ShadowToast.getTextOfLatestToast());
        // freeze stays true while account is removed, yet the next toast is the unbound one, so a
        // missing account is reported ahead of the freeze; initData reloads into the same screen.
        broker.remove("account");
        activity.initData();
        awaitReplies();
        activity.findViewById(R.id.tv_withdrawal).performClick();
        assertEquals("请先绑定提现账户", ShadowToast.getTextOfLatestToast());
        // Neither refusal starts the withdraw screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void walletShowsBalanceWithdrawsAndReloads() {
        MyWalletActivity_new wallet = open(MyWalletActivity_new.class, new Intent());
        assertEquals("176.00", text(wallet.getWindow().getDecorView(), R.id.tv_existing_assets));
        assertEquals("已提现：100.00元", text(wallet.getWindow().getDecorView(), R.id.tv_have_withdrawal));
        wallet.findViewById(R.id.tv_withdrawal).performClick();
        Intent start = shadowOf(wallet).getNextStartedActivity();
        // The balance goes to the withdraw screen as the float extra nowFund.
        assertEquals(176f, start.getFloatExtra("nowFund", 0), 0.001);
        WithdrawDepositActivity activity = withdraw(start, "30", "123456");
        // Three idle seconds let the screen finish itself after a successful withdraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(30f, shadowOf(activity).getResultIntent().getFloatExtra("cash_out_money", 0), 0.001);
        // Hands the withdraw result back to the wallet as onActivityResult would, and the wallet
        // reloads. The balance drops from 176 to 176 − 30 = 146 and the withdrawn total rises from
        // 100 to 130.
        shadowOf(wallet).receiveResult(start, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        awaitReplies();
        assertEquals("146.00", text(wallet.getWindow().getDecorView(), R.id.tv_existing_assets));
        assertEquals("已提现：130.00元", text(wallet.getWindow().getDecorView(), R.id.tv_have_withdrawal));
    }

    @Test
    public void refusedWithdrawShowsErrorDialog() {
        // Opened without the wallet, so nowFund is put in directly; 654321 is refused with the
        // wrong-password dialog.
        WithdrawDepositActivity activity = withdraw(new Intent().putExtra("nowFund", 176f), "30", "654321");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提现密码错误", text(dialog.getWindow().getDecorView(), R.id.title_error));
        dialog.findViewById(R.id.forget_pw_error).performClick();
        assertEquals(ForgetWalletPassword.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 500 exceeds nowFund 176, so the dialog reports the amount instead, and the 提现 button is
        // left unclickable.
        activity = withdraw(new Intent().putExtra("nowFund", 176f), "500", "123456");
        assertFalse(activity.findViewById(R.id.withdraw_deposit).isClickable());
        assertEquals("提现金额超出可提现余额",
                text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title_error));
        // The keypad is still the latest popup; its forget key also opens the password reset
        // screen.
        popup().findViewById(R.id.keyboard_forget).performClick();
        assertEquals(ForgetWalletPassword.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyListsCashOutsFiltersAndOpensDetail() {
        TakeMoneyHistoryActivity history = open(TakeMoneyHistoryActivity.class, new Intent());
        ListView list = (ListView) history.findViewById(R.id.listView);
        // The adapter has one item more than the records it lists, so 2 cash-outs give a count of
        // 3.
        assertEquals(2, list.getAdapter().getCount() - 1);
        View row = list.getAdapter().getView(0, null, list);
        TextView failed = (TextView) row.findViewById(R.id.take_money_status);
        assertEquals("申请失败", failed.getText().toString());
        // A failed row has a right-hand compound drawable with nonzero bounds.
        assertTrue(failed.getCompoundDrawables()[2].getBounds().width() > 0);
        assertEquals("-50.00", text(row, R.id.take_money_count));
        list.performItemClick(row, 0, 0);
        // The detail intent for row 0 carries cash-out 8002 and is reused below, after the list
        // has been filtered.
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals("8002", next.getStringExtra("cashout_id"));

        history.findViewById(R.id.layout_list_type).performClick();
        // Picking the success filter requests the list again, leaving one record, a paid one.
        popup().findViewById(R.id.rb_succeed).performClick();
        awaitReplies();
        assertEquals(1, list.getAdapter().getCount() - 1);
        assertEquals("打款成功", text(list.getAdapter().getView(0, null, list), R.id.take_money_status));

        TakeMoneyDetailActivity detail = open(TakeMoneyDetailActivity.class, next);
        View screen = detail.getWindow().getDecorView();
        assertEquals("-50.00", text(screen, R.id.tv_cashOut_money));
        assertEquals("13800138000", text(screen, R.id.tv_cashOut_account));
        assertEquals("收款账户信息有误", text(screen, R.id.tv_cashOut_failure_reason));
        detail.findViewById(R.id.tv_contact_number).performClick();
        Dialog phone = ShadowDialog.getLatestDialog();
        assertTrue(phone instanceof PhoneDialog);
        assertEquals("4009955877", text(phone.getWindow().getDecorView(), R.id.phone_dialog_number));
    }

    @Test
    public void rewardsRecordListsAndFilters() {
        RewardsRecordActivity activity = open(RewardsRecordActivity.class, new Intent());
        ListView list = (ListView) activity.findViewById(R.id.listView);
        // Seven records unfiltered; the success filter below leaves five, with 已到账 in the first
        // row.
        assertEquals(7, list.getAdapter().getCount() - 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("有效客户奖励", text(row, R.id.get_money_type));
        assertEquals("未到账", text(row, R.id.get_money_status));
        assertEquals("+50.00元", text(row, R.id.get_money_count));

        activity.findViewById(R.id.layout_list_type).performClick();
        popup().findViewById(R.id.rb_succeed).performClick();
        awaitReplies();
        assertEquals(5, list.getAdapter().getCount() - 1);
        assertEquals("已到账", text(list.getAdapter().getView(0, null, list), R.id.get_money_status));
    }
}
