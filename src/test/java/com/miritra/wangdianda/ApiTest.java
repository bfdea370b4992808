/*
 * Runs each API call as the app would and checks the JSON of the reply that reaches the observer.
 * call hands in a fresh Probe, waits for a value or an error, and returns the first value as JSON,
 * or an empty string after an error. Checks rely on fixed server data and on the requests that
 * ShopTestCase records. The account test also saves the signed-in user under USER_INFO, so its
 * later calls act as that user.
 */
package com.miritra.wangdianda;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.util.function.Consumer;

import app.api.*;
import app.shop.client.config.AppConfig;
import app.shop.client.util.SpUtil;
import e.a.s;
import io.reactivex.observers.TestObserver;

@SuppressWarnings({"unchecked", "rawtypes"})
public class ApiTest extends ShopTestCase {
    // A TestObserver that also has type s, so it can be passed where the API methods take their
    // observer.
    static class Probe extends TestObserver<Object> implements s<Object> {
    }

    // The latest Probe, kept so a test can check an error after call returns.
    Probe probe;

    /** Makes the call as the app does; the entity that reaches the observer, as JSON. */
    String call(Consumer<s> request) {
        request.accept(probe = new Probe());
        waitFor(() -> probe.valueCount() + probe.errorCount() > 0);
        // Only the first value counts; an error gives "", so the matches below fail.
        return probe.valueCount() > 0 ? new Gson().toJson(probe.values().get(0)) : "";
    }

    @Test
    public void goodsCalls() {
        GoodsApi api = new GoodsApi();
        // The reply must end with the last category name, so the order of the list is checked too.
        assertTrue(call(o -> api.getSupplyCategories(0, o)).matches(".*女装.*男装.*鞋包\"}]}"));
        assertTrue(call(o -> api.getGoodsColors(101, o)).contains("白色"));
        assertTrue(call(o -> api.getGoodsDetails(101, o)).contains("碎花连衣裙"));
        assertTrue(call(o -> api.getFilterConfig(1, o)).contains("价格"));
        // Page 2 with 2 per page out of 6 goods: the list starts at id 105 and ends at id 102.
        assertTrue(call(o -> api.getGoodsList(2, 2, 0, null, 0, "", o)).matches(".*\"total\":6,\"list\":\\[\\{\"id\":105.*\"id\":102[^}]*}]}}"));
        assertTrue(call(o -> api.getGoodsList(1, 1, 3, "", 0, "price", o)).contains("双肩包"));
        assertTrue(call(o -> api.getGoodsComments(101, 2, 2, o)).matches(".*\\[\\{[^{]*发货快\"}]}"));
        // Category 0 goes out as null rather than 0.
        assertTrue(requests.toString().contains("\"categoryId\":null"));
    }

    @Test
    public void homeCourseApplicationToolsAndMessageCallsAndAnUnreachableServer() {
        assertTrue(call(new HomeApi()::getBanners).contains("店铺公告"));
        assertTrue(call(o -> new HomeApi().getGoodsCategories(2, o)).matches(".*\\[\\{[^{]*家居[^{]*}]}"));
        assertTrue(call(o -> new HomeApi().getRecommendedGoods(1, 10, "", 2, o)).contains("双肩包"));
        assertTrue(call(new CourseApi()::getCourseTypes).contains("推广技巧"));
        assertTrue(call(o -> new CourseApi().getCourseDetails(2, o)).matches(".*\\[\\{[^{]*直通车推广\"}]}"));
        assertTrue(call(new ApplicationApi()::getApplicationList).contains("一键搬家"));
        assertTrue(call(new ToolsApi()::getTools).contains("图片处理"));
        assertTrue(call(o -> new ToolsApi().searchKeywords("连衣裙", 1, o)).matches(".*夏.*长款\"}]}"));
        assertTrue(call(o -> new MessageApi().getCustomerMessages(2, 0, "", 1, 5, o)).matches(".*\\[\\{[^{]*已发货[^{]*}]}"));
        call(o -> new MessageApi().getCustomerMessages(0, 0, "", 1, 5, o));
        // Likewise, message type 0 is sent as null.
        assertTrue(requests.toString().contains("\"type\":null"));

        // An address where the test expects the connection to fail, so the call ends in an
        // IOException.
        AppConfig.getInstance().baseUrl = "http://127.0.0.1:1/";
        call(new HomeApi()::getBanners);
        probe.assertError(java.io.IOException.class);
    }

    @Test
    public void accountAndServiceCallsFollowTheSignedInUser() {
        UserApi api = new UserApi();
        String user = call(o -> api.loginWithSms("13800001234", "1234", o));
        assertTrue(user.contains("用户1234"));
        // Before any user is saved, the profile call returns the login prompt.
        assertTrue(call(api::getUserInfo).contains("请先登录"));
        // Saves only the data part of the login reply, as MyFragment does.
        SpUtil.put("USER_INFO", JsonParser.parseString(user).getAsJsonObject().get("data").toString());
        SpUtil.put("USER_PHONE", "13800001234");
        assertTrue(call(api::getUserInfo).contains("13800001234"));
        assertTrue(call(o -> api.updateUserInfo("{\"userName\":\"小明\"}", o)).contains("小明"));
        // Pulls the token out of the login JSON. The reply carries the name set just above, so
        // both calls reach the same account.
        assertTrue(call(o -> api.loginWithAccessToken(user.replaceAll(".*\"token\":\"([^\"]+).*", "$1"), o)).contains("小明"));
        assertTrue(call(o -> api.register("13800001234", "pw", "1", o)).contains("该手机号已注册"));
        // A new number registers, and from then on it counts as registered.
        assertTrue(call(o -> api.register("13900000000", "pw", "1", o)).contains("\"code\":200"));
        assertTrue(call(o -> api.checkPhoneRegistered("13900000000", o)).contains("\"code\":200"));
        assertTrue(call(o -> api.checkPhoneRegistered("13700000000", o)).contains("该手机号未注册"));
        assertTrue(call(o -> api.updatePassword("13900000000", "new", "1", o)).contains("\"code\":200"));
        assertTrue(call(o -> api.getMyMenus(1, o)).contains("收货地址"));

        // The identity is built from the saved phone number.
        assertTrue(call(o -> api.getIdentity(0, o)).contains("im_13800001234"));
        assertTrue(call(o -> api.getDistributeInfo(1, "c", o)).contains("agentName"));
        assertTrue(call(o -> api.getAfterSalesDistribute(1, o)).contains("agentName"));
        assertTrue(call(o -> api.receiveCoupon("1", "7", o)).contains("couponCode"));
        // Receiving the same coupon a second time is refused.
        assertTrue(call(o -> api.receiveCoupon("1", "7", o)).contains("您已领取过该优惠券"));
    }

}
