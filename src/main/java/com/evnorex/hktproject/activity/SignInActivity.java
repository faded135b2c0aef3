/*
 * Shows a cover flow of mood options loaded from the server, lets the user sign in once with the
 * mood at the top of the flow, and shares that mood's share text to a chosen platform. onCreate
 * calls initView, which calls getSignInStatus; on success its response fills feelingList and the
 * adapter, and disables the button if the user has already signed in. Taps on the sign-in button
 * call userSignIn only while reported is false. The share menu item picks the current feeling and
 * shows a single reused ShareDialog, whose callback passes the chosen position to shareToPlatform.
 * feelingList, currentFeeling and reported are shared by all these paths.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.evnorex.hktproject.imagecoverflow.CoverFlowAdapter;
import com.evnorex.hktproject.imagecoverflow.CoverFlowView;
import com.evnorex.hktproject.model.Feeling;
import com.evnorex.hktproject.model.SignInResult;
import com.evnorex.hktproject.model.SignInStateResult;
import com.evnorex.hktproject.utils.CallUtils;
import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.HttpUtil;
import com.evnorex.hktproject.utils.ShareUtil;
import com.evnorex.hktproject.utils.StringUtils;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.AwardDialog;
import com.evnorex.hktproject.widget.ShareDialog;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Its top position is used as an index into feelingList both when signing in and when sharing.
	 */
	private CoverFlowView mCoverFlowView;
	private Button button;
	/**
	 * Set from the top cover-flow item just before a sign-in request or before the share dialog
	 * opens; shareToPlatform reads its share text.
	 */
	private Feeling currentFeeling = null;
	/**
	 * Starts empty, so the size checks in the share and sign-in paths fail until the status
	 * request succeeds; the list is then replaced by the server's list.
	 */
	private List<Feeling> feelingList;
	/**
	 * Created on the first share action and reused after that.
	 */
	private ShareDialog dialog;
	/**
	 * Becomes true when the server says the user already signed in or a sign-in succeeds; onClick
	 * ignores the button from then on.
	 */
	private boolean reported = false;
	/**
	 * Title for the WeChat, QQ, Weibo and QZone shares; the moments share uses the feeling's share
	 * text as its title.
	 */
	private String title = "汇客通，让卖房更轻松，快来下载吧！";

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		initView();
	}

	/**
	 * The status request runs last because its response handler uses both the button and the cover
	 * flow found above.
	 */
	private void initView()
	{
		setTitle(getString(R.string.sign_in_title));
		feelingList = new ArrayList<Feeling>();
		button = (Button) findViewById(R.id.sign_in);
		button.setOnClickListener(this);
		mCoverFlowView = (CoverFlowView) findViewById(R.id.coverflow);
		getSignInStatus();
	}

	@Override
	public boolean onCreateOptionsMenu (Menu menu)
	{
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.action_share:
			MobclickAgent.onEvent(this, "sign_share");
			// Nothing happens when no feelings have loaded; calling get on an empty list would
			// throw.
			if (feelingList.size() > 0)
			{
				currentFeeling = feelingList.get(mCoverFlowView.getTopViewPosition());
				if (dialog == null)
				{
					dialog = new ShareDialog(this);
					dialog.setShareClickCallBack(new ShareDialog.ShareClickCallBack()
					{

						public void shareClickCallBack (int pos)
						{
							shareToPlatform(pos);
						}
					});
				}
				dialog.show();
			}
			break;
		}
		// Every item, including share, still goes on to the base class.
		return super.onOptionsItemSelected(item);
	}

	private void initCoverFlow (List<Feeling> feelingList)
	{
		// Called on each successful status response, so the flow is rebuilt from the newest list.
		CoverFlowAdapter coverFlowAdapter = new CoverFlowAdapter(feelingList, this);
		mCoverFlowView.setAdapter(coverFlowAdapter);
	}

	private void getSignInStatus ()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		// admin_id is inherited from BaseActivity and identifies the user to the server.
		params.put("admin_id", admin_id);
		HttpUtil.postRequest(UrlManager.NEW_REPORT_PAGE, params, new MyStringCallBack(this)
		{
			@Override
			public void onError (Request request, Exception e)
			{
				super.onError(request, e);
				// On failure it waits 500 ms and then calls close(), leaving a page that has no
				// moods to show.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable()
				{
					public void run ()
					{
						close();
					}

				}, 500);
			}

			@Override
			public void onResponse (String response)
			{
				super.onResponse(response);
				SignInStateResult signInStateResult = new SignInStateResult(response);
				// On any other return code the list stays empty, so sign-in and sharing do
				// nothing.
				if (signInStateResult.mReturnCode == Constant.SUCESS_CODE)
				{
					feelingList = signInStateResult.getFeelingList();
					initCoverFlow(feelingList);
					// An earlier sign-in disables the button in the same way a successful sign-in
					// does.
					if (signInStateResult.isReported())
					{
						reported = true;
						button.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_sign_in_disable));
						button.setText(R.string.have_already_signed_in);
					}
				}
			}
		});
	}

	@Override
	public void onClick (View v)
	{
		switch (v.getId())
		{
		case R.id.sign_in:
			// The reported flag stops a second sign-in request once one has succeeded.
			if (!reported)
				userSignIn();
			break;
		}
	}

	private void userSignIn ()
	{
		if (feelingList.size() > 0)
		{
			currentFeeling = feelingList.get(mCoverFlowView.getTopViewPosition());
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("admin_id", admin_id);
			// The key of the selected feeling is sent as the sign-in status.
			params.put("status", currentFeeling.getKey());
			HttpUtil.postRequest(UrlManager.SIGN_IN, params, new MyStringCallBack(this)
			{
				@Override
				public void onError (Request request, Exception e)
				{
					super.onError(request, e);
				}

				@Override
				public void onResponse (String response)
				{
					super.onResponse(response);
					SignInResult signInResult = new SignInResult(response);
					// The server's description is shown whether or not the sign-in worked.
					toast(signInResult.mDesc);
					// Both the return code and the success flag must hold before the button is
					// locked.
					if (signInResult.mReturnCode == Constant.SUCESS_CODE && signInResult.isSuccess())
					{
						reported = true;
						button.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_sign_in_disable));
						button.setText(R.string.have_already_signed_in);
						// A reward dialog appears only when the reward money string is non-empty.
						if (!StringUtils.isNullOrEmpty(signInResult.getRewardMoney()))
						{
							AwardDialog awardDialog = new AwardDialog(SignInActivity.this, signInResult.mDesc, signInResult.getRewardMoney());
							awardDialog.show();
						}
					}
				}
			});
		}
	}

	/**
	 * 分享
	 *
	 * @param position 分享平台的位置
	 */
	public void shareToPlatform (int position)
	{
		// Uses the feeling that onOptionsItemSelected stored just before the dialog opened.
		String content = currentFeeling.getShare();
		// Positions 0 to 5 map to the dialog's platforms; any other value shares nothing.
		switch (position)
		{
		case 0:// 微信朋友圈
			CircleShareContent circleShareContent = new CircleShareContent();
			circleShareContent.setTitle(content);
			circleShareContent.setShareContent(content);
			circleShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			circleShareContent.setShareImage(new UMImage(this, R.drawable.icon_share_app));
			// Each platform branch sets its content on the share controller first and then shares
			// directly to the matching platform.
			ShareUtil.initShareController(this).setShareMedia(circleShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
			break;

		case 1:// 微信
			WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
			weiXinShareContent.setShareContent(content);
			weiXinShareContent.setTitle(title);
			weiXinShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			weiXinShareContent.setShareImage(new UMImage(this, R.drawable.icon_share_app));
			ShareUtil.initShareController(this).setShareMedia(weiXinShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.WEIXIN);
			break;

		case 2:// qq
			QQShareContent qqShareContent = new QQShareContent();
			qqShareContent.setShareContent(content);
			qqShareContent.setTitle(title);
			qqShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			qqShareContent.setShareImage(new UMImage(this, R.drawable.icon_share_app));
			ShareUtil.initShareController(this).setShareMedia(qqShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.QQ);
			break;

		case 3:// 微博
			SinaShareContent sinaShareContent = new SinaShareContent();
			sinaShareContent.setTitle(title);
			// For Weibo the download link is appended to the body text as well as being set as the
			// target URL.
			sinaShareContent.setShareContent(content + UrlManager.APP_DOWNLOAD_URL);
			sinaShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			sinaShareContent.setShareImage(new UMImage(this, R.drawable.icon_share_app));
			ShareUtil.initShareController(this).setShareMedia(sinaShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.SINA);

			break;

		case 4:// QQ空间
			QZoneShareContent qZoneShareContent = new QZoneShareContent();
			qZoneShareContent.setShareContent(content);
			qZoneShareContent.setTitle(title);
			qZoneShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			qZoneShareContent.setShareImage(new UMImage(this, R.drawable.icon_share_app));
			ShareUtil.initShareController(this).setShareMedia(qZoneShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.QZONE);
			break;

		case 5:// 短信
			// The SMS is sent with an empty recipient, and its body is the share text followed by
			// the download link.
			CallUtils.sendMessage(this, "", content + UrlManager.APP_DOWNLOAD_URL);
			break;
		}
	}

	protected void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		/** 使用SSO授权必须添加如下代码 */
		UMSsoHandler ssoHandler = ShareUtil.initShareController(this).getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null)
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
	}
}
