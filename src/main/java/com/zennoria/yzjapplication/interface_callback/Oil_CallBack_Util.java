package com.zennoria.yzjapplication.interface_callback;

import com.zennoria.yzjapplication.bean.Gas_Bean;

/**
 * Hands a tapped station to the screen that registered itself.
 */
public class Oil_CallBack_Util {
    private static Oil_CallBack oil_callBack;

    public static void setOil_CallBack(Oil_CallBack callBack) {
        oil_callBack = callBack;
    }

    public static void oil_detail_go(Gas_Bean.DataBean data) {
        if (oil_callBack != null) {
            oil_callBack.oil_detail_go(data);
        }
    }
}
