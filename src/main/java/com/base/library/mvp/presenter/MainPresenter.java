package com.base.library.mvp.presenter;

import com.miritra.wangdianda.business.view.MainActivity;

/**
 * The main screen's presenter; the screen's own work needs no calls of it.
 */
public class MainPresenter extends BasePresenter<MainActivity> {
}
