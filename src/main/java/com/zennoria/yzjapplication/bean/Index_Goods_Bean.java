/*
 * Two picture addresses, filled by Gson from pic1 and pic2.
 */
package com.zennoria.yzjapplication.bean;

public class Index_Goods_Bean {
    private String pic1;
    private String pic2;

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }
}
