/*
 * Builds the three filter drop-downs: fuel type, brand, and sort order or distance. Each one turns
 * its data into labels and opens a ListView popup under the anchor through show. A pick is
 * reported to the single static callback, which has to be set with setCallBack before any popup is
 * used. Each popup reports its pick through a different overload.
 */
package com.zennoria.yzjapplication.tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.bean.OilType_Bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter popups: a pick writes its label into the given TextView and reports to the callback.
 */
public class PopuWindow_Util {
    /**
     * One static callback shared by all popups; a later setCallBack replaces the earlier one.
     */
    private static Oil_Sel_callBack callBack;

    /**
     * oilSel() reports a type or sort pick, oilSel(int) a brand id, and oilSel(String) a raw
     * distance.
     */
    public interface Oil_Sel_callBack {
        void oilSel();

        void oilSel(int id);

        void oilSel(String dis);
    }

    public static void setCallBack(Oil_Sel_callBack back) {
        callBack = back;
    }

    /**
     * h is the popup height in pixels; a type pick carries no index or name, so the listener reads
     * the label from tx.
     */
    public static void showPopuWindow_Tab(Context context, View anchor, TextView tx, List<OilType_Bean.DataBean.TypeBean> typeBeans, int h) {
        List<String> labels = new ArrayList<>();
        for (OilType_Bean.DataBean.TypeBean bean : typeBeans) {
            labels.add(bean.getName());
        }
        show(context, anchor, tx, h, labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This pick reports only that a type was chosen; the chosen label itself is in tx.
                callBack.oilSel();
            }
        });
    }

    /**
     * brandBeans is final because the click listener reads from it later, after this method has
     * returned.
     */
    public static void showPopuWindow_Brand(Context context, View anchor, TextView tx, final List<OilType_Bean.DataBean.BrandBean> brandBeans, int h) {
        List<String> labels = new ArrayList<>();
        for (OilType_Bean.DataBean.BrandBean bean : brandBeans) {
            labels.add(bean.getName());
        }
        show(context, anchor, tx, h, labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label list was built in brand order, so position matches the brand index
                // here.
                callBack.oilSel(brandBeans.get(position).getId());
            }
        });
    }

    /**
     * The three sort orders, then the distances in km.
     */
    public static void showPopuWindow_Locat(Context context, View anchor, TextView tx, int h) {
        List<String> labels = new ArrayList<>();
        labels.add(context.getString(R.string.oil_order_1));
        labels.add(context.getString(R.string.oil_order_2));
        labels.add(context.getString(R.string.oil_order_3));
        // The raw distance values are kept so a pick can pass the value itself rather than its km
        // label.
        final String[] distances = context.getResources().getStringArray(R.array.oil_distance);
        for (String dis : distances) {
            labels.add(context.getString(R.string.km, dis));
        }
        show(context, anchor, tx, h, labels, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 are the sort orders and report no detail.
                if (position < 3) {
                    callBack.oilSel();
                } else {
                    // Example: position 3 is the first distance, so position 4 passes
                    // distances[1].
                    callBack.oilSel(distances[position - 3]);
                }
            }
        });
    }

    /**
     * A list of the labels under anchor; a pick closes it, writes its label into tx, then reaches
     * listener.
     */
    private static void show(Context context, View anchor, final TextView tx, int h, final List<String> labels, final AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(context);
        list.setBackgroundResource(R.color.white);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, labels));
        // The popup fills the parent's width and takes the caller's height; focusable true gives
        // it key focus, so back closes it.
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, h, true);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then tx is updated, then the caller's listener runs, so
                // that listener can already read the new label.
                popup.dismiss();
                tx.setText(labels.get(position));
                listener.onItemClick(parent, view, position, id);
            }
        });
        // The popup opens directly below the anchor view.
        popup.showAsDropDown(anchor);
    }
}
