/*
 * Supply tab: lists the categories returned for 0 and opens the goods list of a tapped category by
 * passing its id as CATEGORY_ID. Rows show each category's name through its toString.
 */
package com.miritra.wangdianda.business.view;

import android.content.Intent;

import com.miritra.wangdianda.network.entity.CategoryEntity;

import app.api.GoodsApi;
import app.shop.client.network.ApiObserver;

public class SourceFragment extends ListTabFragment<CategoryEntity.CategoryBean> {

    public static SourceFragment newInstance() {
        return new SourceFragment();
    }

    @Override
    public String getTitle() {
        return "货源";
    }

    @Override
    public void load() {
        new GoodsApi().getSupplyCategories(0, new ApiObserver<CategoryEntity>() {
            @Override
            public void onSuccess(CategoryEntity entity) {
                show(entity.getData());
            }
        });
    }

    /**
     * Same as load: replaces the list with a fresh reply.
     */
    public void refresh() {
        load();
    }

    @Override
    public void onItemClick(CategoryEntity.CategoryBean category) {
        // GoodsActivity reads this extra in load.
        Intent intent = new Intent(activity, GoodsActivity.class);
        intent.putExtra("CATEGORY_ID", category.getId());
        startActivity(intent);
    }

    public interface OnSourceListener {
    }
}
