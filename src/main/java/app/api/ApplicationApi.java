/*
 * Fetches the application list. The constructor builds an ApplicationService proxy from the shared
 * RetrofitManager instance, and getApplicationList starts the request.
 */
package app.api;

import com.miritra.wangdianda.network.entity.AppEntity;

import app.shop.client.common.base.BaseApi;
import app.shop.client.network.service.ApplicationService;
import app.shop.client.util.RetrofitManager;

import e.a.s;

public class ApplicationApi extends BaseApi {

    public final ApplicationService service;

    public ApplicationApi() {
        service = RetrofitManager.getInstance().getRetrofit().create(ApplicationService.class);
    }

    /**
     * Returns nothing itself; the outcome reaches the caller only through observer, after the
     * subscribeOn and observeOn chain.
     */
    public void getApplicationList(s<AppEntity> observer) {
        service.getApplications("https://api.shop.example/api/application/query/list")
                .subscribeOn(e.a.f0.a_2.b())
                .observeOn(e.a.x.b.a_2.a())
                .subscribe(observer);
    }
}
