/*
 * Implemented by a screen that acts on a tapped station.
 */
package com.zennoria.yzjapplication.interface_callback;

import com.zennoria.yzjapplication.bean.Gas_Bean;

public interface Oil_CallBack {
    void oil_detail_go(Gas_Bean.DataBean data);
}
