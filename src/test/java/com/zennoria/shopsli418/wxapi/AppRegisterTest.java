/*
 * Checks that the WeChat SDK refresh broadcast makes the app attempt its WeChat registration with
 * its own app id. The test waits for the SDK's failure line in the Robolectric log, then looks for
 * a log message that names Api.WX_APP_ID.
 */
package com.zennoria.shopsli418.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.zennoria.yzjapplication.AppTest;
import com.zennoria.yzjapplication.net_http.Api;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertTrue;

public class AppRegisterTest extends AppTest {

    @Test
    public void weChatRefreshBroadcastRegistersTheApp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConstantsAPI.ACTION_REFRESH_WXAPP));
        // WeChat is not installed here, so the SDK refuses the registration that it was asked for.
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("register app failed")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("appId = " + Api.WX_APP_ID)));
    }
}
