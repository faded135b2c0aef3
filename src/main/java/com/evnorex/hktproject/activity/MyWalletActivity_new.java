/*
 * Shows the wallet balance and withdrawn total, and routes to withdrawal and account screens.
 * initData fetches the wallet, and saveAccountData copies its values into preferences.
 * setAccountData then renders from those preferences, not from the bean. The withdraw buttons
 * check whether walletBean is loaded and read the cached bindBank and freeze flags. The wave
 * animation follows onResume and onPause, and coming back from a withdrawal triggers a reload.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.MyWalletBean;
import com.evnorex.hktproject.model.MyWalletResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.WaveHelper;
import com.evnorex.hktproject.widget.WaveView;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MyWalletActivity_new extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the first successful load; onClick treats null as a network error for the
     * withdraw and account buttons.
     */
    private MyWalletBean walletBean;
    private WaveHelper mWaveHelper;

    /**
     * Alpha 0x55, so the wave border is a semi-transparent white.
     */
    private int mBorderColor = Color.parseColor("#55FFFFFF");
    private TextView tvExistingAssets;
    private TextView tvHaveWithdrawal;
    private TextView tvWithdrawal;

    /**
     * Request code for the withdrawal screen, matched in onActivityResult.
     */
    private static final int REQUEST_CASH_OUT = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_activity_new);
        initView();
    }

    private void initView() {
        setTitle("我的钱包");
        tvExistingAssets = (TextView) findViewById(R.id.tv_existing_assets);
        tvHaveWithdrawal = (TextView) findViewById(R.id.tv_have_withdrawal);
        tvWithdrawal = (TextView) findViewById(R.id.tv_withdrawal);
        WaveView waveView = (WaveView) findViewById(R.id.waveView_wallet);
        waveView.setBorder(Utils.dp2px(this, 2), mBorderColor);
        mWaveHelper = new WaveHelper(waveView);
        // The wave starts empty; setAccountData sets its level once data arrives.
        waveView.setWaterLevelRatio(0f);
        tvWithdrawal.setOnClickListener(this);
        findViewById(R.id.tv_withdrawal_account).setOnClickListener(this);
        findViewById(R.id.tv_withdrawal_pw).setOnClickListener(this);
        findViewById(R.id.tv_reward_details).setOnClickListener(this);
        findViewById(R.id.tv_withdrawal_record).setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdrawal://提现
                MobclickAgent.onEvent(this, "withdrawing_cash");
                // Checks run in order: wallet loaded, bank account bound, account not frozen. Only
                // if all pass is the current balance passed to the withdrawal screen.
                if (walletBean != null) {
                    if (!InfoSharePreferenceUtil.getBoolValue("bindBank", false)) {
                        toast(getString(R.string.bind_account));
                    } else if (InfoSharePreferenceUtil.getBoolValue("freeze", false)) {
                        toast(getString(R.string.tips_account_freeze));
                    } else {
                        Intent intent = new Intent(this, WithdrawDepositActivity.class);
                        intent.putExtra("nowFund", walletBean.getNowFund());
                        ActivityUtils.startActivityForResult(this, intent, REQUEST_CASH_OUT);
                    }
                } else {
                    toast(getString(R.string.network_error));
                }
                break;
            case R.id.tv_withdrawal_account://提现账户
                if (walletBean != null) {
                    ActivityUtils.startActivity(this, WalletAccountActivity.class);
                } else {
                    toast(getString(R.string.network_error));
                }
                break;
            case R.id.tv_withdrawal_pw://提现密码
                // Checks only the cached bindBank flag, not walletBean, so this works even before
                // a load finishes.
                if (!InfoSharePreferenceUtil.getBoolValue("bindBank", false)) {
                    toast(getString(R.string.bind_account));
                } else {
                    ActivityUtils.startActivity(this, WalletPasswordActivity.class);
                }
                break;
            case R.id.tv_reward_details://我的悬赏详情
                ActivityUtils.startActivity(this, RewardsRecordActivity.class);
                break;
            case R.id.tv_withdrawal_record://提现记录
                MobclickAgent.onEvent(this, "withdrew_cash");
                ActivityUtils.startActivity(this, TakeMoneyHistoryActivity.class);
                break;
            default:
                break;
        }
    }

    public void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        HttpUtil.postRequest(UrlManager.MY_WALLET, params, new MyStringCallBack(MyWalletActivity_new.this) {

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                MyWalletResult result = new MyWalletResult(response);
                if (result.mReturnCode == Constant.SUCESS_CODE) {
                    // Saving comes before rendering because setAccountData reads the values back
                    // from preferences, not from walletBean.
                    walletBean = result.getMyWalletBean();
                    saveAccountData();
                    setAccountData();
                } else {
                    toast(result.mDesc);
                }
            }
        });
    }

    //保存钱包信息
    private void saveAccountData() {
        // A success result with no bean leaves the cached values unchanged, and setAccountData
        // then shows whatever was stored before.
        if (walletBean != null) {
            InfoSharePreferenceUtil.setproperty("cash_out_money", String.valueOf(walletBean.getCashOuted()));
            InfoSharePreferenceUtil.setproperty("nowFund", String.valueOf(walletBean.getNowFund()));
            InfoSharePreferenceUtil.setBoolValue("bindBank", walletBean.isBindBank());
            InfoSharePreferenceUtil.setBoolValue("freeze", walletBean.isFreeze());
        }
    }

    //设置钱包信息
    private void setAccountData() {
        // Both amounts are formatted to two decimals by StringUtils, and the formatted balance is
        // parsed back to a float to drive the wave.
        String moneyCashOut = StringUtils.twoDecimalPlaces(InfoSharePreferenceUtil.getproperty("cash_out_money"));
        String moneyNow = StringUtils.twoDecimalPlaces(InfoSharePreferenceUtil.getproperty("nowFund"));
        mWaveHelper.initWave(StringUtils.parseFloat(moneyNow));
        tvExistingAssets.setText(moneyNow);
        tvHaveWithdrawal.setText("已提现：" + moneyCashOut + "元");
        // When frozen, the withdraw button gets the disabled background and text color. Taps still
        // reach onClick, which shows the freeze message.
        if (InfoSharePreferenceUtil.getBoolValue("freeze", false)) {
            tvWithdrawal.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_withdraw_disable));
            tvWithdrawal.setTextColor(getResources().getColor(R.color.color_fd8888));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CASH_OUT:
                // Reloads whenever the withdrawal screen returns any Intent, whatever the result
                // code; a null Intent skips the reload.
                if (data != null) {
                    initData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The wave animation runs only while the screen is in front: it is cancelled here and
        // started again in onResume.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWaveHelper != null) {
            mWaveHelper.start();
        }
    }
}
