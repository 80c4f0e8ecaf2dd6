/*
 * Lists nearby exchange shops in a plain ListView. Each load posts UserConfig's latitude and
 * longitude to shop/list and rebuilds the rows from the reply. A broadcast receiver, registered
 * while the view exists, reloads the list whenever LOCAT_REFRESH_SHOP is sent.
 */
package com.zennoria.yzjapplication.exchange;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.net_http.Http_Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import okhttp3.Call;

/**
 * The exchange shops nearest UserConfig's place first; reloads on "LOCAT_REFRESH_SHOP".
 */
public class ExChange_Fragment extends Fragment {
    private ArrayAdapter<String> adapter;

    /**
     * Runs on the main thread, as the receiver is registered without a handler, and simply starts
     * a fresh request.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getShops();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code, so no layout resource is needed.
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // The receiver is registered with the activity's context, not the fragment's, so
        // onDestroyView has to unregister it there to avoid leaking it.
        getActivity().registerReceiver(receiver, new IntentFilter("LOCAT_REFRESH_SHOP"));
        getShops();
        return list;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super runs, while getActivity is still set, pairs with the
        // registration made in onCreateView.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void getShops() {
        HashMap<String, String> map = new HashMap<>();
        // Floats are sent as text; before any place has been chosen they are 0.0.
        map.put("lat", String.valueOf(UserConfig.instance().lat));
        map.put("lng", String.valueOf(UserConfig.instance().lng));
        Http_Request.post_Data("shop", "list", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject obj = new JSONObject(res);
                    // isAdded guards against a reply that arrives after the fragment has left,
                    // since getString needs an attached fragment.
                    if (obj.getInt("code") == 200 && isAdded()) {
                        JSONArray data = obj.getJSONArray("data");
                        // Clearing before adding means a second reload replaces the rows instead
                        // of appending to them.
                        adapter.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject shop = data.getJSONObject(i);
                            // Example: shop X at distance 2 shows as "X", two spaces, then the km
                            // string formatted with 2.
                            adapter.add(shop.getString("name") + "  " + getString(R.string.km, shop.getString("distance")));
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON, or a shop without name or distance, stops the loop; rows
                    // added before that point stay.
                    e.printStackTrace();
                }
            }
        });
    }
}
