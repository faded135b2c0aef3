package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.ActivityUtils;

/**
 * 提现密码: 修改提现密码 / 忘记提现密码
 */
public class WalletPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_password_activity);
        setTitle("提现密码");
    }

    public void modifyPassword(View v) {
        ActivityUtils.startActivity(this, ModifyWalletPassword.class);
    }

    public void forgetPassword(View v) {
        ActivityUtils.startActivity(this, ForgetWalletPassword.class);
    }
}
