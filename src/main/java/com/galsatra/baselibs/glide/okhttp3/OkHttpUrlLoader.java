/*
 * Plugs OkHttp into Glide's loading of GlideUrl models. The factory holds a Call.Factory and
 * builds a loader around it, and the loader creates a new OkHttpStreamFetcher for each request.
 * Every factory made with the no-argument constructor shares one OkHttpClient, created lazily on
 * first use.
 */
package com.galsatra.baselibs.glide.okhttp3;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * ModelLoader 模型加载器
 * 使用OkHttp替换Glide的网络请求
 */
public class OkHttpUrlLoader implements  ModelLoader<GlideUrl,InputStream> {

    private final Call.Factory callFactory;

    public OkHttpUrlLoader(Call.Factory client) {
         this.callFactory = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height,
                                               Options options) {
        // The url doubles as the LoadData cache key; width, height and options are not used by the
        // fetcher.
        return new LoadData<InputStream>(url, new OkHttpStreamFetcher(callFactory, url) );
    }

    @Override
    public boolean handles(GlideUrl url) {
        //可以处理所有的地址请求
        return true;
    }

//模型加载工厂
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Volatile so the double-checked locking below publishes a fully built client to other
         * threads.
         */
        private static volatile Call.Factory defaultClient;
        private Call.Factory callFactory;

        private static Call.Factory getDefaultClient() {
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    // Checked again under the lock so two threads racing past the first check
                    // still create only one client.
                    if (defaultClient == null) {
                        defaultClient = new OkHttpClient();
                    }
                }
            }
            return defaultClient;
        }

        //避免重复创建Call. Factory
        public Factory() {
            // Uses the shared client, so many factories do not each open their own connection
            // pools.
            this(getDefaultClient());
        }

        public Factory(Call.Factory client) {
            this.callFactory = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(callFactory);
        }

        /**
         * Empty, so the shared client is left running when Glide removes this factory.
         */
        @Override
        public void teardown() {

        }
    }
}
