/*
 * Wraps each response body in a ProgressResponseBody and leaves the request and headers unchanged,
 * so callers read the body through the wrapper.
 */
package com.galsatra.baselibs.net.interceptor;

import com.galsatra.baselibs.net.download.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 下载进度的拦截器
 */

public class ProgressInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder builder = response.newBuilder();
        return builder.body(new ProgressResponseBody(response.body())).build();

    }


}
