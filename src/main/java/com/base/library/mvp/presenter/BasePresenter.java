/*
 * Holds the view a presenter reports to. BaseFragment sets it, and it stays null until then.
 */
package com.base.library.mvp.presenter;

public class BasePresenter<V> {
    public V view;
}
