/*
 * Reuses the goods list as a ranking screen whose order type and title come from the "Type" extra,
 * with the keyword box hidden.
 */
package com.miritra.wangdianda.business.view;

import android.view.View;

public class GoodsTopActivity extends GoodsActivity {
    public static final String[] TITLES = {"本月热销", "本周热销", "上月热销", "爆款"};

    @Override
    public void initView() {
        super.initView();
        // Type must be 0 to 3 to index TITLES.
        tvTitle.setText(TITLES[getOrderType()]);
        etWords.setVisibility(View.GONE);
    }

    @Override
    public int getOrderType() {
        return getIntent().getIntExtra("Type", 0);
    }
}
