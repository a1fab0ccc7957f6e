/*
 * registerComponents replaces the loaders from GlideUrl to InputStream with those made by
 * OkHttpUrlLoader.Factory, so every network image request goes through it.
 */
package com.galsatra.baselibs.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.galsatra.baselibs.glide.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

/**
 * 应用的Glide模块：Glide的注解处理器据此生成GlideApp；网络图片改由OkHttp加载。
 */
@GlideModule
public final class GlideConfigModule extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from scanning the manifest for older-style modules, so only
        // this annotated module configures it.
        return false;
    }
}
