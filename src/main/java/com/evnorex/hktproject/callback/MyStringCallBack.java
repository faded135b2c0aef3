/*
 * Ties a BaseActivity's wait dialog to one HTTP request. onBefore shows the dialog, and both
 * onError and onResponse cancel it; onError also shows a retry toast through the application
 * context. A subclass that overrides these methods without calling super leaves the dialog as it
 * was.
 */
package com.evnorex.hktproject.callback;

import android.widget.Toast;

import com.evnorex.hktproject.activity.BaseActivity;
import com.evnorex.hktproject.base.BaseApplication;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.StringCallback;

public class MyStringCallBack extends StringCallback {

	private BaseActivity context;

	public MyStringCallBack(BaseActivity context) {
		this.context = context;
	}

	public BaseActivity getContext() {
		return context;
	}

	@Override
	public void onBefore(Request request) {
		super.onBefore(request);
		context.showWaitDialog();
	}

	@Override
	public void onError(Request request, Exception e) {
		context.cancleWaitDialog();
		Toast.makeText(BaseApplication.getAppContext(), "网络连接错误,请重试", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onResponse(String response) {
		context.cancleWaitDialog();
	}

}
