package com.miritra.wangdianda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.miritra.wangdianda.business.view.*;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.shop.client.util.SpUtil;
import cn.udesk.ChatActivity;

public class HomeTabTest extends ShopTestCase {

    static HomeFragment openHome() {
        HomeFragment home = startMain().homeFragment;
        waitFor(() -> home.banners != null && home.categories.size() == 4 && home.goods.size() == 4 && !SpUtil.getString("CONFIG_INFO", "").isEmpty());
        return home;
    }

    static void clickItem(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void bannerOpensItsPageUnlessItsLinkStartsWithHashes() {
        HomeFragment home = openHome();
        RecyclerView pages = (RecyclerView) home.mBanner.getViewPager2().getChildAt(0);
        home.mBanner.setCurrentItem(2, false);
        clickItem(pages, 2);
        assertNull(nextStarted());
        home.mBanner.setCurrentItem(1, false);
        clickItem(pages, 1);
        Intent intent = nextStarted();
        assertEquals("新品上市", intent.getStringExtra("title"));
        WebViewActivity web = start(WebViewActivity.class, intent);
        assertEquals("https://shop.example/new", shadowOf(web.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void categoryOpensItsGoodsAndIdZeroSelectsTheSourceTab() {
        HomeFragment home = openHome();
        clickItem(home.rvCategory, 1);
        Intent intent = nextStarted();
        assertEquals(2, intent.getIntExtra("CATEGORY_ID", -1));
        GoodsActivity goods = start(GoodsActivity.class, intent);
        waitFor(() -> goods.goods.size() == 2 && goods.goods.stream().allMatch(g -> g.categoryId == 2));
        clickItem(home.rvCategory, 3);
        waitFor(() -> ((MainActivity) home.getActivity()).currentIndex == 1);
    }

    @Test
    public void goodsPageOnOpenMorePagesOnLoadMoreAndPageOneOnRefresh() {
        HomeFragment home = openHome();
        assertEquals(2, home.pageNumber);
        home.swipeToLoadLayout.autoLoadMore();
        waitFor(() -> home.goods.size() == 5 && home.pageNumber == 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.swipeToLoadLayout.autoLoadMore();
        waitFor(() -> requested().contains("\"pageIndex\":3"));
        assertEquals(3, home.pageNumber);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.swipeToLoadLayout.autoRefresh();
        waitFor(() -> home.goods.size() == 4 && home.pageNumber == 2);

        home.gvGoods.performItemClick(null, 0, 0);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, nextStarted());
        waitFor(() -> tree(detail.getWindow().getDecorView(), "").contains("\"帆布鞋\""));
    }

    @Test
    public void unapprovedUserGetsTheWelcomeInTheChat() {
        ChatActivity.messages.clear();
        ChatActivity.unreadCount = 0;
        SpUtil.put("USER_INFO", "{\"isApprove\":1,\"token\":\"t\"}");
        openHome();
        SpUtil.put("USER_INFO", "{\"isApprove\":0,\"token\":\"t\"}");
        openHome();
        waitFor(() -> SpUtil.preferences.getBoolean("IS_SHOWN_DIALLOG", false));
        assertEquals(1, ChatActivity.unreadCount);
        assertTrue(ChatActivity.messages.get(0).contains("已接入人工服务"));
    }

    @Test
    public void messageIconShowsTheUnreadChatCountAndOpensTheChat() {
        ChatActivity.unreadCount = 2;
        HomeFragment home = openHome();
        assertTrue(tree(home.actionBar, "").contains("\"2\""));
        home.ivMessage.performClick();
        start(ChatActivity.class, nextStarted());
        home.onHiddenChanged(false);
        assertFalse(tree(home.actionBar, "").contains("\"2\""));
    }

    @Test
    public void headerButtonsOpenTheirScreens() {
        HomeFragment home = openHome();
        home.getView().findViewById(R.id.iv_hot_top).performClick();
        GoodsTopActivity top = start(GoodsTopActivity.class, nextStarted());
        waitFor(() -> top.goods.size() == 6);
        assertEquals("帆布鞋", top.goods.get(0).getGoodsName());
        assertTrue(requested().contains("\"orderType\":3"));

        home.getView().findViewById(R.id.ivSearch).performClick();
        GoodsActivity search = start(GoodsActivity.class, nextStarted());
        search.etWords.setText("连衣裙");
        search.etWords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.goods.size() == 1);

        home.getView().findViewById(R.id.iv_wx_complaint).performClick();
        assertTrue(latestToast().contains("请先安装微信"));
        ResolveInfo wx = new ResolveInfo();
        wx.activityInfo = new ActivityInfo();
        wx.activityInfo.packageName = "com.tencent.mm";
        wx.activityInfo.name = "Launcher";
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, wx);
        waitFor(() -> true);
        home.getView().findViewById(R.id.iv_wx_complaint).performClick();
        assertEquals("com.tencent.mm", nextStarted().getPackage());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        SpUtil.put("CONFIG_INFO", "");
        home.getView().findViewById(R.id.iv_phone_complaint).performClick();
        assertTrue(latestToast().contains("未找到客服电话"));
        SpUtil.put("CONFIG_INFO", "{\"servePhoneOne\":{\"dictionaryValue\":\"4001234567\"}}");
        waitFor(() -> true);
        home.getView().findViewById(R.id.iv_phone_complaint).performClick();
        assertEquals("tel:4001234567", nextStarted().getDataString());
        home.imgVideo.performClick();
        waitFor(() -> ((MainActivity) home.getActivity()).currentIndex == 3);
    }

    @Test
    public void configChoosesTheRefreshHeaderAndTheTopImage() {
        SpUtil.put("CONFIG_INFO", "{\"refreshType\":{\"dictionaryValue\":\"2\"},\"homeTop\":{\"iconUrl\":\"images/top.png\"}}");
        HomeFragment home = openHome();
        assertTrue(home.swipeToLoadLayout.getRefreshHeader() instanceof MaterialHeader);
        waitFor(() -> requested().contains("/images/top.png"));
        SpUtil.put("CONFIG_INFO", "{\"refreshType\":{\"dictionaryValue\":\"3\"}}");
        home = openHome();
        assertTrue(home.swipeToLoadLayout.getRefreshHeader() instanceof ClassicsHeader);
        assertEquals(R.mipmap.ic_home_video, shadowOf(home.imgVideo.getDrawable()).getCreatedFromResId());
    }
}
