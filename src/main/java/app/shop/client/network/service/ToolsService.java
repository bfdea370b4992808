/*
 * Retrofit calls for the tool list, a plain GET, and for a keyword search that POSTs a prebuilt
 * RequestBody; both take their address through @Url.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.KeywordsEntity;
import com.miritra.wangdianda.network.entity.ToolsEntity;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface ToolsService {
    @GET
    Observable<ToolsEntity> getTools(@Url String url);

    @POST
    Observable<KeywordsEntity> searchKeywords(@Url String url, @Body RequestBody body);
}
