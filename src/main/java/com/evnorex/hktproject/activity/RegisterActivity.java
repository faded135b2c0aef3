/*
 * Registers a new account from a phone number, a verification code and a password. The code button
 * starts a countdown and requests a code for the phone. If that request fails or the server
 * rejects it, the timer is stopped so the button can be used again. Registering checks the inputs,
 * posts them and, on success, stores the password and the returned login info in preferences. It
 * then sets RESULT_OK with an is_regist flag and closes, straight away or after an award dialog.
 */
package com.evnorex.hktproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.listener.DialogEndListener;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.model.LoginResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AwardDialog;
import com.evnorex.hktproject.widget.InputEditText;
import com.evnorex.hktproject.widget.VerificationCodeView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private InputEditText phone, code, password;
    private VerificationCodeView getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        initView();
    }

    private void initView() {
        setTitle("注册");

        phone = (InputEditText) findViewById(R.id.phone_register);
        code = (InputEditText) findViewById(R.id.code_register);
        password = (InputEditText) findViewById(R.id.password_register);
        getCode = (VerificationCodeView) findViewById(R.id.get_code_register);
        findViewById(R.id.register_now).setOnClickListener(this);

        getCode.setOnClickListener(this);
        // Returns true only for a phone number accepted by isPhoneNum; the listener is handed to
        // the code view, which decides when to ask.
        getCode.setListener(new VerificationCodeView.CodeListener() {
            @Override
            public boolean canStart() {
                return StringUtils.isPhoneNum(phone.getText());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.get_code_register:
                // Taps are ignored while the countdown runs, so a second code request cannot
                // start. startTimer runs before the request, and getVerifyCode checks the phone
                // again and returns with a toast if it is invalid.
                if (!getCode.isTimerRunning()) {
                    getCode.startTimer();
                    getVerifyCode();
                }
                break;

            case R.id.register_now:
                registerNow();
                break;

        }
    }

    /**
     * Inputs are checked in order (phone, code, password), and the first failure toasts and
     * returns without posting. The password needs at least 6 characters, so "abc12" is rejected
     * and "abc123" passes.
     */
    private void registerNow() {
        final String phoneNumString = phone.getText();
        if (!StringUtils.isPhoneNum(phoneNumString)) {
            toast(getString(R.string.regist_phone));
            return;
        }
        String verifyCode = code.getText();
        if (StringUtils.isNullOrEmpty(verifyCode)) {
            toast(getString(R.string.regist_verfycode));
            return;
        }
        final String passwordString = password.getText();
        if (StringUtils.isNullOrEmpty(passwordString) || passwordString.length() < 6) {
            toast(getString(R.string.regist_password));
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_mobile", phoneNumString);
        map.put("verify_code", verifyCode);
        map.put("admin_pw", passwordString);
        HttpUtil.postRequest(UrlManager.NEW_REGISTER, map, new
        MyStringCallBack(this) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LoginResult data = new LoginResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    // The password typed here and the map from the returned login info are both
                    // written before the result is set and the screen closes.
                    InfoSharePreferenceUtil.setproperty("admin_pw",
                        passwordString);
                    InfoSharePreferenceUtil.setPropertys(data.getLoginInfo()
                        .toMap());
                    // The launching intent is reused as the result data, with is_regist true, so
                    // the caller receives RESULT_OK along with that flag.
                    Intent intent = getIntent();
                    intent.putExtra("is_regist", true);
                    setResult(Activity.RESULT_OK, intent);
                    // Without reward money the screen closes at once; otherwise close runs when
                    // the award dialog's onShowEnd fires.
                    if (StringUtils.isNullOrEmpty(data.getLoginInfo().getRewardMoney())) {
                        close();
                    } else {
                        AwardDialog dialog = new AwardDialog(RegisterActivity.this, data
                            .mDesc,
                            data.getLoginInfo().getRewardMoney(), new
                            DialogEndListener() {
                                @Override
                                public void onShowEnd() {
                                    close();
                                }
                            });
                        dialog.show();
                    }
                } else {
                    toast(data.mDesc);
                }
            }
        });
    }

    /**
     * Posts only admin_mobile. An invalid phone returns early with a toast before any request is
     * made.
     */
    public void getVerifyCode() {
        final String phoneNumString = phone.getText();
        if (!StringUtils.isPhoneNum(phoneNumString)) {
            toast(getString(R.string.regist_phone));
            return;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("admin_mobile", phoneNumString);
        HttpUtil.postRequest(UrlManager.GET_VERIFYCODE, map, new
        MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                getCode.stopTimer();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult data = new IsSucessResult(response);
                // Any code other than success toasts the server message and stops the timer, so
                // the user can request again without waiting.
                if (data.mReturnCode != Constant.SUCESS_CODE) {
                    toast(data.mDesc);
                    getCode.stopTimer();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        getCode.stopTimer();
    }
}
