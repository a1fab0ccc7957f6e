/*
 * Signs POST form requests. The form fields are decoded, sorted by name and rebuilt. A timestamp
 * is then added, along with a sign field: a lowercase digest over the sorted fields, an appkey and
 * that timestamp. GET requests are rebuilt with the same URL and otherwise pass unchanged, and
 * other methods are untouched.
 */
package com.galsatra.baselibs.net.interceptor;

import com.galsatra.baselibs.utils.SecureUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParameterSignInterceptor implements Interceptor {

    public ParameterSignInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalReq = chain.request();
        // Collects name=value& pairs for the digest; addSignature appends to it, so its content
        // must be complete before that call.
        StringBuilder builder = new StringBuilder();

        Request request = originalReq;
        //获取请求方法
        if (originalReq.method().equals("GET")) {
            //原来的URL
            HttpUrl.Builder urlBuilder = originalReq.url().newBuilder()
                    .scheme(originalReq.url().scheme())
                    .host(originalReq.url().host());

            //拿到处理之后的request
            request = originalReq.newBuilder()
                    .method(originalReq.method(), originalReq.body())
                    .url(urlBuilder.build())
                    .build();

        } else if (originalReq.method().equals("POST")) {
            FormBody.Builder newFormBody = new FormBody.Builder();

            newFormBody.build();


            //先将原有的Post请求字段全部取出来
            if (originalReq.body() instanceof FormBody) {
                //原生格式添加参数
                FormBody originalFormBody = (FormBody) originalReq.body();
                // An empty form body gets no fields and no sign, and is sent as an empty form.
                if (originalFormBody != null && originalFormBody.size() != 0) {
                    // A name sent twice keeps only its last value in the map, while keys holds it
                    // twice, so that value is added and signed twice.
                    Map<String,String> map = new HashMap<>();
                    for (int i = 0; i < originalFormBody.size(); i++) {
                        // Values are decoded so the digest covers the plain text; the form builder
                        // encodes them again when they are added.
                        String value = urlDecode(originalFormBody.encodedValue(i));
                        map.put(originalFormBody.encodedName(i),value);
                    }
                    String[] keys = new String[originalFormBody.size()];
                    for (int i = 0; i < originalFormBody.size(); i++) {
                        keys[i] = originalFormBody.encodedName(i);
                    }
                    // Keys are sorted so the signed string has a fixed order, for example
                    // a=1&b=2&appkey=...&timestamp=....
                    Arrays.sort(keys);

                    for(int index = 0 ; index < keys.length ;index++){
                        newFormBody.add(keys[index],map.get(keys[index]));
                        builder.append(keys[index]);
                        builder.append("=");
                        builder.append(map.get(keys[index]));
                        builder.append("&");
                    }
                    addSignature(builder,newFormBody);
                }
            }else {
                // A POST without a form body keeps its original content, and the timestamp and
                // the sign built here are not sent with it; an empty one is replaced by them.
                addSignature(builder,newFormBody);
            }
            request = originalReq.newBuilder()
                    .post(originalReq.body() instanceof FormBody || originalReq.body().contentLength() == 0
                            ? newFormBody.build() : originalReq.body())
                    .build();

        }
        return chain.proceed(request);
    }

    /**
     * The appkey is part of the signed string but not a form field, so the receiver needs the same
     * key to check the sign; the timestamp is in milliseconds and is both signed and sent.
     */
    public void addSignature(StringBuilder builder,FormBody.Builder newFormBody){
        builder.append("appkey").append("=").append("YOUR_APP_KEY");
        long timestamp = System.currentTimeMillis();
        builder.append("&").append("timestamp").append("=").append(timestamp);
        newFormBody.add("timestamp",String.valueOf(timestamp));
        //摘要算法 生成签名sign
        String sign = SecureUtils.digest(builder.toString()).toLowerCase();
        newFormBody.add("sign",sign);
    }

    /**
     * 对给定的URL进行解码
     */
    public static String urlDecode(String encoded) {
        // Null or empty input yields an empty string.
        if(encoded == null || encoded.equals(""))
            return "";
        String urlStr = "";
        try {
            // 默认的加密方式为application/x-www-form-urlencoded ；而其中空格使用+加号，为解析的需要替换成 空格
            urlStr = URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // UTF-8 is supported by every Java platform, so this fallback to an empty string is
            // not expected to run.
            return "";
        }
        return urlStr;
    }
}
