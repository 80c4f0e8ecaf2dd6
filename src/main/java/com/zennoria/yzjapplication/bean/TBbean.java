/*
 * A holder whose nested DataBean declares no fields at all.
 */
package com.zennoria.yzjapplication.bean;

public class TBbean {
    public static class DataBean {
    }
}
