/*
 * Provides the tools list and a paged keyword search. getTools sends only a fixed URL, while
 * searchKeywords builds a JSON body and posts it. Both report only to the observer they are given.
 */
package app.api;

import com.miritra.wangdianda.network.entity.KeywordsEntity;
import com.miritra.wangdianda.network.entity.ToolsEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.network.service.ToolsService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ToolsApi extends BaseApi {

    public final ToolsService service;

    public ToolsApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(ToolsService.class);
    }

    public void getTools(s<ToolsEntity> observer) {
        service.getTools("https://api.shop.example/Api/Tools/GetTools")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }

    public void searchKeywords(String keywords, int pageId, s<KeywordsEntity> observer) {
        Map params = new HashMap();
        params.put("pageIndex", pageId);
        // Page size is fixed at 15, so callers choose only the page. pageId goes under the
        // "pageIndex" key and the search text under the singular "keyword" key.
        params.put("pageSize", 15);
        params.put("keyword", keywords);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());

        service.searchKeywords("https://api.shop.example/api/mine/keyword/list", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
