/*
 * Builds Retrofit service proxies over one shared OkHttp setup. Each create call asks getRetrofit,
 * which builds a new OkHttpClient and then a new Retrofit with Gson conversion and RxJava 2 call
 * adapters. The client carries the current token, logging, parameter signing and a disk cache. The
 * static cache is reused across builds while its directory stays the same, and getRetrofit is
 * synchronized so concurrent builds run one at a time.
 */
package com.dorvefen.jiaoyu.data.repository;

import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.net.converter.GsonConverterBodyFactory;
import com.galsatra.baselibs.net.interceptor.ParameterSignInterceptor;
import com.galsatra.baselibs.net.interceptor.TokenInterceptor;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 *  Retrofit.Builder构造器封装
 */
public class BaseRetrofit {
	private static BaseRetrofit factory = null;

	private static OkHttpClient client;

	private static volatile Retrofit retrofit;

	/** One cache for every client built here, as a cache directory takes one Cache at a time. */
	private static Cache cache;

	/**
	 * Creates the single instance lazily; the second null check inside the lock stops two threads
	 * that both saw null from each creating one.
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
	 * 根据api接口创建服务实例
	 */
	public <T> T create(final Class<T> service) {
		// Every call rebuilds the client and Retrofit, so each returned service carries the token
		// that is stored at the moment of the call.
		return getRetrofit().create(service);
	}

	private HashMap<String, Object> getRequestToken() {
		HashMap<String, Object> parameters = new HashMap<>();
		String token = UserPrefManager.getToken();
		parameters.put("token", token);
		return parameters;
	}


	private synchronized Retrofit getRetrofit() {
		//日志显示级别
		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

		//打印Logger
		if (!AppUtil.isRelease()) {
			loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
		}

		//缓存路径为应用缓存目录下的cache
		File cacheFile = new File(BaseApplication.getInstance().getCacheDir(), "cache");
		// The cache is reused while the app cache directory is unchanged; 1024 * 1024 * 50 is
		// 52,428,800 bytes.
		if (cache == null || !cache.directory().equals(cacheFile)) {
			cache = new Cache(cacheFile, 1024 * 1024 * 50);  //设置缓存文件大小为50M
		}

		// Application interceptors run in the order added, so the logger sees what
		// TokenInterceptor adds but not what ParameterSignInterceptor adds.
		client = new OkHttpClient.Builder()
				.addInterceptor(new TokenInterceptor(getRequestToken()))  //添加token
				.addInterceptor(loggingInterceptor)
				.addInterceptor(new ParameterSignInterceptor())
				.cache(cache)
				.connectTimeout(15L, TimeUnit.SECONDS)
				.readTimeout(15L, TimeUnit.SECONDS)
				.writeTimeout(15L, TimeUnit.SECONDS)
				.retryOnConnectionFailure(false)
				.build();

		retrofit = new Retrofit.Builder()
				// the setting jiaoyu.baseUrl points the app at another backend (the stand-in in stubs/backend)
				.baseUrl(System.getProperty("jiaoyu.baseUrl", "https://books.example/api/"))   //baseurl要以 /(斜线) 结束
				.client(client)
				.addConverterFactory(GsonConverterBodyFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())  //RxJava 2
				.build();

		return retrofit;
	}

}
