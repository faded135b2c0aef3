package com.evnorex.hktproject.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.AccountInfoBean;
import com.evnorex.hktproject.model.BindAccountResult;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.SubmitDialogUtils;
import com.evnorex.hktproject.utils.UrlManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现账户: shows the bound payout account, binds one when there is none, deletes it with the pay
 * password. The bindBank preference follows what the server holds.
 */
public class WalletAccountActivity extends BaseActivity {

    private static final int REQUEST_BIND = 1003;

    private View accountLayout;
    private View bindLayout;
    private TextView accountType;
    private TextView account;
    private TextView accountName;
    private AccountInfoBean accountInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_account_activity);
        initView();
    }

    private void initView() {
        setTitle("提现账户");
        accountLayout = findViewById(R.id.account_layout);
        bindLayout = findViewById(R.id.bind_layout);
        accountType = (TextView) findViewById(R.id.account_type);
        account = (TextView) findViewById(R.id.account);
        accountName = (TextView) findViewById(R.id.account_name);
        getAccount();
    }

    private void getAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        HttpUtil.postRequest(UrlManager.MY_PAY_ACCOUNT, params, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                BindAccountResult result = new BindAccountResult(response);
                // No data means no account is bound.
                if (result.mReturnCode == Constant.SUCESS_CODE) {
                    setAccount(result.getAccountInfoBean());
                } else {
                    toast(result.mDesc);
                }
            }
        });
    }

    private void setAccount(AccountInfoBean bean) {
        accountInfoBean = bean;
        InfoSharePreferenceUtil.setBoolValue("bindBank", bean != null);
        if (bean == null) {
            accountLayout.setVisibility(View.GONE);
            bindLayout.setVisibility(View.VISIBLE);
        } else {
            accountType.setText("账户类型：" + (bean.getAccountType() == 2 ? "微信" : "支付宝"));
            account.setText("账号：" + bean.getAccount());
            accountName.setText("姓名：" + bean.getAccountName());
            bindLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.VISIBLE);
        }
    }

    public void bindAccount(View v) {
        ActivityUtils.startActivityForResult(this, new Intent(this, BindOnAccountActivity.class), REQUEST_BIND);
    }

    public void deleteAccount(View v) {
        new SubmitDialogUtils().getDeleteDialog(this, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the typed password, or 0 when it is shorter than 6.
                if (which == 0) {
                    toast(getString(R.string.tips_password));
                } else {
                    delete(which);
                }
            }
        }).show();
    }

    private void delete(int password) {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        params.put("bankId", accountInfoBean.getBankId());
        params.put("accountPass", String.valueOf(password));
        HttpUtil.postRequest(UrlManager.DELETE_ACCOUNT, params, new MyStringCallBack(this) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult result = new IsSucessResult(response);
                toast(result.mDesc);
                if (result.mReturnCode == Constant.SUCESS_CODE && result.isSucess()) {
                    setAccount(null);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND && resultCode == RESULT_OK && data != null) {
            setAccount((AccountInfoBean) data.getSerializableExtra("account"));
        }
    }
}
