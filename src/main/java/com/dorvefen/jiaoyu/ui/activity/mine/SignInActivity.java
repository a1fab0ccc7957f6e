/*
 * Sign-in page: initData asks the presenter to sign in, and the presenter reports back through the
 * show methods, which fill the streak marks, the per-day rewards, the balance and the avatar. A
 * successful sign-in shows the points earned with a float-and-fade animation and then reloads the
 * sign data. The switch turns sign reminders on or off by updating the presenter's shared
 * updateInfo and the "sign" push tag together. Button taps are handled in onClick by view id.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.SignInContract;
import com.dorvefen.jiaoyu.mvp.presenter.SignInPresenter;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.StatusBarHelper;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 签到
 */
public class SignInActivity extends BaseMvpActivity<SignInPresenter> implements SignInContract.View, View.OnClickListener {

    SwitchCompat turn_switch;
    TextView tv_total_sign_num;
    TextView tv_add_score;
    TextView tv_sign_eightNum;
    ImageView imv_sign_headview;
    TextView tv_acct_score;
    /**
     * Both lists are indexed 0 to 6, in showTotalSignDays and showSignListItem, so each needs at
     * least seven entries.
     */
    public List<ImageView> imv_sign_list;
    public List<TextView> tv_sign_list;

    @Override
    protected SignInPresenter createPresenter() {
        return new SignInPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        StatusBarHelper.INSTANCE.setTransparentStatusBar(this);
    }

    @Override
    protected void initListeners() {
        // Any actual change of checked state reaches this listener, including one made by
        // setSignInEnabled, and each change sends an update.
        turn_switch.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isChecked()) {
                // "1" marks reminders on and "2" off. The "sign" push tag is added or removed in
                // step with that value.
                mPresenter.updateInfo.is_open_sign = "1";
                AppPushAgent.Companion.addTag("sign");
            } else {
                mPresenter.updateInfo.is_open_sign = "2";
                AppPushAgent.Companion.deleteTag("sign");
            }
            // updateInfo lives on the presenter; it is changed in place and then passed back to
            // it.
            mPresenter.updateUserInfo(mPresenter.updateInfo);
        });
    }

    @Override
    protected void initData() {
        //请求签到相关数据
        mPresenter.doSign();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_myScore:
                //跳转个人积分
                openActivity(PersonalScoreActivity.class);
                break;
            case R.id.tv_sign_rules:
                //跳转积分规则
                X5WebActivity.launch(this, ApiH5.getScoreGuide(), "");
                break;
            case R.id.rl_score_shopping:
                AppUtil.openPointsMall(mContext);
                break;
            case R.id.btn_shareSign:
                mPresenter.showShareDialog(mContext);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMySignData(MySignData signData) {
        // signData and its sign image must be non-null here. icon_login_default is passed as the
        // default drawable.
        GlideUtils.loadImage(mContext, imv_sign_headview, signData.getSign_img().getImg(), R.drawable.icon_login_default);
    }

    @Override
    public void showAccountScore(String score) {
        tv_acct_score.setText(score);

    }

    @Override
    public void showTotalSignDays(String num) {
        // num must be a decimal integer, or parseInt throws. The number of marks shown is capped
        // at 7: "3" shows marks 0 to 2, and "12" shows all seven. Marks are only made visible
        // here, never hidden.
        tv_total_sign_num.setText("连续签到" + num + "天");
        int sign = Integer.parseInt(num);
        int signNum = sign;
        if (sign >= 7) {
            signNum = 7;
        }
        for (int i = 0; i < signNum; i++) {
            imv_sign_list.get(i).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setSignInEnabled(boolean sign_enable) {
        turn_switch.setChecked(sign_enable);
    }

    @Override
    public void showSignListItem(MySignData.SignListBean signListBean) {
        // Fills the reward labels for days 1 to 7 in order, for example "+5". The eighth value is
        // the daily reward after a seven-day streak.
        tv_sign_list.get(0).setText("+" + signListBean.get_$1());
        tv_sign_list.get(1).setText("+" + signListBean.get_$2());
        tv_sign_list.get(2).setText("+" + signListBean.get_$3());
        tv_sign_list.get(3).setText("+" + signListBean.get_$4());
        tv_sign_list.get(4).setText("+" + signListBean.get_$5());
        tv_sign_list.get(5).setText("+" + signListBean.get_$6());
        tv_sign_list.get(6).setText("+" + signListBean.get_$7());
        tv_sign_eightNum.setText("连续签到7日后每日得" + signListBean.get_$8() + "分");
        EventBus.getDefault().post(new MainEvent(1, 3));
    }

    @Override
    public void showSignScoreAdded(String signScore) {
        // For example, "5" shows "+5" and animates it, and then the sign data is requested again
        // so the streak and balance update.
        tv_add_score.setText("+" + signScore);
        tv_add_score.setVisibility(View.VISIBLE);
        startAnimationScore(tv_add_score);
        //刷新签到数据
        mPresenter.loadSignData();
    }

    //签到动画效果
    public void startAnimationScore(View view) {
        // Moves the view 120 px upward over 2000 ms; this part is given a repeat count of 100.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -120);
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(100);
        // Fades from opaque to transparent over 2000 ms, and fill-after keeps the view transparent
        // once the fade ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);
        // false means each child keeps its own interpolator instead of sharing one set on the
        // group.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        view.startAnimation(animationSet);
    }
}
