package com.miritra.wangdianda;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;

import com.miritra.wangdianda.business.view.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.shop.client.util.SpUtil;

public class TabsTest extends ShopTestCase {

    static <T extends ListTabFragment<?>> T showTab(int index) {
        MainActivity activity = startMain();
        activity.selectTab(index);
        waitFor(() -> activity.currentIndex == index && activity.fragments.size() == 2 && ((ListTabFragment<?>) activity.fragments.get(1)).adapter.getCount() > 0);
        return (T) activity.fragments.get(1);
    }

    static void clickFirst(ListTabFragment<?> tab) {
        ListView list = tab.getView().findViewById(R.id.list_view);
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void sourceTabListsTheSupplyCategoriesAndOpensTheirGoods() {
        SourceFragment tab = showTab(1);
        assertEquals("男装", tab.adapter.getItem(1).toString());
        clickFirst(tab);
        assertEquals(1, nextStarted().getIntExtra("CATEGORY_ID", 0));
    }

    @Test
    public void messageTabListsTheCustomerMessages() {
        MessageCenter1Fragment tab = showTab(2);
        assertEquals(3, tab.adapter.getCount());
        assertTrue(tab.adapter.getItem(2).toString().contains("双十二活动开始"));
    }

    @Test
    public void courseTabListsTheTypesAndATypesCourses() {
        CourseFragment tab = showTab(3);
        clickFirst(tab);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(tree(dialog.getWindow().getDecorView(), "").contains("\"商品上架\""));
    }

    @Test
    public void myTabSignsInBySmsAndThenShowsTheUser() {
        MainActivity activity = startMain();
        activity.selectTab(4);
        waitFor(() -> activity.myFragment != null && activity.myFragment.isVisible());
        MyFragment my = activity.myFragment;
        my.etPhone.setText("13800001234");
        my.getView().findViewById(R.id.btn_login).performClick();
        assertTrue(latestToast().contains("请输入手机号和验证码"));
        assertFalse(requests.toString().contains("user/login"));
        my.etCode.setText("8888");
        my.getView().findViewById(R.id.btn_login).performClick();
        waitFor(() -> my.tvTitle.getText().toString().equals("用户1234\n13800001234"));
        assertEquals("13800001234", SpUtil.getString("USER_PHONE", ""));
        assertTrue(SpUtil.getString("USER_INFO", "").contains("\"token\""));
        MainActivity again = startMain();
        again.selectTab(4);
        waitFor(() -> again.myFragment != null && again.myFragment.tvTitle != null && again.myFragment.tvTitle.getText().toString().startsWith("用户1234"));
    }
}
