package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.InputEditText;

import java.util.HashMap;
import java.util.Map;

//修改登录密码
public class ModefyPassWordActivity extends BaseActivity {

    private InputEditText oldPassword;
    private InputEditText newPassword;
    private InputEditText confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modefy_password_activity);
        initView();
    }

    private void initView() {
        setTitle(getIntent().getStringExtra("title"));
        oldPassword = (InputEditText) findViewById(R.id.old_password);
        newPassword = (InputEditText) findViewById(R.id.new_password);
        confirmPassword = (InputEditText) findViewById(R.id.confirm_new_password);
        findViewById(R.id.button_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void commit() {
        String oldPasswordString = oldPassword.getText();
        if (StringUtils.isNullOrEmpty(oldPasswordString) || oldPasswordString.length() < 6) {
            toast("原密码长度不能短于6位");
            return;
        }
        final String newPasswordString = newPassword.getText();
        if (StringUtils.isNullOrEmpty(newPasswordString) || newPasswordString.length() < 6) {
            toast("新密码长度不能短于6位");
            return;
        }
        if (!newPasswordString.equals(confirmPassword.getText())) {
            toast("两次密码不一致");
            return;
        }
        if (oldPasswordString.equals(newPasswordString)) {
            toast("修改后的密码不能与原密码一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        map.put("admin_oldpw", oldPasswordString);
        map.put("admin_newpw", newPasswordString);
        HttpUtil.postRequest(UrlManager.MODEFY_PASSWORD, map, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                if (result.mReturnCode == Constant.SUCESS_CODE && result.isSucess()) {
                    toast(getString(R.string.modefy_success));
                    // StartActivity's auto-login posts the stored admin_pw.
                    InfoSharePreferenceUtil.setproperty("admin_pw", newPasswordString);
                    setResult(RESULT_OK);
                    close();
                } else {
                    toast(result.mDesc);
                }
            }
        });
    }
}
