/*
 * Stores any object in the default SPUtils preferences as a Gson JSON string under a key, and
 * reads it back as a given class, through one lazily created shared instance.
 */
package com.dorvefen.jiaoyu.utils.cache;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.galsatra.baselibs.utils.gson.GsonUtils;

public class SpHelper {
    private SPUtils spUtils;
    private volatile static SpHelper instance;

    private SpHelper(){
        spUtils = SPUtils.getInstance();
    }

    /**
     * Double-checked locking on the volatile field creates the instance only once, even when
     * several threads ask for it at the same time.
     */
    public static SpHelper getInstance(){
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public <T> void put(String cacheKey, T data) {
        spUtils.put(cacheKey, GsonUtils.toJson(data));
    }


    public <T> T get(String cacheKey, Class<T> clazz) {
        // Any read or parse failure is logged and makes this return null.
        T t = null;
        try {
            String dataJson = spUtils.getString(cacheKey);
            t = GsonUtils.fromJson(dataJson, clazz);
        } catch (Exception e) {
            LogUtils.a(getClass().getSimpleName(), e.getMessage());
        }
        return t;
    }
}
