/*
 * Drives the settings screen, covering the push switch, app sharing, help and info screens, and
 * logout. The push switch starts from the stored "isPush" flag (default on), writes every toggle
 * back to it, and stops or resumes JPush to match. Sharing goes through one lazily built dialog,
 * whose chosen position selects a share-content type filled with the same title, text, image and
 * download URL. The SMS option instead sends the text plus the URL. Logout clears the stored
 * wallet values and the login flag, calls ActivityUtils.exit, then opens LoginActivity and
 * finishes this screen. onActivityResult hands SSO authorization results back to the share
 * controller.
 */
package com.evnorex.hktproject.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.base.BaseApplication;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.CallUtils;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.IntentUtil;
import com.evnorex.hktproject.utils.ShareUtil;
import com.evnorex.hktproject.utils.UrlManager;
import com.evnorex.hktproject.widget.ShareDialog;
import com.evnorex.hktproject.widget.SwitchView;
import com.evnorex.hktproject.widget.TipsDialog2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

@SuppressWarnings("deprecation")
public class SettingActivity extends BaseActivity {
	private ShareDialog dialog;
	TipsDialog2 exitDialog;
	/**
	 * The same title and content strings are reused by every share target; the SMS and Sina
	 * options add the download URL to the text.
	 */
	private String title="汇客通，让卖房更轻松，快来下载吧！";
	private String content="告诉你个增加卖房销量的好东西，安装汇客通，卖房赚钱就是这么轻松。";
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.setting_activity);
		initView();
		ActivityUtils.removeAcyivity(this);
	}

	private void initView() {
		setTitle("设置");
		SwitchView view=(SwitchView) findViewById(R.id.set_jpush_ssv);
		// With no stored value the switch starts on, matching the default used when reading
		// "isPush".
		view.setState(InfoSharePreferenceUtil.getBoolValue("isPush", true));
		view.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
			
			@Override
			public void toggleToOn() {
				toast("开启消息推送");
				InfoSharePreferenceUtil.setBoolValue("isPush", true);
				// The flag is saved before JPush is resumed or stopped, so the stored value and
				// the push service are changed together on each toggle.
				JPushInterface.resumePush(BaseApplication.getAppContext());
			}
			
			@Override
			public void toggleToOff() {
				toast("关闭消息推送");
				InfoSharePreferenceUtil.setBoolValue("isPush", false);
				JPushInterface.stopPush(BaseApplication.getAppContext());
			}
		});
	}

	public void aboutme(View v) {
		ActivityUtils.startActivity(this, AboutMeActivity.class);
	}

	public void suggest(View v) {
		ActivityUtils.startActivity(this, AdviceBackActivity.class);
	}

	public void share(View v) {		
		// The dialog and its callback are built on the first tap only and reused after that; each
		// tap just shows it again.
		if (dialog==null) {
			dialog=new ShareDialog(this);
			dialog.setShareClickCallBack(new ShareDialog.ShareClickCallBack() {
				
				@Override
				public void shareClickCallBack(int pos) {
					shareToPlatform(pos);
				}
			});	
		}
		dialog.show();
	}
	public void shareToPlatform(int position) {
		// Positions 0 to 4 map to the SHARE_MEDIA targets WEIXIN_CIRCLE, WEIXIN, QQ, SINA and
		// QZONE, and 5 sends an SMS; any other position falls through with no action.
		switch (position) {
		case 0:
			// 微信朋友圈
			CircleShareContent circleShareContent  = new  CircleShareContent();
			circleShareContent.setTitle(title);			
			circleShareContent.setShareContent(content);
			//设置分享内容跳转URL
			circleShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			circleShareContent.setShareImage(new UMImage(SettingActivity.this,R.drawable.icon_share_app));
			// The content is attached to the share controller before directShare is called with
			// the matching SHARE_MEDIA, so the share uses the content just built.
			ShareUtil.initShareController(SettingActivity.this).setShareMedia(circleShareContent);
			ShareUtil.directShare(this, SHARE_MEDIA.WEIXIN_CIRCLE);
			break;
		case 1:
			// 微信好友
			//设置微信好友分享内容
			WeiXinShareContent weixinContent = new WeiXinShareContent();
			//设置分享文字
			weixinContent.setShareContent(content);
			//设置title
			weixinContent.setTitle(title);
			//设置分享内容跳转URL
			weixinContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
			//设置分享图片
			weixinContent.setShareImage(new UMImage(SettingActivity.this,R.drawable.icon_share_app));
			ShareUtil.initShareController(SettingActivity.this).setShareMedia(weixinContent);
			ShareUtil.directShare(this, SHARE_MEDIA.WEIXIN);
			break;
			case 2:
				//QQ好友
				//设置QQ好友分享内容
				QQShareContent qqShareContent = new QQShareContent();
				//设置分享文字
				qqShareContent.setShareContent(content);
				//设置分享title
				qqShareContent.setTitle(title);
				//设置分享内容跳转URL
				qqShareContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
				//设置分享图片
				qqShareContent.setShareImage(new UMImage(SettingActivity.this,R.drawable.icon_share_app));
				ShareUtil.initShareController(SettingActivity.this).setShareMedia(qqShareContent);
				ShareUtil.directShare(this, SHARE_MEDIA.QQ);
				break;
			case 3:
				// 新浪微博
				SinaShareContent sinaContent = new SinaShareContent();				
				// The Sina text carries the download URL inline as well as through the target URL.
				sinaContent.setShareContent(content+UrlManager.APP_DOWNLOAD_URL);
				sinaContent.setTitle(title);
				sinaContent.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
				sinaContent.setShareImage(new UMImage(SettingActivity.this,R.drawable.icon_share_app));
				ShareUtil.initShareController(SettingActivity.this).setShareMedia(sinaContent);
				ShareUtil.directShare(this, SHARE_MEDIA.SINA);
				break;
			case 4:
				//QQ空间
				QZoneShareContent qzone = new QZoneShareContent();
				//设置分享文字
				qzone.setShareContent(content);
				//设置点击消息的跳转URL
				qzone.setTargetUrl(UrlManager.APP_DOWNLOAD_URL);
				//设置分享内容的标题
				qzone.setTitle(title);
				//设置分享图片
				qzone.setShareImage(new UMImage(SettingActivity.this,R.drawable.icon_share_app));
				ShareUtil.initShareController(SettingActivity.this).setShareMedia(qzone);
				ShareUtil.directShare(this, SHARE_MEDIA.QZONE);
				break;
			case 5:
				//短信			
				CallUtils.sendMessage(SettingActivity.this, "", content+UrlManager.APP_DOWNLOAD_URL);
				break;
		}
	}
	

	public void pingfeng(View v){
		IntentUtil.givePoints(this);
	}
	/**
	 * 了解更多
	 * 
	 * @param v
	 */
	public void learnMe(View v) {
	       ActivityUtils.startActivity(this, LearnMeActivity.class);
		
	}
	
	public void useHelp(View v){
		// The web view gets its page URL and title as extras, and sharing is turned off for this
		// help page through is_need_share.
		Intent intent=new Intent(this,WebViewActivity.class);
		intent.putExtra("url",UrlManager.USE_HELP);
		intent.putExtra("title",getString(R.string.use_help));
		intent.putExtra("is_need_share",false);
		ActivityUtils.startActivity(this,intent);	
	}

	/**
	 * 清空钱包信息
	 */
	public void clearWalletInfo(){
		// The cash-out and fund values are reset to "0.0" and the bank-bound flag to false, so the
		// next account does not start with the previous one's wallet data.
		InfoSharePreferenceUtil.setproperty("cash_out_money","0.0");
		InfoSharePreferenceUtil.setproperty("nowFund","0.0");
		InfoSharePreferenceUtil.setBoolValue("bindBank", false);
	}
	
	// 退出
	public void exit(View v) {
		// The confirm dialog is built once and reused, and its onSure runs only when the user
		// confirms.
		if (exitDialog==null) {
			exitDialog=new TipsDialog2(this, "确定退出账号吗？", new TipsDialog2.TipsClickListener() {
				
				@Override
				public void onSure() {
                     // The order is: clear wallet data, mark the session logged out, show the
                     // toast, call ActivityUtils.exit, start LoginActivity, and finish this
                     // activity last.
                     clearWalletInfo();                	
				   InfoSharePreferenceUtil.setBoolValue("is_login", false);	
	               toast(getString(R.string.account_exit));
		           ActivityUtils.exit();
		           Intent intent = new Intent(SettingActivity.this,LoginActivity.class);
		           startActivity(intent);
		           finish();
				}
			});
		}
		exitDialog.show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 处理SSO授权回调
		UMSsoHandler ssoHandler = ShareUtil.initShareController(this).getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	    
}
