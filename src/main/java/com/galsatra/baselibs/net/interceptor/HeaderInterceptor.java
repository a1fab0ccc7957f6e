/*
 * Adds the entries of the headers map to each request. When the request carries cache directives,
 * it also rewrites the response Cache-Control to the request's max-age.
 */
package com.galsatra.baselibs.net.interceptor;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {
    private HashMap<String, Object> headers;
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();

        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // addHeader appends, so a name already on the request is sent twice; values are
                // converted with toString.
                requestBuilder.addHeader(entry.getKey(), entry.getValue().toString());
            }
        }

        //构建新的Request
        Request build = requestBuilder.build();
        Response.Builder responseBuilder = chain.proceed(build).newBuilder();
        // If the request has directives but no max-age, maxAgeSeconds() is -1, and max-age=-1 is
        // written.
        if(!TextUtils.isEmpty(build.cacheControl().toString())){
            responseBuilder.removeHeader("Pragma").removeHeader("Cache-Control")
                    .header("Cache-Control", "public, max-age=" +build.cacheControl().maxAgeSeconds());//读取缓存有效时间;
        }
        return responseBuilder.build();
    }
}
