/*
 * Handles account and support requests: SMS, token and registration flows, profile reads and
 * updates, menus, coupons and two distribution calls. The login and registration flows take all
 * their inputs as arguments. getDistributeInfo and getAfterSalesDistribute instead read the stored
 * phone and user JSON through SpUtil, so they require "USER_INFO" to be present. Some URLs are
 * fixed and others are joined to AppConfig's baseUrl at call time. Every method only starts its
 * request and reports to its observer.
 */
package app.api;

import com.google.gson.Gson;
import com.miritra.wangdianda.network.entity.BaseEntity;
import com.miritra.wangdianda.network.entity.CouponEntity;
import com.miritra.wangdianda.network.entity.DistributeEntity;
import com.miritra.wangdianda.network.entity.IdentityEntity;
import com.miritra.wangdianda.network.entity.MyMenusEntity;
import com.miritra.wangdianda.network.entity.UserEntity;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import app.shop.client.common.base.BaseApi;
import app.shop.client.config.AppConfig;
import app.shop.client.config.Constants;
import app.shop.client.network.service.UserService;
import app.shop.client.util.RetrofitManager;
import app.shop.client.util.SpUtil;

import e.a.s;

import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserApi extends BaseApi {

    public final UserService service;

    public UserApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(UserService.class);
    }


    public void loginWithSms(String phone, String sms, s<UserEntity> observer) {
        Map params = new HashMap();
        params.put("telephone", phone);
        params.put("smsCode", sms);
        // The timestamp is sent as a String of the current epoch milliseconds rather than a
        // number, unlike the long timeStamp passed in getDistributeInfo.
        params.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());
        service.login("https://api.shop.example/api/access/user/login", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }


    public void loginWithAccessToken(String accessToken, s<UserEntity> observer) {
        Map params = new HashMap();
        // The access token is the only field in this JSON body.
        params.put("accessToken", accessToken);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());
        service.loginWithAccessToken("https://api.shop.example/api/access/numberAuthentication/login", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getMyMenus(int shopId, s<MyMenusEntity> observer) {
        service.getMenus("https://api.shop.example//api/mine/tool/list", shopId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void updateUserInfo(String userInfo, s<UserEntity> observer) {
        // userInfo is forwarded as a ready string and is neither built nor checked here, so the
        // caller must supply it in the form the service expects.
        service.updateUserInfo("https://api.shop.example/api/mine/userInfo/update", userInfo)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * The request takes only the URL, so myPlatformId does not reach the server.
     */
    public void getIdentity(int myPlatformId, s<IdentityEntity> observer) {
        service.getIdentity(AppConfig.getInstance().baseUrl + "Im/getIdentity")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getUserInfo(s<UserEntity> observer) {
        service.getUserInfo("https://api.shop.example/api/mine/user/info")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getDistributeInfo(int type, String cid, s<DistributeEntity> observer) {
        // Most fields come from SpUtil with "" defaults. The IP default from
        // NetworkUtils.getIPAddress(true) is computed even when USER_IP is stored, because Java
        // evaluates arguments before the lookup.
        String phone = SpUtil.getString("USER_PHONE", "");
        /**
         * 用户设备ID
         */
        String deviceId = DeviceUtils.getAndroidID();
        /**
         * 用户设备SN
         */
        String sn = PhoneUtils.getSerial();
        /**
         * 用户设备型号
         */
        String deviceName = DeviceUtils.getModel();
        /**
         * 用户IP
         */
        String ip = SpUtil.getString("USER_IP", NetworkUtils.getIPAddress(true));
        /**
         * 渠道
         */
        String channel = SpUtil.getString(Constants.KEY_APP_NAME, "");
        /**
         * 用户请求时间戳
         */
        long timeStamp = System.currentTimeMillis();
        /**
         * 用户CID
         */
        String userCid = SpUtil.getString("CID", "");
        // USER_INFO defaults to null, and Gson returns null for null input.
        // loginUser.getIsApprove() below therefore needs a stored user JSON, so call this only
        // after that key is written.
        String userInfo = SpUtil.getString("USER_INFO", null);
        UserEntity.UserBean loginUser = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
        // phone fills two consecutive parameters. It is followed by the approval flag, the device
        // values, the long timestamp, userCid, the fixed string "wdd", the caller's cid and the
        // channel. All arguments are positional, so their order must match the service signature.
        service.distribute(AppConfig.getInstance().baseUrl + "Im/distribute", type, phone, phone, loginUser.getIsApprove(), deviceId, sn, deviceName, ip, timeStamp, userCid, "wdd", cid, channel)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    /**
     * 注册
     *
     * @param phone    用户名（手机号）
     * @param password 密码
     * @param sms      验证码
     */
    public void register(String phone, String password, String sms, s<UserEntity> observer) {
        // register and updatePassword pass their String map straight to the service instead of
        // serializing JSON here, so its encoding is set by the service method.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        params.put("smsCode", sms);
        service.register("https://api.shop.example/Api/User/Regist", params)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void receiveCoupon(String type, String myPlatformId, s<CouponEntity> observer) {
        // type and myPlatformId are passed as strings without parsing, after a path joined to
        // baseUrl.
        service.receiveCoupon(AppConfig.getInstance().baseUrl + "imCoupon/receive/coupon", type, myPlatformId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getAfterSalesDistribute(int type, s<DistributeEntity> observer) {

        // Uses the same stored phone and "USER_INFO" as getDistributeInfo, with the same need for
        // a saved user JSON. It sends no device, IP, timestamp or cid values.
        String phone = SpUtil.getString("USER_PHONE", "");
        String userInfo = SpUtil.getString("USER_INFO", null);
        UserEntity.UserBean loginUser = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
        service.afterSalesDistribute(AppConfig.getInstance().baseUrl + "AfterSalesIm/distribute", type, phone, phone, loginUser.getIsApprove(), "wdd")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void checkPhoneRegistered(String phone, s<UserEntity> observer) {
        // phone is sent as given, and the result arrives as a UserEntity through observer.
        service.checkPhoneRegistered("https://api.shop.example/Api/User/IsPhoneRegist", phone)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void updatePassword(String phone, String password, String sms, s<BaseEntity> observer) {
        // Uses the same three keys as register; only the URL and the BaseEntity result type
        // differ.
        Map<String, String> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("password", password);
        params.put("smsCode", sms);
        service.updatePassword("https://api.shop.example/Api/User/UpdatePwd", params)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
