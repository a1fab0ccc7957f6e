/*
 * Sends share clicks to ShareInitUtils under a numeric platform type, and saves the held bitmap to
 * the picture directory. Each share method calls share(type). share picks a bitmap share when a
 * bitmap is held and a text or link share when none is, both using the same private fields and
 * listener. saveImage hands the held bitmap to downImg, which writes it through RxObservable and
 * shows a toast when it succeeds.
 */
package com.dorvefen.jiaoyu.call

import android.graphics.Bitmap
import cn.sharesdk.framework.PlatformActionListener
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.app.AppPathHelper
import com.dorvefen.jiaoyu.share.ShareInitUtils
import com.galsatra.baselibs.app.BaseApplication
import com.galsatra.baselibs.utils.rxjava.RxCallable
import com.galsatra.baselibs.utils.rxjava.RxObservable
import com.galsatra.baselibs.utils.rxjava.RxObserver

open class SimpleShareBaseClickListener : ShareBaseClickListener {
    private var title: String? = null
    private var content: String? = null
    private var url: String? = null
    private var bitmap: Bitmap? = null
    private var listener: PlatformActionListener? = null
    private var text = ""
    private fun share(type: Int) {
        // The mutable property is copied to a local val so that the null check smart-casts it for
        // onShareBitmapPic.
        val bitmap = bitmap
        // With no bitmap a text/link share is sent.
        if (bitmap == null) {
            ShareInitUtils.onShareContent(type, title, text, content, url, listener)
        } else {
            ShareInitUtils.onShareBitmapPic(type, bitmap, text, listener)
        }
    }

    override fun shareQZone() {
        share(5)
    }

    override fun shareWechat() {
        share(1)
    }

    override fun shareWechatMoments() {
        share(5)
    }

    override fun shareSinaWeibo() {
        share(3)
    }

    override fun saveImage() {
        downImg(bitmap)
    }

    override fun shareTencentWeibo() {
        share(4)
    }

    fun downImg(bitmap: Bitmap?) {
        // A null bitmap returns here, so nothing is written and no toast is shown.
        bitmap ?: return
        // The name is the current time in milliseconds plus .png. The exists check below looks for
        // that same generated path in the picture directory.
        val picName = "${System.currentTimeMillis()}.png"
        if (FileUtils.isFileExists(AppPathHelper.getPicPath() + picName)) {
            ToastUtils.showShort("您已经保存过啦")
            return
        }
        // saveBitmapToLocal runs inside the callable. Its returned string reaches onNext, which
        // only shows the success toast.
        RxObservable<String>().call(object : RxCallable<String> {
            override fun call(): String {
                return AppPathHelper.saveBitmapToLocal(BaseApplication.instance,bitmap,AppPathHelper.getPicPath(), picName)
            }
        }).subscribe(object : RxObserver<String>() {
            override fun onNext(s: String) {
                ToastUtils.showShort("图片保存成功")
            }
        })
    }


}
