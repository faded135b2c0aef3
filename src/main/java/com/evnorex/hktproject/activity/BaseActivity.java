/*
 * Common base for the app's activities. It registers each instance with ActivityUtils in onCreate
 * and removes it in onDestroy, caches admin_id from shared preferences, and forwards pause and
 * resume to JPush and Umeng analytics. Both the back key and the toolbar home item lead into
 * close(), which subclasses override to add confirmation. setTitle is redirected to build the
 * toolbar from R.id.toolbar and enable the up arrow, so it must be called after setContentView. It
 * also offers toasts, a lazily created waiting dialog and a discard-confirmation dialog.
 */
package com.evnorex.hktproject.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.evnorex.hktproject.R;
import com.evnorex.hktproject.utils.ActivityUtils;
import com.evnorex.hktproject.utils.InfoSharePreferenceUtil;
import com.evnorex.hktproject.utils.Utils;
import com.evnorex.hktproject.widget.MyWaitingProgressBar;
import com.evnorex.hktproject.widget.TipsDialog2;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Filled in onCreate from preferences, so subclasses can only read it after super.onCreate has
	 * run.
	 */
	public String admin_id;
	public MyWaitingProgressBar waitingProgressBar;
	Toolbar toolbar;

	public void close(){
		ActivityUtils.closeAnimal(this);
	}

	TipsDialog2 tipsDialog2;

	/**
	 * The dialog is built once per activity and reused. Confirming calls closeAnimal directly
	 * rather than close(), so an overriding close() that opens this dialog is not re-entered.
	 */
	public void showTipsDialog(){
		if(tipsDialog2==null){
			tipsDialog2 = new TipsDialog2(this, "确定放弃编辑吗？", new TipsDialog2.TipsClickListener() {
				@Override
				public void onSure() {
					ActivityUtils.closeAnimal(BaseActivity.this);
				}
			});
		}
		tipsDialog2.show();
	}

	public String getValueString(int id){
		return this.getResources().getString(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtils.addActivity(this);
		admin_id= InfoSharePreferenceUtil.getproperty("admin_id");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so any item other than home is consumed without doing
		// anything.
		switch (item.getItemId()) {
			case android.R.id.home:
				close();
				break;
		}
		return true;
	}
	//设置状态栏透明色
	public void setStatusBar(View v) {
		// 透明状态栏
		Window window = BaseActivity.this.getWindow();
		// Padding the view by the status bar height keeps its content below the translucent status
		// bar; before KitKat neither the flag nor the padding is applied.
		int statusHeight = Utils.getStatusBarHeight(getBaseContext());
		int currentapiVersion = Build.VERSION.SDK_INT;
		if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			v.setPadding(0, statusHeight, 0, 0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches the default handling, so leaving the
		// screen depends entirely on close().
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			close();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
		MobclickAgent.onResume(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Runs the string overload first so that setSupportActionBar has been called before the
		// no-arg overload asks for the action bar; super.setTitle is never called.
		initToolbar(title.toString());
		initToolbar();
	}

	public void initToolbar(String title) {
		// When the layout has no R.id.toolbar view this does nothing, and the later up-arrow setup
		// applies to whatever action bar exists, if any.
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setTitle(title);
			setSupportActionBar(toolbar);
			setStatusBar(toolbar);
		}
	}

	public void initToolbar(){
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}

	public  void toast( String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	public void showWaitDialog(){
		if(waitingProgressBar==null){
			// Created on first use with getContext(), and shown only when it is not already
			// showing, so repeated calls never stack dialogs.
			waitingProgressBar = new MyWaitingProgressBar(getContext());
			waitingProgressBar.setCanceledOnTouchOutside(false);
		}
		if(!waitingProgressBar.isShowing()){
			waitingProgressBar.show();
		}
	}
	
	public void cancleWaitDialog(){
		if(waitingProgressBar!=null && waitingProgressBar.isShowing()){
			waitingProgressBar.dismiss();
		}
	}

	public Context getContext(){
		// In a nested activity (getParent non-null) this returns the parent's parent; otherwise it
		// returns the activity itself.
		return getParent()!=null?getParent().getParent():this;
	}
	
	int pageNum = 10;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels OkHttp requests registered under this activity as their tag before the activity
		// is removed from ActivityUtils' registry.
		OkHttpUtils.getInstance().cancelTag(this);
		ActivityUtils.removeAcyivity(this);
	}
}
