/*
 * Shows one station's name and address, plus the card amounts passed as extras, in the base
 * layout's tx_body.
 */
package com.zennoria.yzjapplication.gas_station;

import android.widget.TextView;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.base.BaseActivity;
import com.zennoria.yzjapplication.bean.Gas_Bean;

/**
 * Shows the station of the "gas_id" extra with the card's "total" and "avail" amounts.
 */
public class New_Gas_Station_DetailActivity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        // The gas_id extra must hold a serialized Gas_Bean.DataBean, such as the one the station
        // list passes on; without it data is null.
        Gas_Bean.DataBean data = (Gas_Bean.DataBean) getIntent().getSerializableExtra("gas_id");
        // A missing total or avail extra is null and is formatted as the text null.
        String amounts = getString(R.string.oil_total, getIntent().getStringExtra("total"), getIntent().getStringExtra("avail"));
        ((TextView) find_ViewById(R.id.tx_body)).setText(data.getGasname() + "\n" + data.getGasaddress() + "\n" + amounts);
    }
}
