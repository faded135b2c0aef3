/*
 * Runs a two-step change of the logged-in admin's mobile number. First, a code sent to the stored
 * "admin_mobile" is checked by the server in checkVerifyCode. On success isNext turns true and the
 * screen switches to a field for the new number. From then on, codes go to the typed number and
 * the button calls modefyPhone. The shared isNext flag decides which number the code view's click
 * listener, its canStart check and the submit button use, so the code-view handlers and the submit
 * button depend on that one field.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.model.User;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.VerificationCodeView;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//修改手机
public class ModefyPhoneActivity extends BaseActivity {

    private Button queryBtn;
    private EditText phoneEt;
    private VerificationCodeView getCodeView;
    private EditText verfyCodeEt;
    private TextView phoneLabel;
    private View line;
    /**
     * False until checkVerifyCode gets a success return code, then true for the rest of this
     * screen; nothing sets it back.
     */
    private boolean isNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modefy_phone_activity);
        initView();
    }


    private void initView() {
        setTitle(getString(R.string.modify_phone));
        queryBtn = (Button) findViewById(R.id.query_btn);
        phoneLabel = (TextView) findViewById(R.id.phone_label);
        // Step one targets the number already saved in preferences, so the label shows that
        // number.
        phoneLabel.setText("请输入" + InfoSharePreferenceUtil.getproperty("admin_mobile") + "收到的手机验证码");
        line = findViewById(R.id.line);
        phoneEt = (EditText) findViewById(R.id.phone_et);
        getCodeView = (VerificationCodeView) findViewById(R.id.get_code_modify_phone);
        verfyCodeEt = (EditText) findViewById(R.id.forget_pd_verfy_code);
        getCodeView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A running countdown blocks a resend. The timer starts before the request, and
                // getVerifyCode stops it again on a network error or a non-success return code.
                if (!getCodeView.isTimerRunning()) {
                    getCodeView.startTimer();
                    String phone;
                    if (isNext) {
                        phone = phoneEt.getEditableText().toString().trim();
                    } else {
                        phone = InfoSharePreferenceUtil.getproperty("admin_mobile");
                    }
                    getVerifyCode(phone);
                }
            }
        });

        // Tells the code view whether the number the next code would go to passes
        // StringUtils.isPhoneNum. It picks the number the same way as the click listener above.
        getCodeView.setListener(new VerificationCodeView.CodeListener() {

            @Override
            public boolean canStart() {
                String phone;
                if (isNext) {
                    phone = phoneEt.getEditableText().toString().trim();
                } else {
                    phone = InfoSharePreferenceUtil.getproperty("admin_mobile");
                }
                return StringUtils.isPhoneNum(phone);
            }
        });
        queryBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Step two checks the phone format first, then that the code is non-empty, and
                // sends the request only if both pass.
                if (isNext) {
                    final String phone = phoneEt.getText().toString().trim();
                    String code = verfyCodeEt.getText().toString();
                    if (!StringUtils.isPhoneNum(phone)) {
                        toast(getString(R.string.regist_phone));
                    } else if (StringUtils.isNullOrEmpty(code)) {
                        toast(getString(R.string.veryfycode_invaild));
                    } else {
                        modefyPhone(phone, code);
                    }
                } else {
                    // Step one reads only the code; checkVerifyCode supplies the stored number
                    // itself.
                    String code = verfyCodeEt.getText().toString();
                    checkVerifyCode(code);
                }
            }
        });
    }

    /**
     * Posts admin_id, the new number as "nowphone" and the code the new number received.
     */
    private void modefyPhone(final String phone, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("admin_id", admin_id);
        map.put("nowphone", phone);
        map.put("verify_code", code);
        HttpUtil.postRequest(UrlManager.MODEFY_MOBOILE, map, new MyStringCallBack(this) {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                IsSucessResult data = new IsSucessResult(response);
                // Success needs both the success return code and isSucess(); anything else shows
                // the server's description.
                if (data.mReturnCode == Constant.SUCESS_CODE && data.isSucess()) {
                    toast(getString(R.string.modefy_success));
                    // modifyUserInf matches history entries by admin_id, not by the old number, so
                    // it doesn't matter that the preference is overwritten afterwards. RESULT_OK
                    // tells the caller the number changed.
                    modifyUserInf(phone);
                    InfoSharePreferenceUtil.setproperty("admin_mobile", phone);
                    setResult(RESULT_OK);
                    close();
                } else {
                    toast(data.mDesc);
                }
            }
        });
    }

    //检测验证码
    public void checkVerifyCode(String code) {
        // An empty code is rejected locally with no request.
        if (StringUtils.isNullOrEmpty(code)) {
            toast(getValueString(R.string.regist_verfycode));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("admin_mobile", InfoSharePreferenceUtil.getproperty("admin_mobile"));
            map.put("verify_code", code);
            HttpUtil.postRequest(UrlManager.CHECK_VERIFCODE, map, new MyStringCallBack(this) {
                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    getCodeView.stopTimer();
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    IsSucessResult result = new IsSucessResult(response);
                    // Only the return code is checked here, not isSucess().
                    if (result.mReturnCode == Constant.SUCESS_CODE) {
                        // Moves to step two: hides the old-number label and shows the new-number
                        // field and its divider. It clears the code box so the first code isn't
                        // sent again for the new number. stopTimer with a label resets the button
                        // so a code can be requested right away.
                        isNext = true;
                        phoneLabel.setVisibility(View.GONE);
                        phoneEt.setVisibility(View.VISIBLE);
                        line.setVisibility(View.VISIBLE);
                        getCodeView.stopTimer("获取验证码");
                        phoneEt.requestFocus();
                        verfyCodeEt.setText("");
                        queryBtn.setText("确 认");
                    } else {
                        toast(result.mDesc);
                    }
                }
            });
        }
    }

    // 获取验证码
    private void getVerifyCode(String phoneString) {
        // An invalid number gets a toast and no request. The timer was already started by the
        // click listener.
        if (!StringUtils.isPhoneNum(phoneString)) {
            toast(getString(R.string.regist_phone));
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("admin_mobile", phoneString);
            HttpUtil.postRequest(UrlManager.GET_VERIFYCODE, map, new MyStringCallBack(this) {
                // Empty override with no super call, so the base callback's pre-request handling
                // doesn't run for this request.
                @Override
                public void onBefore(Request request) {
                }

                @Override
                public void onError(Request request, Exception e) {
                    super.onError(request, e);
                    getCodeView.stopTimer();
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);
                    IsSucessResult result = new IsSucessResult(response);
                    // On success nothing changes and the countdown keeps running. On failure the
                    // server message is shown and the timer is stopped so the user can retry.
                    if (result.mReturnCode != Constant.SUCESS_CODE) {
                        toast(result.mDesc);
                        getCodeView.stopTimer();
                    }
                }
            });
        }
    }

    // 更改本地用户信息
    private void modifyUserInf(String phoneNumString) {
        // "user_history" holds a JSON array of User records, parsed with fastjson. If it is
        // missing or empty, nothing is changed.
        String userHistoryString = InfoSharePreferenceUtil.getproperty("user_history");
        if (!StringUtils.isNullOrEmpty(userHistoryString)) {
            List<User> userList = JSONObject.parseArray(userHistoryString, User.class);
            int size = userList.size();
            for (int i = 0; i < size; i++) {
                User user = userList.get(i);
                // Only the first entry whose admin_id matches is updated. Its account becomes the
                // new number at the same index, the whole list is written back, and the method
                // returns. With no match the stored history is left as it was.
                if (user.getAdmin_id().equals(admin_id)) {
                    userList.remove(i);
                    user.setAdmin_account(phoneNumString);
                    userList.add(i, user);
                    InfoSharePreferenceUtil.setproperty("user_history", JSONObject.toJSONString(userList));
                    return;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed.
        getCodeView.stopTimer();
    }
}
