/*
 * Retrofit endpoints for goods. The GETs take their id filters as query parameters, while the list
 * and comment requests POST a prebuilt RequestBody as is. Every method takes its address per call
 * through @Url, resolved against the Retrofit base URL, and returns an Observable that runs the
 * request when subscribed.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.CategoryEntity;
import com.miritra.wangdianda.network.entity.ColorEntity;
import com.miritra.wangdianda.network.entity.GoodsCommentEntity;
import com.miritra.wangdianda.network.entity.GoodsEntity;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.OrderTypeEntity;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface GoodsService {
    @GET
    Observable<CategoryEntity> getSupplyCategories(@Url String url, @Query("pid") int pid);

    @GET
    Observable<ColorEntity> getGoodsColors(@Url String url, @Query("goodsId") int goodsId);

    @GET
    Observable<GoodsEntity> getGoodsDetails(@Url String url, @Query("id") int id);

    @GET
    Observable<OrderTypeEntity> getFilterConfig(@Url String url, @Query("categoryId") int categoryId);

    @POST
    Observable<GoodsListEntity> getGoodsList(@Url String url, @Body RequestBody body);

    @POST
    Observable<GoodsCommentEntity> getGoodsComments(@Url String url, @Body RequestBody body);
}
