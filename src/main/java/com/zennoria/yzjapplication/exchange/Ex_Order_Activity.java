/*
 * A screen that keeps BaseActivity's default titled layout and back button.
 */
package com.zennoria.yzjapplication.exchange;

import com.zennoria.yzjapplication.base.BaseActivity;

public class Ex_Order_Activity extends BaseActivity {
}
