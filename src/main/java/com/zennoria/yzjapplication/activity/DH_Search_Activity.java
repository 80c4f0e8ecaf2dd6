/*
 * A screen that keeps BaseActivity's default titled layout and back button.
 */
package com.zennoria.yzjapplication.activity;

import com.zennoria.yzjapplication.base.BaseActivity;

public class DH_Search_Activity extends BaseActivity {
}
