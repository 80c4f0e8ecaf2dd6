/*
 * Builds a WebView in code, puts it into the base layout's lin_body container at full size and
 * loads the address given in the url extra.
 */
package com.zennoria.yzjapplication.activity;

import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zennoria.yzjapplication.R;
import com.zennoria.yzjapplication.base.BaseActivity;

/**
 * Shows the page of the "url" extra.
 */
public class Webview_GH_Oil_Activity extends BaseActivity {
    @Override
    protected void initView() {
        super.initView();
        // This runs after super.initView, so the title and back button are set up before the page
        // starts loading.
        WebView web = new WebView(this);
        ((LinearLayout) find_ViewById(R.id.lin_body)).addView(web, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
