package com.zennoria.yzjapplication.net_http;

public class Api {
    /**
     * The server every request goes to; it points at the stub server of stubs/ on this machine.
     */
    public static String HOST = "http://127.0.0.1:8765/";
    public static final String WX_APP_ID = "wx6d5c8f1e2a3b4c7d";
    /**
     * The H5 page that checkprofit opens; empty while the page is not offered.
     */
    public static String ghuiH5 = HOST + "h5/ghui";
}
