/*
 * Shows one question-and-answer thread, fetched by the id from the launching intent, and lets the
 * viewer like, bookmark, share, tip, close or follow up on it. The id read in readIntent drives
 * loadDetail. Its result is stored in detail and drawn by bindDetail, which then calls
 * bindAppreciate, refreshThumbsIcon and refreshCollectIcon. The like and bookmark toggles change
 * detail's flags in place once the server confirms, and repaint only their own icon. Closing the
 * question and the "updateQaDetail" event both rerun loadDetail, which rebuilds the whole screen.
 * A "refreshUserScore" event only sets a flag; the next onResume then fetches the user's info and
 * pushes the new score out.
 */
package com.dorvefen.jiaoyu.ui.activity.qa

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import cn.sharesdk.framework.Platform

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.SimpleShareBaseClickListener
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.QaGiveInfo
import com.dorvefen.jiaoyu.data.entity.main.QuestionDetail
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.dialog.CustomDialog
import com.dorvefen.jiaoyu.dialog.QaGiveDialog
import com.dorvefen.jiaoyu.dialog.ShareMethodDialog
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.share.ShareInitUtils
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.ShareResultListener
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.dorvefen.jiaoyu.widget.QuestionLayout
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuestionDetailActivity :BaseActivity(){
    /**
     * Read once from the "id" extra. loadDetail will not send a request when it is null or empty,
     * and every share link is built from it.
     */
    private var questionId: String? = null
    /**
     * Holds the latest server response and is null until the first load succeeds. The toggles
     * change its have_thumbs and have_collect fields in place instead of reloading it.
     */
    private var detail: QuestionDetail? = null
    /**
     * Created on the first tap of the tip button and reused after that, so its tag list is
     * requested only once per activity instance.
     */
    private var giveDialog: QaGiveDialog? = null
    /**
     * Set by the "refreshUserScore" event and cleared in onResume. The user-info request therefore
     * waits until this screen is in front again, and runs once however many such events arrived
     * meanwhile.
     */
    private var pendingScoreRefresh = false

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_question_detail
    }

    override fun readIntent(intent: Intent) {
        questionId = intent.getStringExtra("id")
    }

    override fun initView() {
        setTitleText("详情")
       initTitleBar()


    }

    override fun initListeners() {
        // Registers this activity with the event bus so that onEvent receives reload and score
        // events.
        registerEventBus()
        findViewById<ImageView>(R.id.mTvAppreciate).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //打赏
               showGiveDialog()
            }
        })
        findViewById<TextView>(R.id.mTvClose).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //关闭
                showCloseDialog()
            }
        })
        findViewById<TextView>(R.id.mTvAskSecond).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //追问
                val bd = Bundle()
                // Passes the current question's id as "qaId". If detail has not loaded yet, this
                // extra is null.
                bd.putInt("action", 18)
                bd.putString("qaId", detail?.id)
                startActivity(AddQuestionActivity::class.java,bd)
            }
        })
        findViewById<LinearLayout>(R.id.mLayoutPoint).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                toggleThumbs()
            }
        })
        findViewById<LinearLayout>(R.id.mLayoutCollect).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                toggleCollect()
            }
        })
        findViewById<LinearLayout>(R.id.mLayoutShare).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                //分享
                showShareDialog()
            }
        })
    }

    override fun initData() {
        //获取数据
        loadDetail()
    }

    private fun showCloseDialog() {
        // Closing happens only through the confirm button, which dismisses the dialog before
        // calling closeQuestion. The message warns that follow-up questions can no longer be used
        // once the question is closed.
        val checkSendCardDialog = CustomDialog(mActivity!!, R.layout.custom_dialog)
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                checkSendCardDialog.dismiss()
            }
        })
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_next).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                checkSendCardDialog.dismiss()
                closeQuestion()
            }
        })
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_title).apply {
            visibility = View.VISIBLE
            text = "温馨提示"
        }
        (checkSendCardDialog.dialogView.findViewById<View>(R.id.tv_content) as TextView).text =
                "关闭后将不能使用追问功能\n是否关闭"
        checkSendCardDialog.show()
    }

    /**
     * One listener is shared by every share channel, and only a completed share shows a toast.
     */
    private val shareListener = object : ShareResultListener() {
        override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
            ToastUtils.showShort("分享成功")
        }
    }

    private fun showShareDialog() {
        // Every channel sends the same content: the first question's text, the title, the shareQa
        // link for questionId, and the first image of the first question (null if there are none).
        // Only the leading channel number differs. Before the detail loads, these fields are all
        // null.
        val shareMethodDialog= ShareMethodDialog(this)
        shareMethodDialog.hideBottomArea()
        shareMethodDialog.show()
        shareMethodDialog.setShareListener(object : SimpleShareBaseClickListener() {
            override fun shareQZone() {
                ShareInitUtils.onShareContent(5, detail?.first_problem,
                    detail?.title, ApiH5.shareQa(questionId) , detail?.first_imgs?.firstOrNull(),shareListener)
            }

            override fun shareSinaWeibo() {
                ShareInitUtils.onShareContent(3, detail?.first_problem,
                    detail?.title, ApiH5.shareQa(questionId), detail?.first_imgs?.firstOrNull(),shareListener)
            }

            override fun shareTencentWeibo() {
                ShareInitUtils.onShareContent(4, detail?.first_problem,
                    detail?.title, ApiH5.shareQa(questionId), detail?.first_imgs?.firstOrNull(),shareListener)
            }

            override fun shareWechat() {
                ShareInitUtils.onShareContent(1, detail?.first_problem,
                    detail?.title, ApiH5.shareQa(questionId) , detail?.first_imgs?.firstOrNull(),shareListener)
            }
        })
    }

    private fun closeQuestion(){
        // Does nothing until the detail has loaded.
        detail?:return
        // Sends the close request with the user token. On success the whole detail is reloaded, so
        // the status, tip area and follow-up block come from the server's new state instead of
        // being patched here.
        RetrofitUtils.getHttpService().closeQuestion(detail!!.id,UserPrefManager.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxSchedulers.applySchedulers(mActivity))
            .subscribe(object : BaseAppObserver<BaseEmptyEntity>() {
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                    loadDetail()
                }
            })
    }

    private fun loadDetail(){
        // With no id, no request is sent; the user sees a retry toast instead.
        if(questionId.isNullOrEmpty()){
            ToastUtils.showShort("查看失败,请重试")
            return
        }
        // On success, the response data replaces detail entirely and bindDetail redraws everything
        // from it. If the data is null, bindDetail returns without touching the views.
        RetrofitUtils.getHttpService().getQuestionDetail(questionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxSchedulers.applySchedulers(mActivity))
            .subscribe(object :LoadingObserver<QuestionDetail>(this){
                override fun onSuccess(result: BaseHttpResult<QuestionDetail>) {
                    detail = result.data
                    bindDetail()
                }
            })
    }

    private fun bindDetail(){
        // Everything below reads detail with !! and depends on this early return.
        detail?:return
        findViewById<TextView>(R.id.mTvQuestion).text = detail!!.title

        // Sets the status text and the tip area. If is_close is "1" and is_second_reply is "2",
        // the status shows as solved and the tip area is visible. If is_close is "1" with any
        // other reply flag, it shows as in progress and the tip area is hidden. If is_close is
        // anything but "1", it shows as solved and the tip area is visible.
        if("1".equals(detail!!.is_close)){//关闭
            if(detail!!.is_second_reply.equals("2")){//回复
                findViewById<TextView>(R.id.mTvStatus).text = "问题已解决"
                findViewById<LinearLayout>(R.id.mLayoutAppreciate).visibility=View.VISIBLE
            }else{
                findViewById<TextView>(R.id.mTvStatus).text = "问题解决中"
                findViewById<LinearLayout>(R.id.mLayoutAppreciate).visibility=View.GONE
            }

        }else{//没关闭
            findViewById<TextView>(R.id.mTvStatus).text = "问题已解决"
            findViewById<LinearLayout>(R.id.mLayoutAppreciate).visibility=View.VISIBLE
        }

        //根据用户id关闭追问
        if(!TextUtils.isEmpty(UserPrefManager.getUserInfo().id)&&UserPrefManager.getUserInfo().id.equals(detail!!.user_id)){
            // The follow-up block can show only when the stored user id is non-empty and equals
            // user_id, and is_close is "1". Inside that, is_first_reply "1" hides it. If a
            // follow-up was already asked (is_second_ask "2"), the block hides once
            // is_second_reply is "2". Otherwise it stays visible with only its button hidden. With
            // no follow-up asked yet, the whole block shows.
            if("1".equals(detail!!.is_close)){
                if("1".equals(detail!!.is_first_reply)){
                    findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.GONE
                }else{

                    if("2".equals(detail!!.is_second_ask)){//已经追问
                        if(detail!!.is_second_reply.equals("2")){//已经回复
                            findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.GONE
                        }else{
                            // The block stays visible, but the ask button is hidden while the
                            // first follow-up is still waiting for its answer.
                            findViewById<TextView>(R.id.mTvAskSecond).visibility=View.GONE
                            findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.VISIBLE
                        }
                    }else{

                        findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.VISIBLE
                    }
                }
            }else{
                findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.GONE
            }
        }else{
            findViewById<ConstraintLayout>(R.id.mLayoutAskSecond).visibility=View.GONE
        }

        // Tags are rebuilt from scratch on every bind, and removeAllViews keeps a reload from
        // adding duplicates. Each tag is inflated from tv_qa_class and given the selected
        // background, white text, and 5dp horizontal and 2dp vertical padding.
        if(detail!!.labels == null || detail!!.labels.isEmpty()){
            findViewById<FlexboxLayout>(R.id.mLayoutTag).visibility=View.GONE
        }else{
            findViewById<FlexboxLayout>(R.id.mLayoutTag).visibility=View.VISIBLE
            findViewById<FlexboxLayout>(R.id.mLayoutTag).removeAllViews()
            for (item in detail!!.labels){
                val tagLayout = View.inflate(this, R.layout.tv_qa_class, null)
                var tvTag = tagLayout.findViewById<TextView>(R.id.tvTag)
                tvTag.background = ResUtil.getDrawable(R.drawable.bg_choose_class_item_select)
                tvTag.setTextColor(ResUtil.getColor(R.color.white))
                tvTag.setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f))
                tvTag.text = item
                findViewById<FlexboxLayout>(R.id.mLayoutTag).addView(tagLayout)
            }
        }
        // The thread is cleared and rebuilt in a fixed order. The first question is always added.
        // The first reply, the follow-up and the second reply are each added only when their flag
        // is "2". Asker rows use nickname and portrait; reply rows use nick_name and head_pic on
        // the colorF9F9F9 background.
        findViewById<LinearLayout>(R.id.mLayoutContainer).removeAllViews()
        //首次提问
        var firstAskLayout = QuestionLayout(this)
        firstAskLayout.bindQuestion(detail!!.nickname +" 问:" ,detail!!.portrait,
                detail!!.first_ask_time,detail!!.first_problem)
        firstAskLayout.setImages(detail!!.first_imgs)
        findViewById<LinearLayout>(R.id.mLayoutContainer).addView(firstAskLayout)

        //首次回复 is_first_reply
        if(detail!!.is_first_reply.equals("2")){
            var firstReplyLayout = QuestionLayout(this)
            firstReplyLayout.bindQuestion(detail!!.nick_name+" 回复:" ,detail!!.head_pic,
                    detail!!.first_reply_time,detail!!.first_reply)
            firstReplyLayout.setImages(detail!!.first_reply_imgs)
            firstReplyLayout.setBackgroundColor(ResUtil.getColor(R.color.colorF9F9F9))
            findViewById<LinearLayout>(R.id.mLayoutContainer).addView(firstReplyLayout)
        }

        //二次提问 is_second_ask
        if(detail!!.is_second_ask.equals("2")){
            var secondAskLayout = QuestionLayout(this)
            secondAskLayout.bindQuestion(detail!!.nickname + " 追问:" ,detail!!.portrait,
                    detail!!.second_ask_time,detail!!.second_problem)
            secondAskLayout.setImages(detail!!.second_imgs)
            findViewById<LinearLayout>(R.id.mLayoutContainer).addView(secondAskLayout)
        }
      //二次回复 is_second_reply
        if(detail!!.is_second_reply.equals("2")){
            var secondReplyLayout = QuestionLayout(this)
            secondReplyLayout.bindQuestion(detail!!.nick_name+" 回复:" ,detail!!.head_pic,
                    detail!!.second_reply_time,detail!!.second_reply)
            secondReplyLayout.setImages(detail!!.second_reply_imgs)
            secondReplyLayout.setBackgroundColor(ResUtil.getColor(R.color.colorF9F9F9))
            findViewById<LinearLayout>(R.id.mLayoutContainer).addView(secondReplyLayout)
        }

        // These calls also read detail with !!, relying on the null check at the top of
        // bindDetail.
        bindAppreciate()
        refreshThumbsIcon()
        refreshCollectIcon()
    }

    private fun bindAppreciate() {
        // With no tippers, both the summary text and the avatar row are hidden.
        if(detail!!.reward_list.isNullOrEmpty()){
            findViewById<TextView>(R.id.mTvAppreciateDes).visibility=View.GONE
            findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).visibility=View.GONE
        }else{
            findViewById<TextView>(R.id.mTvAppreciateDes).visibility=View.VISIBLE
            findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).visibility=View.VISIBLE
            //移除多余的头像
            if(findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).childCount >1){
                findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).removeViews(0,findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).childCount-1)
            }
            //添加前5个头像
            findViewById<TextView>(R.id.mTvAppreciateDes).text = String.format(getString(R.string.txt_appreciate_des),detail!!.reward)
            // The reward count decides how many avatars to show. If it is null, empty or at most
            // 5, one avatar is added per reward_list entry and mTvMore stays hidden. For example,
            // a reward of "8" adds exactly 5 avatars and shows mTvMore.
            if(detail!!.reward==null||detail!!.reward.length==0||Integer.parseInt(detail!!.reward)<=5){
                findViewById<TextView>(R.id.mTvMore).visibility=View.GONE
                addRewardAvatars(detail!!.reward_list.size)
            }else{
                findViewById<TextView>(R.id.mTvMore).visibility=View.VISIBLE
                addRewardAvatars(5)
            }

        }
    }

    private fun addRewardAvatars(size:Int){
        // Each avatar is a 25dp square with a 5dp right margin. It loads the entry's
        // user_portrait, with head_default as the placeholder.
        for(i in 0 until size){
            var headIv = ImageView(this)
            val layoutParam: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ConvertUtils.dp2px(25f),
                    ConvertUtils.dp2px(25f)
            )
            layoutParam.setMargins(0,0,ConvertUtils.dp2px(5f),0)
            headIv.layoutParams = layoutParam
            GlideUtils.loadImage(this, headIv, detail!!.reward_list.get(i).user_portrait, R.drawable.head_default);
            // Inserting at childCount-1 keeps list order ahead of the fixed last child. With one
            // child, the first avatar goes in at index 0 and the second at index 1, and so on.
            findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).addView(headIv,findViewById<LinearLayout>(R.id.mLayoutAppreciateHead).childCount-1)
        }
    }


    private fun refreshCollectIcon(){
        // Shows icon_find_contracting only when have_collect is exactly "1". Null, empty or any
        // other value shows icon_find_contract.
        if(detail!!.have_collect!=null&&detail!!.have_collect.length!=0&& detail!!.have_collect.equals("1")){
            findViewById<ImageView>(R.id.mIvCollect).setImageResource(R.drawable.icon_find_contracting)
        }else{
            findViewById<ImageView>(R.id.mIvCollect).setImageResource(R.drawable.icon_find_contract)
        }
    }

    private fun refreshThumbsIcon(){
        // Shows icon_find_pariaseing only when have_thumbs is exactly "1". Otherwise it shows
        // icon_find_pariase.
        if(detail!!.have_thumbs!=null&&detail!!.have_thumbs.length!=0&& detail!!.have_thumbs.equals("1")){
            findViewById<ImageView>(R.id.mIvPoint).setImageResource(R.drawable.icon_find_pariaseing)
        }else{
            findViewById<ImageView>(R.id.mIvPoint).setImageResource(R.drawable.icon_find_pariase)
        }
    }

    private fun toggleThumbs(){
        // Does nothing until the detail has loaded.
        detail?:return

        // The direction comes from the local flag: "1" sends a cancel, anything else sends a like.
        // Both calls use type "1", while toggleCollect uses "2" on the same endpoints. The flag
        // becomes "2" or "1" only after success, so a failed request leaves the icon as it was.
        if(detail!!.have_thumbs!=null&&detail!!.have_thumbs.length!=0&& detail!!.have_thumbs.equals("1")){
            //取消点赞
            RetrofitUtils.getHttpService().qaCancelCollOrThumb("1",detail!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : BaseAppObserver<BaseEmptyEntity>() {
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        detail!!.have_thumbs="2"
                        refreshThumbsIcon()
                    }
                })
        }else{
            //点赞
            RetrofitUtils.getHttpService().qaCollOrThumb("1",detail!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : BaseAppObserver<BaseEmptyEntity>() {
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        detail!!.have_thumbs="1"
                        refreshThumbsIcon()
                    }
                })
        }
    }

    private fun toggleCollect(){
        // Does nothing until the detail has loaded.
        detail?:return

        // Same pattern as toggleThumbs with type "2". have_collect "1" sends a cancel and sets it
        // to "2" on success. Any other value sends a bookmark and sets it to "1".
        if(detail!!.have_collect!=null&&detail!!.have_collect.length!=0&& detail!!.have_collect.equals("1")){
            //取消收藏
            RetrofitUtils.getHttpService().qaCancelCollOrThumb("2",detail!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : BaseAppObserver<BaseEmptyEntity>() {
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        detail!!.have_collect="2"
                        refreshCollectIcon()
                    }
                })
        }else{
            //收藏
            RetrofitUtils.getHttpService().qaCollOrThumb("2",detail!!.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : BaseAppObserver<BaseEmptyEntity>() {
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        detail!!.have_collect="1"
                        refreshCollectIcon()
                    }
                })
        }
    }



    private fun showGiveDialog(){

        // The gift list is requested only when the dialog is first created. The dialog appears
        // right away, and showTags fills it with the question id once the list arrives. A response
        // with null data leaves it without tags, and later taps do not ask again because
        // giveDialog is already set.
        if(giveDialog==null){
            giveDialog= QaGiveDialog(this)
            RetrofitUtils.getHttpService().getQaGive("2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object :LoadingObserver<List<QaGiveInfo>>(this){
                    override fun onSuccess(result: BaseHttpResult<List<QaGiveInfo>>?) {
                        if(result!=null){
                            if(result.data!=null){
                                giveDialog!!.showTags(detail!!.id,result.data)
                            }
                        }

                    }
                })
        }
        giveDialog!!.show()
    }

    /**
     * Delivered on the main thread. "updateQaDetail" triggers a full reload. "refreshUserScore"
     * only marks the score as stale, and onResume handles it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event : MessageEvent) {
        if(event.getEventFlag() == "updateQaDetail"){
            loadDetail()
        }else if (event.eventFlag == "refreshUserScore") {
            pendingScoreRefresh = true
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so a failed request does not repeat on every
        // resume until another "refreshUserScore" event sets it again.
        if (pendingScoreRefresh) {
            pendingScoreRefresh = false
            loadUserInfo()
        }
    }

    private fun loadUserInfo() {
        val token = UserPrefManager.getToken()
        // This is the only request here that relies on applySchedulers(this) alone, without the
        // explicit subscribeOn and observeOn calls.
        RetrofitUtils.getHttpService().getUserInfo(token)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : LoadingObserver<UserInfoIndex>(this) {
                override fun onSuccess(result : BaseHttpResult<UserInfoIndex>?) {
                    if (result != null && result.data != null) {
                        // Stores consumption_integral under "consumptionIntegral" in the default
                        // preferences and copies acct_score into the saved user info. It then
                        // posts "updateUserScore". That flag matches neither branch of onEvent, so
                        // this activity does not react to its own event.
                        SPUtils.getInstance().put("consumptionIntegral", result.data!!.consumption_integral)
                        val userInfo = UserPrefManager.getUserInfo()
                        userInfo.setAcct_score(result.data!!.acct_score)
                        UserPrefManager.saveUserInfo(userInfo)
                        EventBus.getDefault().post(MessageEvent("updateUserScore", true))
                        // Only a dialog that is currently showing gets the new score; a hidden one
                        // is left unchanged.
                        if (giveDialog != null && giveDialog!!.isShowing()) {
                            giveDialog!!.setUserScore(result.data!!.acct_score)
                        }
                    }
                }
            })
    }
}
