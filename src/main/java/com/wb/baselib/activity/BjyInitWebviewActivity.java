/*
 * Shows one web page in a BJYX5WebView under a top bar whose back button finishes the screen.
 * Callers start it through openActivity, which puts in the url and title extras that initView
 * reads.
 */
package com.wb.baselib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.nj.baijiayun.lib_bjywebview.BJYX5WebView;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.view.TopBarView;

import com.wb.baselib.R;

/**
 * A web page with a top bar (url and title in the extras).
 */
public class BjyInitWebviewActivity extends BaseActivity {

    public static void openActivity(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, BjyInitWebviewActivity.class)
                .putExtra("url", url).putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_webview_layout);
        // Called here directly because BaseActivity.onCreate does not call initView.
        // setContentView must come first so the views looked up there exist.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        TopBarView topBar = getViewById(R.id.web_tb);
        topBar.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getIntent().getStringExtra("title"));
        BJYX5WebView webView = getViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * No listeners to add here; the top bar's click listener is set in initView.
     */
    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }
}
