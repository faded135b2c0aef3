/*
 * Lets the user withdraw an amount no larger than a float passed in the launching intent. Tapping
 * the button checks the typed amount, then opens a password popup. Once a password is entered, the
 * amount, admin_id and password are posted to the cash-out URL. On success it sets RESULT_OK
 * carrying the amount, shows the popup's success view and lowers the stored amount; the popup's
 * animation-end callback then refreshes the label, clears the input and calls close(). On a
 * network error or a rejected reply, the popup's password view is reset so the user can try again.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.listener.MoneyTextWatcher;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.passwordView.PasswordListener;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.ErrorDialog;
import com.evnorex.hktproject.widget.InputEditText;
import com.evnorex.hktproject.widget.PasswordPopupWindow;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现
 */
public class WithdrawDepositActivity extends BaseActivity {
    private TextView textView;
    private InputEditText money;
    private Button button;
    /**
     * Both the amount shown and the cap checked while typing. It comes from the "nowFund" float
     * extra, is 0 when that extra is absent, and is reduced after each successful request.
     */
    private float nowFund;
    /**
     * Built on the first tap that passes the checks and reused afterwards. doWithDraw and
     * showErrorDialog dereference it, which works because they are only reached through this
     * popup's listener.
     */
    private PasswordPopupWindow popupWindow;
    /**
     * Shown while the popup is open and hidden again by the popup's dismiss listener.
     */
    private View coverView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_deposit);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.withdraw_deposit));
        textView = (TextView) findViewById(R.id.withdraw_deposit_money);
        money = (InputEditText) findViewById(R.id.withdraw_deposit_num);
        button = (Button) findViewById(R.id.withdraw_deposit);
        coverView = findViewById(R.id.view_cover_with_draw);
        // With the default of 0, any positive amount typed exceeds the cap and disables the
        // button.
        nowFund = getIntent().getFloatExtra("nowFund", 0f);
        setMoneyText();
        final EditText moneyEdit = money.getInputContent();
        // Runs after MoneyTextWatcher's own handling. The only case that disables the button is an
        // amount above nowFund: with nowFund 100, typing 150 greys it out and makes it
        // unclickable, while 50, 0 or an empty field keep it clickable. Empty and zero amounts are
        // therefore rejected in withdrawDeposit rather than here.
        moneyEdit.addTextChangedListener(new MoneyTextWatcher(moneyEdit) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String moneyString = moneyEdit.getText().toString().trim();


                if (!StringUtils.isNullOrEmpty(moneyString)) {
                    String inputMoney = moneyEdit.getText().toString().trim();
                    if (StringUtils.parseFloat(inputMoney) > nowFund) {
                        button.setBackgroundColor(getResources().getColor(R.color.gray_disable));
                        button.setClickable(false);
                    } else {
                        if (StringUtils.parseFloat(inputMoney) > 0) {
                            button.setBackgroundResource(R.drawable.blue_border_radius_btn);
                            button.setClickable(true);
                        } else {
                            button.setBackgroundResource(R.drawable.blue_border_radius_btn);
                            button.setClickable(true);
                        }
                    }
                } else {
                    button.setBackgroundResource(R.drawable.blue_border_radius_btn);
                    button.setClickable(true);
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withdrawDeposit();
            }
        });
    }

    private void setMoneyText() {
        String format = getResources().getString(R.string.withdraw_deposit_money);
        // Fills the resource's format pattern with nowFund at two decimal places. It is called
        // again after a success, so the label then shows the reduced figure.
        String withdraw_deposit_money = String.format(format, StringUtils.twoDecimalPlaces(nowFund));
        textView.setText(withdraw_deposit_money);
    }

    private void withdrawDeposit() {
        // An empty field gives one toast and a parsed value of 0 gives another. Only a nonzero
        // amount opens the password popup.
        if (StringUtils.isNullOrEmpty(money.getText())) {
            toast(getString(R.string.cash_out_null));
        } else {
            final float cashOutMoney = StringUtils.parseFloat(money.getText());
            if (cashOutMoney == 0) {
                toast(getString(R.string.cash_out_tips));
            } else {
                // The popup is built once. Its listeners read money at the moment they fire, so a
                // reused popup sends whatever amount is typed now.
                if (popupWindow == null) {
                    popupWindow = new PasswordPopupWindow(this, new PasswordListener() {
                        @Override
                        public void onInputEnd(String passwordString) {
                            // the popup is reused, so read the amount currently entered
                            doWithDraw(StringUtils.parseFloat(money.getText()), passwordString);
                        }

                        @Override
                        public void onPasswordViewAnimEnd() {
                            // Closes the popup, rebuilds the label from the already reduced
                            // nowFund, clears the input and calls close().
                            popupWindow.dismiss();
                            setMoneyText();
                            money.setText("");
                            close();
                        }

                        @Override
                        public void onGoto() {
                            popupWindow.dismiss();
                            ActivityUtils.startActivity(WithdrawDepositActivity.this, ForgetWalletPassword.class);
                        }
                    });
                    // Every dismiss path hides the cover, including the one in onGoto and the one
                    // in the error dialog's onForget.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            coverView.setVisibility(View.GONE);
                        }
                    });
                }
                // Hides the keyboard and resets the password view on each show, then anchors the
                // popup to the bottom centre of the window.
                Utils.collapseSoftInputMethod(this);
                popupWindow.initPasswordView();
                popupWindow.showAtLocation(button, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                coverView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the amount as a float under "money", the entered password under "accountPass", and
     * admin_id, which this class reads but does not declare.
     */
    private void doWithDraw(final float cashOutMoney, String payPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("admin_id", admin_id);
        params.put("money", cashOutMoney);
        params.put("accountPass", payPassword);
        HttpUtil.postRequest(UrlManager.CASH_OUT, params, new MyStringCallBack(this) {
            @Override
            public void onBefore(Request request) {

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Resets the password entry so the user can retry without reopening the popup.
                popupWindow.initPasswordView();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult isSucessResult = new IsSucessResult(response);
                // Success needs both conditions: the return code must equal Constant.SUCESS_CODE
                // and isSucess() must hold. Anything else shows the reply's mDesc in the error
                // dialog.
                if (isSucessResult.mReturnCode == Constant.SUCESS_CODE && isSucessResult.isSucess()) {
                    Intent intent = new Intent();
                    // The caller receives the withdrawn float under "cash_out_money" when this
                    // activity finishes.
                    intent.putExtra("cash_out_money", cashOutMoney);
                    setResult(RESULT_OK, intent);

                    popupWindow.showLoadingSuccessView();
                    // For example, 100 - 30 leaves 70, and the label shows that value once the
                    // animation-end callback calls setMoneyText.
                    nowFund = nowFund - cashOutMoney;
                } else {
                    showErrorDialog(isSucessResult.mDesc);
                }
            }
        });
    }

    /**
     * Resets the password view first, then shows the reply's description. The dialog's forget
     * action closes the popup and opens ForgetWalletPassword.
     */
    private void showErrorDialog(String desc) {
        popupWindow.initPasswordView();
        ErrorDialog errorDialog = new ErrorDialog(this, desc, new ErrorDialog.ErrorDialogListener() {
            @Override
            public void onForget() {
                popupWindow.dismiss();
                ActivityUtils.startActivity(WithdrawDepositActivity.this, ForgetWalletPassword.class);
            }
        });
        errorDialog.show();
    }
}
