/*
 * Base for screens: it registers each one with AppManager, sets its layout, binds its views with
 * ButterKnife, creates its presenter and then calls initView. It also forwards permission results
 * to EasyPermissions and can fetch and store the app config.
 */
package com.base.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.app.manager.AppManager;
import com.google.gson.Gson;
import com.miritra.wangdianda.network.entity.ConfigEntity;

import java.util.ArrayList;

import app.api.HomeApi;
import app.shop.client.network.ApiObserver;
import app.shop.client.util.SpUtil;
import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity<P> extends AppCompatActivity implements View.OnClickListener {
    public P presenter;

    public abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    public abstract void initView();

    public abstract ArrayList<String> getTags();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // setContentView must come before bind, and the presenter is created before initView so
        // that initView can use it. By default createPresenter gives null.
        presenter = createPresenter();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppManager.removeActivity(this);
    }

    @Override
    public void onClick(View v) {
    }

    /** Loads the app's config and saves it as CONFIG_INFO. */
    public void requestConfig() {
        new HomeApi().getConfig(new ApiObserver<ConfigEntity>() {
            @Override
            public void onSuccess(ConfigEntity entity) {
                // On failure ApiObserver toasts the message, and any earlier CONFIG_INFO stays as
                // it was.
                SpUtil.put("CONFIG_INFO", new Gson().toJson(entity.getData()));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to this activity's permission callbacks and
        // annotated methods.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
