/*
 * Binds each DailyShare row to a full-width image and to its comment, like and collect counts, and
 * sends like and collect toggles to the server. convert loads the image, writes the three counts,
 * wires the three tap areas and paints the two icons from the item's flags. The like and collect
 * handlers first require a stored token. They then call the HTTP service on the io scheduler and
 * handle results on the main thread, where they repaint the icon and write the new count into both
 * the view and the item. Writing the count back into the item keeps it right when the row is bound
 * again after scrolling.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.activity.find.FindBookCommentActivity
import com.galsatra.baselibs.glide.GlideApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DailyShareAcAdapter(layoutResId: Int) : BaseQuickAdapter<DailyShare, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: DailyShare) {

        // Glide caches both source and transformed images on disk, and ic_empty shows until the
        // load finishes.
        GlideApp.with(mContext).load(item.android).placeholder(R.drawable.ic_empty).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions().crossFade())
                .dontAnimate()
                .into(helper.getView<View>(R.id.ivFullImg) as ImageView)

        // Counts are shown exactly as stored in the item. doPoint and doCollect overwrite these
        // same fields, so a row that is bound again shows the last server result.
        helper.setText(R.id.tv_comment_num, item.comment_num)
        helper.setText(R.id.tv_point_num, item.point_num)
        helper.setText(R.id.tv_collect_num, item.collect_num)

        // Each bind replaces the listener, so the lambda always captures the item now shown in
        // this holder rather than one from an earlier bind.
        helper.getView<View>(R.id.layout_comment).setOnClickListener {
            var bundle: Bundle = Bundle()
            bundle.putInt("pageType", 1)
            bundle.putString("id", item.id)
            var intent: Intent = Intent(mContext, FindBookCommentActivity::class.java)
            intent.putExtras(bundle)
            mContext.startActivity(intent)
        }

        helper.getView<View>(R.id.layout_point).setOnClickListener {
            doPoint(item, helper)
        }
        helper.getView<View>(R.id.layout_collect).setOnClickListener {
            doCollect(item, helper)
        }
        // The icons start from the item's stored flags. After a toggle they are repainted straight
        // from the server's status value.
        updatePointStatus(item.is_point, helper)
        updateCollectStatus(item.is_coll, helper)

    }


    /**
     * Only a flag of exactly 1 counts as liked and picks the highlighted drawable; 0 or any other
     * value picks the plain one. The drawable goes on the view's background, not its image.
     */
    fun updatePointStatus(is_point: Int, helper: BaseViewHolder) {
        if (1 == is_point) {
            helper.getView<ImageView>(R.id.iv_point).setBackgroundResource(R.drawable.icon_find_pariaseing)
        } else {
            helper.getView<ImageView>(R.id.iv_point).setBackgroundResource(R.drawable.icon_find_pariase)
        }
    }


    fun updateCollectStatus(is_coll: Int, helper: BaseViewHolder) {
        // Clears any image bitmap so only the background chosen below shows. It uses the same rule
        // as updatePointStatus: exactly 1 versus anything else.
        helper.getView<ImageView>(R.id.iv_collect).setImageBitmap(null)

        if (1 == is_coll) {
            helper.getView<ImageView>(R.id.iv_collect).setBackgroundResource(R.drawable.icon_find_contracting)
        } else {
            helper.getView<ImageView>(R.id.iv_collect).setBackgroundResource(R.drawable.icon_find_contract)
        }
    }


    /**
     * 点赞
     */
    fun doPoint(item: DailyShare, helper: BaseViewHolder) {

        // With no stored token, no request is sent and only a "not logged in" toast appears.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            ToastUtils.showShort("您还未登录哦!")
            return
        }
        // Sends the token, the literal type "1" and the item id. On success, both the status and
        // the total like count come from the response, so the client never computes the like
        // count. A failed call only logs, and a non-success result does nothing, so the view stays
        // as it was.
        RetrofitUtils.getHttpService().goPointDo(UserPrefManager.getToken(), "1", item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccessFul()) {

                        updatePointStatus(result.getData().status, helper)

                        //点赞操作之后，页面文字的改变
                        helper.setText(R.id.tv_point_num, result.getData().point_num.toString())
                        // Stored as a string in the item so the next convert of this row shows the
                        // server's count.
                        item.point_num = result.getData().point_num.toString()

                    }
                }, { throwable ->
                    LogUtils.e(throwable.message)
                })


    }

    /**
     * 收藏
     */
    fun doCollect(item: DailyShare, helper: BaseViewHolder) {

        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            ToastUtils.showShort("您还未登录哦!")
            return
        }
        // Only the status from this response is used. The collect count is worked out locally from
        // the item's previous value.
        RetrofitUtils.getHttpService().goCollectDoBean(UserPrefManager.getToken(), "1", item.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result.isSuccessFul()) {
                        updateCollectStatus(result.getData().status, helper)

                        //收藏操作之后，页面文字的改变
                        try {
                            var oldCollectNum: String = item.collect_num
                            // If the count is empty or not numeric, toInt throws. The catch then
                            // logs and leaves the count view and the item unchanged, although the
                            // icon was already repainted above. Example: "5" with status 1 becomes
                            // "6", and with any other status becomes "4". A count of "0" stays
                            // "0", so it never goes below zero.
                            var currNum = oldCollectNum.toInt()
                            if (result.getData().status == 1) {
                                currNum = currNum + 1
                            } else {
                                if(currNum==0){
                                }else{
                                currNum = currNum - 1
                                }
                            }
                            helper.setText(R.id.tv_collect_num, currNum.toString())
                            item.collect_num = currNum.toString()
                        } catch (e: Exception) {
                            LogUtils.a(e.message)
                        }
                    }
                }, { throwable ->
                    LogUtils.e(throwable.message)
                })


    }


    interface OnPointClickListener

    fun setOnPointClickListener(listener: OnPointClickListener) {
    }

}
