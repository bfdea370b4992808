package com.miritra.wangdianda.business.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.app.manager.AppManager;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.TextBadgeItem;
import com.base.library.base.BaseActivity;
import com.base.library.base.BaseFragment;
import app.shop.client.config.AppConfig;
import com.base.library.mvp.presenter.MainPresenter;
import app.shop.client.util.SpUtil;
import com.base.library.widget.dialog.CouponDialog;
import app.shop.support.chat.ChatHelper;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.ConfigEntity;
import com.miritra.wangdianda.service.MessageService;
import com.miritra.wangdianda.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description:主界面
 */
public class MainActivity extends BaseActivity<MainPresenter> implements
        HomeFragment.OnFragmentInteractionListener,
        SourceFragment.OnSourceListener,
        MessageCenter1Fragment.OnMessageListener,
        CourseFragment.OnCourseListener,
        MyFragment.OnMyListener, EasyPermissions.PermissionCallbacks, DragFloatActionButton.OnDragFloatListener {
    //底部 Navigation
    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar bottomNavigationBar;


    public HomeFragment homeFragment;//首页
    public SourceFragment sourceFragment;//货源
    public MessageCenter1Fragment messageFragment;//消息
    public CourseFragment courseFragment;//工具
    public MyFragment myFragment;//"我的"



    public CouponDialog couponDialog = null;

    public BaseFragment currentFragment;
    public boolean backPressed = false;
    public int currentIndex;
    public UncheckMessageReceiver messageReceiver;
    public TextBadgeItem badgeItem;
    public List<BaseFragment> fragments;
    public Intent serviceIntent;
    @BindView(R.id.iv_btn_custom_service)
    public DragFloatActionButton iv_btn_custom_service;
    @BindView(R.id.ivComplaint)
    public DragFloatActionButton ivComplaint;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void initView() {

        AndroidBarUtils.setBarTranslucent(this);
        setupBottomNavigation();
        selectTab(0);
        serviceIntent = new Intent(this, MessageService.class);
        startService(serviceIntent);
        messageReceiver = new UncheckMessageReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.sample.action.UNCHECK_MESSAGE_ACTION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, new IntentFilter("com.sample.action.CLEAR_UNCHECK_MESSAGE_ACTION"));
        ivComplaint.setOnClickListener(MainActivity.this);
        iv_btn_custom_service.setOnClickListener(MainActivity.this);
        StatusBarUtils.init(this);

        if (TextUtils.isEmpty(SpUtil.getString("CONFIG_INFO",""))){
            requestConfig();
        }
        initConfig();
    }

    public final void initConfig() {
        String result = SpUtil.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(result)) {
            Gson gson = new Gson();
            ConfigEntity.ConfigListBean configListBean = gson.fromJson(result, ConfigEntity.ConfigListBean.class);
            String couponEntranceUrl = null;
            if (configListBean != null && configListBean.getCouponEntrance() != null) {
                couponEntranceUrl = configListBean.getCouponEntrance().getIconUrl();
            }
            loadIcon(couponEntranceUrl, false, R.mipmap.coupon, ivComplaint);
            String customEntranceUrl = null;
            if (configListBean != null && configListBean.getServiceEntrance() != null) {
                customEntranceUrl = configListBean.getServiceEntrance().getIconUrl();
            }
            loadIcon(customEntranceUrl, true, R.mipmap.ic_custom_service, iv_btn_custom_service);
        }
    }

    public final void loadIcon(String iconUrl, boolean isDefGif, int defIcon, ImageView imageView) {
        if (iconUrl != null) {
            if (iconUrl.endsWith("gif")) {
                Glide.with(this)
                        .asGif()
                        .load(AppConfig.getInstance().baseUrl + iconUrl)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(imageView);
            } else {
                Glide.with(this)
                        .load(AppConfig.getInstance().baseUrl + iconUrl)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(imageView);
            }
        } else {
            if (isDefGif) {
                Glide.with(this)
                        .asGif()
                        .load(defIcon)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(imageView);
            } else {
                Glide.with(this)
                        .load(defIcon)
                        .placeholder(R.mipmap.ic_empty)
                        .error(R.mipmap.ic_empty)
                        .into(imageView);
            }
        }
    }

    public final void setupBottomNavigation() {
        fragments = new ArrayList<>();
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        badgeItem = new TextBadgeItem();
        badgeItem.setTextColorResource(R.color.white).setBackgroundColorResource(R.color.colorFont).setGravity(Gravity.TOP | Gravity.END).setHideOnSelect(false).hide(false);

        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_home, "首页")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_home_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_goods, "货源")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_goods_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_msg, "消息")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_msg_normal))
                        .setBadgeItem(badgeItem))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_course, "工具")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_course_normal)))
                .addItem(new BottomNavigationItem(R.mipmap.ic_nav_my, "我的")
                        .setInactiveIcon(ContextCompat.getDrawable(this, R.mipmap.ic_nav_my_normal)))
                .setFirstSelectedPosition(0)
                .initialise();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        fm.getFragments().clear();
        fragments.clear();
        transaction.commit();
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (homeFragment != null) {
                    transaction.hide(homeFragment);
                }
                if (sourceFragment != null) {
                    transaction.hide(sourceFragment);
                }
                if (messageFragment != null) {
                    transaction.hide(messageFragment);
                }
                if (courseFragment != null) {
                    transaction.hide(courseFragment);
                }
                if (myFragment != null) {
                    transaction.hide(myFragment);
                }
                switch (position) {
                    default:
                        break;
                    case 0://首页
                        if (homeFragment == null) {
                            homeFragment = HomeFragment.newInstance();
                            transaction.add(R.id.fl_container, homeFragment);
                            fragments.add(homeFragment);
                        } else {
                            transaction.show(homeFragment);
                            currentFragment = homeFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                    case 1://货源
                        if (sourceFragment == null) {
                            sourceFragment = SourceFragment.newInstance();
                            transaction.add(R.id.fl_container, sourceFragment);
                            fragments.add(sourceFragment);
                        } else {
                            transaction.show(sourceFragment);
                            currentFragment = sourceFragment;
                            sourceFragment.refresh();
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;
                    case 2://消息

                        if (messageFragment == null) {
                            messageFragment = MessageCenter1Fragment.newInstance();
                            transaction.add(R.id.fl_container, messageFragment);
                            fragments.add(messageFragment);
                        } else {
                            transaction.show(messageFragment);
                            currentFragment = messageFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;

                    case 3://工具
                        if (courseFragment == null) {
                            courseFragment = CourseFragment.newInstance();
                            transaction.add(R.id.fl_container, courseFragment);
                            fragments.add(courseFragment);
                        } else {
                            transaction.show(courseFragment);
                            currentFragment = courseFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, true);
                        break;
                    case 4://我的
                        if (myFragment == null) {
                            myFragment = MyFragment.newInstance();
                            transaction.add(R.id.fl_container, myFragment);
                            fragments.add(myFragment);
                        } else {
                            transaction.show(myFragment);
                            currentFragment = myFragment;
                        }
                        AndroidBarUtils.setBarDarkMode(MainActivity.this, false);
                        break;

                }
                currentIndex = position;
                transaction.commit();
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });

    }

    public void selectTab(int index) {
        bottomNavigationBar.selectTab(index);
    }




    @SuppressLint("MissingPermission")
    public final void dialServicePhone() {
        String result = SpUtil.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showShort("未找到客服电话");
            return;
        }
        Gson gson = new Gson();
        ConfigEntity.ConfigListBean configListBean = gson.fromJson(result, ConfigEntity.ConfigListBean.class);
        if (configListBean.getServePhoneOne() != null && !TextUtils.isEmpty(configListBean.getServePhoneOne().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneOne().getDictionaryValue());
        } else if (configListBean.getServePhoneTwo() != null && !TextUtils.isEmpty(configListBean.getServePhoneTwo().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneTwo().getDictionaryValue());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitApp();
        }
        return false;
    }

    public final void exitApp() {
        if (!backPressed) {
            backPressed = true;
            ToastUtils.showLong("再按一次退出程序");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    backPressed = false;//取消退出
                }
            }, 2000L);
        } else {
            AppManager.finishAllActivities();
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dialServicePhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public ArrayList<String> getTags() {
        ArrayList<String> tags = new ArrayList<>();
        tags.add("MAIN_ACTIVITY_GET_AREA");
        return tags;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        }

        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivComplaint:
                if (couponDialog == null) {
                    couponDialog = new CouponDialog(this, "请联系客服领取优惠券码",
                            "联系客服",
                            "立即领取",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ChatHelper.startChat(MainActivity.this);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MainActivity.this, CouponActivity.class));
                                }
                            });
                }
                couponDialog.show();
                break;
            case R.id.iv_btn_custom_service:
                ChatHelper.startChat(this);
                break;

        }
    }

    public class UncheckMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean hasUnchecked = false;
            switch (Objects.requireNonNull(intent.getAction())) {
                case "com.sample.action.UNCHECK_MESSAGE_ACTION":
                    hasUnchecked = true;
                    bottomNavigationBar.post(() -> {
                        badgeItem.setText("" + MessageService.getUncheckCount());
                        badgeItem.show(false);
                    });
                    break;
                case "com.sample.action.CLEAR_UNCHECK_MESSAGE_ACTION":
                    badgeItem.hide(false);
                    break;
            }
            for (BaseFragment baseFragment : fragments) {
                baseFragment.onUncheckMessageChanged(hasUnchecked);
            }
        }
    }
}
