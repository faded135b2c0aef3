/*
 * Splash screen that shows an optional advertising image, counts down four seconds and then opens
 * the main screen or the login screen. While it counts down it sends up to three requests: an
 * automatic login when "is_login" is stored, an advert-URL refresh saved for later launches, and
 * rate data saved to preferences. autoLogin's callback sets isLoginSucess and turnActivity reads
 * it, so a login response that arrives after the countdown ends is not used. The skip view cancels
 * the timer and routes at once.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.model.LoginResult;
import com.evnorex.hktproject.model.UploadHeadPhotoResult;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.bumptech.glide.Glide;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity
{
	private TextView count_down_text;
	private CountDownTimer timer;
	/**
	 * Stays false until an automatic-login response returns the success code.
	 */
	private boolean isLoginSucess; // 自动登录是否成功

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		initView();
	}

	public void initView ()
	{
		// Auto-login starts before the countdown so it has the whole countdown to complete.
		if (InfoSharePreferenceUtil.getBoolValue("is_login", false))
		{
			autoLogin();
		}
		setStatusBar(findViewById(R.id.root));
		ImageView adv_img = (ImageView) findViewById(R.id.adv_img);
		count_down_text = (TextView) findViewById(R.id.count_down_text);
		View count_down_view = findViewById(R.id.count_down_view);
		// The skip view is shown only when an advert URL is cached; cancelling the timer stops
		// onFinish from opening a second screen.
		count_down_view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick (View view)
			{
				timer.cancel();
				turnActivity();
			}
		});
		// Uses the URL saved by an earlier launch's initAdv; this launch's response only updates
		// the preference for next time.
		String url = InfoSharePreferenceUtil.getproperty("adv_url");
		if (!StringUtils.isNullOrEmpty(url))
		{
			Glide.with(this).load(url).crossFade().into(adv_img);
			count_down_view.setVisibility(View.VISIBLE);
		}

		// 4000 ms with 1000 ms ticks; integer division truncates, so 3999 ms remaining shows 3.
		timer = new CountDownTimer(4000, 1000)
		{
			@Override
			public void onTick (long millisUntilFinished)
			{
				long remainTime = (millisUntilFinished / 1000);
				count_down_text.setText(String.valueOf(remainTime));
			}

			@Override
			public void onFinish ()
			{
				turnActivity();
			}
		};
		timer.start();
		initAdv();
		initRateData();
	}

	public void initAdv ()
	{
		Map<String, Object> map = new HashMap<>();
		// Fixed parameters that select the advert type and image size for this app.
		map.put("appName", "hkt");
		map.put("advType", "ydy");
		map.put("advSize", "1080_1660");
		HttpUtil.postRequest(UrlManager.GET_ADV, map, new MyStringCallBack(this)
		{
			// The empty override replaces whatever the base callback does before the request
			// starts.
			@Override
			public void onBefore (Request request)
			{
			}

			@Override
			public void onError (Request request, Exception e)
			{
				super.onError(request, e);
			}

			@Override
			public void onResponse (String response)
			{
				super.onResponse(response);
				// The image address is read under the "imgAddress" key, and only a non-empty
				// address is stored.
				UploadHeadPhotoResult data = new UploadHeadPhotoResult(response, "imgAddress");
				if (data.mReturnCode == Constant.SUCESS_CODE && !StringUtils.isNullOrEmpty(data.getPic()))
				{
					InfoSharePreferenceUtil.setproperty("adv_url", data.getPic());
				}
			}
		});
	}

	public void initRateData ()
	{
		// Sent with null parameters; the raw response body is stored unparsed under "rate".
		HttpUtil.postRequest(UrlManager.GET_RATE, null, new MyStringCallBack(this)
		{
			@Override
			public void onBefore (Request request)
			{
			}

			@Override
			public void onError (Request request, Exception e)
			{
				super.onError(request, e);
			}

			@Override
			public void onResponse (String response)
			{
				super.onResponse(response);
				InfoSharePreferenceUtil.setproperty("rate", response);
			}
		});
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		timer.cancel();
	}

	/**
	 * 跳转页面
	 */
	public void turnActivity ()
	{
		// The stored login flag and a successful auto-login in this session are both needed to
		// skip the login screen.
		if (InfoSharePreferenceUtil.getBoolValue("is_login", false) && isLoginSucess)
		{
			startActivity(new Intent(this, MainActivity.class));
		}
		else
		{
			startActivity(new Intent(this, LoginActivity.class));
		}
		// Finishing removes the splash screen, so Back does not return to it.
		finish();
	}

	/**
	 * 自动登录
	 */
	private void autoLogin ()
	{
		// Stored credentials are sent again; on success the returned login info is written back to
		// preferences as a map.
		String name = InfoSharePreferenceUtil.getproperty("admin_mobile");
		String pd = InfoSharePreferenceUtil.getproperty("admin_pw");

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("admin_name", name);
		params.put("admin_pw", pd);
		HttpUtil.postRequest(UrlManager.NEW_LOGIN_URL, params, new MyStringCallBack(this)
		{
			@Override
			public void onBefore (Request request)
			{
			}

			@Override
			public void onError (Request request, Exception e)
			{
				super.onError(request, e);
			}

			@Override
			public void onResponse (String response)
			{
				super.onResponse(response);
				LoginResult data = new LoginResult(response);
				if (data.mReturnCode == Constant.SUCESS_CODE)
				{
					InfoSharePreferenceUtil.setPropertys(data.getLoginInfo().toMap());
					isLoginSucess = true;
				}
			}
		});
	}
}
