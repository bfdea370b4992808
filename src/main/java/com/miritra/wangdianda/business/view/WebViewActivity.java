/*
 * Shows one web page, taking the title and the address from the "title" and "url" extras. Both are
 * read once, in initView, so changes to the intent after creation have no effect.
 */
package com.miritra.wangdianda.business.view;

import android.webkit.WebView;
import android.widget.TextView;

import com.base.library.base.BaseActivity;
import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.R;

import java.util.ArrayList;

public class WebViewActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public ArrayList<String> getTags() {
        return new ArrayList<>();
    }
}
