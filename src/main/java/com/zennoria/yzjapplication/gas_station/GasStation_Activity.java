/*
 * Shows a paged list of gas stations under a header that holds an ad carousel, two image tiles,
 * three filter selectors and three totals labels. initView wires the views, registers the activity
 * with Oil_CallBack_Util and PopuWindow_Util, and builds the banner from JSON kept in SPUtils. It
 * then calls getUsecard, and only a 200 reply from that check sets userCard and loads the list,
 * the filter options and the totals. The filter fields (order, type, directly, gas_type, distance)
 * and the shared page counter are changed by taps, popup callbacks and scrolling, and
 * getDataFromService reads them all on each request. Tapping to refuel on a station goes through
 * oil_detail_go and get_oil_card, which check the card and its balance before the detail screen
 * opens.
 */
package com.zennoria.yzjapplication.gas_station;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.donkingliang.headerviewadapter.view.HeaderRecyclerView;
import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.activity.My_Equity_Activity;
import com.zennoria.yzjapplication.activity.RechargeActivity;
import com.zennoria.yzjapplication.activity.Webview_GH_Oil_Activity;
import com.zennoria.yzjapplication.adapter.GasStation_RecycleAdapter;
import com.zennoria.yzjapplication.adapter.Space_PagerAdapter;
import com.zennoria.yzjapplication.base.BaseActivity;
import com.zennoria.yzjapplication.bean.AdBean;
import com.zennoria.yzjapplication.bean.Gas_Bean;
import com.zennoria.yzjapplication.bean.Index_Goods_Bean;
import com.zennoria.yzjapplication.bean.Lock_Banner;
import com.zennoria.yzjapplication.bean.OilType_Bean;
import com.zennoria.yzjapplication.bean.Oil_CardMsg_Bean;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.custom.EndlessRecyclerOnScrollListener;
import com.zennoria.yzjapplication.custom.MyAd_ViewPager;
import com.zennoria.yzjapplication.custom.OilStatus_Add_Dialog;
import com.zennoria.yzjapplication.interface_callback.Oil_CallBack;
import com.zennoria.yzjapplication.interface_callback.Oil_CallBack_Util;
import com.zennoria.yzjapplication.net_http.Api;
import com.zennoria.yzjapplication.net_http.Http_Request;
import com.zennoria.yzjapplication.net_http.Image_load;
import com.zennoria.yzjapplication.tools.NetWorkUtils;
import com.zennoria.yzjapplication.tools.PopuWindow_Util;
import com.zennoria.yzjapplication.tools.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GasStation_Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        ViewPager.OnPageChangeListener, MyAd_ViewPager.OnViewPagerTouchListener, PopuWindow_Util.Oil_Sel_callBack, Oil_CallBack {

    /**
     * Holds this activity. It is used as the Context for the adapters, inflaters, intents and
     * dialogs, and inside the anonymous callbacks.
     */
    private GasStation_Activity instance;

    /**
     * One-based page number sent with each list request. Every filter change and every refresh set
     * it back to 1, and onLoadMore increments it. A response that arrives while it is 1 replaces
     * the list, and any other value appends to it.
     */
    private int page = 1;
    /**
     * Set for the 1.3 s window after a pull, so a second pull in that window does nothing.
     */
    private boolean isRefresh;
    /**
     * Sent as "each". A response that has at least this many rows keeps the footer visible.
     */
    private int pageSize = 16;
    private GasStation_RecycleAdapter re_adapter;
    private UserConfig userConfig;
    /**
     * Handed to the adapter once in initView and never reassigned. Responses clear or extend it in
     * place, then call notifyDataSetChanged.
     */
    private List<Gas_Bean.DataBean> dataBeanList = new ArrayList<>();
    private HeaderRecyclerView recycleview;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Footer under the list. It is shown only when the last response returned a full page.
     */
    private View view_floot;
    private ImageView img_gold_1, img_gold_2, rel_sel_1, rel_sel_2;
    private MyAd_ViewPager mLoopPager;
    private Space_PagerAdapter mLooperPagerAdapter;
    private LinearLayout ll_tag;
    private ArrayList<String> pic_list;
    private ArrayList<String> pic_url_list;
    private ArrayList<String> pic_name_list;
    /**
     * True while the user is touching the banner. mLooperTask skips its page advance while this is
     * set.
     */
    private boolean mIsTouch;
    /**
     * One dot per banner picture. It stays null when there is only one picture, and onPageSelected
     * returns early in that case.
     */
    private ImageView[] tags;
    /**
     * Filter state read by getDataFromService, where each empty value is left out of the request.
     * oilSel sets order to "0", "1" or "2", and the distance filter always forces "2".
     */
    private String order = "1";
    /**
     * Fuel label sent as "type". oilSel replaces it with whatever text the type popup left in
     * tx_gas_type.
     */
    private String type = "92#";
    /**
     * Brand id as a string. It stays empty, and so is not sent, until a brand is picked.
     */
    private String directly = "";
    /**
     * Toggled between "1" and "0" by the first image tile. It is always sent, unlike the other
     * filters.
     */
    private String gas_type = "1";
    /**
     * Null until the distance filter sets it. oilSel() and oilSel(int) reset it to "", so picking
     * a type, order or brand drops the distance limit.
     */
    private String distance;
    /**
     * False until the usecard check succeeds. While it is false, nearly every header and toolbar
     * tap opens RechargeActivity instead of doing its own action.
     */
    private boolean userCard;
    /**
     * Created lazily on the first showOilDialog call and reused after that.
     */
    private Dialog oil_dialog;

    private TextView tx_gas_type, tx_locat, tx_brand_type;
    private View view_line;
    /**
     * Filled by getOilType. While it is null or empty, the type and brand selectors only show a
     * toast.
     */
    private List<OilType_Bean.DataBean.TypeBean> typeBeans;
    private List<OilType_Bean.DataBean.BrandBean> brandBeans;
    private TextView tx_tag_1, tx_tag_2, tx_tag_3;

    @Override
    protected int getLayoutId() {
        // Both fields are set here, and initView and every request method use them afterwards.
        instance = this;
        userConfig = UserConfig.instance();
        return R.layout.gas_station_lay;
    }

    @Override
    protected void initView() {
        // Registers this activity as the Oil_CallBack held by Oil_CallBack_Util.
        Oil_CallBack_Util.setOil_CallBack(this);
        ImageView img_back = (ImageView) find_ViewById(R.id.img_back);
        // The activity itself is passed as the click listener. Every id registered this way is
        // handled in the switch in viewClick.
        img_back.setOnClickListener(this);

        RelativeLayout rel_search = (RelativeLayout) find_ViewById(R.id.rel_search);
        rel_search.setOnClickListener(this);

        swipeLayout = (SwipeRefreshLayout) find_ViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(this);

        TextView tx_gas_order = (TextView) find_ViewById(R.id.tx_gas_order);
        tx_gas_order.setOnClickListener(this);

        recycleview = (HeaderRecyclerView) find_ViewById(R.id.recycleview);
        re_adapter = new GasStation_RecycleAdapter(instance);
        // The list is attached while it is still empty. Rows appear only after a stationlist
        // response.
        re_adapter.setGridDataList(dataBeanList);
        recycleview.setLayoutManager(new LinearLayoutManager(instance, LinearLayoutManager.VERTICAL, false));
        recycleview.setFocusable(false);
        recycleview.setHasFixedSize(true);
        recycleview.setAdapter(re_adapter);
        // The header and footer are inflated with the RecyclerView as parent so they get its
        // layout params, but they are not attached there. addHeaderView and addFooterView place
        // them.
        View view = LayoutInflater.from(instance).inflate(R.layout.gas_head, recycleview, false);
        view_floot = LayoutInflater.from(instance).inflate(R.layout.view_floot, recycleview, false);
        img_gold_1 = view.findViewById(R.id.img_gold_1);
        img_gold_2 = view.findViewById(R.id.img_gold_2);
        rel_sel_1 = view.findViewById(R.id.rel_sel_1);
        rel_sel_2 = view.findViewById(R.id.rel_sel_2);
        img_gold_1.setOnClickListener(this);
        img_gold_2.setOnClickListener(this);
        // The first tile starts highlighted to match the initial gas_type of "1". viewClick flips
        // both the highlight and the value.
        rel_sel_1.setBackgroundResource(R.drawable.gas_typr_bg);
        rel_sel_2.setBackgroundResource(0);
        recycleview.addHeaderView(view);
        recycleview.addFooterView(view_floot);

        recycleview.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // A list with rows asks for the next page, and an empty list retries page 1. For
                // example, after page 1 returned 16 rows, reaching the end sends page "2" with
                // each "16".
                if (dataBeanList.size() > 0) {
                    page++;
                } else {
                    page = 1;
                }
                getDataFromService();
            }
        });

        mLoopPager = view.findViewById(R.id.my_ad_viewpage);
        ll_tag = view.findViewById(R.id.ll_tag);
        mLooperPagerAdapter = new Space_PagerAdapter(instance);
        mLoopPager.setAdapter(mLooperPagerAdapter);
        mLoopPager.setOnViewPagerTouchListener(this);
        mLoopPager.addOnPageChangeListener(this);

        RelativeLayout rel_gas_type = view.findViewById(R.id.rel_gas_type);
        RelativeLayout rel_locat = view.findViewById(R.id.rel_locat);
        RelativeLayout rel_brand_type = view.findViewById(R.id.rel_brand_type);

        tx_gas_type = view.findViewById(R.id.tx_gas_type);
        tx_locat = view.findViewById(R.id.tx_locat);
        tx_brand_type = view.findViewById(R.id.tx_brand_type);
        view_line = view.findViewById(R.id.view_line);
        tx_tag_1 = view.findViewById(R.id.tx_tag_1);
        tx_tag_2 = view.findViewById(R.id.tx_tag_2);
        tx_tag_3 = view.findViewById(R.id.tx_tag_3);
        rel_gas_type.setOnClickListener(this);
        rel_locat.setOnClickListener(this);
        rel_brand_type.setOnClickListener(this);
        PopuWindow_Util.setCallBack(GasStation_Activity.this);//实现接口
        getAdFromService();//获取广告
        // The list is not requested here. It waits for the usecard reply, which calls init_data.
        getUsecard();
    }

    private void getUsecard() {
        // A network error is ignored, so on first start the list stays empty and userCard stays
        // false.
        Http_Request.post_Data("sys", "usecard", new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        // Every successful check, also from pull-to-refresh, loads the list,
                        // filters and totals again from page 1.
                        init_data();
                    } else {
                        // Any code other than 200 keeps the gated taps pointing at the recharge
                        // screen and shows the recharge prompt.
                        userCard = false;
                        showOilDialog(instance, getString(R.string.user_card_no));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void showOilDialog(Context context, String msg) {
        // A fresh content view is inflated on each call, while the dialog itself is reused. The
        // button listeners below are therefore bound to the new view every time.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.act_dialog, null);
        if (oil_dialog == null) {
            oil_dialog = new AlertDialog.Builder(context, R.style.mdialog).create();
        }
        oil_dialog.show();
        oil_dialog.setCanceledOnTouchOutside(false);
        // The content is set after show(), because AlertDialog installs its own layout when it is
        // first shown. Setting the content earlier would be replaced.
        oil_dialog.getWindow().setContentView(view);

        oil_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        Button dialog_cancel = view.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oil_dialog.dismiss();
            }
        });
        Button dialog_ok = view.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oil_dialog.dismiss();
                // Opens the recharge screen with request code 1. The same intent is built by every
                // gated branch in viewClick.
                startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
            }
        });
        TextView dialog_text_about = view.findViewById(R.id.dialog_text_about);
        TextView dialog_text = view.findViewById(R.id.dialog_text);
        dialog_text.setText(R.string.title);
        dialog_text_about.setText(msg);
    }

    @Override
    protected void initData() {
    }

    /**
     * Marks the card as usable and fires three independent requests. Their replies can arrive in
     * any order, and each one fills only its own part of the screen.
     */
    public void init_data() {
        userCard = true;
        getDataFromService();
        getOilType();
        getAll_data();//统计
    }

    private void getAll_data() {
        // Keys that are missing from the reply leave their label unchanged. The "num" value gets
        // the litre string appended, so "35" becomes "35" followed by R.string.L.
        HashMap<String, String> map = new HashMap<>();
        map.put("gasMod", "1");
        Http_Request.post_Data("oil", "tj", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            if (data.has("price")) {
                                String price = data.getString("price");
                                tx_tag_1.setText(price);
                            }
                            if (data.has("disprice")) {
                                String disprice = data.getString("disprice");
                                tx_tag_2.setText(disprice);
                            }
                            if (data.has("num")) {
                                String num = data.getString("num");
                                tx_tag_3.setText(num + getString(R.string.L));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getOilType() {
        HashMap<String, String> map = new HashMap<>();
        map.put("gasMod", "1");
        Http_Request.post_Data("oil", "typelist", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        // The reply is parsed a second time by Gson into typed beans. The lists
                        // kept here feed the type popup and the brand popup.
                        OilType_Bean type_bean = mGson.fromJson(res, OilType_Bean.class);
                        OilType_Bean.DataBean dataBean = type_bean.getData();
                        if (dataBean != null) {
                            typeBeans = dataBean.getType();
                            brandBeans = dataBean.getBrand();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getDataFromService() {
        // Builds the request from the shared filter fields. For example, with page 2 and the
        // defaults, it sends page "2", each "16", gas_type "1", order "1" and type "92#". It
        // leaves out directly and distance while they are empty.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("each", String.valueOf(pageSize));
        map.put("gasMod", "2");
        map.put("gas_type", gas_type);
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        if (!TextUtils.isEmpty(type)) {
            map.put("type", type);
        }
        if (!TextUtils.isEmpty(directly)) {
            map.put("directly", directly);
        }
        // The user's coordinates are always sent. The address is sent only when its six parts
        // joined together are not empty.
        map.put("lat", String.valueOf(userConfig.lat));
        map.put("lng", String.valueOf(userConfig.lng));
        String user_address = userConfig.sheng + userConfig.shi + userConfig.xian + userConfig.zhen + userConfig.street + userConfig.street_no;
        if (!TextUtils.isEmpty(user_address)) {
            map.put("address", user_address);
        }
        if (!TextUtils.isEmpty(distance)) {
            map.put("distance", distance);
        }
        Http_Request.post_Data("oil", "stationlist", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        Gas_Bean gas_bean = mGson.fromJson(res, Gas_Bean.class);
                        List<Gas_Bean.DataBean> dataBeans = gas_bean.getData();
                        if (dataBeans != null && dataBeans.size() > 0) {
                            // Page 1 comes from a refresh or a filter change, so it replaces the
                            // rows. Later pages are appended after the rows already shown.
                            if (page == 1) {
                                dataBeanList.clear();
                                dataBeanList.addAll(dataBeans);
                                re_adapter.notifyDataSetChanged();
                            } else {
                                dataBeanList.addAll(dataBeans);
                                re_adapter.notifyDataSetChanged();
                            }
                            // A full page of 16 rows shows the footer. A short page, such as 10
                            // rows, hides it.
                            if (dataBeans.size() >= pageSize) {
                                view_floot.setVisibility(View.VISIBLE);
                            } else {
                                view_floot.setVisibility(View.GONE);
                            }
                        } else {
                            // The toast appears only for an empty first page. An empty later page
                            // just hides the footer.
                            if (page == 1) {
                                toast(getString(R.string.oil_station_no));
                            }
                            view_floot.setVisibility(View.GONE);
                        }
                    } else if (jsonObject.getInt("code") == 401) {
                        // A 401 code logs the user out and also closes this screen.
                        logout_base();
                        finish();
                    } else {
                        view_floot.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    view_floot.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                // Reached on every parsed or failed-parse path, so the loading dialog shown by the
                // filter taps is always closed. onError closes it too.
                dismissProgressDialog();
            }
        });
    }

    //获取广告内容
    private void getAdFromService() {
        // The banner and tile images come from JSON cached under "MAIN_LOGO", not from a request
        // here. The empty default skips the whole block.
        String main_logo = (String) SPUtils.get(instance, "MAIN_LOGO", "");
        if (!TextUtils.isEmpty(main_logo)) {
            AdBean adBean = mGson.fromJson(main_logo, AdBean.class);
            if (adBean != null) {
                AdBean.DataBean dataBean = adBean.getData();
                if (dataBean != null) {
                    List<Lock_Banner> banners = dataBean.getOil_banner();
                    if (banners != null && banners.size() > 0) {
                        initBanner(banners);
                    }
                    Index_Goods_Bean index_goods_bean = dataBean.getGas_list_simpic();
                    if (index_goods_bean == null) {
                        // Returns before the tiles when gas_list_simpic is missing. The banner has
                        // already been set up by that point, and the tiles keep their layout
                        // images.
                        return;
                    }
                    String pic_1 = index_goods_bean.getPic1();
                    if (!TextUtils.isEmpty(pic_1)) {
                        // The mipmap is the image shown if loading the remote picture fails.
                        Image_load.loadImg_err(instance, pic_1, img_gold_1, R.mipmap.gas_type_1);
                    }
                    String pic_2 = index_goods_bean.getPic2();
                    if (!TextUtils.isEmpty(pic_2)) {
                        Image_load.loadImg_err(instance, pic_2, img_gold_2, R.mipmap.gas_type_2);
                    }
                }
            }
        }
    }

    private void initBanner(List<Lock_Banner> banners) {
        // Three lists kept at the same indexes: picture, link and caption for each banner entry.
        pic_list = new ArrayList<>();
        pic_url_list = new ArrayList<>();
        pic_name_list = new ArrayList<>();
        for (Lock_Banner bannerBean : banners) {
            pic_list.add(bannerBean.getPic1());
            pic_url_list.add(bannerBean.getPic1_url());
            pic_name_list.add(bannerBean.getTxt1());
        }
        if (pic_list.size() > 0) {
            if (mLooperPagerAdapter != null) {
                mLooperPagerAdapter.setDataAll(pic_list, pic_url_list, pic_name_list);
                mLooperPagerAdapter.notifyDataSetChanged();
            }
            // The old dots are removed first, so building the banner again does not stack a second
            // row of dots.
            ll_tag.removeAllViews();
            // A single picture gets no dots and no auto-advance.
            if (pic_list.size() > 1) {
                createTags(pic_list.size());
                if (mhandler != null) {
                    // The first advance happens after 6 s. From then on, mLooperTask schedules
                    // itself again.
                    mhandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLooperTask.run();
                        }
                    }, 6000L);
                }
            }
        }
    }

    private void createTags(int size) {
        tags = new ImageView[size];
        for (int i = 0; i < size; i++) {
            ImageView view = new ImageView(instance);
            if (i == 0) {
                view.setImageResource(R.mipmap.page_point_selected);
            } else {
                view.setImageResource(R.mipmap.page_point_normal);
            }
            view.setPadding(10, 10, 10, 10);
            // Each dot is 40×40 pixels with 10 pixels of padding on each side.
            view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
            tags[i] = view;
            ll_tag.addView(view);
        }
    }

    /**
     * Advances the pager by one page every 6 s unless it is being touched. It removes its own
     * pending posts before posting again, so only one run stays queued. The item index only grows,
     * for example from 3 to 4, and onPageSelected maps it back to a picture with a modulo.
     */
    private Runnable mLooperTask = new Runnable() {
        @Override
        public void run() {
            if (!mIsTouch) {
                int currentItem = mLoopPager.getCurrentItem();
                mLoopPager.setCurrentItem(++currentItem, true);
            }
            mhandler.removeCallbacks(this);
            mhandler.postDelayed(this, 6000L);
        }
    };

    @Override
    public void onDestroy() {
        // Stops the carousel loop so no run is left queued after the screen is destroyed.
        if (mhandler != null && mLooperTask != null) {
            mhandler.removeCallbacks(mLooperTask);
        }
        super.onDestroy();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_gold_1:
                if (userCard) {
                    // Turns gas_type "1" into "0" and clears the highlight, or the reverse. The
                    // second tile's highlight is cleared in both branches. The list then reloads
                    // from page 1.
                    if (gas_type.equals("1")) {
                        rel_sel_1.setBackgroundResource(0);
                        rel_sel_2.setBackgroundResource(0);
                        gas_type = "0";
                    } else {
                        rel_sel_1.setBackgroundResource(R.drawable.gas_typr_bg);
                        rel_sel_2.setBackgroundResource(0);
                        gas_type = "1";
                    }
                    showProgressDialog(instance, getString(R.string.loading));
                    page = 1;
                    getDataFromService();
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.img_gold_2:
                if (userCard) {
                    // The second tile asks the server about entitlement type "5" before anything
                    // opens.
                    checkprofit("5");
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.rel_brand_type:
                if (userCard) {
                    if (brandBeans != null && brandBeans.size() > 0) {
                        // The brand popup is a quarter of the display height, for example 480 px
                        // on a 1920 px display. The type popup below uses a third (640 px), and
                        // the location popup uses a quarter.
                        int hei_brand = getWindowManager().getDefaultDisplay().getHeight();
                        int h_brand = hei_brand * 1 / 4;
                        PopuWindow_Util.showPopuWindow_Brand(instance, view_line, tx_brand_type, brandBeans, h_brand);
                    } else {
                        toast("暂无分类");
                    }
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.rel_gas_type:
                if (userCard) {
                    if (typeBeans != null && typeBeans.size() > 0) {
                        int height = getWindowManager().getDefaultDisplay().getHeight();
                        int h = height * 1 / 3;
                        PopuWindow_Util.showPopuWindow_Tab(instance, view_line, tx_gas_type, typeBeans, h);
                    } else {
                        toast("暂无分类");
                    }
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.rel_locat:
                if (userCard) {
                    int height = getWindowManager().getDefaultDisplay().getHeight();
                    int h = height * 1 / 4;
                    PopuWindow_Util.showPopuWindow_Locat(instance, view_line, tx_locat, h);
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.rel_search:
                if (userCard) {
                    // Search and orders need a login token. An empty token goes to logout_base
                    // instead of opening the screen.
                    if (TextUtils.isEmpty(userConfig.token)) {
                        logout_base();
                    } else {
                        startActivity_to(Gas_station_SearchActivity.class);
                    }
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
            case R.id.tx_gas_order:
                if (userCard) {
                    if (TextUtils.isEmpty(userConfig.token)) {
                        logout_base();
                    } else {
                        startActivity_to(Gas_Station_Order_Activity.class);
                    }
                } else {
                    startActivityForResult(new Intent(instance, RechargeActivity.class).putExtra("hf", true).putExtra("is_card", true), 1);
                }
                break;
        }
    }

    /**
     * Opens a web page at Api.ghuiH5 on code 200, or toasts if that URL is empty. Code 401 logs
     * the user out and code 265 opens the equity screen. Any other code toasts the server's "msg".
     */
    private void checkprofit(String s) {
        showProgressDialog(instance, getString(R.string.loading));
        HashMap<String, String> map = new HashMap<>();
        map.put("ctype", s);
        Http_Request.post_Data("extra", "checkprofit", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        if (!TextUtils.isEmpty(Api.ghuiH5)) {
                            startActivity(new Intent(instance, Webview_GH_Oil_Activity.class).putExtra("url", Api.ghuiH5));
                        } else {
                            toast(getString(R.string.ghui_h5));
                        }
                    } else if (jsonObject.getInt("code") == 401) {
                        logout_base();
                    } else if (jsonObject.getInt("code") == 265) {
                        startActivity(new Intent(instance, My_Equity_Activity.class));
                    } else {
                        toast(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The guard plus the fixed 1300 ms timer limit pulls to one every 1.3 s. The spinner stops
        // after that time whether or not the replies have arrived.
        if (!isRefresh) {
            isRefresh = true;
            // When offline, the spinner is cleared at once and no request is made.
            if (!NetWorkUtils.isNetWorkAvailable(instance)) {
                swipeLayout.setRefreshing(false);
                isRefresh = false;
                return;
            }
            // Page is reset before the card check. A 200 reply then reloads page 1, the filter
            // options and the totals through init_data.
            page = 1;
            getUsecard();
            // This Handler is created on the main thread inside the refresh callback, so the
            // spinner reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeLayout.setRefreshing(false);
                    isRefresh = false;
                }
            }, 1300);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (tags == null) {
            return;
        }
        if (pic_list == null || pic_list.size() == 0) {
            return;
        }
        // Maps the ever-growing pager position onto a dot. For example, with 3 pictures, position
        // 7 gives index 1.
        int currentIndex = position % pic_list.size();
        for (int i = 0; i < tags.length; i++) {
            if (i == currentIndex) {
                tags[i].setImageResource(R.mipmap.page_point_selected);
            } else {
                tags[i].setImageResource(R.mipmap.page_point_normal);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPagerTouch(boolean isTouch) {
        // A touch cancels the queued advance, and a release queues one 6 s later. If two runs end
        // up queued, the first one to run removes the other.
        this.mIsTouch = isTouch;
        if (mLooperTask != null) {
            if (mIsTouch) {
                mhandler.removeCallbacks(mLooperTask);
            } else {
                mhandler.postDelayed(mLooperTask, 6000L);
            }
        }
    }

    //筛选列表
    @Override
    public void oilSel() {
        // Reads back the text the popups wrote into the labels. A location label equal to
        // oil_order_3 gives order "2", and a label that matches none of the three strings leaves
        // order unchanged.
        type = tx_gas_type.getText().toString();
        String locat_code = tx_locat.getText().toString();
        if (!TextUtils.isEmpty(locat_code)) {
            if (locat_code.equals(getString(R.string.oil_order_1))) {
                order = "0";
            } else if (locat_code.equals(getString(R.string.oil_order_2))) {
                order = "1";
            } else if (locat_code.equals(getString(R.string.oil_order_3))) {
                order = "2";
            }
        }
        showProgressDialog(instance, getString(R.string.loading));
        page = 1;
        // Clearing distance drops any distance limit that was set before.
        distance = "";
        getDataFromService();
    }

    //品牌筛选
    @Override
    public void oilSel(int id) {
        // Stores the brand id as text for the "directly" parameter. Like the other filters, it
        // reloads the list from page 1.
        directly = String.valueOf(id);
        showProgressDialog(instance, getString(R.string.loading));
        page = 1;
        distance = "";
        getDataFromService();
    }

    //距离筛选
    @Override
    public void oilSel(String dis) {
        showProgressDialog(instance, getString(R.string.loading));
        // Order "2" is forced together with the distance, the same value oilSel gives for the
        // oil_order_3 label.
        order = "2";
        page = 1;
        distance = dis;
        getDataFromService();
    }

    //油站详情去加油
    @Override
    public void oil_detail_go(Gas_Bean.DataBean data) {
        // Without a token, the user is logged out instead of the card being checked.
        if (TextUtils.isEmpty(userConfig.token)) {
            logout_base();
        } else {
            get_oil_card(data);//验证油卡
        }
    }

    private void get_oil_card(Gas_Bean.DataBean data) {
        showProgressDialog(instance, getString(R.string.loading));
        HashMap<String, String> map = new HashMap<>();
        map.put("gasMod", "1");
        // The station's coordinates are sent only when present. The user's coordinates are always
        // sent.
        if (!TextUtils.isEmpty(data.getGaslat())) {
            map.put("gaslat", data.getGaslat());
        }
        if (!TextUtils.isEmpty(data.getGaslng())) {
            map.put("gaslng", data.getGaslng());
        }
        map.put("lat", String.valueOf(userConfig.lat));
        map.put("lng", String.valueOf(userConfig.lng));
        Http_Request.post_Data("oil", "iscard", map, new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String res) {
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    if (jsonObject.getInt("code") == 200) {
                        Oil_CardMsg_Bean oil_cardMsg_bean = mGson.fromJson(res, Oil_CardMsg_Bean.class);
                        Oil_CardMsg_Bean.DataBean dataBean = oil_cardMsg_bean.getData();
                        boolean established = dataBean.isEstablished();
                        String balance = dataBean.getAvailableAmount();
                        String total = dataBean.getTotalAmount();
                        // The balance defaults to 0. An empty or unparseable amount therefore
                        // counts as no money, and leads to the recharge dialog.
                        float num = 0;

                        if (!TextUtils.isEmpty(balance)) {
                            try {
                                num = Float.valueOf(balance);
                            } catch (Exception e) {
                            }
                        }
                        // For an existing card, a balance such as "0.00" shows the recharge
                        // dialog, while "12.5" opens the detail screen with the station and both
                        // amounts. A card that does not exist yet shows the user-details dialog.
                        if (established) {
                            if (num <= 0) {
                                show_recharge_dialog(instance, getString(R.string.oil_msg_1), getString(R.string.oil_msg_2));
                            } else {
                                // The whole station bean is passed as the "gas_id" extra, so
                                // Gas_Bean.DataBean has to be Serializable or Parcelable for this
                                // putExtra call to compile.
                                startActivity(new Intent(instance, New_Gas_Station_DetailActivity.class).putExtra("gas_id", data).putExtra("total", total).putExtra("avail", balance));
                            }
                        } else {
                            user_msg_dialog(instance, getString(R.string.oil_msg_3), getString(R.string.oil_msg_4), getString(R.string.oil_msg_5));
                        }
                    } else if (jsonObject.getInt("code") == 240) {
                        toast(jsonObject.getString("msg"));
                        show_Oil_Dialog(instance, data.getGasname(), data.getGasaddress(), data.getGaslat(), data.getGaslng());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void show_Oil_Dialog(Context context, String name, String address, String lat, String lng) {
        OilStatus_Add_Dialog dialog = new OilStatus_Add_Dialog(context, name, address, lat, lng);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void user_msg() {
        // The inherited behavior runs first, then the user-details screen opens.
        super.user_msg();
        startActivity(new Intent(instance, Oil_UserMsg_Perfection_Activity.class));
    }

    @Override
    public void dialog_oil_Click() {
        // The inherited behavior runs first, then the oil card screen opens.
        super.dialog_oil_Click();
        startActivity(new Intent(instance, Oil_CardPage_Activity.class));
    }
}
