/*
 * Adds every entry of a shared parameter map to outgoing requests. GET requests get the entries as
 * query parameters, and POST requests with a form, missing or empty body get them appended as form
 * fields. Other methods, and POST bodies of other types such as JSON, pass through unchanged.
 */
package com.galsatra.baselibs.net.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 给每个请求带上token等公共参数：GET加在查询参数里，POST表单加在表单字段末尾。
 */
public class TokenInterceptor implements Interceptor {

    /**
     * The map is stored as given rather than copied, so later changes to it show up in later
     * requests.
     */
    private HashMap<String, Object> params;

    public TokenInterceptor(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (params == null || params.size() == 0) return chain.proceed(request);
        if (request.method().equals("GET")) {
            HttpUrl.Builder urlBuilder = request.url().newBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // addQueryParameter appends, so a key already present in the URL appears twice; a
                // null value is sent as the text "null".
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            request = request.newBuilder().url(urlBuilder.build()).build();
        } else if (request.method().equals("POST")) {
            RequestBody body = request.body();
            // 只处理表单或空的请求体，其他类型的请求体原样发送
            if (body == null || body instanceof FormBody || body.contentLength() == 0) {
                FormBody.Builder formBuilder = new FormBody.Builder();
                if (body instanceof FormBody) {
                    FormBody oldBody = (FormBody) body;
                    for (int i = 0; i < oldBody.size(); i++) {
                        // Existing fields are copied in their already-encoded form so that they
                        // are not encoded a second time.
                        formBuilder.addEncoded(oldBody.encodedName(i), oldBody.encodedValue(i));
                    }
                }
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
                request = request.newBuilder().post(formBuilder.build()).build();
            }
        }
        return chain.proceed(request);
    }
}
