package com.zennoria.yzjapplication.bean;

/**
 * The session and the chosen place, one instance for the app.
 */
public class UserConfig {
    private static final UserConfig config = new UserConfig();

    public String token = "";
    public float lat;
    public float lng;
    public String sheng = "";
    public String shi = "";
    public String xian = "";
    public String zhen = "";
    public String street = "";
    public String street_no = "";

    public static UserConfig instance() {
        return config;
    }
}
