/*
 * Drives the exchange page inside MainActivity against the stub server, whose answers depend on
 * the token in UserConfig: "u1" has a card and gets the exchange tab, while "u2" gets the recharge
 * prompt. Each test calls open first, which fills the activity, controller and page fields that
 * the other helpers read. The answer helper serves hand-written HTTP replies from a local socket.
 * This lets a test choose when a request is answered, for example only after the activity is
 * destroyed.
 */
package com.zennoria.yzjapplication.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoria.yzjapplication.AppTest;
import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.activity.MainActivity;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.net_http.Api;
import com.zennoria.yzjapplication.tools.LocatUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ExchangeTest extends AppTest {
    /**
     * Set by open. A test that reopens the screen replaces all three fields.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ExChange_NewFragment page;

    /**
     * The token must be set before setup, because the requests that setup starts read it. The cast
     * assumes that the first fragment of the activity is the exchange page.
     */
    private TabLayout open(String token) {
        UserConfig.instance().token = token;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        page = (ExChange_NewFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return activity.findViewById(R.id.tabs_lay);
    }

    /**
     * dialogText gives "" when no dialog is showing, so this stays false until the prompt with the
     * user_card_dh text appears.
     */
    private boolean prompted() {
        return dialogText().contains(activity.getString(R.string.user_card_dh));
    }

    /**
     * The shop list is the root view of the page's first child fragment. It is null until that
     * fragment exists, which is why the waits check it first.
     */
    private ListView shops() {
        return (ListView) page.getChildFragmentManager().getFragments().get(0).getView();
    }

    /**
     * Opens the district picker, confirms its preselected entry with the positive button, and then
     * idles the main looper so that the pick's handlers run before the caller continues.
     */
    private void pickFirstDistrict() {
        activity.findViewById(R.id.tx_locat).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cardCheckAddsTheExchangeTabOnce() {
        TabLayout tabs = open("u1");
        await(() -> tabs.getTabCount() == 1);
        assertEquals(activity.getString(R.string.dh_place_new), tabs.getTabAt(0).getText());
        // Shows the page again and waits a second, so that a second card check has time to add a
        // duplicate tab, which the count of 1 rules out.
        page.setUserVisibleHint(true);
        waitFor(1000);
        assertEquals(1, tabs.getTabCount());
    }

    @Test
    public void withoutCardPromptsRechargeAndChecksAgainOnResult() {
        TabLayout tabs = open("u2");
        await(this::prompted);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        // The for-result queue yields the intent that receiveResult needs later, and started()
        // then checks which screen it named.
        Intent recharge = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("RechargeActivity", started());
        // The token is switched before the result arrives, so the check that follows the result
        // (code 2, no data) finds a card and adds the tab.
        UserConfig.instance().token = "u1";
        shadowOf(activity).receiveResult(recharge, 2, null);
        await(() -> tabs.getTabCount() == 1);
    }

    @Test
    public void orderListAndSearchOpenTheirScreens() {
        TabLayout tabs = open("u1");
        await(() -> tabs.getTabCount() == 1);
        // The order list opens at once, but search opens only after an asynchronous step, so that
        // one is awaited.
        activity.findViewById(R.id.dh_list).performClick();
        assertEquals("Ex_Order_Activity", started());
        activity.findViewById(R.id.img_search_dh).performClick();
        await(() -> "DH_Search_Activity".equals(started()));
        // With a token that has no card, the same search tap shows the recharge prompt instead of
        // opening search.
        UserConfig.instance().token = "u2";
        activity.findViewById(R.id.img_search_dh).performClick();
        await(this::prompted);
    }

    @Test
    public void pickedDistrictIsGeocodedAndShopsReload() {
        UserConfig config = UserConfig.instance();
        // Set before open, so that the first shop list is requested for this point. Each row reads
        // as the name, two spaces and the distance in km.
        config.lat = 30.26f;
        config.lng = 120.14f;
        TabLayout tabs = open("u1");
        // The tab, the child fragment's list and its 5 rows arrive separately, so all three are
        // awaited together.
        await(() -> tabs.getTabCount() == 1 && shops() != null && shops().getCount() == 5);
        assertEquals("西湖兑换店  0.0km", shops().getItemAtPosition(0));
        pickFirstDistrict();
        // The picked district is geocoded, and the shops reload for the new point, so the first
        // row changes to 天河兑换中心.
        await(() -> shops().getItemAtPosition(0).toString().startsWith("天河兑换中心"));
        TextView locat = activity.findViewById(R.id.tx_locat);
        assertEquals("天河区", locat.getText().toString());
        // The pick stores the province, the city and the geocoded latitude 23.1247 in UserConfig.
        assertEquals("广东省广州市", config.sheng + config.shi);
        assertEquals(23.1247f, config.lat, 0.0001f);
        // Clearing the label and then pausing and resuming shows that resume sets the label again
        // from the stored pick.
        locat.setText("");
        controller.pause().resume();
        assertEquals("天河区", locat.getText().toString());
    }

    @Test
    public void unknownOrUnreachablePlaceToasts() throws IOException {
        // A place the lookup can't resolve gives null rather than a coordinate.
        assertNull(LocatUtil.getCoordinate("火星"));
        TabLayout tabs = open("u1");
        await(() -> tabs.getTabCount() == 1);
        String host = Api.HOST;
        // Api.HOST is static and shared, so the geocode request of the pick goes to this local
        // address, where the connection is expected to fail and the locat_sel_err toast appears.
        Api.HOST = "http://127.0.0.1:9/";
        try {
            pickFirstDistrict();
            await(() -> activity.getString(R.string.locat_sel_err).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Api.HOST = host;
        }
    }

    /**
     * Answers the next request to this server with the body.
     */
    private void answer(ServerSocket server, String body) throws IOException {
        // Handles one connection. It reads header lines up to the blank line, takes Content-Length
        // ("content-length:" is 15 characters, hence substring(15)), and reads that many
        // characters of body. The reply has no Content-Length and asks for close, so the client
        // reads the body until the socket is closed at the end of this block.
        try (Socket call = server.accept()) {
            BufferedReader request = new BufferedReader(new InputStreamReader(call.getInputStream()));
            int length = 0;
            for (String line = request.readLine(); !line.isEmpty(); line = request.readLine()) {
                if (line.toLowerCase().startsWith("content-length:")) {
                    length = Integer.parseInt(line.substring(15).trim());
                }
            }
            for (int i = 0; i < length; i++) {
                request.read();
            }
            call.getOutputStream().write(("HTTP/1.1 200 OK\r\nConnection: close\r\n\r\n" + body).getBytes());
        }
    }

    @Test
    public void leavingBeforeTheAnswersCrashesNothing() throws IOException {
        List<Throwable> crashes = new ArrayList<>();
        // Catches uncaught exceptions from any thread, such as a crash in a callback after
        // destroy, so that the final assertion can report them.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        String host = Api.HOST;
        // Port 0 takes a free port. The server is bound to loopback with a backlog of 5.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // If an expected request never comes, accept throws after 15 s instead of hanging the
            // test.
            server.setSoTimeout(15000);
            String local = "http://127.0.0.1:" + server.getLocalPort() + "/";
            Api.HOST = local;
            open("u1");
            // The screen is destroyed before either opening request is answered. The two answer
            // calls then serve those requests late.
            controller.pause().stop().destroy();
            answer(server, "{\"code\":200}");
            answer(server, "{\"code\":200}");
            // Runs the late callbacks now, while the crash handler is still collecting.
            settle();
            // The screen is reopened against the stub server so that it gets its tab. The host is
            // then pointed back at the local server, so that only the pick's geocode request goes
            // there.
            Api.HOST = host;
            TabLayout tabs = open("u1");
            await(() -> tabs.getTabCount() == 1);
            Api.HOST = local;
            pickFirstDistrict();
            controller.pause().stop().destroy();
            // Answered after destroy. The latitude 23.5 showing up in UserConfig proves the
            // callback still ran.
            answer(server, "{\"code\":200,\"data\":{\"lng\":\"113.3\",\"lat\":\"23.5\"}}");
            await(() -> UserConfig.instance().lat == 23.5f);
            // Gives any work that the callback posted time to fail before the check.
            waitFor(500);
            assertTrue(crashes.isEmpty());
        } finally {
            Api.HOST = host;
            // Clears the handler so that it does not outlive this test.
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }
}
