/*
 * Each time this receiver gets a broadcast, whatever the intent's action, it builds a WeChat API
 * handle for Api.WX_APP_ID and registers that ID with WeChat.
 */
package com.zennoria.shopsli418.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zennoria.yzjapplication.net_http.Api;

public class AppRegister extends BroadcastReceiver {
	public void onReceive(Context context, Intent intent) {
		// Passing true asks the WeChat SDK to check the app signature.
		IWXAPI api = WXAPIFactory.createWXAPI(context, Api.WX_APP_ID, true);

		// 向微信注册应用
		api.registerApp(Api.WX_APP_ID);
	}
}
