package com.miritra.wangdianda.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.library.base.BaseFragment;
import app.shop.client.business.adapter.CategoryAdapter;
import app.shop.client.business.adapter.GoodsAdapter;
import app.shop.client.business.presenter.HomePresenter;
import app.shop.client.business.util.ComplaintUtils;
import app.shop.client.config.AppConfig;
import app.shop.client.util.SpUtil;
import app.shop.client.util.image.BannerImageLoader;
import app.shop.client.widget.SpaceProvider;
import app.shop.support.chat.ChatHelper;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.miritra.wangdianda.R;
import com.miritra.wangdianda.network.entity.BannerEntity;
import com.miritra.wangdianda.network.entity.ConfigEntity;
import com.miritra.wangdianda.network.entity.GoodsBean;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.HomeCategoryEntity;
import com.miritra.wangdianda.network.entity.UserEntity;
import com.miritra.wangdianda.service.MessageService;
import com.miritra.wangdianda.view.NoScrollGridView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomeFragment extends BaseFragment<HomePresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.ivMessage)
    public ImageView ivMessage;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.gvGoods)
    public NoScrollGridView gvGoods;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.rv_category)
    public RecyclerView rvCategory;
    @BindView(R.id.swipe_target)
    public ScrollView swipeTarget;
    @BindView(R.id.imgVideo)
    public ImageView imgVideo;

    /*
     * 广告
     * */
    public List<BannerEntity.BannerBean> banners;

    /*
     * 分类
     * */
    public CategoryAdapter categoryAdapter;
    public List<HomeCategoryEntity.HomeCategoryBean> categories;
    public int pageSize = 10;
    public boolean showSourceCategory = false;

    /*
     * 商品
     * */
    public GoodsAdapter goodsAdapter;
    public List<GoodsBean> goods;
    public int pageNumber = 1;
    public int goodsPageSize = 4;

    /*
     * 未读消息数量的角标
     * */
    public Badge unreadCountBadge;

    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            int unreadCount = MessageService.getUnreadCount();
            if (unreadCount > 0) {
                unreadCountBadge.setBadgeText(unreadCount + "");
            } else {
                unreadCountBadge.hide(false);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public ArrayList<String> getRequestTags() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("HOME_FRAGMENT_GET_BAMMER_LIST");
        arr.add("HOME_FRAGMENT_GET_CATEGORY");
        arr.add("HOME_FRAGMENT_GET_GOODS");
        return arr;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);

        tvTitle.setText("Hi，示例商城");

        this.initBanner();
        this.initCategoryList();
        this.initGoodsList();

        String userInfo = SpUtil.getString("USER_INFO", "");
        if (!TextUtils.isEmpty(userInfo)) {
            Gson gson = new Gson();
            UserEntity.UserBean user = gson.fromJson(userInfo, UserEntity.UserBean.class);
            if (user.getIsApprove() == 0) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> {
                            List<String> messages = new ArrayList<>();
                            messages.add("已接入人工服务\r\n您好！\n我是示例商城的官方网店客服，您是想开网店吗？开网店的软件和工具，这里都有，快和我说下你的想法吧！");
                            ComplaintUtils.sendWelcomeMessages(activity, messages);

                            SpUtil.put("IS_SHOWN_DIALLOG", true);
                        });
            }
        }

        // 显示未读消息
        QBadgeView badgeView = new QBadgeView(activity);
        badgeView.bindTarget(ivMessage);
        badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        badgeView.setBadgeTextColor(ContextCompat.getColor(activity, R.color.colorFont));
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.colorBadge));
        badgeView.setBadgePadding(5, true);

        unreadCountBadge = badgeView;
        this.onHiddenChanged(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /*
     * 设置类目
     * */
    public void setCategories(List<HomeCategoryEntity.HomeCategoryBean> categories) {
        if (categories == null) {
            categories = new ArrayList<HomeCategoryEntity.HomeCategoryBean>();
        }
        this.categories.clear();
        this.categories.addAll(categories);

        // 追加“货源类目”项
        if (this.showSourceCategory) {
            HomeCategoryEntity.HomeCategoryBean category = new HomeCategoryEntity.HomeCategoryBean();
            category.setCategoryName("货源类目");
            this.categories.add(category);
        }

        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * @param bannerList 广告列表
     */
    public void setBanners(List<BannerEntity.BannerBean> bannerList) {
        banners = bannerList;

        List imageUrls = new ArrayList();//集合
        for (BannerEntity.BannerBean banner : bannerList) {
            imageUrls.add(AppConfig.getInstance().baseUrl + banner.getImgUrl());
        }
        mBanner.setDatas(imageUrls).start();
    }

    /*
     * 新增商品列表
     * */
    public void appendGoods(GoodsListEntity.GoodsListBean data) {
        if (pageNumber == 1) {
            goods.clear();
            goodsAdapter.notifyDataSetChanged();
        }

        if (data != null && data.getList().size() > 0) {
            goods.addAll(data.getList());
            goodsAdapter.notifyDataSetChanged();
            pageNumber++;
        }
    }

    /*
     * 初始化banner
     * */
    public final void initBanner() {
        mBanner.setLoopTime(3000).setAdapter(new BannerImageLoader());
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int index) {
                if (banners != null && banners.size() > 0) {
                    BannerEntity.BannerBean banner = banners.get(index);
                    if (banner != null && !TextUtils.isEmpty(banner.getLinkUrl())) {
                        String linkUrl = banner.getLinkUrl();
                        if (!linkUrl.startsWith("###")) {
                            Intent intent = new Intent(activity, WebViewActivity.class);
                            intent.putExtra("title", banner.getTitle());
                            intent.putExtra("url", banner.getLinkUrl());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        presenter.loadBanners();
    }

    /*
     * 初始化分类列表
     * */
    public final void initCategoryList() {
        categories = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        rvCategory.setLayoutManager(layoutManager);// 布局管理器。
        rvCategory.setNestedScrollingEnabled(false);
        categoryAdapter = new CategoryAdapter(R.layout.item_home_category, categories);
        rvCategory.addItemDecoration(new SpaceProvider() {
            @Override
            public SpaceOffset getOffset(int itemPosition) {
                SpaceOffset offset = new DefaultSpaceOffset();
                if ((itemPosition / layoutManager.getSpanCount()) != 0) {
                    offset.top = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
                }
                return offset;
            }
        });
        categoryAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeCategoryEntity.HomeCategoryBean category = (HomeCategoryEntity.HomeCategoryBean) adapter.getItem(position);
                if (category.getId() == 0) {
                    ((MainActivity) activity).selectTab(1);
                } else {
                    Intent intent = new Intent(activity, GoodsActivity.class);
                    intent.putExtra("CATEGORY_ID", category.getId());
                    startActivity(intent);
                }
            }
        });
        rvCategory.setAdapter(categoryAdapter);

        presenter.loadCategories(pageSize);
    }

    /*
     * 初始化顶部
     * */
    public final void initTopHeader() {
        String config = SpUtil.getString("CONFIG_INFO", "");

        if (!TextUtils.isEmpty(config)) {
            Gson gson = new Gson();
            ConfigEntity.ConfigListBean configListBean = gson.fromJson(config, ConfigEntity.ConfigListBean.class);
            if (configListBean.getRefreshType() != null) {
                ConfigEntity.ConfigListBean.ConfigBean configBean = configListBean.getRefreshType();
                if (configBean.getDictionaryValue() != null) {
                    if (!configBean.getDictionaryValue().equals("1")) {
                        if (configBean.getDictionaryValue().equals("2")) {
                            swipeToLoadLayout.setRefreshHeader(new MaterialHeader(activity));
                        } else if (configBean.getDictionaryValue().equals("3")) {
                            ClassicsHeader taobaoHeader = new ClassicsHeader(activity);
                            taobaoHeader.setEnableLastTime(false);
                            taobaoHeader.setFinishDuration(0);
                            taobaoHeader.setAccentColor(ContextCompat.getColor(activity, R.color.colorFont));
                            taobaoHeader.setPrimaryColor(Color.WHITE);
                            swipeToLoadLayout.setRefreshHeader(taobaoHeader);
                        } else if (configBean.getDictionaryValue().equals("4")) {
                            // 刷新头部
                            ClassicsHeader classicsHeader = new ClassicsHeader(activity);
                            classicsHeader.setEnableLastTime(false);
                            classicsHeader.setFinishDuration(0);
                            swipeToLoadLayout.setRefreshHeader(classicsHeader);
                        }
                    }
                }
            }
            if (configListBean != null) {
                if (configListBean.getHomeTop() != null) {
                    Glide.with(this)
                            .load(AppConfig.getInstance().baseUrl + configListBean.getHomeTop().getIconUrl())
                            .placeholder(R.mipmap.ic_empty)
                            .error(R.mipmap.ic_empty)
                            .into(imgVideo);
                } else {
                    imgVideo.setImageResource(R.mipmap.ic_home_video);
                }
            }
        }
    }

    /*
     * 初始化列表
     * */
    public final void initGoodsList() {
        this.initTopHeader();

        goods = new ArrayList<>();
        goodsAdapter = new GoodsAdapter(activity, goods, R.layout.item_home_goods);
        gvGoods.setAdapter(goodsAdapter);

        gvGoods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GoodsBean goodsItem = goods.get(position);
                Intent intent = new Intent(activity, GoodsDetailActivity.class);
                intent.putExtra("GOODS_ID", goodsItem.getId());
                startActivity(intent);
            }
        });

        //刷新回调
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            //下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                presenter.loadBanners();
                presenter.loadCategories(pageSize);
                presenter.loadGoods(pageNumber, "", goodsPageSize);
            }
        });

        //上啦加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            //上拉加载
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                presenter.loadGoods(pageNumber, "", goodsPageSize);
            }
        });

        pageNumber = 1;
        presenter.loadGoods(pageNumber, "", goodsPageSize);
    }

    public void finishRefresh() {
        swipeToLoadLayout.finishRefresh();

        swipeToLoadLayout.finishLoadMore(1000);
    }

    @OnClick({R.id.imgVideo, R.id.ivMessage, R.id.ivSearch, R.id.tvMore,
            R.id.iv_wx_complaint, R.id.iv_phone_complaint,
            R.id.iv_month_top, R.id.iv_week_top, R.id.iv_prev_month_top, R.id.iv_hot_top})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.imgVideo:
                ((MainActivity) getActivity()).bottomNavigationBar.selectTab(3);
                break;
            case R.id.ivMessage:
                ChatHelper.startChat(activity);
                break;
            case R.id.ivSearch:
            case R.id.tvMore:
                startActivity(new Intent(activity, GoodsActivity.class));
                break;
            case R.id.iv_wx_complaint:
                ComplaintUtils.openWxComplaint(activity);
                break;
            case R.id.iv_phone_complaint:
                this.requestCallPermission();
                break;
            case R.id.iv_month_top:
                intent = new Intent(activity, GoodsTopActivity.class);
                intent.putExtra("Type", 0);
                startActivity(intent);
                break;
            case R.id.iv_week_top:
                intent = new Intent(activity, GoodsTopActivity.class);
                intent.putExtra("Type", 1);
                startActivity(intent);
                break;
            case R.id.iv_prev_month_top:
                intent = new Intent(activity, GoodsTopActivity.class);
                intent.putExtra("Type", 2);
                startActivity(intent);
                break;
            case R.id.iv_hot_top:
                intent = new Intent(activity, GoodsTopActivity.class);
                intent.putExtra("Type", 3);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        this.dialServicePhone();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /*
     * 检查拨号权限
     * */
    public void requestCallPermission() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(activity, perms)) {
                this.dialServicePhone();
            } else {
                EasyPermissions.requestPermissions(
                        this,
                        "需要授权拨号功能，以便联系客服！",
                        10000,
                        perms);
            }
        } else {
            this.dialServicePhone();
        }
    }

    @SuppressLint("MissingPermission")
    public final void dialServicePhone() {
        String configInfo = SpUtil.getString("CONFIG_INFO", "");
        if (TextUtils.isEmpty(configInfo)) {
            ToastUtils.showShort("未找到客服电话");
            return;
        }

        Gson gson = new Gson();
        ConfigEntity.ConfigListBean configListBean = gson.fromJson(configInfo, ConfigEntity.ConfigListBean.class);
        if (configListBean.getServePhoneOne() != null && !TextUtils.isEmpty(configListBean.getServePhoneOne().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneOne().getDictionaryValue());
        }else if (configListBean.getServePhoneTwo() != null && !TextUtils.isEmpty(configListBean.getServePhoneTwo().getDictionaryValue())) {
            PhoneUtils.call(configListBean.getServePhoneTwo().getDictionaryValue());
        }
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);

        if (isVisible && MessageService.getUnreadCount() > 0) {
            unreadCountBadge.setBadgeText(String.valueOf(MessageService.getUnreadCount()));
        } else {
            unreadCountBadge.hide(true);
        }
    }
}
