/*
 * Sets up process-wide services when the app starts and keeps shared static state for other
 * classes. onCreate sets the HTTP connect timeout, stores the application context, installs the
 * crash handler, records the screen size, then starts push and logging. getAppContext returns null
 * until onCreate has run.
 */
package com.evnorex.hktproject.base;

import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.evnorex.hktproject.exception.CrashHandler;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {
	/**
	 * 刷新UI的消息通道
	 */
	private static MessageCallBack callBack1;
	private static MessageCallBack callBack2;
	private static MessageCallBack callBack3;
	/**
	 * Fallback size used until onCreate replaces both values with the default display's width and
	 * height.
	 */
	public static int mScreenWidth = 480;
	public static int mScreenHeight = 800;

	/**
	 * Index 1, 2 or 3 picks the slot; any other index is ignored, and passing null clears that
	 * slot.
	 */
	public static void setMessageCallBack(MessageCallBack _callBack,int index) {
		if (index == 1) {
			callBack1 = _callBack;
		} else if(index == 2){
			callBack2 = _callBack;
		} else if(index == 3){
			callBack3 = _callBack;
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		
		OkHttpUtils.getInstance().debug("testDebug").getOkHttpClient().setConnectTimeout(100000, TimeUnit.MILLISECONDS);  //超时时间处理
		// Assigned before the push setup below, because JPushInterface.init reads it back through
		// getAppContext.
		context = getApplicationContext();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());

		mScreenWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		mScreenHeight = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		
		 JPushInterface.setDebugMode(false);
		 JPushInterface.init(getAppContext());
		 
		 Logger.init().setMethodOffset(1);
	}

	// 刷新UI的接口
	public interface MessageCallBack {
		// ui更新消息通道
		boolean refreshUi(String content);
	}

	private static Context context;

	public static Context getAppContext() {
		return context;
	}
}
