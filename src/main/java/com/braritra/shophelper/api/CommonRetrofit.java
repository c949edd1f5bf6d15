/*
 * Builds one RequestApi per instance. Its OkHttp client first adds a sessionId header when
 * GlobalInfoUtil has a session; debug builds also get a logging interceptor. The base URL comes
 * from a system property, falling back to a string resource. Responses are parsed with the Gson
 * from GsonHelper, and calls are adapted to RxJava 2 types that subscribe on the io scheduler.
 */
package com.braritra.shophelper.api;

import android.util.Log;

import com.braritra.shophelper.R;
import com.braritra.shophelper.ShopApplication;
import com.braritra.shophelper.utils.GlobalInfoUtil;
import com.braritra.shophelper.utils.GsonHelper;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：构建 Retrofit, 每个请求带上 sessionId 请求头
 */
public class CommonRetrofit {
    private static final String TAG = "CommonRetrofit";
    private final RequestApi requestApi;

    public CommonRetrofit() {
        // The session is read for every request, so one set after this client is built still
        // applies. header replaces any sessionId header already on the request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String session = GlobalInfoUtil.getSession();
            // With no session, the request goes out unchanged with no header.
            if (session != null) {
                request = request.newBuilder().header("sessionId", session).build();
            }
            return chain.proceed(request);
        });
        // ApiFactory.isDebug is read once, at construction. Changing it later does not add or
        // remove logging on an existing instance.
        if (ApiFactory.isDebug) {
            // It is added after the session interceptor, so it sees the request that already has
            // the header. It logs method and URL before the call, and status code and URL after
            // it.
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(TAG, request.method() + " " + request.url());
                Response response = chain.proceed(request);
                Log.d(TAG, response.code() + " " + request.url());
                return response;
            });
        }
        // 系统属性 shophelper.baseUrl 优先于资源 base_url
        String baseUrl = System.getProperty("shophelper.baseUrl");
        if (baseUrl == null) {
            // This needs ShopApplication's context to be available when the constructor runs.
            baseUrl = ShopApplication.getContext().getString(R.string.base_url);
        }
        // Retrofit rejects a base URL whose path does not end in a slash, so both sources must end
        // with one.
        requestApi = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.builderGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
                .create(RequestApi.class);
    }

    public RequestApi getRequestApi() {
        return requestApi;
    }
}
