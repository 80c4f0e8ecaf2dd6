/*
 * Opens the app on the exchange page and fetches the ad settings in the background. The exchange
 * fragment fills the window's content frame, so no layout file is set. The sys/ad reply is written
 * to shared preferences only when its code is 200.
 */
package com.zennoria.yzjapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zennoria.yzjapplication.fragment.ExChange_NewFragment;
import com.zennoria.yzjapplication.net_http.Http_Request;
import com.zennoria.yzjapplication.tools.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

/**
 * The start: shows the exchange page as the visible page and caches the ad config under
 * "MAIN_LOGO" for the screens that read it.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExChange_NewFragment fragment = new ExChange_NewFragment();
        // commitNow runs the transaction at once, so the fragment is attached before its visible
        // hint is set on the next line.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        // Http_Request posts the reply back to the main thread; a failed request is ignored, so
        // nothing is written to the preferences.
        Http_Request.post_Data("sys", "ad", new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                try {
                    if (new JSONObject(res).getInt("code") == 200) {
                        // The whole reply string is stored, not just its data part, so a reader
                        // has to parse the JSON again.
                        SPUtils.put(MainActivity.this, "MAIN_LOGO", res);
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that has no integer code, is only logged.
                    e.printStackTrace();
                }
            }
        });
    }
}
