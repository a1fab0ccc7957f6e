/*
 * Process-wide singleton that stores any object as a JSON string produced by GsonUtils and reads
 * it back by key and class. Both get and put go through the same blankj SPUtils instance, which is
 * created once in the private constructor.
 */
package com.dorvefen.reader.utils.cache;

import com.blankj.utilcode.util.LogUtils;
import com.galsatra.baselibs.utils.gson.GsonUtils;

/**
 * @Description: SharePreference 工具类,所有数据采用 Json的方式存储
 */

public class SpHelper {
    /**
     * volatile ensures that a thread reading a non-null instance also sees the fully constructed
     * object in double-checked locking.
     */
    private static volatile SpHelper instance;//使用单例模式创建
    private com.blankj.utilcode.util.SPUtils spStore;  //sp操作工具对象，来自blankj工具库

    //私有默认构造方法
    private SpHelper() {
        spStore = com.blankj.utilcode.util.SPUtils.a();
    }


    public static SpHelper getInstance() {
        // The unsynchronized check skips locking once the instance exists. The second check inside
        // the lock stops two racing threads from each constructing one.
        if (instance == null) {
            synchronized (SpHelper.class) {
                if (instance == null) {
                    instance = new SpHelper();
                }
            }
        }
        return instance;
    }

    public <T> void put(String key, T value) {
        // The value is serialized to JSON first, so any type GsonUtils can serialize may be stored
        // under the key.
        spStore.a(key, GsonUtils.toJson(value));
    }

    public <T> T get(String key, Class<T> cls) {
        try {
            return GsonUtils.fromJson(spStore.a(key), cls);
        } catch (Exception e) {
            // Any exception thrown by the lookup or the parse is caught and its class name and
            // message are passed to LogUtils.a. Callers must then handle the null returned below.
            LogUtils.a(new Object[]{getClass().getSimpleName(), e.getMessage()});
        }
        return null;
    }
}
