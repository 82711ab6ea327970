// Stand-in for the unserved library com.zhy:okhttputils: async GET through one shared OkHttpClient, answered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /**
         * In this stub only the url is sent, callbacks always get id 0, and the library's
         * onBefore, onAfter and inProgress calls are never made.
         */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    final String body;
                    final IOException error;
                    try {
                        if (response.isSuccessful()) {
                            body = response.body().string();
                            error = null;
                        } else {
                            body = null;
                            error = new IOException("HTTP " + response.code());
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                        return;
                    } finally {
                        response.close();
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error != null) {
                                callback.onError(call, error, 0);
                            } else {
                                callback.onResponse(body, 0);
                            }
                        }
                    });
                }
            });
        }
    }
}
