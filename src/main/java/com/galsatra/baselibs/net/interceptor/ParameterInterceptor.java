/*
 * Merges the entries of the params map into every GET and POST request, as extra query parameters
 * for GET and as form fields for POST. With no params, and for any other method, the request
 * passes through unchanged.
 */
package com.galsatra.baselibs.net.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParameterInterceptor implements Interceptor {

    private HashMap<String, Object> params;

    public ParameterInterceptor() {}

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params == null || params.size() == 0) return chain.proceed(request);
        //获取请求方法
        if (request.method().equals("GET")) {
            //原来的URL
            HttpUrl.Builder builder = request.url().newBuilder()
                    .scheme(request.url().scheme())
                    .host(request.url().host());

            //添加参数
            if (params.size() != 0) {
                for (Map.Entry<String, Object> objectEntry : params.entrySet()) {
                    // addQueryParameter appends, so a key already in the URL ends up there twice.
                    builder.addQueryParameter(objectEntry.getKey(), objectEntry.getValue().toString());
                }
            }
            //拿到处理之后的request
            request = request.newBuilder()
                    .method(request.method(), request.body())
                    .url(builder.build())
                    .build();
        } else if (request.method().equals("POST")) {
            // The added params go first in the new form body, and the original form fields follow
            // them.
            FormBody.Builder builder = new FormBody.Builder();
            //添加参数
            if (params.size() != 0) {
                for (Map.Entry<String, Object> objectEntry : params.entrySet()) {
                    builder.add(objectEntry.getKey(), objectEntry.getValue().toString());
                }
            }
            //先将原有的Post请求字段全部取出来
            builder.build();
            // A POST whose body is not a form body is sent with only the params, as a new form
            // body.
            if (request.body() instanceof FormBody) {
                FormBody oldBody = (FormBody) request.body();
                //将之前在OkhttpClient中添加的参数,统一添加到一起
                if (oldBody != null && oldBody.size() != 0) {
                    for (int i = 0; i < oldBody.size(); i++) {
                        // The original fields are copied in their original order, after the
                        // params.
                        builder.add(oldBody.encodedName(i), oldBody.encodedValue(i));
                    }
                }
            }
            //将原有的Request字段和添加的字段合并
            request = request.newBuilder()
                    .post(builder.build())
                    .build();
        }
        return chain.proceed(request);
    }
}
