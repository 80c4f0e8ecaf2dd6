/*
 * A screen that keeps BaseActivity's default titled layout and back button.
 */
package com.zennoria.yzjapplication.gas_station;

import com.zennoria.yzjapplication.base.BaseActivity;

public class Gas_station_SearchActivity extends BaseActivity {
}
