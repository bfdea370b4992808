/*
 * Retrofit endpoints for banners, for home categories filtered by a type query, for recommended
 * goods POSTed as a ready RequestBody, and for the app config.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.BannerEntity;
import com.miritra.wangdianda.network.entity.ConfigEntity;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.HomeCategoryEntity;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface HomeService {
    @GET
    Observable<BannerEntity> getBanners(@Url String url);

    @GET
    Observable<HomeCategoryEntity> getGoodsCategories(@Url String url, @Query("type") int type);

    @POST
    Observable<GoodsListEntity> getRecommendedGoods(@Url String url, @Body RequestBody body);

    @GET
    Observable<ConfigEntity> getConfig(@Url String url);
}
