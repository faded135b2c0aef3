/*
 * Collects a feedback text and a contact phone number, validates both, and posts them to the
 * feedback endpoint; a fully successful reply shows a toast and finishes the screen. A TextWatcher
 * on the content field keeps a remaining-character counter up to date and switches the submit
 * button's clickability and background. close() asks for confirmation through the base class
 * dialog whenever content has been typed. initView must run after setContentView so that its view
 * lookups find the layout, and it prefills the contact field from the stored admin mobile.
 */
package com.evnorex.hktproject.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.IsSucessResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class AdviceBackActivity extends BaseActivity {

	private EditText contentEditText;
	private EditText contactEditText;
	private TextView limitTv;
	private Button submit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice_back_activity);
		initView();
	}

	/**
	 * Takes the clicked View and checks content first, then phone, stopping at the first failure
	 * with a toast so that no request is sent.
	 */
	public void submit(View v){
		String content = contentEditText.getText().toString();
		String phone = contactEditText.getText().toString();
		if(StringUtils.isNullOrEmpty(content)){
			toast("请输入内容");
			return;
		}

		if(!StringUtils.isPhoneNum(phone)){
			toast("请输入正确的手机号码");
			return;
		}
		// feedback_from is fixed to android, and the phone sent is the contact text that has just
		// passed the phone-number check.
		Map<String, Object> params = new HashMap<>();
		params.put("feedback_content", content);
		params.put("feedback_from", "android");
		params.put("feedback_phone", phone);
		HttpUtil.postRequest(UrlManager.NEW_ADVICE_BACK_URL, params, new MyStringCallBack(this) {

			@Override
			public void onError(Request request, Exception e) {
				super.onError(request, e);
			}

			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				IsSucessResult data = new IsSucessResult(response);
				// Success needs both the return code equal to Constant.SUCESS_CODE and isSucess();
				// in every other case the server's mDesc is shown and the screen stays open.
				if(data.mReturnCode==Constant.SUCESS_CODE){
					if(data.isSucess()){
						toast("提交成功");
						finish();
					}else{
						toast(data.mDesc);
					}
				}else{
					toast(data.mDesc);
				}
			}
		});
	}

	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The counter uses the content field's current length rather than the callback
			// arguments: with 37 characters it shows 63 (100 - 37).
			int size = contentEditText.length();
			if(size>0){
				limitTv.setText(100-size+"");
				submit.setClickable(true);
				submit.setBackgroundResource(R.drawable.blue_border_radius_btn);
			}else {
				// Empty content resets the counter to 100 and makes the button unclickable, so
				// empty feedback cannot be submitted by a tap.
				limitTv.setText("100");
				submit.setClickable(false);
				submit.setBackgroundResource(R.drawable.btn_gray_disable_bg_5dp);
			}
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {}
	};
	
	private void initView() {
		setTitle("意见反馈");
		contentEditText = (EditText) findViewById(R.id.content_et);
		contactEditText = (EditText) findViewById(R.id.contact_et);
		limitTv = (TextView) findViewById(R.id.limit_tv);
		submit = (Button) findViewById(R.id.submit_advice);
		// The watcher only fires on edits, so until the first change the button keeps whatever
		// state the layout gives it.
		contentEditText.addTextChangedListener(textWatcher);
		contactEditText.setText(InfoSharePreferenceUtil.getproperty("admin_mobile"));
	}
	
	
	@Override
	public void close(){
		if(StringUtils.isNullOrEmpty(contentEditText.getText().toString())){
			super.close();
		}else{
			showTipsDialog();
		}
	}
}
