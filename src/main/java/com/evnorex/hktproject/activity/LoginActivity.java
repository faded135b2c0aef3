/*
 * Signs a user in by phone and password and keeps a history of accounts that logged in on this
 * device. The history is a JSON array of User stored in preferences under user_history. Each entry
 * becomes a head view in userHistoryLayout, in list order, and tapping one fills in its phone
 * number. A successful login stores the returned profile, the password and the is_login flag,
 * moves the account to the front of the history, and replaces this screen with MainActivity. After
 * registration the screen logs in with the phone and password then read from preferences.
 */
package com.evnorex.hktproject.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.LoadBeanData;
import com.evnorex.hktproject.model.LoginResult;
import com.evnorex.hktproject.model.User;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.GlideCircleTransform;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.UserHeadImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

	/**
	 * Request code for RegisterActivity, checked in onActivityResult.
	 */
	private static final int REGIST_REQUEST = 1;
	private EditText phoneEt, passwordEt;
	private LinearLayout userHistoryLayout;
	/**
	 * Kept in the same order as the head views in userHistoryLayout, because onDeleteHead relies
	 * on that order to find a view by its list index.
	 */
	private List<User> userList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_activity);
		initView();
	}

	private void initView() {
		initToolbar("登录");
		phoneEt = (EditText) findViewById(R.id.phone_et);
		passwordEt = (EditText) findViewById(R.id.password_et);
		userHistoryLayout = (LinearLayout) findViewById(R.id.user_history_layout);
		// Prefills the last stored phone number.
		phoneEt.setText(InfoSharePreferenceUtil.getproperty("admin_mobile"));
		String userHistoryString = InfoSharePreferenceUtil.getproperty("user_history");
		if (StringUtils.isNullOrEmpty(userHistoryString)) {
			userList = new ArrayList<User>();
		} else {
			userList = JSONObject.parseArray(userHistoryString, User.class);
		}
		for (User user : userList) {
			addUserHead(user);
		}
	}

	// 登录历史中的一个头像：点击填入手机号，长按后可删除
	private void addUserHead(final User user) {
		UserHeadImageView headView = new UserHeadImageView(this, new UserHeadImageView.UserHeadImgListener() {
			@Override
			public void onClickHead() {
				phoneEt.setText(user.getAdmin_account());
				// Clears the password so that a previous entry is not submitted with the chosen
				// phone.
				passwordEt.setText("");
			}

			@Override
			public void onLongClickHead() {
			}

			@Override
			public void onDeleteHead() {
				// The view is removed before the list entry, because indexOf finds its position;
				// with the two lines swapped, indexOf would return -1.
				userHistoryLayout.removeViewAt(userList.indexOf(user));
				userList.remove(user);
				// Saves the shortened history at once.
				InfoSharePreferenceUtil.setproperty("user_history", JSONObject.toJSONString(userList));
			}
		});
		headView.getUserPhone().setText(user.getAdmin_account());
		Glide.with(this).load(user.getAdmin_head_img()).placeholder(R.drawable.usercenter_head)
				.transform(new GlideCircleTransform(this)).into(headView.getUserHead());
		userHistoryLayout.addView(headView);
	}

	public void login(View v) {
		// Only the phone is trimmed; the password is sent exactly as typed.
		String phone = phoneEt.getText().toString().trim();
		if (!StringUtils.isPhoneNum(phone)) {
			toast(getString(R.string.regist_phone));
			return;
		}
		String password = passwordEt.getText().toString();
		if (StringUtils.isNullOrEmpty(password)) {
			toast("请输入密码");
			return;
		}
		login(phone, password);
	}

	private void login(String name, final String pd) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("admin_name", name);
		params.put("admin_pw", pd);
		HttpUtil.postRequest(UrlManager.NEW_LOGIN_URL, params, new MyStringCallBack(this) {
			@Override
			public void onResponse(String response) {
				super.onResponse(response);
				LoginResult data = new LoginResult(response);
				if (data.mReturnCode == Constant.SUCESS_CODE) {
					// Stores every field of the returned profile first, then the password and the
					// login flag.
					InfoSharePreferenceUtil.setPropertys(data.getLoginInfo().toMap());
					InfoSharePreferenceUtil.setproperty("admin_pw", pd);
					InfoSharePreferenceUtil.setBoolValue("is_login", true);
					saveUserHistory(data.getLoginInfo());
					startActivity(new Intent(LoginActivity.this, MainActivity.class));
					// finish takes the login screen off the back stack, so going back from
					// MainActivity does not return here.
					finish();
				} else {
					toast(data.mDesc);
				}
			}
		});
	}

	// 最近登录的账号排在最前
	private void saveUserHistory(LoadBeanData info) {
		// Drops an existing entry with the same admin_id (first match only) and re-inserts it at
		// index 0, so a repeat login moves the account to the front instead of duplicating it. The
		// head views are not rebuilt here, because the screen finishes right after.
		for (int i = 0; i < userList.size(); i++) {
			if (userList.get(i).getAdmin_id().equals(info.getAdmin_id())) {
				userList.remove(i);
				break;
			}
		}
		User user = new User();
		user.setAdmin_id(info.getAdmin_id());
		// The account shown and filled in later is the mobile number.
		user.setAdmin_account(info.getAdmin_mobile());
		user.setAdmin_head_img(info.getAdmin_head_img());
		userList.add(0, user);
		InfoSharePreferenceUtil.setproperty("user_history", JSONObject.toJSONString(userList));
	}

	public void register(View v) {
		ActivityUtils.startActivityForResult(this, new Intent(this, RegisterActivity.class), REGIST_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 注册成功后用注册时保存的手机号和密码登录
		if (requestCode == REGIST_REQUEST && resultCode == Activity.RESULT_OK && data != null
				&& data.getBooleanExtra("is_regist", false)) {
			phoneEt.setText(InfoSharePreferenceUtil.getproperty("admin_mobile"));
			passwordEt.setText(InfoSharePreferenceUtil.getproperty("admin_pw"));
			// Reads back the fields just set, so the login uses exactly the stored values.
			login(phoneEt.getText().toString(), passwordEt.getText().toString());
		}
	}
}
