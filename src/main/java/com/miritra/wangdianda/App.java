/*
 * Initializes SpUtil and utilcode's Utils at startup, before any screen reads preferences or shows
 * a toast.
 */
package com.miritra.wangdianda;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

import app.shop.client.util.SpUtil;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SpUtil.init(this);
        Utils.init(this);
    }
}
