/*
 * Base for tab fragments that show a title and a plain text list. initView sets the title from
 * getTitle, builds the adapter, sends taps to onItemClick and calls load; a subclass's load passes
 * its reply to show.
 */
package com.miritra.wangdianda.business.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.base.library.base.BaseFragment;
import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.R;

import java.util.List;

public abstract class ListTabFragment<T> extends BaseFragment<BasePresenter> {
    public ArrayAdapter<T> adapter;

    public abstract String getTitle();

    public abstract void load();

    public void onItemClick(T item) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(getTitle());
        ListView listView = view.findViewById(R.id.list_view);
        // simple_list_item_1 rows show each item's toString, which is why the list beans override
        // it.
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> onItemClick(adapter.getItem(position)));
        load();
    }

    /**
     * Valid only after initView, since adapter is null before it. ArrayAdapter refreshes the list
     * on clear and addAll by default.
     */
    public void show(List<T> items) {
        adapter.clear();
        adapter.addAll(items);
    }
}
