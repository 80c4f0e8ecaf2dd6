/*
 * Shows three vertically stacked spinners (province, city, district), filled from a tree parsed
 * anew from the places.json classpath resource on each showing. Selecting in one spinner refills
 * the next with that item's children. init and setConfig must precede showCityPicker, and a
 * listener must be set before either button is pressed.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Stand-in for the city picker library, which no registry serves: a dialog with a province, a city
 * of it and a district of that city to choose, from the places in places.json beside it.
 */
public class CityPickerView {
    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Spinner province = new Spinner(context);
        final Spinner city = new Spinner(context);
        final Spinner district = new Spinner(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(province);
        layout.addView(city);
        layout.addView(district);
        province.setOnItemSelectedListener(new Cascade(city));
        city.setOnItemSelectedListener(new Cascade(district));
        List<Object> provinces = places();
        fill(province, provinces);
        fill(city, ((ProvinceBean) provinces.get(0)).children);
        fill(district, ((CityBean) ((ProvinceBean) provinces.get(0)).children.get(0)).children);
        new AlertDialog.Builder(context).setTitle(config.title).setView(layout)
                .setPositiveButton(config.confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSelected((ProvinceBean) province.getSelectedItem(), (CityBean) city.getSelectedItem(), (DistrictBean) district.getSelectedItem());
                    }
                })
                .setNegativeButton(config.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                }).show();
    }

    private void fill(Spinner spinner, List<Object> items) {
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items));
    }

    private class Cascade implements AdapterView.OnItemSelectedListener {
        private final Spinner next;

        Cascade(Spinner next) {
            this.next = next;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Object item = parent.getItemAtPosition(position);
            fill(next, item instanceof ProvinceBean ? ((ProvinceBean) item).children : ((CityBean) item).children);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    private static List<Object> places() {
        try (Scanner scanner = new Scanner(CityPickerView.class.getResourceAsStream("/places.json"), "UTF-8")) {
            JSONArray provinces = new JSONArray(scanner.useDelimiter("\\A").next());
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                ProvinceBean province = new ProvinceBean();
                province.name = p.getString("name");
                for (int j = 0; j < p.getJSONArray("children").length(); j++) {
                    JSONObject c = p.getJSONArray("children").getJSONObject(j);
                    CityBean city = new CityBean();
                    city.name = c.getString("name");
                    for (int k = 0; k < c.getJSONArray("children").length(); k++) {
                        DistrictBean district = new DistrictBean();
                        district.name = c.getJSONArray("children").getJSONObject(k).getString("name");
                        city.children.add(district);
                    }
                    province.children.add(city);
                }
                list.add(province);
            }
            return list;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
