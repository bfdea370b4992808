package com.base.library.mvp.presenter;

/**
 * A presenter and the view (screen or tab) that it serves.
 */
public class BasePresenter<V> {
    public V view;
}
