/*
 * Drives GasStation_Activity against the stub server, whose answers depend on the token: "u1" has
 * a card, "u2" has none, "u3" and "u4" take other branches, and "expired" is rejected. The helpers
 * read private fields of the activity by reflection. They find header views through the root of
 * tx_gas_type, pick entries in the filter popups and tap list rows. The waits read the list that
 * open returns while reloads happen. They rely on the activity filling that same list object each
 * time.
 */
package com.zennoria.yzjapplication.gas_station;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zennoria.yzjapplication.AppTest;
import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.activity.MainActivity;
import com.zennoria.yzjapplication.bean.Gas_Bean;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.custom.MyAd_ViewPager;
import com.zennoria.yzjapplication.net_http.Api;
import com.zennoria.yzjapplication.tools.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GasStationTest extends AppTest {
    private GasStation_Activity activity;

    /**
     * Returns the activity's own dataBeanList object, not a copy, so later reads see each reload.
     */
    private List<Gas_Bean.DataBean> open(String token) {
        UserConfig.instance().token = token;
        activity = Robolectric.buildActivity(GasStation_Activity.class).setup().get();
        return field(activity, "dataBeanList");
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The header views sit in the same hierarchy as tx_gas_type, so the search starts at its root
     * view and covers the whole hierarchy.
     */
    private View head(int id) {
        return this.<TextView>field(activity, "tx_gas_type").getRootView().findViewById(id);
    }

    /**
     * Opens a filter popup and picks the row with this label.
     */
    private void pick(int filter, String label) {
        // The latest popup window holds a ListView of labels. Every row equal to the label is
        // clicked. When none matches, nothing is picked and nothing fails here.
        head(filter).performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(label)) {
                list.performItemClick(null, i, i);
            }
        }
    }

    private void reload(List<Gas_Bean.DataBean> rows, String first, int size) {
        // Both the size and the first name are checked, because the size alone can already hold
        // before the reload. For example, the distance sort keeps 16 rows.
        await(() -> rows.size() == size && rows.get(0).getGasname().equals(first));
    }

    /**
     * Only rows that are attached to the RecyclerView are searched. That is why the tap test uses
     * a tall screen and waits for layout first.
     */
    private void tap(String station) {
        RecyclerView list = activity.findViewById(R.id.recycleview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().startsWith(station)) {
                row.performClick();
            }
        }
    }

    @Test
    public void cardCheckLoadsStationsTotalsAndFilters() {
        List<Gas_Bean.DataBean> rows = open("u1");
        // The header appears with the first page. The wait then checks the totals that the stub
        // server returns.
        await(() -> rows.size() == 16 && head(R.id.tx_tag_3) != null);
        await(() -> ((TextView) head(R.id.tx_tag_3)).getText().toString().equals("356.2L"));
        assertEquals("6.85", ((TextView) head(R.id.tx_tag_1)).getText().toString());
        // The gas types load separately, and the popup needs them, or it has no rows to pick.
        await(() -> field(activity, "typeBeans") != null);
        pick(R.id.rel_gas_type, "95#");
        assertEquals("95#", ((TextView) head(R.id.tx_gas_type)).getText().toString());
    }

    @Test
    public void withoutCardPromptsRechargeAndLocksActions() {
        open("u2");
        // Without a card, the no-card dialog appears. Its OK button starts the recharge screen
        // with request code 1.
        await(() -> dialogText().contains(activity.getString(R.string.user_card_no)));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals("RechargeActivity", started());
        // The tile and the search button also go to recharge while there is no card. The tile
        // marks its intent with is_card true.
        head(R.id.img_gold_1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivityForResult().intent.getBooleanExtra("is_card", false));
        assertEquals("RechargeActivity", started());
        click(R.id.rel_search);
        assertEquals("RechargeActivity", started());
        // Cancelling the oil dialog closes it and starts no screen.
        activity.showOilDialog(activity, "");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals("", dialogText());
        assertNull(started());
    }

    @Test
    public void pagesOnScrollUntilShortPageThenUnknownTokenLogsOut() {
        List<Gas_Bean.DataBean> rows = open("u1");
        // Read before loading, so the same footer view can be checked later.
        View footer = field(activity, "view_floot");
        await(() -> rows.size() == 16);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // Scrolling far past the end asks for the next page. That page gives one row (17 in total)
        // and the footer is hidden, so paging stops.
        this.<RecyclerView>field(activity, "recycleview").scrollBy(0, 100000);
        await(() -> rows.size() == 17 && footer.getVisibility() == View.GONE);
        // The server rejects this token on the tile's request. The activity then finishes and
        // clears the stored token to "".
        UserConfig.instance().token = "expired";
        head(R.id.img_gold_1).performClick();
        await(activity::isFinishing);
        assertEquals("", UserConfig.instance().token);
    }

    @Test
    public void sortsByDistanceAndFiltersByIt() {
        // Set before open, so that the distance sort and filters measure from this point.
        UserConfig.instance().lat = 30.2594f;
        UserConfig.instance().lng = 120.13f;
        List<Gas_Bean.DataBean> rows = open("u1");
        await(() -> rows.size() == 16);
        // Sorting by distance keeps all 16 rows and reorders them. The 10km filter then leaves 2.
        pick(R.id.rel_locat, activity.getString(R.string.oil_order_3));
        reload(rows, "中石油西湖加油站", 16);
        pick(R.id.rel_locat, "10km");
        reload(rows, "中石油西湖加油站", 2);
        // With the latitude at 0, the 1km filter finds no station and toasts oil_station_no.
        UserConfig.instance().lat = 0;
        pick(R.id.rel_locat, "1km");
        await(() -> activity.getString(R.string.oil_station_no).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filtersByTypeAndBrand() {
        List<Gas_Bean.DataBean> rows = open("u1");
        // The brands load separately, and the brand popup needs them.
        await(() -> rows.size() == 16 && field(activity, "brandBeans") != null);
        // 98# leaves 4 rows. Adding the brand narrows them to 1, so the two filters combine.
        pick(R.id.rel_gas_type, "98#");
        reload(rows, "中石化天河加油站", 4);
        pick(R.id.rel_brand_type, "壳牌");
        reload(rows, "壳牌南沙加油站", 1);
    }

    @Test
    public void tilesToggleStationKindAndCheckProfit() {
        List<Gas_Bean.DataBean> rows = open("u1");
        await(() -> rows.size() == 16);
        // The first tile switches the station kind. The list reloads with 中石化增城加油站, and the
        // rel_sel_1 highlight is cleared.
        head(R.id.img_gold_1).performClick();
        await(() -> rows.stream().anyMatch(row -> row.getGasname().equals("中石化增城加油站")));
        assertNull(head(R.id.rel_sel_1).getBackground());
        // The second tile depends on the token and on Api.ghuiH5. With "u1" it opens the web page.
        // With an empty H5 address it toasts ghui_h5 instead. "u3" opens My_Equity_Activity, and
        // "u4" toasts that the month's benefit is used up.
        head(R.id.img_gold_2).performClick();
        await(() -> "Webview_GH_Oil_Activity".equals(started()));
        String h5 = Api.ghuiH5;
        Api.ghuiH5 = "";
        head(R.id.img_gold_2).performClick();
        await(() -> activity.getString(R.string.ghui_h5).equals(ShadowToast.getTextOfLatestToast()));
        Api.ghuiH5 = h5;
        UserConfig.instance().token = "u3";
        head(R.id.img_gold_2).performClick();
        await(() -> "My_Equity_Activity".equals(started()));
        UserConfig.instance().token = "u4";
        head(R.id.img_gold_2).performClick();
        await(() -> "本月权益已用完".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void refreshRechecksCardAndReloadsUnlessOffline() {
        List<Gas_Bean.DataBean> rows = open("u1");
        await(() -> rows.size() == 16);
        // The test loads page two first, so that the refresh can be seen resetting the list to the
        // first 16 rows.
        this.<RecyclerView>field(activity, "recycleview").scrollBy(0, 100000);
        await(() -> rows.size() == 17);
        activity.onRefresh();
        await(() -> rows.size() == 16);
        // Runs what the refresh posted within two seconds of looper time, before the token and the
        // network change.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        UserConfig.instance().token = "u2";
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the refresh ends without a spinner or a card check, even for
        // "u2".
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.onRefresh();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(!this.<SwipeRefreshLayout>field(activity, "swipeLayout").isRefreshing() && dialogText().isEmpty());
        // Once the network is back, the refresh checks the card again, and "u2" gets the no-card
        // dialog.
        shadowOf(manager).setActiveNetworkInfo(online);
        activity.onRefresh();
        await(() -> dialogText().contains(activity.getString(R.string.user_card_no)));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void stationTapOpensDetailOrAsksForMore() {
        List<Gas_Bean.DataBean> rows = open("u1");
        await(() -> rows.size() == 16);
        // Rows are attached only after layout, and tap needs them attached.
        await(() -> activity.findViewById(R.id.recycleview).getHeight() > 0);
        // 中石化天河加油站 opens the detail screen for "u1". 壳牌海珠加油站 toasts that it is not open and shows
        // its address in a dialog.
        tap("中石化天河加油站");
        await(() -> "New_Gas_Station_DetailActivity".equals(started()));
        tap("壳牌海珠加油站");
        await(() -> "该油站暂未开通".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialogText().contains("海珠区海珠大道114号"));
        // For "u3" the tap asks with oil_msg_2, and confirming opens the card page. For "u4" it
        // asks with oil_msg_4, and confirming opens the profile form.
        UserConfig.instance().token = "u3";
        tap("中石化天河加油站");
        await(() -> dialogText().contains(activity.getString(R.string.oil_msg_2)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Oil_CardPage_Activity".equals(started()));
        UserConfig.instance().token = "u4";
        tap("中石化天河加油站");
        await(() -> dialogText().contains(activity.getString(R.string.oil_msg_4)));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "Oil_UserMsg_Perfection_Activity".equals(started()));
    }

    @Test
    public void searchAndOrdersNeedSessionAndBackCloses() {
        List<Gas_Bean.DataBean> rows = open("u1");
        await(() -> rows.size() == 16);
        // Search and orders open directly while a token is set.
        click(R.id.rel_search);
        assertEquals("Gas_station_SearchActivity", started());
        click(R.id.tx_gas_order);
        assertEquals("Gas_Station_Order_Activity", started());
        // With an empty token, orders opens nothing and toasts logout. Back then finishes the
        // activity.
        UserConfig.instance().token = "";
        click(R.id.tx_gas_order);
        assertNull(started());
        assertEquals(activity.getString(R.string.logout), ShadowToast.getTextOfLatestToast());
        click(R.id.img_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannersFromCachedAdsScrollUnlessTouched() {
        Context app = RuntimeEnvironment.getApplication();
        String bare = "{\"code\":200,\"data\":{}}";
        // The ad cache holds an empty data object at first. MainActivity then replaces it from the
        // server, and the wait sees the change.
        SPUtils.put(app, "MAIN_LOGO", bare);
        open("u1");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !SPUtils.get(app, "MAIN_LOGO", "").equals(bare));
        // Reopened so that the banners are built from the refreshed cache, which gives 3 dots.
        open("u1");
        LinearLayout dots = (LinearLayout) head(R.id.ll_tag);
        MyAd_ViewPager pager = (MyAd_ViewPager) head(R.id.my_ad_viewpage);
        assertEquals(3, dots.getChildCount());
        // Position 4 with 3 dots selects dot 1 (4 mod 3).
        activity.onPageSelected(4);
        ImageView dot = (ImageView) dots.getChildAt(1);
        assertEquals(R.mipmap.page_point_selected, shadowOf(dot.getDrawable()).getCreatedFromResId());
        // Six seconds of looper time move the pager on by one page, from 0 to 1.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // While a touch is held, seven seconds pass without a page change.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // After release, the pager moves on by one again within six seconds.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        int released = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(released + 1, pager.getCurrentItem());
        ImageView tile = (ImageView) head(R.id.img_gold_1);
        // The tile ends up with a bitmap that was not created from a resource id, so it is not a
        // packaged image.
        await(() -> tile.getDrawable() instanceof BitmapDrawable && shadowOf(tile.getDrawable()).getCreatedFromResId() <= 0);
    }
}
