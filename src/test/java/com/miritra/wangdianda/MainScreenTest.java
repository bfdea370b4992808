/*
 * Robolectric tests of MainActivity's tabs, top buttons, message badge, back key and phone call,
 * run against the stub shop server that ShopTestCase starts for each test. Each test starts a
 * fresh activity with startMain and drives it through its fields or views. It uses waitFor to spin
 * the main looper until the HTTP replies have landed. Results are read back from the text that
 * tree renders, the requests log, SpUtil preferences, and the intents or services the app started.
 */
package com.miritra.wangdianda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.miritra.wangdianda.business.view.*;
import com.miritra.wangdianda.service.MessageService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.shop.client.util.SpUtil;
import cn.udesk.ChatActivity;

/** The main screen and its tabs (the home tab is in HomeTabTest). */
public class MainScreenTest extends ShopTestCase {
    /**
     * A config reply with its own coupon icon and a second service phone. Written into CONFIG_INFO
     * before a start, it makes the app fetch images/c.png and dial 4007654321 rather than use the
     * server's config.
     */
    static final String CONFIG = "{\"couponEntrance\":{\"iconUrl\":\"images/c.png\"},\"servePhoneTwo\":{\"dictionaryValue\":\"4007654321\"}}";

    @Test
    public void startShowsTheTabsAndSavesTheConfigThenLoadsItsIcons() {
        MainActivity activity = startMain();
        // tree writes each TextView's text in quotes, so the contains checks below match whole
        // titles and not parts of longer text.
        String screen = tree(activity.getWindow().getDecorView(), "");
        for (String title : new String[]{"首页", "货源", "消息", "工具", "我的"}) {
            assertTrue(screen.contains("\"" + title + "\""));
        }
        // Starting the activity starts MessageService as its first service.
        assertEquals(MessageService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The first start fetches config/list and saves the reply, which carries the server's
        // number 4001234567, under CONFIG_INFO.
        waitFor(() -> SpUtil.getString("CONFIG_INFO", "").contains("4001234567"));
        assertFalse(requests.toString().contains("images/coupon.png"));

        SpUtil.put("CONFIG_INFO", CONFIG);
        startMain();
        waitFor(() -> requests.toString().contains("/images/c.png"));
        // split(x).length - 1 counts occurrences here because every log line ends in a newline, so
        // the pattern never sits at the end, where split would drop the trailing empty piece. One
        // config/list across both starts means the second start, with CONFIG_INFO already set, did
        // not ask again.
        assertEquals(1, requests.toString().split("config/list").length - 1);
    }

    @Test
    public void eachTabShowsItsFragmentAndSourceListsTheSupplyCategoriesAgainWhenShownAgain() {
        MainActivity activity = startMain();
        // Tab 1 is visited twice, the second time after tabs 2 to 4, to show that the source tab
        // reloads when it is shown again.
        for (int tab : new int[]{1, 2, 3, 4, 1}) {
            activity.selectTab(tab);
            waitFor(() -> activity.currentIndex == tab);
        }
        waitFor(() -> activity.sourceFragment.isVisible() && activity.sourceFragment.adapter.getCount() == 3);
        assertTrue(activity.homeFragment.isHidden() && activity.myFragment.isHidden() && activity.courseFragment.isAdded());
        // Two category requests, one for each time tab 1 was shown.
        assertEquals(2, requests.toString().split("goodsSupply/category/list").length - 1);
        assertEquals("男装", activity.sourceFragment.adapter.getItem(1).toString());
        ((ListView) activity.sourceFragment.getView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        // The click on row 0 above must start an activity with CATEGORY_ID 1; getIntExtra gives 0
        // when the extra is missing.
        assertEquals(1, nextStarted().getIntExtra("CATEGORY_ID", 0));
    }

    @Test
    public void couponButtonOffersTheChatOrTheCouponWhichIsGrantedOnce() {
        MainActivity activity = startMain();
        activity.ivComplaint.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tree(dialog.getWindow().getDecorView(), "").contains("请联系客服领取优惠券码"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
        activity.ivComplaint.performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent intent = nextStarted();
        // nextStarted only records the intent and does not create the activity, so the intent from
        // the dialog's positive button is started into CouponActivity by hand.
        CouponActivity coupon = start(CouponActivity.class, intent);
        // ShopServer builds each code as WD followed by the hex hash of the coupon type and
        // platform id.
        waitFor(() -> tree(coupon.getWindow().getDecorView(), "").contains("优惠券码：WD"));
        // The same intent carries the same type and myPlatformId, so ShopServer's grantedCoupons
        // already holds that key and answers with the refusal that appears as a toast.
        start(CouponActivity.class, intent);
        waitFor(() -> latestToast().contains("您已领取过该优惠券"));
    }

    @Test
    public void serviceButtonOpensTheChat() {
        startMain().iv_btn_custom_service.performClick();
        assertEquals(ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void messageBadgeShowsUncheckedMessagesUntilTheMessageTabListsThem() {
        MainActivity activity = startMain();
        // A new service run with start id 1 counts the unchecked messages, and the badge is
        // expected to show 3.
        Robolectric.buildService(MessageService.class).create().startCommand(0, 1);
        waitFor(() -> !activity.badgeItem.isHidden());
        assertTrue(tree(activity.bottomNavigationBar, "").contains("\"3\""));
        activity.selectTab(2);
        // Listing the messages counts as checking them: the badge is hidden once the list has
        // loaded.
        waitFor(() -> activity.badgeItem.isHidden() && activity.messageFragment.adapter.getCount() == 3);
        assertTrue(activity.messageFragment.adapter.getItem(2).toString().contains("双十二活动开始"));
        assertEquals(3, SpUtil.getInt("CHECKED_MESSAGE_ID", 0));

        // -1 is set so that the 0 awaited below has to come from the second service run rather
        // than be left over from the first.
        MessageService.uncheckCount = -1;
        Robolectric.buildService(MessageService.class).create().startCommand(0, 2);
        waitFor(() -> MessageService.getUncheckCount() == 0);
    }

    @Test
    public void firstBackPressAsksForASecondWithinTwoSeconds() throws Exception {
        MainActivity activity = startMain();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(latestToast().contains("再按一次退出程序"));
        assertTrue(activity.backPressed);
        // Real time, 300 ms past the two-second window.
        Thread.sleep(2300);
        assertFalse(activity.backPressed);
    }

    @Test
    public void grantedPhonePermissionCallsTheConfiguredNumber() {
        MainActivity activity = startMain();
        SpUtil.put("CONFIG_INFO", "");
        // Request code 1 with an empty list of granted permissions; the empty CONFIG_INFO leaves
        // no number to call.
        activity.onPermissionsGranted(1, Collections.emptyList());
        assertTrue(latestToast().contains("未找到客服电话"));

        SpUtil.put("CONFIG_INFO", CONFIG);
        activity.onPermissionsGranted(1, Collections.emptyList());
        // The tel: URI uses servePhoneTwo's dictionaryValue from CONFIG.
        assertEquals("tel:4007654321", nextStarted().getDataString());
    }

    @Test
    public void courseTabListsTheTypesAndATypesCourses() {
        MainActivity activity = startMain();
        activity.selectTab(3);
        waitFor(() -> activity.courseFragment.adapter.getCount() == 2);
        ((ListView) activity.courseFragment.getView().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(tree(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "").contains("\"商品上架\""));
    }

    @Test
    public void myTabSignsInBySmsAndThenShowsTheUser() {
        MainActivity activity = startMain();
        activity.selectTab(4);
        waitFor(() -> activity.myFragment != null && activity.myFragment.isVisible());
        MyFragment my = activity.myFragment;
        my.etPhone.setText("13800001234");
        my.getView().findViewById(R.id.btn_login).performClick();
        // A phone without a code is refused in the app itself, so no login request reaches the
        // server, as the next check confirms.
        assertTrue(latestToast().contains("请输入手机号和验证码"));
        assertFalse(requests.toString().contains("user/login"));
        my.etCode.setText("8888");
        my.getView().findViewById(R.id.btn_login).performClick();
        // ShopServer names a new user 用户 plus the last four digits of the phone, so 13800001234
        // becomes 用户1234; the title shows that name and the phone on two lines.
        waitFor(() -> my.tvTitle.getText().toString().equals("用户1234\n13800001234"));
        assertEquals("13800001234", SpUtil.getString("USER_PHONE", ""));
        assertTrue(SpUtil.getString("USER_INFO", "").contains("\"token\""));
        // A second activity must show the same user from the saved USER_INFO, with no new sign-in.
        MainActivity again = startMain();
        again.selectTab(4);
        // myFragment and its tvTitle may still be null until the tab's fragment has been created,
        // hence the null checks inside the wait.
        waitFor(() -> again.myFragment != null && again.myFragment.tvTitle != null && again.myFragment.tvTitle.getText().toString().startsWith("用户1234"));
    }
}
