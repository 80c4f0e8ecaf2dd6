/*
 * A screen that keeps BaseActivity's default titled layout and back button.
 */
package com.zennoria.yzjapplication.gas_station;

import com.zennoria.yzjapplication.base.BaseActivity;

public class Oil_UserMsg_Perfection_Activity extends BaseActivity {
}
