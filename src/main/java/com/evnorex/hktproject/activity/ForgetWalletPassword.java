/*
 * Resets the pay password through an SMS code sent to the phone number saved in preferences as
 * admin_mobile. A tap on the code button starts its countdown and posts GET_VERIFYCODE in one
 * step. The callbacks stop the countdown again if sending fails, so the user can retry. commit
 * checks the three fields locally before posting FORGET_PAY_PASSWORD and closes the screen on
 * success.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.InputEditText;
import com.evnorex.hktproject.widget.VerificationCodeView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记提现密码: a verify code to the broker's phone, then a new pay password.
 */
public class ForgetWalletPassword extends BaseActivity {

    private InputEditText code;
    private InputEditText newPassword;
    private InputEditText confirmPassword;
    private VerificationCodeView getCode;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_wallet_password_activity);
        initView();
    }

    private void initView() {
        setTitle("忘记提现密码");
        // The number cannot be edited on this screen; it comes from what is stored in preferences.
        phone = InfoSharePreferenceUtil.getproperty("admin_mobile");
        ((TextView) findViewById(R.id.phone_label)).setText("请输入" + phone + "收到的手机验证码");
        code = (InputEditText) findViewById(R.id.code_forget);
        newPassword = (InputEditText) findViewById(R.id.new_password);
        confirmPassword = (InputEditText) findViewById(R.id.confirm_new_password);
        getCode = (VerificationCodeView) findViewById(R.id.get_code_forget);
        getCode.setListener(new VerificationCodeView.CodeListener() {
            @Override
            public boolean canStart() {
                // Lets the code view refuse to count down when the stored number is not a valid
                // phone number.
                return StringUtils.isPhoneNum(phone);
            }
        });
        getCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the countdown runs, so one countdown goes with one code
                // request.
                if (!getCode.isTimerRunning()) {
                    getCode.startTimer();
                    getVerifyCode();
                }
            }
        });
        findViewById(R.id.button_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void getVerifyCode() {
        // Rejects an invalid stored number before any request is sent.
        if (!StringUtils.isPhoneNum(phone)) {
            toast(getString(R.string.regist_phone));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("admin_mobile", phone);
        HttpUtil.postRequest(UrlManager.GET_VERIFYCODE, map, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Stopping the countdown on a network failure re-enables the button for another
                // try.
                getCode.stopTimer();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                // A success code leaves the countdown running. Any other code shows the server's
                // text and re-enables the button.
                if (result.mReturnCode != Constant.SUCESS_CODE) {
                    toast(result.mDesc);
                    getCode.stopTimer();
                }
            }
        });
    }

    private void commit() {
        // The checks run in order and stop at the first failure: code present, new password at
        // least 6 characters, then confirmation equal. For example, "12345" fails the length check
        // before the confirmation is looked at.
        String codeString = code.getText();
        if (StringUtils.isNullOrEmpty(codeString)) {
            toast(getString(R.string.regist_verfycode));
            return;
        }
        String newPasswordString = newPassword.getText();
        if (newPasswordString.length() < 6) {
            toast(getString(R.string.tips_password));
            return;
        }
        if (!newPasswordString.equals(confirmPassword.getText())) {
            toast(getString(R.string.tips_confirm_pw));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        map.put("admin_mobile", phone);
        map.put("verify_code", codeString);
        map.put("pay_newpw", newPasswordString);
        HttpUtil.postRequest(UrlManager.FORGET_PAY_PASSWORD, map, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                // Needs both the success code and the isSucess flag. Otherwise the server's
                // description is shown and the screen stays open.
                if (result.mReturnCode == Constant.SUCESS_CODE && result.isSucess()) {
                    toast("设置成功");
                    close();
                } else {
                    toast(result.mDesc);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that it does not keep running after the screen is gone.
        getCode.stopTimer();
    }
}
