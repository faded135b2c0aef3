/*
 * Changes the wallet payment password. Three inputs are checked locally in a fixed order, each
 * failure showing a toast and stopping. Only when all pass are the old and new passwords posted
 * with admin_id, and the screen closes only on full success.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.InputEditText;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ModifyWalletPassword extends BaseActivity {

    private InputEditText oldPassword;

    private InputEditText newPassword;

    private InputEditText confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_modify_password);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.title_modify_wallet_password));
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
        // Both null/empty and fewer than 6 characters fail this check, so "12345" is rejected and
        // "123456" passes.
        if (StringUtils.isNullOrEmpty(oldPasswordString) || oldPasswordString.length() < 6) {
            toast("原密码长度不能短于6位");
            return;
        }
        String newPasswordString = newPassword.getText();
        if (StringUtils.isNullOrEmpty(newPasswordString) || newPasswordString.length() < 6) {
            toast("新密码长度不能短于6位");
            return;
        }
        String confirmPasswordString = confirmPassword.getText();
        // Compares new against confirm exactly. Since the new password was already checked for
        // length, an empty confirmation always fails here.
        if (!newPasswordString.equals(confirmPasswordString)) {
            toast("两次密码不一致");
            return;
        }
        // Rejects a new password equal to the old one, so a request is never sent that changes
        // nothing.
        if (oldPasswordString.equals(newPasswordString)) {
            toast("修改后的密码不能与原密码一致");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        map.put("pay_oldpw", oldPasswordString);
        map.put("pay_newpw", newPasswordString);
        HttpUtil.postRequest(UrlManager.MODIFY_PAY_PASSWORD, map, new MyStringCallBack(ModifyWalletPassword.this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                // Both the success return code and isSucess() are needed. Either failure shows the
                // server's mDesc.
                if (result.mReturnCode == Constant.SUCESS_CODE) {
                    if (result.isSucess()) {
                        toast("修改成功");
                        // Finishes without calling setResult, so the caller sees the default
                        // result.
                        finish();
                    } else {
                        toast(result.mDesc);
                    }
                } else {
                    toast(result.mDesc);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }
        });
    }
}
