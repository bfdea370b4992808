/*
 * A list-layout screen that claims a coupon as soon as its view is set up and shows the response
 * data in the title.
 */
package com.miritra.wangdianda.business.view;

import android.widget.TextView;

import com.base.library.base.BaseActivity;
import com.base.library.mvp.presenter.BasePresenter;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.CouponEntity;
import com.miritra.wangdianda.service.MessageService;

import java.util.ArrayList;

import app.api.UserApi;
import app.shop.client.network.ApiObserver;

public class CouponActivity extends BaseActivity<BasePresenter> {
    public static final String COUPON_TYPE = "1";

    @Override
    public int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("领取优惠券");
        // The saved user id is sent as a string along with COUPON_TYPE. On success the title
        // becomes String.valueOf of the data, so null data shows the text null. On failure
        // ApiObserver toasts the message.
        new UserApi().receiveCoupon(COUPON_TYPE, String.valueOf(MessageService.getSavedUserId()), new ApiObserver<CouponEntity>() {
            @Override
            public void onSuccess(CouponEntity entity) {
                tvTitle.setText(String.valueOf(entity.getData()));
            }
        });
    }

    @Override
    public ArrayList<String> getTags() {
        return new ArrayList<>();
    }
}
