/*
 * Sets OkHttp caching for each request from the network state. Online requests go to the network,
 * and their responses are marked cacheable for 60 seconds. Offline requests show a toast and are
 * then forced to the cache.
 */
package com.galsatra.baselibs.net.interceptor;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.galsatra.baselibs.utils.NetworkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    private Context context;

    /**
     * The context must be an Activity, since the offline branch casts it to show the toast on the
     * UI thread.
     */
    public CacheInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if(NetworkUtils.isNetworkAvailable(context)){
            //有网络时，请求网络
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" +60)//读取缓存有效时间
                    .build();
        }else {
            //无网络时，读取缓存数据

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "当前无网络! 为你智能加载缓存", Toast.LENGTH_SHORT).show();
                }
            });

            // FORCE_CACHE makes OkHttp answer from the cache only; with no cached entry it returns
            // a 504 response instead of going to the network.
            Request newRequest = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
            Response response = chain.proceed(newRequest);
            return response.newBuilder()
                    .removeHeader("Pragma")
                    .removeHeader("Cache-Control")
                    .header("Cache-Control", "public, only-if-cached, max-stale=" +259200)//缓存失效后，相同的请求还可以继续访问3天
                    .build();
        }
    }
}
