/*
 * Declares one Retrofit GET whose address is passed on each call through @Url.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.AppEntity;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface ApplicationService {
    @GET
    Observable<AppEntity> getApplications(@Url String url);
}
