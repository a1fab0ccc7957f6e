/*
 * Fetches an image's bytes over HTTP for Glide through an OkHttp call factory. loadData copies the
 * GlideUrl's address and headers into a request and enqueues it. A 2xx response hands Glide a
 * stream wrapped with the body's declared length. A transport error or any other status goes to
 * onLoadFailed. The stream and body stay in fields so cleanup can close them once Glide has read
 * the data, and the call stays in a field so cancel can stop it from another thread.
 */
package com.galsatra.baselibs.glide.okhttp3;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 请求网络数据类
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory callFactory;
    private final GlideUrl glideUrl;
    /**
     * Volatile because cancel can run on a different thread from the one that set the call in
     * loadData.
     */
    private volatile Call call;
    //请求后返回的流
    InputStream stream;
    //返回数据体
    ResponseBody responseBody;


    public OkHttpStreamFetcher(Call.Factory callFactory, GlideUrl glideUrl) {
        this.callFactory = callFactory;
        this.glideUrl = glideUrl;
    }

    /**
     * 请求开始处，
     */
    @Override
    public void loadData(Priority priority, final DataFetcher.DataCallback<? super InputStream> callback) {

        // Request.Builder 可以添加请求的头
        Request.Builder requestBuilder = new Request.Builder().url(glideUrl.toStringUrl() );
        for (Map.Entry<String, String> headerEntry : glideUrl.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        //构建Request对象
        Request request = requestBuilder.build();

        // The call is stored before it is enqueued so cancel can reach it; a cancel that comes
        // before this line finds null and does nothing.
        call = callFactory.newCall(request);
        // 异步执行请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message is written only when debug logging is enabled for this tag; the
                // failure is reported to Glide either way.
                if (Log.isLoggable("OkHttpFetcher",Log.DEBUG)){
                    Log.d("OkHttpFetcher","OkHttp failed to obtain result",e);
                }
                callback.onLoadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is kept before the status check so cleanup closes it for failed
                // responses as well as successful ones.
                responseBody = response.body();
                if (response.isSuccessful()) {
                    // 获取本次HTTP请求的返回数据总长度
                    long contentLength = responseBody.contentLength();
                    // Wraps the body's byte stream together with its declared length; this stream
                    // is what cleanup later closes.
                    stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
                    callback.onDataReady(stream);
                } else {
                    // A non-2xx status such as 404 reaches Glide as an HttpException carrying the
                    // response message and that code.
                    callback.onLoadFailed(new HttpException(response.message(), response.code()) );
                }
            }
        });
    }
    /**
     * 数据加载完成后调用
     */
    @Override
    public void cleanup() {
        // An IOException from closing the stream is swallowed, so the body below is still closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public void cancel() {
        // Reading the volatile field once means the null check and the cancel act on the same
        // call.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    /**
     * 远程数据
     */
    @Override
    public DataSource getDataSource() {
        // Tells Glide the data came from the network rather than from a local or cached source.
        return DataSource.REMOTE;
    }
}
