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
    public Response a(Chain chain) throws IOException {
        Request original = chain.a();
        Request.Builder requestBuilder1 = original.f();

        if (headers != null) {
            for (Map.Entry<String, Object> entry : headers.entrySet()) {
                // Each value is sent through toString(), so a null value in the map would throw
                // here.
                requestBuilder1.b(entry.getKey(), entry.getValue().toString());
            }
        }

        //构建新的Request
        Request build = requestBuilder1.b();
        Response.Builder responseBuilder = chain.a(build).i();
        if(!TextUtils.isEmpty(build.g().toString())){
            responseBuilder.b("Pragma").b("Cache-Control")
                    .a("Cache-Control", "public, max-age=" +build.g().c());//读取缓存有效时间;
        }
        return responseBuilder.a();
    }
}
