/*
 * Lets the user pick category tags for a question whose title, description, score cost and local
 * picture paths come in the launching intent, then posts the question to the server. Tapping the
 * ask button first checks that a tag is selected. On the non-default path it also compares the
 * stored score with the cost and shows either a confirm dialog or a top-up prompt. Submission
 * always goes through submitOrUpload: with no pictures it posts at once, otherwise it gets an
 * upload token, uploads each file, collects the remote URLs and posts only after every file has
 * been counted. The needReloadUserInfo flag links the top-up prompt to onResume, which then
 * refreshes the score from the server.
 */
package com.dorvefen.jiaoyu.ui.activity.qa

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.app.AppConfig
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.QaTag
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.dialog.CustomDialog
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.QATagAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.qiniu.OnQiNiuUploadListener
import com.dorvefen.jiaoyu.utils.qiniu.QiNiuManager
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.matisse.widget.MediaGridInset
import com.qiniu.android.http.ResponseInfo
import com.galsatra.baselibs.app.AppManager
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.android.synthetic.main.activity_class.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class ClassActivity : BaseActivity() {
    /**
     * Created in initView and later read for the selected tag ids, so it must not be used before
     * initView runs.
     */
    private lateinit var mTagAdapter: QATagAdapter
    /**
     * Set just before the score top-up page opens and cleared by the next onResume, so the refresh
     * happens at most once per top-up.
     */
    private var needReloadUserInfo = false

    /**
     * Read from the "action" extra, which defaults to 16; 16 skips the score check, and any other
     * value compares the stored score against integral first.
     */
    private var action = 16

    private var title = ""
    private var des = ""
    /**
     * Kept as a string and parsed only when the user taps ask; it is also shown in the button text
     * and in the cost dialog.
     */
    private var integral = ""
    private var picPaths = arrayListOf<String>()

    /**
     * Filled with baseurl + "/" + key as uploads finish, and joined with commas in submitQuestion;
     * with no pictures it stays empty.
     */
    private var uploadedPicUrls = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_class
    }

    override fun parseIntent(intent: Intent) {
        action = intent.getIntExtra("action", 16)
        title = intent.getStringExtra("title")
        des = intent.getStringExtra("des")
        integral = intent.getStringExtra("integral")
        picPaths = intent.getStringArrayListExtra("pics")
    }

    override fun initView() {
        setTitleText("选择分类")
        // The button text shows the cost only on the non-16 path.
        if (action == 16) {
            mTvAsk.text = "每日免费提问一次"
        } else {
            mTvAsk.text = "${integral}积分提问"
        }
        // The four columns here match the span count of 4 given to MediaGridInset below, which
        // spaces the cells.
        mRcv.layoutManager = GridLayoutManager(this, 4)
        mTagAdapter = QATagAdapter(R.layout.item_choose_class)
        // Multi-select lets a question carry several tags; getSelectedIds then returns all of
        // them.
        mTagAdapter.setMultiSelect(true)
        mRcv.adapter = mTagAdapter

        //设置网格Item的间距
        mRcv.addItemDecoration(MediaGridInset(4, ConvertUtils.dp2px(12f), false));
    }

    override fun initListener() {
        mTvAsk.setOnClickListener {
            checkAndSubmit()
        }
    }

    private fun checkAndSubmit() {
        // A null or empty selection stops here with a toast, before any score check or network
        // call.
        val ids: Collection<String>? = mTagAdapter.getSelectedIds()
        if (ids == null || ids.isEmpty()) {
            ToastUtils.showShort("请选择问题所属类型")
            return
        }

        if (action == 16){
            //免费
            submitOrUpload()
        }else{
            // If acct_score or integral is not a number, parseInt throws, the catch only prints
            // the trace, and the tap has no visible effect.
            try {
                var user = UserPrefManager.getUserInfo()
                val score: Int = Integer.parseInt(user.acct_score);
                val scoreReduce: Int = Integer.parseInt(integral);
                // For example, score 30 with integral "20" opens the confirm dialog, and score 10
                // opens the top-up prompt; an equal score counts as enough.
                if (score >= scoreReduce) {
                    showCostScoreNoticeDialog()
                }else{
                    showNotEnoughNoticeDialog()
                }

            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }
    }

    override fun initData() {
        loadQaTags()
    }


    /**
     * Both the free path and the confirmed paid path meet here, so the choice of upload or direct
     * post is made in one place.
     */
    private fun submitOrUpload() {
        if (picPaths.isEmpty()) {
            submitQuestion()
        }else{
            fetchUploadTokenAndUpload()
        }
    }

    private fun loadQaTags() {
        RetrofitUtils.getHttpService().getQaTag("3")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<List<QaTag>>(this) {
                override fun onSuccess(result: BaseHttpResult<List<QaTag>>?) {
                    // A null result passes null to the adapter. The cast to List<Nothing>? only
                    // satisfies the adapter's generic type.
                    mTagAdapter.setNewData(if (null != result) result.getData() as List<Nothing>? else null)
                }
            })
    }

    /**
     * The token and base URL are cached in AppConfig fields. The first call fetches them, and
     * later calls reuse the cached pair. A response with null data ends the flow silently, with no
     * upload or post.
     */
    fun fetchUploadTokenAndUpload() {
        if (AppConfig.QiNiuToken == "" || AppConfig.QiNiuUrl == "") {
            RetrofitUtils.getHttpService().uploadHead()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<QiniuTokenBean>(this) {
                    override fun onSuccess(result: BaseHttpResult<QiniuTokenBean>) {
                        var qiniuTokenBean = result.data;
                        if (null != qiniuTokenBean) {
                            AppConfig.QiNiuToken = qiniuTokenBean.token
                            AppConfig.QiNiuUrl = qiniuTokenBean.url
                            val token = AppConfig.QiNiuToken
                            val baseurl = AppConfig.QiNiuUrl
                            uploadPictures(token, baseurl)
                        }
                    }

                    override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                        // A token fetch failure only shows a toast, and the question is not
                        // posted.
                        ToastUtils.showShort("图像上传失败")
                    }
                })
        } else {
            val token = AppConfig.QiNiuToken
            val baseurl = AppConfig.QiNiuUrl
            uploadPictures(token, baseurl)
        }
    }


    private fun uploadPictures(token: String, baseurl: String) {
        // Cleared so that a second round does not keep the URLs from an earlier round.
        uploadedPicUrls.clear()
        val dialog = MaterialDialog.Builder(this).progress(false, picPaths.size, true)
            .content("图片上传中...").cancelable(false).build()
        dialog.show()
        // countNum is shared by the missing-file branch and every upload callback, and
        // submitQuestion runs once it equals picPaths.size.
        var countNum = 0
        for (picPath in picPaths) {
            var picFile = File(picPath)
            // Missing files still count toward the total. With 3 paths and 1 missing, the count is
            // 1 at once, and the two completions bring it to 3, which triggers the post. If all
            // files are missing, the post goes out with no pictures.
            if (!picFile.exists()) {
                countNum++
                dialog.setProgress(countNum)
                if (countNum == picPaths.size) {
                    dialog.dismiss()
                    submitQuestion()
                }
                continue
            }
            QiNiuManager.getInstance().upload(token, picFile)
                .setUploadListener(object : OnQiNiuUploadListener {
                    override fun onComplete(key: String, info: ResponseInfo, response: JSONObject) {
                        countNum++
                        dialog.setProgress(countNum)
                        // URLs are appended in completion order, which may differ from the order
                        // in picPaths.
                        uploadedPicUrls.add(baseurl + "/" + key)
                        if (countNum == picPaths.size) {
                            dialog.dismiss()
                            submitQuestion()
                        }
                    }

                    override fun onProgress(key: String, progress: Int) {
                    }
                })
        }
    }


    private fun submitQuestion() {
        //imgStr 为七牛云上传后的图片地址
        val imgStr = AppUtil.joinWithComma(uploadedPicUrls)
        // Selected tag ids are sent as one comma-joined string alongside the comma-joined image
        // URLs.
        val labelStr: String = AppUtil.joinWithComma(mTagAdapter.getSelectedIds())
        RetrofitUtils.getHttpService()
            .addQuestion(UserPrefManager.getToken(), "1",
                des,
                imgStr,
                title,
                labelStr)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(this) {
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>?) {
                    // The local score is updated and an updateUserScore event is posted before the
                    // success dialog, which only shows when the result is non-null.
                    UserPrefManager.updateUserScore(integral)
                    EventBus.getDefault().post(MessageEvent("updateUserScore", true))
                    if (null != result) {
                        showAddSuccessDialog()
                    }
                }
            })
    }

    /**
     * Dismissing the dialog in any way posts updateQaList, closes AddQuestionActivity through
     * AppManager and then backs out of this screen.
     */
    private fun showAddSuccessDialog() {
        var addSuccessDialog = CustomDialog(mActivity!!, R.layout.dialog_add_qa_success)
        addSuccessDialog.setOnDismissListener {
            EventBus.getDefault().post(MessageEvent("updateQaList", true))
            AppManager.getInstance().finishActivity(AddQuestionActivity::class.java)
            onBackPressed()
        }
        addSuccessDialog.show()
    }

    /**
     * Only the confirm button leads to submitOrUpload; cancel just closes the dialog.
     */
    private fun showCostScoreNoticeDialog() {
        var checkSendCardDialog = CustomDialog(mActivity!!, R.layout.custom_dialog)
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            checkSendCardDialog.dismiss()
        }
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
            checkSendCardDialog.dismiss()
            submitOrUpload()
        }
        val tvTitle = checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = "消耗积分提醒"

        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_content).text =
            String.format(getString(R.string.txt_qa_cost_score), integral)
        checkSendCardDialog.show()
    }

    private fun showNotEnoughNoticeDialog() {
        var checkSendCardDialog = CustomDialog(mActivity!!, R.layout.custom_dialog)
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            checkSendCardDialog.dismiss()
        }
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_next).setOnClickListener {
            checkSendCardDialog.dismiss()
            // The flag is set before the web page opens, so returning to this screen triggers
            // refreshUserInfo in onResume.
            setNeedReloadUserInfo(true)
            X5WebActivity.launch(ActivityUtils.getTopActivity(), AppUtil.getBuyScore(), "")
        }
        val tvTitle = checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_title)
        tvTitle.visibility = View.VISIBLE
        tvTitle.text = "积分不足提醒"
        checkSendCardDialog.dialogView.findViewById<TextView>(R.id.tv_content).setText("您的积分不足是否立即充值")
        checkSendCardDialog.show()
    }

    override fun onResume() {
        super.onResume();
        // The flag is cleared before the request, so later resumes do not repeat the refresh.
        if (needReloadUserInfo) {
            needReloadUserInfo = false
            refreshUserInfo()
        }
    }


    /**
     * Saves consumptionIntegral to SPUtils and copies acct_score into the stored user info, so the
     * next checkAndSubmit compares against the refreshed score; the event tells other listeners to
     * update.
     */
    private fun refreshUserInfo() {
        RetrofitUtils.getHttpService()
            .getUserInfo(UserPrefManager.getToken())
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : LoadingObserver<UserInfoIndex>(this) {
                override fun onSuccess(result: BaseHttpResult<UserInfoIndex>?) {
                    if (null != result && null != result.data) {
                        SPUtils.getInstance().put(
                            "consumptionIntegral",
                            result?.data!!.consumption_integral
                        )
                        var userInfo = UserPrefManager.getUserInfo()
                        userInfo.acct_score = result?.data!!.acct_score
                        UserPrefManager.saveUserInfo(userInfo)
                        EventBus.getDefault().post(MessageEvent("updateUserScore", true))
                    }
                }
            })
    }

    /**
     * Public so code outside this class can also request a score refresh on the next resume.
     */
    fun setNeedReloadUserInfo(value: Boolean) {
        this.needReloadUserInfo = value
    }
}
