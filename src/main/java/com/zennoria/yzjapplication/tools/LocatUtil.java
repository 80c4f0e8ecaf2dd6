package com.zennoria.yzjapplication.tools;

import com.zennoria.yzjapplication.net_http.Api;
import com.zennoria.yzjapplication.net_http.Http_Request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class LocatUtil {
    /**
     * Geocodes an address: {longitude, latitude} as strings, or null when the geocoder knows none.
     * Blocks, so it is called off the main thread.
     */
    public static Object[] getCoordinate(String address) throws IOException {
        HttpUrl url = HttpUrl.get(Api.HOST + "geo").newBuilder().addQueryParameter("address", address).build();
        try (Response response = Http_Request.client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject obj = new JSONObject(response.body().string());
            if (obj.getInt("code") != 200) {
                return null;
            }
            JSONObject data = obj.getJSONObject("data");
            return new Object[]{data.getString("lng"), data.getString("lat")};
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
