/*
 * Builds one Retrofit, created lazily by the synchronized getInstance, on an OkHttp client whose
 * single interceptor rewrites and signs every request. That interceptor reads AppConfig and SpUtil
 * on every request, so SpUtil.init must run before the first call.
 */
package app.shop.client.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.miritra.wangdianda.network.entity.UserEntity;

import app.shop.client.config.AppConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit of the app. Its client sends the saved user's token and sends requests for the
 * fixed host api.shop.example to the scheme, host and port of AppConfig.baseUrl.
 */
public class RetrofitManager {
    public static final String FIXED_HOST = "api.shop.example";
    public static RetrofitManager instance;

    public final Retrofit retrofit;

    public RetrofitManager() {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            HttpUrl url = request.url();
            // Only the scheme, host and port are swapped; path and query stay. baseUrl is read on
            // each request, so changing it redirects fixed-host calls without rebuilding this
            // Retrofit, whose own base URL was fixed when it was built.
            if (FIXED_HOST.equals(url.host())) {
                HttpUrl base = HttpUrl.get(AppConfig.getInstance().baseUrl);
                url = url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
            }
            Request.Builder builder = request.newBuilder().url(url);
            // The token comes from the saved USER_INFO JSON, parsed again on every request. With
            // nothing saved, the request goes out without a token header.
            String userInfo = SpUtil.getString("USER_INFO", "");
            if (!TextUtils.isEmpty(userInfo)) {
                builder.header("token", new Gson().fromJson(userInfo, UserEntity.UserBean.class).getToken());
            }
            return chain.proceed(builder.build());
        }).build();
        // Converters are tried in order, so the scalars one handles String and primitive bodies
        // and results before Gson sees them.
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
