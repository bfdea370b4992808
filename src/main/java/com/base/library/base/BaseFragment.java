/*
 * Base for fragments: it inflates the layout, binds it with ButterKnife, creates the presenter and
 * points the presenter's view at this fragment before initView runs. Changes in hidden state
 * become onVisibleChanged calls, and permission results go to EasyPermissions.
 */
package com.base.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.base.library.mvp.presenter.BasePresenter;

import java.util.ArrayList;

import butterknife.ButterKnife;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public Activity activity;
    public P presenter;

    public abstract int getLayoutId();

    public P createPresenter() {
        return null;
    }

    public abstract void initView(View view);

    public ArrayList<String> getRequestTags() {
        return new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity stays null until onCreateView runs.
        activity = getActivity();
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        if (presenter != null) {
            // BasePresenter is used as a raw type here, so this unchecked assignment compiles
            // whatever view type the presenter declares.
            presenter.view = this;
        }
        initView(view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when show or hide changes the state, not on the first add, so
        // the first display brings no onVisibleChanged call.
        onVisibleChanged(!hidden);
    }

    public void onVisibleChanged(boolean isVisible) {
    }

    /** Called when the unchecked customer messages change; hasUnchecked is false once they are seen. */
    public void onUncheckMessageChanged(boolean hasUnchecked) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
