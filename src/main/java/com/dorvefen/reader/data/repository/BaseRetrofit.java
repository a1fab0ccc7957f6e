/*
 * Builds one Retrofit client for the REST API. getInstance() hands out a lazily created wrapper,
 * and create() turns a service interface into an implementation. Every implementation is backed by
 * one OkHttpClient with body logging, parameter signing, a disk cache and Gson conversion.
 * getRetrofit() is synchronized and returns the stored instance when one exists, so the client is
 * built only on first use even when several threads create services.
 */
package com.dorvefen.reader.data.repository;

import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.utils.AppUtil;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.net.converter.GsonConverterBodyFactory;
import com.galsatra.baselibs.net.interceptor.ParameterSignInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseRetrofit {
        private static volatile Retrofit retrofit;
        /**
         * Holds the OkHttpClient behind the Retrofit instance; it is assigned only inside
         * getRetrofit(), together with retrofit.
         */
        private static OkHttpClient client;
        private static BaseRetrofit factory = null;

        /**
         * Double-checked lazy singleton. This wrapper and the Retrofit instance it builds on the
         * first create() call are both shared.
         */
        public static BaseRetrofit getInstance() {
            if (factory == null) {
                synchronized (BaseRetrofit.class) {
                    if (factory == null) {
                        factory = new BaseRetrofit();
                    }
                }
            }
            return factory;
        }

        /**
         * Each call runs getRetrofit(), so every service shares one OkHttpClient and Retrofit and
         * therefore one cache.
         */
        public <T> T create(Class<T> clazz) {
            return getRetrofit().create(clazz);
        }

        /**
         * Puts the stored user token under the key "token" in a one-entry map; the token is read
         * at call time, so each new map reflects the current login.
         */
        private HashMap<String, Object> getRequestHeader() {
            HashMap<String, Object> header = new HashMap<>();
            header.put("token", UserPrefManager.getToken());
            return header;
        }


        /**
         * Builds the client and Retrofit on the first call and stores them in the static fields;
         * later calls return the stored instance.
         */
        private synchronized Retrofit getRetrofit() {
            if (retrofit != null) {
                return retrofit;
            }

            //创建日志拦截器
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // Outside release builds, full request and response bodies are logged; in release the
            // interceptor keeps OkHttp's default NONE level and logs nothing.
            if (!AppUtil.isRelease()) {
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            }

            // The cache sits in a "cache" subfolder of the app cache directory, which Android may
            // clear; its limit is 50 * 1024 * 1024 = 52,428,800 bytes.
            File httpCacheDirectory = new File(BaseApplication.getInstance().getCacheDir(), "cache");
            Cache cache = new Cache(httpCacheDirectory, 50 * 1024 * 1024);


            client = new OkHttpClient.Builder()
                    .a(httpLoggingInterceptor)
                    .a(new ParameterSignInterceptor())
                    .cache(cache)
                    .a(15L, TimeUnit.SECONDS)
                    .b(15L, TimeUnit.SECONDS)
                    .c(15L, TimeUnit.SECONDS)
                    .a(false)
                    .build();




            // The base URL ends with a slash, which Retrofit requires, so relative endpoint paths
            // resolve beneath /api/.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://service.example/api/")
                    .client(client)
                    .addConverterFactory(GsonConverterBodyFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                    .build();
            return retrofit;
        }

}
