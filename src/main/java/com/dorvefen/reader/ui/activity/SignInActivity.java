/*
 * Runs the sign-in screen on top of a SignInPresenter. handleIntent reads "is_sign" and either has
 * the presenter sign in or only load the sign data. The SignInContract.View methods below put
 * results on screen: the account score, the streak count with its seven day stamps, the seven
 * daily reward labels plus the later-days message, and the header image. showToast shows a gained
 * score with a rising fade and then reloads the data. Toggling the switch writes is_open_sign into
 * the presenter's shared userInfoUpdater and sends it off, and taps cover back, share, the header
 * image and two score pages.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.event.MainEvent;
import com.dorvefen.reader.mvp.contract.SignInContract;
import com.dorvefen.reader.mvp.presenter.SignInPresenter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.mvp.BasePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 签到页面
 */
public class SignInActivity extends BaseMvpActivity implements  View.OnClickListener, SignInContract.View {
    /**
     * Passed to every PatchProxy.proxy guard in this class; whenever a guard reports isSupported,
     * that method returns at once, or in createSignInPresenter returns the guard's result.
     */
    public static ChangeQuickRedirect patchRedirect;
    //头像
    @BindView(R.id.imv_sign_headview)
    ImageView imv_sign_headview;
    //显示帐户积分
    @BindView(R.id.tv_acct_score)
    TextView tv_acct_score;
    //显示总签到天数
    @BindView(R.id.tv_total_sign_num)
    TextView tv_total_sign_num;
    //签到switch开关
    @BindView(R.id.turn_switch)
    SwitchCompat turn_switch;
    //显示签到第八天后显示的积分
    @BindView(R.id.tv_sign_eightNum)
    TextView tv_sign_eightNum;
    //显示加积分
    @BindView(R.id.tv_add_score)
    TextView tv_add_score;
    //imv的list集合
    @BindViews({R.id.imv_sign_geted_one,R.id.imv_sign_geted_two,R.id.imv_sign_geted_three,R.id.imv_sign_geted_four,
            R.id.imv_sign_geted_five,R.id.imv_sign_geted_six,R.id.imv_sign_geted_seven})
    public List<ImageView> imv_sign_list;
    //tv的list集合
    @BindViews({R.id.tv_sign_geted_one,R.id.tv_sign_geted_two,R.id.tv_sign_geted_three,R.id.tv_sign_geted_four,
            R.id.tv_sign_geted_five,R.id.tv_sign_geted_six,R.id.tv_sign_geted_seven})
    public List<TextView> tv_sign_list;

    /**
     * 初始化presenter
     * @return BasePresenter
     */
    @Override
    public BasePresenter createPresenter() {
        // Each cast of presenter to SignInPresenter in this class assumes the presenter is the one
        // built here.
        return createSignInPresenter();
    }
    public SignInPresenter createSignInPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1512, new Class[0],
                SignInPresenter.class);
        // When the redirect handles the call, its result object is used as the presenter instead
        // of a new SignInPresenter.
        if (result.isSupported) {
            return (SignInPresenter) result.result;
        }
        return new SignInPresenter();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 1513, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // With no extras, neither call is made. "is_sign" equal to "0" triggers doSign; any other
        // value only loads the current sign data.
        Bundle bundle = intent.getExtras();
        if(bundle !=null){
            String isSign = bundle.getString("is_sign");
            if(isSign.equals("0")){
                ((SignInPresenter) presenter).doSign();//执行签到
            }else {
                //获取签到信息
                ((SignInPresenter) presenter).loadSignData();
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void setListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1514, new Class[0], void.class).isSupported) {
            return;
        }
        //添加checked状态监听事件
        turn_switch.setOnCheckedChangeListener(new SignInActivity$$Lambda$0(this));
    }

    /**
     * 签到开关切换，更新用户设置
     */

    final void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Reads the button's current state instead of the isChecked argument; the two agree when
        // called from the listener. Checked writes "1" and unchecked "2", and the same shared
        // userInfoUpdater object is then handed to updateUserInfo.
        if(buttonView.isChecked()){
            //开启签到
            ((SignInPresenter) presenter).userInfoUpdater.is_open_sign = "1";
        }else{
            //关闭签到
            ((SignInPresenter) presenter).userInfoUpdater.is_open_sign = "2";
        }
        ((SignInPresenter) presenter).updateUserInfo(((SignInPresenter) presenter).userInfoUpdater);
    }

    //初始化其他
    @Override
    public void initOthers() {

    }
    /**显示提示信息*/
    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 1515, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // showShortToast comes from the base activity.
        showShortToast(message);
    }

    /**
     * Besides the annotation, SignInActivity_ViewBinding installs click listeners on these five
     * ids, and each listener forwards to this method.
     */
    @OnClick({R.id.iv_back,R.id.imv_sign_headview, R.id.iv_share,R.id.rl_myScore,R.id.rl_score_shopping})
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1516, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                //返回按钮
                this.finish();
                break;
            case R.id.iv_share:
                //跳转分享页面
                ((SignInPresenter) presenter).showSignDetail(context);
                break;
            case R.id.imv_sign_headview:
                //跳转详情页面
                if (((SignInPresenter) presenter).signData != null) {
                    MySignData.SignImgBean signImgBean = ((SignInPresenter) presenter).signData.getSign_img();
                    if (signImgBean != null) {
                        //类型判断
                        Bundle bundle = null;
                        // Type 1 opens FindBookDetailActivity and any other type opens
                        // FindLearnDetailActivity. Both get the same extras; for example, type 1
                        // with id 42 gives pageType=1 and id="42" as a string.
                        if (signImgBean.getType() == 1) {
                            bundle = new Bundle();
                            bundle.putInt("pageType", signImgBean.getType());
                            bundle.putString("id", String.valueOf(signImgBean.getId()));
                            openActivity(FindBookDetailActivity.class, bundle);
                        } else {
                            bundle = new Bundle();
                            bundle.putInt("pageType", signImgBean.getType());
                            bundle.putString("id", String.valueOf(signImgBean.getId()));
                            openActivity(FindLearnDetailActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.rl_myScore:
                //跳转到个人积分明细页面
                openActivity(PersonalScoreActivity.class);
                break;
            case R.id.rl_score_shopping:
                //跳转到积分商城
                AppUtil.openScoreShop(context);
                break;

        }
    }

    @Override
    public void showSignImage(MySignData.SignImgBean sign_img) {
        if (PatchProxy.proxy(new Object[]{sign_img}, this, patchRedirect, false, 1517, new Class[]{MySignData.SignImgBean.class},
                void.class).isSupported) {
            return;
        }
        // Loads the image given by sign_img.getImg() into the header view; a null sign_img would
        // fail at getImg.
        GlideUtils.loadImage(context, imv_sign_headview, sign_img.getImg(), R.drawable.icon_login_default);
    }

    @Override
    public void showSignMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 1518, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        //显示帐户积分
        tv_acct_score.setText(message);
    }

    @Override
    public void showError(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, patchRedirect, false, 1519, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The string is shown inside the streak label and also parsed as the day count. The label
        // is set first, so it still updates if parseInt throws NumberFormatException on
        // non-numeric text.
        tv_total_sign_num.setText("连续签到"+errorMessage+"天");
        int index = Integer.parseInt(errorMessage);
        // Capped at 7 because there are only seven stamp views. For example, "10" gives min(10, 7)
        // = 7 stamps shown, "3" shows indices 0 to 2, and 0 or less shows none.
        int m =  index>=7? 7:index;
        for(int i=0;i<m;i++){
            //从0开始数
            imv_sign_list.get(i).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSignState(boolean isOpenSign) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpenSign ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1520,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        //根据是否开启签到赋值switch属性
        turn_switch.setChecked(isOpenSign);
    }

    @Override
    public void showSignList(MySignData.SignListBean signListBean) {
        if (PatchProxy.proxy(new Object[]{signListBean}, this, patchRedirect, false, 1521, new Class[]{MySignData.SignListBean.class},
                void.class).isSupported) {
            return;
        }
        // Labels 0 to 6 show the rewards for days one to seven as "+" plus the value, so 5 becomes
        // "+5"; the eighth value goes into the message for later days.
        tv_sign_list.get(0).setText("+"+signListBean.get_$1());
        tv_sign_list.get(1).setText("+"+signListBean.get_$2());
        tv_sign_list.get(2).setText("+"+signListBean.get_$3());
        tv_sign_list.get(3).setText("+"+signListBean.get_$4());
        tv_sign_list.get(4).setText("+"+signListBean.get_$5());
        tv_sign_list.get(5).setText("+"+signListBean.get_$6());
        tv_sign_list.get(6).setText("+"+signListBean.get_$7());
        String msg ="连续签到7日后每日得"+signListBean.get_$8()+"分";
        tv_sign_eightNum.setText(msg);
        // After the list is filled, a new MainEvent(1, 3) is handed to the default EventBus
        // instance through d.
        EventBus.getDefault().d(new MainEvent(1, 3));
    }

    @Override
    public void showToast(String score) {
        if (PatchProxy.proxy(new Object[]{score}, this, patchRedirect, false, 1522, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The label is made visible and animated before the reload, and the animation holds it
        // transparent afterwards.
        tv_add_score.setText("+" + score);
        tv_add_score.setVisibility(View.VISIBLE);
        startAnimationScore(tv_add_score);
        ((SignInPresenter) presenter).loadSignData();//加载数据
    }
    // 设置一个动画，透明度从1到0变化，且从自身的位置向上移动一定的距离
    public void startAnimationScore(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1523, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // 从自身位置向上移动120像素
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -120.0f);
        // Both parts last 2000 ms and start together, so the view rises 120 px while fading from
        // opaque to transparent.
        translateAnimation.setDuration(2000);
        translateAnimation.setRepeatCount(100);
        // 初始化一个渐变动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(2000);
        alphaAnimation.setFillAfter(true);// 动画结束后的状态是停留在动画结束的状态
        // 把两个动画效果合并
        AnimationSet animationset = new AnimationSet(false);
        animationset.addAnimation(translateAnimation);
        animationset.addAnimation(alphaAnimation);
        view.startAnimation(animationset);
    }
}
