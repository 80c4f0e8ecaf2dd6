/*
 * Fetches a picture with the shared client and shows it in an ImageView. Decoding happens on
 * OkHttp's thread. The result, or the fallback resource, is posted to the view's thread. No
 * caching is done here, so each call downloads again.
 */
package com.zennoria.yzjapplication.net_http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class Image_load {
    /**
     * Loads the picture at url into img; errRes shows when it can't be had.
     */
    public static void loadImg_err(Context context, String url, final ImageView img, final int errRes) {
        // Request.Builder.url throws on a null or malformed address before anything is enqueued.
        Request request = new Request.Builder().url(url).build();
        Http_Request.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show(img, null, errRes);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                // A non-2xx status, or bytes that BitmapFactory cannot decode, give null, so the
                // fallback image is shown.
                show(img, response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null, errRes);
            }
        });
    }

    private static void show(final ImageView img, final Bitmap bitmap, final int errRes) {
        // img.post moves the update onto the view's UI thread, since the network callbacks run on
        // OkHttp's threads.
        img.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    img.setImageBitmap(bitmap);
                } else {
                    img.setImageResource(errRes);
                }
            }
        });
    }
}
