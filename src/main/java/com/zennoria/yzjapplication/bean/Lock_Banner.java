/*
 * One banner as Gson reads it: pic1, pic1_url and txt1, all strings, null when absent.
 */
package com.zennoria.yzjapplication.bean;

public class Lock_Banner {
    private String pic1;
    private String pic1_url;
    private String txt1;

    public String getPic1() {
        return pic1;
    }

    public String getPic1_url() {
        return pic1_url;
    }

    public String getTxt1() {
        return txt1;
    }
}
