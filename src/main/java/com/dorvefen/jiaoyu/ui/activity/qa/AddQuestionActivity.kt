/*
 * Lets the user write either a new question or a follow-up to an existing one, chosen by the
 * "action" extra. For a new question, the title and description are checked and the server is
 * asked whether asking costs points. The text, points and chosen picture paths then go to
 * ClassActivity, which does the publishing. For a follow-up, any pictures are first uploaded to
 * Qiniu with a token cached in AppConfig. Once every upload has reported back, the description and
 * picture URLs are submitted, an EventBus event is posted and the screen closes.
 */
package com.dorvefen.jiaoyu.ui.activity.qa

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.app.AppConfig
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean
import com.dorvefen.jiaoyu.data.entity.main.UserAskQaInfo
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.QAImgAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.qiniu.OnQiNiuUploadListener
import com.dorvefen.jiaoyu.utils.qiniu.QiNiuManager
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.matisse.Matisse
import com.qiniu.android.http.ResponseInfo
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 提问：填写标题、描述并选图，下一步到 ClassActivity 选分类后发布；
 * action 为18时是对 qaId 的追问，只填描述和图片，在本页直接提交。
 */
class AddQuestionActivity : BaseActivity() {
    private lateinit var mEtTitle: EditText
    private lateinit var mEtContent: EditText
    private lateinit var mImgAdapter: QAImgAdapter

    /**
     * Copied from the Intent in parseIntent; the value 18 switches the whole screen into follow-up
     * mode, as tested by isSecondAsk.
     */
    private var action = 0
    /**
     * Id of the question being followed up; it is empty when the extra is absent and is sent
     * unchanged to addQuestionSecond.
     */
    private var qaId = ""
    /**
     * Local file paths from the picker. Each pick replaces the whole list, so picking again drops
     * the earlier selection.
     */
    private var picPaths = arrayListOf<String>()
    /**
     * Filled by uploadPictures and read by addSecondQuestion. It stays empty when there are no
     * pictures, so the follow-up is then sent with no uploaded URLs.
     */
    private var uploadedPicUrls = arrayListOf<String>()

    override fun getLayoutId(): Int {
        return R.layout.activity_add_question
    }

    override fun parseIntent(intent: Intent) {
        action = intent.getIntExtra("action", 0)
        qaId = intent.getStringExtra("qaId") ?: ""
    }

    override fun initView() {
        mEtTitle = findViewById(R.id.mEtTitle)
        mEtContent = findViewById(R.id.mEtContent)
        // The mode is fixed here from action. The title field is hidden for a follow-up because
        // submitSecondAsk never reads it.
        if (isSecondAsk()) {
            setTitleText("追问")
            mEtTitle.visibility = View.GONE
            findViewById<TextView>(R.id.mTvNext).text = "提交"
        } else {
            setTitleText("提问")
        }
        val rcvPic = findViewById<RecyclerView>(R.id.mRcvPic)
        rcvPic.layoutManager = GridLayoutManager(this, 3)
        mImgAdapter = QAImgAdapter(R.layout.item_qa_img)
        rcvPic.adapter = mImgAdapter
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.mIvAddPic).setOnClickListener {
            AppUtil.pickImage(this)
        }
        // The same button either submits right here for a follow-up or continues to category
        // selection for a new question.
        findViewById<TextView>(R.id.mTvNext).setOnClickListener {
            if (isSecondAsk()) {
                submitSecondAsk()
            } else {
                checkScoreAndNext()
            }
        }
    }

    override fun initData() {
    }

    private fun isSecondAsk() = action == 18

    /**
     * 新问题：先查这次提问是否要消耗积分，再带着标题、描述、图片和积分到分类页
     */
    private fun checkScoreAndNext() {
        val title = mEtTitle.text.toString().trim()
        val des = mEtContent.text.toString().trim()
        // Both fields are trimmed first, so input made only of spaces counts as empty and stops
        // before any request is made.
        if (title.isEmpty()) {
            ToastUtils.showShort("请输入问题标题")
            return
        }
        if (des.isEmpty()) {
            ToastUtils.showShort("请输入问题描述")
            return
        }
        RetrofitUtils.getHttpService().checkNeedScore()
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : LoadingObserver<UserAskQaInfo>(this) {
                override fun onSuccess(result: BaseHttpResult<UserAskQaInfo>?) {
                    // 不需要积分时是每日免费提问（16），否则按返回的积分提问（17）
                    val integral = result?.data?.integral ?: ""
                    // For example, an integral of null, "" or "0" gives free = true and action 16.
                    // A value of "5" gives action 17, with "5" passed on as the integral.
                    val free = integral.isEmpty() || integral == "0"
                    val intent = Intent(this@AddQuestionActivity, ClassActivity::class.java)
                    intent.putExtra("action", if (free) 16 else 17)
                    intent.putExtra("title", title)
                    intent.putExtra("des", des)
                    intent.putExtra("integral", integral)
                    intent.putStringArrayListExtra("pics", picPaths)
                    startActivity(intent)
                }
            })
    }

    /**
     * 追问：有图时先上传到七牛，再提交描述和图片地址
     */
    private fun submitSecondAsk() {
        val des = mEtContent.text.toString().trim()
        if (des.isEmpty()) {
            ToastUtils.showShort("请输入追问内容")
            return
        }
        // Without pictures no upload token is needed, so the follow-up is submitted straight away.
        if (picPaths.isEmpty()) {
            addSecondQuestion(des)
            return
        }
        // The token and base URL are kept in AppConfig. A new pair is fetched with uploadHead only
        // when either is empty, and later uploads reuse it.
        if (AppConfig.QiNiuToken == "" || AppConfig.QiNiuUrl == "") {
            RetrofitUtils.getHttpService().uploadHead()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<QiniuTokenBean>(this) {
                    override fun onSuccess(result: BaseHttpResult<QiniuTokenBean>) {
                        val qiniuTokenBean = result.data
                        // If the response carries no data, nothing is uploaded or submitted.
                        if (null != qiniuTokenBean) {
                            AppConfig.QiNiuToken = qiniuTokenBean.token
                            AppConfig.QiNiuUrl = qiniuTokenBean.url
                            uploadPictures(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, des)
                        }
                    }
                })
        } else {
            uploadPictures(AppConfig.QiNiuToken, AppConfig.QiNiuUrl, des)
        }
    }

    private fun uploadPictures(token: String, baseurl: String, des: String) {
        // Cleared so that a repeated submit does not carry URLs left over from an earlier attempt.
        uploadedPicUrls.clear()
        var countNum = 0
        // All uploads start at once, and countNum counts their completions. Only the completion
        // that brings countNum to picPaths.size submits; for example, with 3 pictures, the third
        // onComplete to arrive calls addSecondQuestion.
        for (picPath in picPaths) {
            QiNiuManager.getInstance().upload(token, File(picPath))
                .setUploadListener(object : OnQiNiuUploadListener {
                    override fun onComplete(key: String, info: ResponseInfo, response: JSONObject) {
                        countNum++
                        uploadedPicUrls.add("$baseurl/$key")
                        if (countNum == picPaths.size) {
                            addSecondQuestion(des)
                        }
                    }

                    override fun onProgress(key: String, progress: Int) {
                    }
                })
        }
    }

    private fun addSecondQuestion(des: String) {
        RetrofitUtils.getHttpService()
            .addQuestionSecond(qaId, "2", des, AppUtil.joinWithComma(uploadedPicUrls))
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(this) {
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>?) {
                    ToastUtils.showShort("追问成功")
                    // Posted before finish, so any subscriber to "updateQaDetail" can refresh with
                    // the new follow-up.
                    EventBus.getDefault().post(MessageEvent("updateQaDetail", true))
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 26 为 AppUtil.pickImage 的请求码
        if (resultCode == Activity.RESULT_OK && requestCode == 26 && data != null) {
            // Matisse.Companion 作为值取用，才是伴生对象而不是同名的嵌套类
            val matisse: Matisse.Companion = Matisse.Companion
            // The picker result replaces picPaths with a fresh list, and the adapter is given that
            // same list object.
            picPaths = ArrayList(matisse.obtainPathResult(data))
            mImgAdapter.setNewData(picPaths)
        }
    }
}
