/*
 * Sends every app request as a form POST. The session token goes first, then the caller's fields,
 * to HOST/module/action. OkHttp runs the call on its own threads. Both outcomes are posted through
 * a main-looper Handler, so callbacks can touch views directly.
 */
package com.zennoria.yzjapplication.net_http;

import android.os.Handler;
import android.os.Looper;

import com.zennoria.yzjapplication.bean.UserConfig;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form with the session token to the server's module/action; the callback runs on the
 * main thread.
 */
public class Http_Request {
    /**
     * The one shared client, also used by Image_load and LocatUtil, so all requests share its
     * connection pool.
     */
    public static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onError(Call call, Exception e, int id);

        void onResponse(String res);
    }

    public static void post_Data(String module, String action, Callback callback) {
        // The shorter overload sends the token alone.
        post_Data(module, action, new HashMap<String, String>(), callback);
    }

    public static void post_Data(String module, String action, HashMap<String, String> map, final Callback callback) {
        FormBody.Builder body = new FormBody.Builder().add("token", UserConfig.instance().token);
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // FormBody.add appends, so a map key named token adds a second token field instead of
            // replacing the first.
            body.add(entry.getKey(), entry.getValue());
        }
        // Example: module shop and action list give Api.HOST followed by shop/list; HOST is
        // expected to end in a slash.
        Request request = new Request.Builder().url(Api.HOST + module + "/" + action).post(body.build()).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The id is always 0.
                        callback.onError(call, e, 0);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // The body is read on OkHttp's thread whatever the status, so non-2xx replies
                // still reach onResponse and callers must check the code themselves.
                final String res = response.body().string();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(res);
                    }
                });
            }
        });
    }
}
