/*
 * Wraps GoodsService calls for the supply catalog and the goods pages. The simple lookups pass a
 * single id beside a fixed URL. The two list calls first collect their fields into a HashMap and
 * turn it into JSON text with org.json. They then pass that text, with the JSON media-type string
 * given to w.b, to c0.create. Every call starts at once and reports only to the observer it is
 * given, so the only state kept here is the service proxy created in the constructor.
 */
package app.api;

import com.miritra.wangdianda.network.entity.CategoryEntity;
import com.miritra.wangdianda.network.entity.ColorEntity;
import com.miritra.wangdianda.network.entity.GoodsCommentEntity;
import com.miritra.wangdianda.network.entity.GoodsEntity;
import com.miritra.wangdianda.network.entity.GoodsListEntity;
import com.miritra.wangdianda.network.entity.OrderTypeEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.network.service.GoodsService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GoodsApi extends BaseApi {

    public final GoodsService service;

    public GoodsApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(GoodsService.class);
    }

    public void getSupplyCategories(int pid, s<CategoryEntity> observer) {
        service.getSupplyCategories("https://api.shop.example/api/goodsSupply/category/list", pid)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsColors(int goodsId, s<ColorEntity> observer) {
        service.getGoodsColors("https://api.shop.example/api/home/goodsColor/list", goodsId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsDetails(int id, s<GoodsEntity> observer) {
        service.getGoodsDetails("https://api.shop.example/api/home/goods/details", id)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getFilterConfig(int categoryId, s<OrderTypeEntity> observer) {
        service.getFilterConfig("https://api.shop.example/api/goodsSupply/filterConfig/list", categoryId)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsList(int pageIndex, int pageSize, int categoryId, String keyWords, int orderType, String orderFiledValue, s<GoodsListEntity> observer) {
        // The map is raw so that Integer, String and null values can share it; JSONObject then
        // reads it entry by entry.
        Map params = new HashMap();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        // A categoryId of 0 is put as null instead of a number. For example, 0 yields null under
        // "categoryId", while 12 yields 12.
        params.put("categoryId", categoryId == 0 ? null : categoryId);
        params.put("keyWords", keyWords);
        params.put("orderType", orderType);
        // The JSON key is spelled "orderFieldValue" although the parameter is named
        // orderFiledValue; the key string is what the request carries.
        params.put("orderFieldValue", orderFiledValue);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());

        service.getGoodsList("https://api.shop.example/api/goodsSupply/info/list", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void getGoodsComments(int goodsId, int pageIndex, int pageSize, s<GoodsCommentEntity> observer) {
        // Comments are paged by pageIndex and pageSize in the same JSON body as goodsId; nothing
        // here bounds either value.
        Map params = new HashMap();
        params.put("goodsId", goodsId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());

        service.getGoodsComments("https://api.shop.example/api/home/goodsComment/list", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
