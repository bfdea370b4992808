/*
 * Fetches one goods item by the GOODS_ID extra and shows its name, price and description as three
 * lines in the title view.
 */
package com.miritra.wangdianda.business.view;

import android.widget.TextView;

import com.base.library.base.BaseActivity;
import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.GoodsBean;
import com.miritra.wangdianda.network.entity.GoodsEntity;

import java.util.ArrayList;

import app.api.GoodsApi;
import app.shop.client.network.ApiObserver;

public class GoodsDetailActivity extends BaseActivity<BasePresenter> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initView() {
        // A missing extra requests id 0. The text is set only when a reply succeeds; until then
        // the view keeps what the layout gives it.
        new GoodsApi().getGoodsDetails(getIntent().getIntExtra("GOODS_ID", 0), new ApiObserver<GoodsEntity>() {
            @Override
            public void onSuccess(GoodsEntity entity) {
                // price is a double, so a price of 69 prints as "¥69.0".
                GoodsBean goods = entity.getData();
                ((TextView) findViewById(R.id.tv_title)).setText(goods.getGoodsName() + "\n¥" + goods.getPrice() + "\n" + goods.getDescription());
            }
        });
    }

    @Override
    public ArrayList<String> getTags() {
        return new ArrayList<>();
    }
}
