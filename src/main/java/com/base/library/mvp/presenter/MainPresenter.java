/*
 * A presenter typed to MainActivity that adds nothing to BasePresenter.
 */
package com.base.library.mvp.presenter;

import com.miritra.wangdianda.business.view.MainActivity;

public class MainPresenter extends BasePresenter<MainActivity> {
}
