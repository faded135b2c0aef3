/*
 * Sends a map as an encrypted JSON POST body through OkHttpUtils and hands the decrypted response
 * to a MyStringCallBack. Each request is tagged with the callback's context and carries nonce,
 * timestamp and signature headers.
 */
package com.evnorex.hktproject.utils;

import com.alibaba.fastjson.JSONObject;
import com.evnorex.hktproject.callback.MyStringCallBack;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.SignatureException;
import java.util.Map;

/**
 * 使用OKHttputils 封装的工具包
 */
public class HttpUtil {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    
    public static void postRequest(String url, Map<String , Object> map, final MyStringCallBack callback){
    	// Tagging with the callback's context lets the requests be found by that tag, for example
    	// to cancel them.
    	PostStringBuilder method = OkHttpUtils.postString().url(url).tag(callback.getContext());
    	method.mediaType(JSON);

    	String datas = JSONObject.toJSONString(map);

    	LogUtil.printJson(datas);
        
        // The body is set only for a non-null map, as the JSON text encrypted with 3DES in ECB
        // mode.
        if(map != null) {
        	datas= AESUtils.encryptThreeDESECB(datas);
        	method.content(datas);
        }

        //加入nonce timestamp和Signature
        String nonce = String.valueOf(System.currentTimeMillis());
        // Nonce and timestamp hold the same millisecond value, and the signature is an HMAC over
        // "nonce&timestamp". If signing throws, the request is sent without these headers.
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            String signature = DesManager.calculateRFC2104HMAC(String.format("%s&%s",nonce,timestamp), "YOUR_SIGNATURE_KEY");
            method.addHeader("nonce",nonce);
            method.addHeader("timestamp",timestamp);
            method.addHeader("signature",signature);
        } catch (SignatureException e) {
            e.printStackTrace();
        }

    	method.build().execute(new StringCallback() {
			
			@Override
			public void onError(Request request, Exception e) {
				callback.onError(request, e);
			}
			@Override
			public void onBefore(Request request) {
				callback.onBefore(request);
			}
			@Override
			public void onResponse(String response) {
				// Each response is decrypted before the callback sees it; onError and onBefore are
				// passed through unchanged.
				response= AESUtils.decryptThreeDESECB(response);
            	callback.onResponse(response);
                LogUtil.printJson(response);
			}
		});
    }

}
