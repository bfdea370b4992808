/*
 * Fetches customer message history as one paged query. getCustomerMessages packs the user, a
 * content filter, the type and the paging into a JSON body. It posts that body to a path under
 * AppConfig's baseUrl and reports to the observer.
 */
package app.api;

import com.miritra.wangdianda.network.entity.MessageEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.config.AppConfig;
import app.shop.client.network.service.MessageService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

import h.c0;
import h.w;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageApi extends BaseApi {

    public final MessageService service;

    public MessageApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(MessageService.class);
    }

    public void getCustomerMessages(int orderTypeId, int appUserId, String content, int pageIndex, int pageSize, s<MessageEntity> observer) {
        Map params = new HashMap();
        params.put("appUserId", appUserId);
        params.put("content", content);
        // orderTypeId 0 is put as null under "type", so 0 and a real type differ in the body: 0
        // gives null, while 3 gives 3.
        params.put("type", orderTypeId == 0 ? null : orderTypeId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        c0 body = c0.create(w.b("application/json; charset=utf-8"), new JSONObject(params).toString());

        // baseUrl is read from the AppConfig singleton on each call, so a change to it affects
        // later requests but not ones already started.
        service.getCustomerMessages(AppConfig.getInstance().baseUrl + "historyMsg/openApi/customerSee/list", body)
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
