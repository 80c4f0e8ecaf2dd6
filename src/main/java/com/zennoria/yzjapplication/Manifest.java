/*
 * Holds the app's custom Android permission names as string constants; each one is prefixed with
 * the application ID "com.zennoria.shopsli418", so the code can refer to them by constant.
 */
package com.zennoria.yzjapplication;

public final class Manifest {
  public static final class permission {
    public static final String PROCESS_PUSH_MSG = "com.zennoria.shopsli418.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.zennoria.shopsli418.permission.PUSH_PROVIDER";
    public static final String MIPUSH_RECEIVE = "com.zennoria.shopsli418.permission.MIPUSH_RECEIVE";
    public static final String PUSH_WRITE_PROVIDER = "com.zennoria.shopsli418.permission.PUSH_WRITE_PROVIDER";
  }
}
