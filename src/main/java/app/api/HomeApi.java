/*
 * Serves the home screen data: banners, categories by type, recommended goods and config. All
 * methods but getRecommendedGoods send a fixed URL, with at most one int. getRecommendedGoods
 * builds a JSON body from its paging and filter fields. Results reach the caller only through the
 * observer passed to each method.
 */
package app.api;

import com.miritra.wangdianda.network.entity.BannerEntity;
import com.miritra.wangdianda.network.entity.ConfigEntity;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.HomeCategoryEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.network.service.HomeService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HomeApi extends BaseApi {

    public final HomeService service;

    public HomeApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(HomeService.class);
    }

    public void getBanners(s<BannerEntity> observer) {
        service.getBanners("https://api.shop.example//api/home/banner/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsCategories(int type, s<HomeCategoryEntity> observer) {
        // type is forwarded unchanged; which category set it selects is decided by the service.
        service.getGoodsCategories("https://api.shop.example//api/home/goodsCategory/list", type)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getRecommendedGoods(int pageIndex, int pageSize, String keyWords, int type, s<GoodsListEntity> observer) {
        // Unlike GoodsApi.getGoodsList, type and keyWords are put as given with no zero-to-null
        // mapping, so a type of 0 is sent as the number 0.
        Map params = new HashMap();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("keyWords", keyWords);
        params.put("type", type);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());

        service.getRecommendedGoods("https://api.shop.example//api/home/goodsRecommend/list", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getConfig(s<ConfigEntity> observer) {
        service.getConfig("https://api.shop.example//api/home/config/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
