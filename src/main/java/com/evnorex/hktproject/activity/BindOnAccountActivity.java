/*
 * Binds a payout account. The user picks the account type in a radio group and enters the account,
 * the holder name and the pay password twice. bindOn validates each field in turn and posts them,
 * together with admin_id, to the bind endpoint. If the reply has the success code and account
 * info, that info goes back to the caller with RESULT_OK and the screen closes through close().
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.BindAccountResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.InputEditText;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class BindOnAccountActivity extends BaseActivity implements View.OnClickListener {

    private InputEditText account;
    private InputEditText accountName;
    private InputEditText payPassword;
    private InputEditText confirmPW;
    private int accountType = 1;//1表示 支付宝，2表示微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_on_account);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.bind_on_account));
        account = (InputEditText) findViewById(R.id.account);
        accountName = (InputEditText) findViewById(R.id.account_name);
        payPassword = (InputEditText) findViewById(R.id.pay_password);
        confirmPW = (InputEditText) findViewById(R.id.confirm_pay_password);
        // The first three fields share a left margin of 5dp plus 32sp, each converted to pixels
        // separately, so the sp part grows with the font-size setting; the confirm field gets only
        // the 5dp part.
        account.setLeftMargin(Utils.dp2px(this, 5) + Utils.sp2px(this, 32));
        accountName.setLeftMargin(Utils.dp2px(this, 5) + Utils.sp2px(this, 32));
        payPassword.setLeftMargin(Utils.dp2px(this, 5) + Utils.sp2px(this, 32));
        confirmPW.setLeftMargin(Utils.dp2px(this, 5));
        payPassword.setInputType(5);
        confirmPW.setInputType(5);
        findViewById(R.id.bind_on).setOnClickListener(this);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two buttons leaves the hint and the type
                // unchanged, and the type stays at its initial 1 until a change occurs.
                if (checkedId == R.id.alipay) {
                    account.setHint(getString(R.string.input_alipay_account));
                    accountType = 1;
                } else if (checkedId == R.id.weChat) {
                    account.setHint(getString(R.string.input_wechat_account));
                    accountType = 2;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bind_on:
                // The analytics event is logged before validation, so it counts every tap,
                // including rejected ones.
                MobclickAgent.onEvent(this, "bind_click");
                bindOn();
                break;
        }
    }

    private void bindOn() {
        String accountString = account.getText();
        if (StringUtils.isNullOrEmpty(accountString)) {
            toast(getString(R.string.account_cannot_be_empty));
            return;
        }
        String accountNameString = accountName.getText();
        // Names shorter than 2 characters are rejected before the Chinese-name check runs; a
        // one-character name, for example, shows only the length toast.
        if (accountNameString.length() < 2) {
            toast(getString(R.string.tips_name_length));
            return;
        }
        if (!StringUtils.checkChineseName(accountNameString)) {
            toast(getString(R.string.tips_chinese_name));
            return;
        }
        String payPasswordString = payPassword.getText();
        // Only a minimum length of 6 is enforced; the confirmation must then match exactly under
        // String.equals, which is case-sensitive.
        if (payPasswordString.length() < 6) {
            toast(getString(R.string.tips_password));
            return;
        }
        String confirmPWString = confirmPW.getText();
        if (!payPasswordString.equals(confirmPWString)) {
            toast(getString(R.string.tips_confirm_pw));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // admin_id comes from BaseActivity.onCreate, and accountType is put into the map as an
        // Integer, not a string.
        params.put("admin_id", admin_id);
        params.put("accountType", accountType);
        params.put("account", accountString);
        params.put("accountName", accountNameString);
        params.put("accountPass", payPasswordString);
        HttpUtil.postRequest(UrlManager.BIND_ON_ACCOUNT_v3, params, new MyStringCallBack(this) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                BindAccountResult data = new BindAccountResult(response);
                if (data.mReturnCode == Constant.SUCESS_CODE) {
                    toast(data.mDesc);
                    // A success code without account info shows the message but keeps the screen
                    // open and sets no result.
                    if (data.getAccountInfoBean() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("account", data.getAccountInfoBean());
                        // setResult comes before close() so the caller receives the account extra
                        // when this screen finishes.
                        setResult(RESULT_OK, intent);
                        close();
                    }
                } else {
                    toast(data.mDesc);
                }
            }
        });
    }
}
