package com.evnorex.hktproject.utils;

/**
 * http请求回调接口类
 *
 */
public abstract class HttpResponseCallback {

	/**
	 * 请求开始
	 */
	protected void onStart() {
	};


	/**
	 * 请求成功
	 */
	protected void onSuccess(String result) {
	};

	/**
	 * 请求失败
	 */
	protected void onFaile() {
	};

}
