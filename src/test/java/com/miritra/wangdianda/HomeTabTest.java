/*
 * Drives the home tab of the main screen and checks where each tap leads. openHome starts the main
 * screen and waits until the banners, four categories, four goods and the saved config are in
 * place. click and clickItem tap a view; click then returns the next started intent, which start
 * turns into the screen under test. Several tests first change shared state, such as the saved
 * user, the saved config, the chat's static unread count or emptyReplies, then call openHome again
 * to see the effect.
 */
package com.miritra.wangdianda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.miritra.wangdianda.business.view.*;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.header.MaterialHeader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;

import java.time.Duration;

import app.shop.client.util.SpUtil;
import cn.udesk.ChatActivity;

public class HomeTabTest extends ShopTestCase {
    HomeFragment home;

    void openHome() {
        // Also stored in the field that click and the tests use.
        HomeFragment home = this.home = startMain().homeFragment;
        waitFor(() -> home.banners != null && home.categories.size() == 4 && home.goods.size() == 4 && !SpUtil.getString("CONFIG_INFO", "").isEmpty());
    }

    static void clickItem(RecyclerView list, int position) {
        // The row must be laid out before its view holder exists.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    Intent click(int id) {
        waitFor(() -> true);
        home.getView().findViewById(id).performClick();
        return nextStarted();
    }

    @Test
    public void bannerOpensItsPageUnlessItsLinkStartsWithHashes() {
        openHome();
        RecyclerView pages = (RecyclerView) home.mBanner.getViewPager2().getChildAt(0);
        home.mBanner.setCurrentItem(2, false);
        clickItem(pages, 2);
        // Tapping the page at position 2 starts nothing.
        assertNull(nextStarted());
        home.mBanner.setCurrentItem(1, false);
        clickItem(pages, 1);
        WebViewActivity web = start(WebViewActivity.class, nextStarted());
        // Page 1 opens WebViewActivity, which loads the banner's link.
        assertEquals("https://shop.example/new", shadowOf(web.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void categoryOpensItsGoodsAndIdZeroSelectsTheSourceTab() {
        openHome();
        clickItem(home.rvCategory, 1);
        GoodsActivity goods = start(GoodsActivity.class, nextStarted());
        // Every goods item returned for the tapped category has category id 2, so the category's
        // id was passed through.
        waitFor(() -> goods.goods.size() == 2 && goods.goods.stream().allMatch(g -> g.categoryId == 2));
        clickItem(home.rvCategory, 3);
        // Item 3 switches the main screen to tab 1 instead.
        waitFor(() -> ((MainActivity) home.getActivity()).currentIndex == 1);
    }

    @Test
    public void goodsPageOnOpenMorePagesOnLoadMoreAndPageOneOnRefresh() {
        openHome();
        home.swipeToLoadLayout.autoLoadMore();
        // From 4 goods on page 2, one load-more adds an item and moves to page 3.
        waitFor(() -> home.goods.size() == 5 && home.pageNumber == 3);
        // Advances the main looper's clock before the next gesture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.swipeToLoadLayout.autoLoadMore();
        waitFor(() -> requests.toString().contains("\"pageIndex\":3"));
        // Page 3 was requested, but the page number stays at 3.
        assertEquals(3, home.pageNumber);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.swipeToLoadLayout.autoRefresh();
        // A refresh starts over, so the goods count and the page number go back to 4 and 2.
        waitFor(() -> home.goods.size() == 4 && home.pageNumber == 2);

        home.gvGoods.performItemClick(null, 0, 0);
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, nextStarted());
        // The detail text joins the name and the price, with the price printed as a double.
        waitFor(() -> tree(detail.getWindow().getDecorView(), "").contains("帆布鞋\n¥69.0"));
        emptyReplies = true;
        home.swipeToLoadLayout.autoRefresh();
        // With empty replies, a refresh leaves the grid with no items.
        waitFor(() -> home.gvGoods.getCount() == 0);
    }

    @Test
    public void unapprovedUserGetsTheWelcomeInTheChat() {
        ChatActivity.messages.clear();
        ChatActivity.unreadCount = 0;
        // An approved user comes first, so no welcome is expected yet.
        SpUtil.put("USER_INFO", "{\"isApprove\":1,\"token\":\"t\"}");
        openHome();
        // The same token with isApprove 0 on the next opening brings the welcome.
        SpUtil.put("USER_INFO", "{\"isApprove\":0,\"token\":\"t\"}");
        openHome();
        // Waits until this flag is saved as true.
        waitFor(() -> SpUtil.preferences.getBoolean("IS_SHOWN_DIALLOG", false));
        // Exactly one welcome message was added to the chat.
        assertEquals(1, ChatActivity.unreadCount);
        assertTrue(ChatActivity.messages.get(0).contains("已接入人工服务"));
    }

    @Test
    public void messageIconShowsTheUnreadChatCountAndOpensTheChat() {
        ChatActivity.unreadCount = 2;
        openHome();
        // The badge shows the count of 2 set above.
        assertTrue(tree(home.actionBar, "").contains("\"2\""));
        start(ChatActivity.class, click(R.id.ivMessage));
        home.onHiddenChanged(false);
        // After the chat has opened and home is shown again, the badge no longer shows 2.
        assertFalse(tree(home.actionBar, "").contains("\"2\""));
    }

    @Test
    public void headerButtonsOpenTheirScreens() {
        openHome();
        GoodsTopActivity top = start(GoodsTopActivity.class, click(R.id.iv_hot_top));
        // The top list opened here is requested with order type 3 and returns six goods.
        waitFor(() -> top.goods.size() == 6);
        assertEquals("帆布鞋", top.goods.get(0).getGoodsName());
        assertTrue(requests.toString().contains("\"orderType\":3"));

        GoodsActivity search = start(GoodsActivity.class, click(R.id.ivSearch));
        search.etWords.setText("连衣裙");
        // The search action reloads the list with the typed keyword.
        search.etWords.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.goods.size() == 1);

        // With no matching app installed, there is no intent, only a toast.
        assertNull(click(R.id.iv_wx_complaint));
        assertTrue(latestToast().contains("请先安装微信"));
        // Registers a launcher entry for the package the button looks for, so the next click
        // starts an intent aimed at it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.tencent.mm"), ShadowResolveInfo.newResolveInfo("微信", "com.tencent.mm", "L"));
        assertEquals("com.tencent.mm", click(R.id.iv_wx_complaint).getPackage());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // With no saved config, there is no phone number to dial.
        SpUtil.put("CONFIG_INFO", "");
        assertNull(click(R.id.iv_phone_complaint));
        assertTrue(latestToast().contains("未找到客服电话"));
        SpUtil.put("CONFIG_INFO", "{\"servePhoneOne\":{\"dictionaryValue\":\"4001234567\"}}");
        // The number is servePhoneOne's value, placed in a tel: address.
        assertEquals("tel:4001234567", click(R.id.iv_phone_complaint).getDataString());
        click(R.id.imgVideo);
        // Tapping the video image switches to tab 3.
        assertEquals(3, ((MainActivity) home.getActivity()).currentIndex);
    }

    @Test
    public void configChoosesTheRefreshHeaderAndTheTopImage() {
        SpUtil.put("CONFIG_INFO", "{\"refreshType\":{\"dictionaryValue\":\"2\"},\"homeTop\":{\"iconUrl\":\"images/top.png\"}}");
        openHome();
        // A refreshType value of 2 gives the material header, and homeTop's icon is fetched by its
        // path.
        assertTrue(home.swipeToLoadLayout.getRefreshHeader() instanceof MaterialHeader);
        waitFor(() -> requests.toString().contains("/images/top.png"));
        SpUtil.put("CONFIG_INFO", "{\"refreshType\":{\"dictionaryValue\":\"3\"}}");
        openHome();
        // A value of 3 gives the classic header; without homeTop, the video image shows its
        // built-in resource.
        assertTrue(home.swipeToLoadLayout.getRefreshHeader() instanceof ClassicsHeader);
        assertEquals(R.mipmap.ic_home_video, shadowOf(home.imgVideo.getDrawable()).getCreatedFromResId());
    }
}
