// Stand-in for the okhttputils library: sends a request asynchronously and answers on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** onBefore runs here; onResponse (2xx) or onError follows on the main thread unless the call was cancelled. */
    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        if (utils.getDebugTag() != null) {
            Log.d(utils.getDebugTag(), request.method() + " " + request.urlString());
        }
        callback.onBefore(request);
        final Handler main = new Handler(Looper.getMainLooper());
        final Call call = utils.getOkHttpClient().newCall(request);
        call.enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliver(null, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("HTTP " + response.code());
                    }
                    deliver(callback.parseNetworkResponse(response), null);
                } catch (IOException e) {
                    deliver(null, e);
                }
            }

            private void deliver(final T result, final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled call gets no callback at all here, whereas okhttputils still
                        // reports the failure of a cancelled request through onError.
                        if (call.isCanceled()) {
                            return;
                        }
                        if (e != null) {
                            callback.onError(request, e);
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }
}
