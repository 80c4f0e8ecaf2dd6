/*
 * Exchange screen that loads lazily. Each time it becomes visible, it asks the server ("sys",
 * "usecard") whether the user has a usable card. Only a 200 answer builds its single tab, which
 * hosts ExChange_Fragment in the ViewPager. Any other answer shows a dialog that offers a
 * recharge, and returning from RechargeActivity with result 2 runs the check again. The search
 * icon branches on the selected tab position. The location text opens a province/city/district
 * picker, whose choice is written into the shared UserConfig, geocoded on a background thread and
 * then announced by a LOCAT_REFRESH_SHOP broadcast.
 */
package com.zennoria.yzjapplication.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.activity.DH_Search_Activity;
import com.zennoria.yzjapplication.activity.RechargeActivity;
import com.zennoria.yzjapplication.activity.Shop_Search_Activity;
import com.zennoria.yzjapplication.adapter.Material_PagerAdapter;
import com.zennoria.yzjapplication.base.BaseLazyFragment;
import com.zennoria.yzjapplication.bean.TBbean;
import com.zennoria.yzjapplication.bean.UserConfig;
import com.zennoria.yzjapplication.exchange.ExChange_Fragment;
import com.zennoria.yzjapplication.exchange.Ex_Order_Activity;
import com.zennoria.yzjapplication.exchange.Excahnge_PagerAdapter;
import com.zennoria.yzjapplication.net_http.Http_Request;
import com.zennoria.yzjapplication.tools.LocatUtil;
import com.zennoria.yzjapplication.tools.StatusBarUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换
 */

public class ExChange_NewFragment extends BaseLazyFragment implements View.OnClickListener{

    /**
     * Shared singleton from UserConfig.instance(). sel_locat writes sheng/shi/xian and lng/lat
     * into it and onResume reads xian back, so the chosen place outlives this fragment's view.
     */
    private UserConfig config;
    /**
     * Created on the first showOilDialog call and reused afterwards; each call gives it a freshly
     * inflated content layout.
     */
    private Dialog oil_dialog;

    /**
     * Set true once the tab has been built after a positive card check, and reset to false by a
     * failed check; getUsecard_new uses it so repeated checks do not rebuild the tab.
     */
    private boolean userCard;

    private Gson mGson;
    private List<TBbean.DataBean> listTb=new ArrayList<>();
    private TabLayout tabs_lay;
    private Excahnge_PagerAdapter adapters;
    /**
     * Created by the first setMenuData call; later calls only notify it of changes.
     */
    private Material_PagerAdapter pagerAdapter;
    private ViewPager viewpage;

    /**
     * Index of the selected tab, 0 until onTabSelected changes it. onClick uses it to choose
     * between the card check and the shop search.
     */
    private int pos=0;

    /**
     * Location row, hidden on tab 0 and shown on any later tab by the tab listener.
     */
    private LinearLayout lin_locat;
    private TextView tx_locat;

    @Override
    protected int setLayout() {
        return R.layout.exchange_newfrag;
    }

    @Override
    protected void initView(View view) {
        config=UserConfig.instance();
        mGson=new Gson();

        View view_top=view.findViewById(R.id.view_top);
        // The spacer's height is set to the status bar height reported for the activity, with full
        // width, so the layout below it starts under the status bar.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(getActivity()));
        view_top.setLayoutParams(params);

        tabs_lay=view.findViewById(R.id.tabs_lay);
        viewpage=view.findViewById(R.id.viewpage);

        TextView dh_list=view.findViewById(R.id.dh_list);
        dh_list.setOnClickListener(this);

        ImageView img_search_dh=view.findViewById(R.id.img_search_dh);
        img_search_dh.setOnClickListener(this);

        lin_locat=view.findViewById(R.id.lin_locat);
        tx_locat=view.findViewById(R.id.tx_locat);
        tx_locat.setOnClickListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()){
            getUsecard_new();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // tx_locat is still null if initView has not run yet. An empty xian leaves the current
        // text unchanged.
        if (tx_locat!=null){
            if (!TextUtils.isEmpty(config.xian)){
                tx_locat.setText(config.xian);
            }
        }
    }

    /**
     * 绘制标题栏
     */
    private void setMenuData(List<String> listStr,List<Fragment> fragList) {
        // Only the first call passes the lists to a new adapter. Later calls just notify, and the
        // lists they receive are not used.
        if (pagerAdapter == null) {
            pagerAdapter = new Material_PagerAdapter(getChildFragmentManager(),listStr,fragList);
            viewpage.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        tabs_lay.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        // setupWithViewPager creates the tabs from the adapter's pages and keeps selection in sync
        // between tabs and pages.
        tabs_lay.setupWithViewPager(viewpage);// 将TabLayout和ViewPager关联起来。
        // Records the selected position and shows the location row only past the first tab; for
        // example, selecting tab 1 sets pos=1 and makes lin_locat visible.
        tabs_lay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab!=null){
                    pos=tab.getPosition();
                    if (pos==0){
                        lin_locat.setVisibility(View.GONE);
                    }else{
                        lin_locat.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The order list opens directly. The search icon depends on pos, and the location text
        // opens the city picker.
        switch (v.getId()){
            case R.id.dh_list:
                startActivity(new Intent(getActivity(), Ex_Order_Activity.class));
                break;
            case R.id.img_search_dh:
                // On the first tab, search is gated by the card check: getUsecard opens
                // DH_Search_Activity only when the server answers code 200.
                if (pos==0){
                    getUsecard();
                }else{
                    startActivity(new Intent(getActivity(),Shop_Search_Activity.class));
                }

                break;
            case R.id.tx_locat:
                sel_locat();
                break;
        }
    }

    /**
     * 检测用户是否有/效卡记录
     */
    private void getUsecard() {
        // Sends the same request as getUsecard_new, but on success it opens the search screen
        // instead of building tabs. onError is empty, so a failed request shows nothing. A body
        // without a numeric "code" raises JSONException, which is only printed.
        Http_Request.post_Data("sys", "usecard", new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                if (!isAdded()){// the screen was left before the answer came
                    return;
                }
                try {
                    JSONObject obj=new JSONObject(res);
                    if (obj.getInt("code")==200){//有可用卡需要进入兑换页面
                        startActivity(new Intent(getActivity(), DH_Search_Activity.class));
                    }else {//无可用卡需要弹出提示框
                        showOilDialog(getActivity(), getString(R.string.user_card_dh));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 检测用户是否有/效卡记录，有则加载标签页
     */
    private void getUsecard_new() {
        // On code 200 the single exchange tab is built once. Any other code clears userCard and
        // shows the recharge dialog, so the dialog returns on each visit while the user has no
        // card.
        Http_Request.post_Data("sys", "usecard", new Http_Request.Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String res) {
                if (!isAdded()){// the screen was left before the answer came
                    return;
                }
                try {
                    JSONObject obj=new JSONObject(res);
                    if (obj.getInt("code")==200){//有可用卡需要进入兑换页面
                        // A second positive answer, for example after the fragment becomes visible
                        // again, skips building the tab.
                        if (!userCard){
                            userCard=true;
                            List<String> listStr=new ArrayList<>();
                            List<Fragment> fragList=new ArrayList<>();
                            listStr.add(getString(R.string.dh_place_new));
                            fragList.add(new ExChange_Fragment());

                            setMenuData(listStr,fragList);
                        }
                    }else {//无可用卡需要弹出提示框
                        userCard=false;
                        showOilDialog(getActivity(), getString(R.string.user_card_dh));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public void showOilDialog(Context context, String msg) {
        // A new layout is inflated on every call, so the button listeners below always belong to
        // the view that is currently shown.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.act_dialog, null);
        // The dialog is built with the context given on the first call; later calls reuse that
        // dialog whatever context they pass.
        if (oil_dialog==null){
            oil_dialog = new AlertDialog.Builder(context, R.style.mdialog).create();
        }
        oil_dialog.show();
        oil_dialog.setCanceledOnTouchOutside(false);
        // The content is set after show() because an AlertDialog installs its own content when it
        // is first shown, which would replace a view set earlier.
        oil_dialog.getWindow().setContentView(layout);
        Button dialog_cancel=layout.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oil_dialog.dismiss();
            }
        });
        Button dialog_ok=layout.findViewById(R.id.dialog_ok);
        dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oil_dialog.dismiss();
                // Opens recharge with "hf" and "is_card" both true, under request code 1;
                // onActivityResult reruns the card check when it returns with result 2.
                startActivityForResult(new Intent(getActivity(), RechargeActivity.class).putExtra("hf",true).putExtra("is_card",true),1);
            }
        });
        TextView dialog_text_about=layout.findViewById(R.id.dialog_text_about);
        TextView dialog_text=layout.findViewById(R.id.dialog_text);
        // The title is a fixed string resource; the msg argument fills the body text.
        dialog_text.setText(R.string.title);
        dialog_text_about.setText(msg);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 triggers a new check. Any other outcome, such as leaving
        // recharge without result 2, leaves userCard and the tabs as they were.
        if (requestCode==1&&resultCode==2){
            getUsecard_new();
        }
    }

    private void sel_locat(){
        CityPickerView mPicker=new CityPickerView();
        mPicker.init(getActivity());
        // Three linked wheels for province, city and district, none of which loops.
        CityConfig cityConfig = new CityConfig.Builder().title("选择城市")//标题
                .titleTextSize(16)//标题字体大小
                .titleTextColor("#585858")//标题字体颜色
                .titleBackgroundColor("#E9E9E9")//标题背景颜色

                .confirTextColor("#585858")//确定按钮字体颜色
                .confirmText("确认")//确定按钮文字
                .confirmTextSize(14)//确定按钮字体大小

                .cancelTextColor("#585858")//取消按钮字体颜色
                .cancelText("取消")//取消按钮文字
                .cancelTextSize(14)//取消按钮字体大小

                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类别
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .drawShadows(true)//滚轮显示模糊效果
                .setLineColor("#969696")//中间横线的颜色
                .setLineHeigh(1)
                .setShowGAT(true)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.showCityPicker();
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // String.valueOf uses each bean's toString text. The district text is shown, all
                // three are stored, and their end-to-end concatenation becomes the geocoding
                // query.
                tx_locat.setText(String.valueOf(district));
                config.sheng=String.valueOf(province);
                config.shi=String.valueOf(city);
                config.xian=String.valueOf(district);
                getCoordinate(config.sheng+config.shi+config.xian);

            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }

    /**
     * 根据地址获取坐标，成功后发送刷新广播
     * @param locatStr 省市区拼接的地址
     */
    private void getCoordinate(final String locatStr){
        // Geocoding runs on its own thread, because LocatUtil.getCoordinate may do I/O and can
        // throw IOException.
        // The message is read while the screen is still attached; the lookup may end after it left.
        final String err=getString(R.string.locat_sel_err);
        Thread thread=new Thread(){
            @Override
            public void run() {
                try {
                    // Index 0 is taken as longitude and index 1 as latitude, both strings parsed
                    // to float; for example "116.4" and "39.9" give lng 116.4f and lat 39.9f.
                    Object[] obj=LocatUtil.getCoordinate(locatStr);
                    if (obj!=null){
                        String ln= (String) obj[0];
                        String la= (String) obj[1];
                        config.lng=Float.valueOf(ln);
                        config.lat=Float.valueOf(la);
                        // Broadcasts only after both coordinates are stored in config.
                        sendBroadcast();
                    }else {
                        // A null result means no coordinate was found for the address. The message
                        // shown is the one read before the thread started.
                        toast(err);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    toast(err);
                }
            }
        };
        thread.start();
    }
    /**
     * 发送广播
     */
    private void sendBroadcast(){
        Intent intent=new Intent();
        // The intent carries no extras; the new coordinates are held only in UserConfig's lng and
        // lat fields.
        intent.setAction("LOCAT_REFRESH_SHOP");
        // Once the screen is left there is no activity, and no shop list to reload.
        Activity activity=getActivity();
        if (activity!=null){
            activity.sendBroadcast(intent);
        }
    }

}
