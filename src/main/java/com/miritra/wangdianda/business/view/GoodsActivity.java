/*
 * Lists goods from a search request and opens a detail screen when a row is tapped. initView binds
 * the title, the keyword box and a list backed by the goods field, then calls load once; load runs
 * again on every editor action in the keyword box. Each reply refills goods in place and notifies
 * the adapter. getOrderType is the hook a subclass overrides to change the order type sent with
 * every request.
 */
package com.miritra.wangdianda.business.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.base.BaseActivity;
import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.GoodsBean;
import com.miritra.wangdianda.network.entity.GoodsListEntity;

import java.util.ArrayList;
import java.util.List;

import app.api.GoodsApi;
import app.shop.client.business.adapter.GoodsAdapter;
import app.shop.client.network.ApiObserver;

public class GoodsActivity extends BaseActivity<BasePresenter> {
    /**
     * Final and handed to the adapter in initView, so it must be refilled in place and never
     * reassigned.
     */
    public final List<GoodsBean> goods = new ArrayList<>();
    public GoodsAdapter adapter;
    public TextView tvTitle;
    public EditText etWords;

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("商品");
        etWords = findViewById(R.id.et_words);
        etWords.setVisibility(View.VISIBLE);
        // Any editor action reloads, not only search; returning true consumes it.
        etWords.setOnEditorActionListener((v, actionId, event) -> {
            load();
            return true;
        });
        ListView listView = findViewById(R.id.list_view);
        adapter = new GoodsAdapter(this, goods, R.layout.item_home_goods);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            // position indexes goods directly, which holds because the adapter was built on this
            // same list.
            intent.putExtra("GOODS_ID", goods.get(position).getId());
            startActivity(intent);
        });
        // Runs after etWords is bound, since load reads its text.
        load();
    }

    public int getOrderType() {
        return 0;
    }

    public void load() {
        // A missing extra gives category 0.
        int categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        // Always asks for page 1 with 20 items, and an empty keyword box sends an empty string.
        new GoodsApi().getGoodsList(1, 20, categoryId, etWords.getText().toString(), getOrderType(), "", new ApiObserver<GoodsListEntity>() {
            @Override
            public void onSuccess(GoodsListEntity entity) {
                goods.clear();
                goods.addAll(entity.getData().getList());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public ArrayList<String> getTags() {
        return new ArrayList<>();
    }
}
