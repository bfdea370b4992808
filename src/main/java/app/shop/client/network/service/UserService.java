/*
 * Retrofit endpoints for login, user info and menus, registration, password change, coupons and
 * distribution requests. Bodies come in three forms: a prebuilt RequestBody, form fields from a
 * map, and a raw String. Many calls carry their data as query parameters instead. Every address is
 * passed per call through @Url.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.BaseEntity;
import com.miritra.wangdianda.network.entity.CouponEntity;
import com.miritra.wangdianda.network.entity.DistributeEntity;
import com.miritra.wangdianda.network.entity.IdentityEntity;
import com.miritra.wangdianda.network.entity.MyMenusEntity;
import com.miritra.wangdianda.network.entity.UserEntity;

import java.util.Map;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface UserService {
    @POST
    Observable<UserEntity> login(@Url String url, @Body RequestBody body);

    @POST
    Observable<UserEntity> loginWithAccessToken(@Url String url, @Body RequestBody body);

    @GET
    Observable<MyMenusEntity> getMenus(@Url String url, @Query("shopId") int shopId);

    /**
     * The scalars converter is registered before Gson, so this String is sent as the raw text
     * given rather than as a JSON string literal.
     */
    @POST
    Observable<UserEntity> updateUserInfo(@Url String url, @Body String userInfo);

    @GET
    Observable<IdentityEntity> getIdentity(@Url String url);

    @GET
    Observable<UserEntity> getUserInfo(@Url String url);

    /**
     * Every argument becomes a query parameter even though this is a POST. Retrofit leaves out a
     * String parameter that is null, while the int and long parameters are always sent.
     */
    @POST
    Observable<DistributeEntity> distribute(@Url String url, @Query("type") int type, @Query("telephone") String telephone,
                                            @Query("userName") String userName, @Query("isApprove") int isApprove,
                                            @Query("deviceId") String deviceId, @Query("sn") String sn,
                                            @Query("deviceName") String deviceName, @Query("ip") String ip,
                                            @Query("timeStamp") long timeStamp, @Query("userCid") String userCid,
                                            @Query("app") String app, @Query("cid") String cid, @Query("channel") String channel);

    /**
     * FormUrlEncoded turns each map entry into a form field, and Retrofit rejects a null key or
     * value in the map.
     */
    @FormUrlEncoded
    @POST
    Observable<UserEntity> register(@Url String url, @FieldMap Map<String, String> params);

    @POST
    Observable<CouponEntity> receiveCoupon(@Url String url, @Query("type") String type, @Query("myPlatformId") String myPlatformId);

    @POST
    Observable<DistributeEntity> afterSalesDistribute(@Url String url, @Query("type") int type, @Query("telephone") String telephone,
                                                      @Query("userName") String userName, @Query("isApprove") int isApprove,
                                                      @Query("app") String app);

    @GET
    Observable<UserEntity> checkPhoneRegistered(@Url String url, @Query("telephone") String telephone);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity> updatePassword(@Url String url, @FieldMap Map<String, String> params);
}
