/*
 * Keeps a disk cache named by the login token and stores read message ids in it as a JSON string
 * list under one key, which is read back, extended and written again on each add.
 */
package com.dorvefen.jiaoyu.utils.cache

import android.text.TextUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.galsatra.baselibs.utils.gson.GsonUtils

/**
 *  缓存
 */
object CacheHelper {

    /**
     * 设置缓存时间 14天
     */
    val expireSeconds: Int = 14 * 24 * 60 * 60


    /**
     * 添加已读消息
     */
    fun addMessageRead(id: String) {
        val cacheDiskUtils = getCacheDiskUtils()
        val msgRead = cacheDiskUtils.getString("messageRead")
        // A missing or empty entry starts a fresh list.
        val msgReadList = if (TextUtils.isEmpty(msgRead)) {
            mutableListOf<String>()
        } else {
            GsonUtils.fromJson2List(msgRead, String::class.java)
        }
        // Ids are appended without a duplicate check.
        msgReadList.add(id)

        // Each rewrite restarts the 1,209,600-second expiry for the whole list.
        cacheDiskUtils.put("messageRead", GsonUtils.toJson(msgReadList), expireSeconds)
    }

    /**
     * 获取缓存实例
     */
    fun getCacheDiskUtils(): CacheDiskUtils = CacheDiskUtils.getInstance(UserPrefManager.getToken())

}
