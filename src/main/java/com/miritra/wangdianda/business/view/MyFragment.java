/*
 * Account tab: shows the saved user or a login form, and logs in with phone and code. The user is
 * kept as JSON under USER_INFO; showUser reads that key to choose what to show, and a successful
 * login writes it and calls showUser again. MessageService reads the same key for the user id.
 */
package com.miritra.wangdianda.business.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.base.library.base.BaseFragment;
import com.base.library.mvp.presenter.BasePresenter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.UserEntity;

import app.api.UserApi;
import app.shop.client.network.ApiObserver;
import app.shop.client.util.SpUtil;

public class MyFragment extends BaseFragment<BasePresenter> {
    public TextView tvTitle;
    public View llLogin;
    public EditText etPhone;
    public EditText etCode;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        llLogin = view.findViewById(R.id.ll_login);
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        view.findViewById(R.id.btn_login).setOnClickListener(v -> login());
        showUser();
    }

    public void showUser() {
        // An empty or missing value means signed out; the title then shows the login text and the
        // form is visible.
        String userInfo = SpUtil.getString("USER_INFO", "");
        if (TextUtils.isEmpty(userInfo)) {
            tvTitle.setText("登录");
            llLogin.setVisibility(View.VISIBLE);
        } else {
            // Parses the stored JSON back into the bean that login saved.
            UserEntity.UserBean user = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
            tvTitle.setText(user.getUserName() + "\n" + user.getTelephone());
            llLogin.setVisibility(View.GONE);
        }
    }

    public void login() {
        // Trimmed, so input of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // If either field is empty, only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入手机号和验证码");
            return;
        }
        new UserApi().loginWithSms(phone, code, new ApiObserver<UserEntity>() {
            @Override
            public void onSuccess(UserEntity entity) {
                // Saves only the data part of the reply, the form showUser parses; the phone as
                // typed is kept separately.
                SpUtil.put("USER_INFO", new Gson().toJson(entity.getData()));
                SpUtil.put("USER_PHONE", phone);
                showUser();
            }
        });
    }

    public interface OnMyListener {
    }
}
