/*
 * A single Retrofit POST for customer messages, which sends a prebuilt RequestBody to the address
 * passed in @Url.
 */
package app.shop.client.network.service;

import com.miritra.wangdianda.network.entity.MessageEntity;

import okhttp3.RequestBody;

import io.reactivex.Observable;
import retrofit2.http.*;

public interface MessageService {
    @POST
    Observable<MessageEntity> getCustomerMessages(@Url String url, @Body RequestBody body);
}
