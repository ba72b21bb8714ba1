package com.nj.baijiayun.lib_http.client;

import com.nj.baijiayun.module_common.helper.GsonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit client (RxJava 2 calls, Gson bodies) and the services made from it.
 */
public class HttpClient {

    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mServices = new ConcurrentHashMap<>();

    HttpClient(String baseUrl) {
        // Retrofit requires baseUrl to end with a slash and throws IllegalArgumentException
        // otherwise.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .build();
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // computeIfAbsent creates each service once per client, so the same interface always
        // returns the same proxy.
        return (T) mServices.computeIfAbsent(service, mRetrofit::create);
    }
}
