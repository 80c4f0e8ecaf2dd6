package com.zennoria.yzjapplication.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Shows the station that can't be served here, by name and address.
 */
public class OilStatus_Add_Dialog extends Dialog {

    public OilStatus_Add_Dialog(Context context, String name, String address, String lat, String lng) {
        super(context);
        setTitle(name);
        TextView text = new TextView(context);
        text.setPadding(40, 40, 40, 40);
        text.setText(name + "\n" + address);
        setContentView(text);
    }
}
