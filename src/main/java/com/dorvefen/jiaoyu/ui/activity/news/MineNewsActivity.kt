/*
 * Builds the "my messages" screen with three entries: comments, likes and system notices. Each
 * entry opens its list screen and hides its count badge when tapped, and comments and likes pass
 * actionType so that one ReplyOrPraiseActivity serves both. initData fetches the comment and like
 * counts and puts the cached notice title on the system entry. It then asks the server for
 * notices, which replace that subtitle and refresh the cache under the "messageList" key.
 */
package com.dorvefen.jiaoyu.ui.activity.news

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MessageBean2
import com.dorvefen.jiaoyu.data.entity.main.NewsCount
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.cache.CacheHelper
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.dorvefen.jiaoyu.widget.MineNewsItemLayout
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.gson.GsonUtils
import com.galsatra.baselibs.utils.rxjava.RxObservable
import kotlinx.android.synthetic.main.activity_mine_news.*

class MineNewsActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_mine_news

    override fun handleIntent(intent: Intent?) {
    }

    override fun initView() {
        setTitleText("我的消息")
    }

    override fun initListener() {
        //我的评论和点赞，actionType 16 为评论，17 为点赞
        layoutComment.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("actionType", 16)
            openActivity(ReplyOrPraiseActivity::class.java, bundle)
            //点击后隐藏消息数量
            layoutComment.setCountVisible(View.GONE)
        }
        layoutPraise.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("actionType", 17)
            openActivity(ReplyOrPraiseActivity::class.java, bundle)
            //点击后隐藏消息数量
            layoutPraise.setCountVisible(View.GONE)
        }
        //系统公告
        layoutSys.setOnClickListener {
            openActivity(NotiMessageActivity::class.java)
            //不管有没有最新消息都隐藏
            layoutSys.setCountVisible(View.GONE)
        }
    }

    override fun initData() {
        //先显示本地缓存，再获取服务器数据
        loadNewsCount()
        getLocalMsgList()
        loadServerMessages()
    }

    private fun loadNewsCount() {
        val httpService = RetrofitUtils.getHttpService()
        httpService.getNewsCount()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<NewsCount>(this) {
                    override fun onSuccess(result: BaseHttpResult<NewsCount>) {
                        //数量为空或为0时隐藏
                        layoutComment.setCountVisible(if (isEmptyOrZero(result.data.reply)) View.GONE else View.VISIBLE)
                        layoutPraise.setCountVisible(if (isEmptyOrZero(result.data.praise)) View.GONE else View.VISIBLE)
                    }
                })
    }

    // Compares text, not numbers: "0" counts as zero but "00" does not, and every other non-empty
    // string counts as non-zero.
    private fun isEmptyOrZero(typeCount:String?): Boolean {
        return typeCount == null || typeCount.isEmpty() || typeCount == "0"
    }

    // Reads the JSON that loadServerMessages stored under "messageList" and parses it as a list of
    // MessageBean2.ListObj.Detail; an empty string, which is the default passed for a missing key,
    // leaves the subtitle untouched.
    fun getLocalMsgList() {
        //加载上次缓存的内容
        RxObservable<String>()
                .fromCallable { CacheHelper.getCacheDiskUtils().getString("messageList", "") }
                .subscribe { msgStr ->
                    if (!TextUtils.isEmpty(msgStr)) {
                        val localMsgList: List<MessageBean2.ListObj.Detail> = GsonUtils.fromJsonToList(msgStr, MessageBean2.ListObj.Detail::class.java)
                        if (!AppUtil.isListEmpty(localMsgList)) {
                            // Only the first entry's title is shown, which matches the server
                            // path, since that path also uses row 0.
                            layoutSys.setSubTitle(localMsgList[0].title)
                        }
                    }
                }
    }

    fun loadServerMessages() {
        //加载服务器内容
        RetrofitUtils.getHttpService()
                .getMessageList(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<MessageBean2>(this) {
                    override fun onSuccess(result: BaseHttpResult<MessageBean2>) {
                        val serverMsgList = result.data.lists.rows
                        // An empty server list leaves the cached subtitle and the cache in place,
                        // and shows no badge on the system entry.
                        if (serverMsgList.isNotEmpty()) {
                            layoutSys.setSubTitle(serverMsgList[0].title)
                            layoutSys.setCountVisible(View.VISIBLE)//有消息就显示
                            // Saves the whole row list so the next visit can show the first title
                            // before the network answers; CacheHelper.expireSeconds is passed as
                            // the lifetime of the entry.
                            CacheHelper.getCacheDiskUtils().put("messageList", GsonUtils.toJson(serverMsgList), CacheHelper.expireSeconds)
                        }
                    }
                })
    }
}
