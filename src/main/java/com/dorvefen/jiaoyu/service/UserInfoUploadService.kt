/*
 * Uploads a user's profile. The intent carries an UpdateUserInfo under "updateUserInfo", onHandle
 * passes its fields to updateUserInfo on the HTTP service, and a MainEvent(2,3) is posted on
 * EventBus when a result arrives.
 */
package com.dorvefen.jiaoyu.service

import android.content.Intent
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.MainEvent
import com.dorvefen.jiaoyu.service.record.BaseIntentService
import org.greenrobot.eventbus.EventBus

class UserInfoUploadService : BaseIntentService("UserInfoUploadService") {

    /**
     * These are set in init so they are in place before BaseIntentService builds its notification
     * for the first intent. Id 3 replaces the base default of 2.
     */
    init {
        setContentText("用户数据更新服务...")
        setNotificationId(3)
    }

    override fun onHandle(intent: Intent) {
        val user = intent.getSerializableExtra("updateUserInfo") as UpdateUserInfo
        if (user != null) {
            // The arguments are passed by position, so their order must match updateUserInfo's
            // parameter list.
            RetrofitUtils.getHttpService().updateUserInfo(user.token,user.portrait,user.nickname,
            user.email,user.gender, user.birthday, user.job_name,user.book_type_id
            ,user.book_type_name,user.province,user.province_name, user.city,
            user.city_name, user.area,user.area_name, user.address,
            user.is_open_sign, user.is_marry,user.share_img, user.user_type, user.user_job ).subscribe({
                // Posted only when the upload emits a result; an error is consumed below.
                EventBus.getDefault().post(MainEvent(2,3))
            }, { })
        }
    }

}
