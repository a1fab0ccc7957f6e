/*
 * Bottom sheet for rewarding a question with points. showTags stores the question id and fills a
 * four-column grid of amounts, with the first amount preselected. The give button reads the
 * selected amount, compares it with the balance held by UserPrefManager and opens one of two
 * confirmation dialogs. Confirming sends questionGive for the stored id on an io thread; on
 * success it updates the shown balance, closes this sheet and posts updateQaDetail and
 * updateUserScore on EventBus. A balance that is too low leads instead to a prompt that opens a
 * top-up page.
 */
package com.dorvefen.jiaoyu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.QaGiveTag;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.QAGiveAdapter;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver;
import com.matisse.widget.MediaGridInset;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QaGiveDialog extends BottomSheetDialog {

    private TextView scoreText;
    private QAGiveAdapter adapter;
    /**
     * Set by showTags and read only when the confirmed request is sent.
     */
    private String questionId = "";


    public QaGiveDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_qa_give, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initViews(contentView);
    }

    private void initViews(View rootView) {

        scoreText = rootView.findViewById(R.id.tvUserScore);
        // The balance label is filled from the cached user info when the dialog is built;
        // setUserScore and a successful gift change it later.
        scoreText.setText("积分余额：" + UserPrefManager.getUserInfo().getAcct_score());

        RecyclerView rcvScore = rootView.findViewById(R.id.rcvScore);
        rcvScore.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new QAGiveAdapter(R.layout.item_qa_give);
        adapter.bindToRecyclerView(rcvScore);
        rcvScore.setAdapter(adapter);
        // Spacing uses 4 columns to match the GridLayoutManager span count above, with a 13dp gap
        // between cells.
        rcvScore.addItemDecoration(new MediaGridInset(4, ConvertUtils.dp2px(13.0F), false));
        rootView.findViewById(R.id.tvGive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected tag's amount is passed as a string and parsed in checkAndGive.
                checkAndGive(adapter.getSelectedTag().getIntegral());
            }
        });

    }

    /**
     * 设置数据
     * @param list
     */
    public void  showTags(String questionId , List<QaGiveTag> list){
        // The id is stored even when the list is empty; in that case the grid keeps its earlier
        // rows and nothing new is preselected. The first tag's selected flag is set on the
        // caller's own object.
        this.questionId = questionId;
        if (!AppUtil.isListEmpty(list)) {
            list.get(0).setSelected(true);
            adapter.setNewData(list);
        }
    }

    /*点击赞助先判断积分*/
    private void checkAndGive(String score) {
        try {
            // Both values are parsed as ints, and an equal balance is enough: giving 50 with a
            // balance of 50 goes to confirmation, while 60 with a balance of 50 goes to the top-up
            // prompt. Any parse failure, such as an empty or decimal balance, is caught and
            // printed, and no dialog opens.
            int giveScore = Integer.parseInt(score);
            int userScore = Integer.parseInt(UserPrefManager.getUserInfo().getAcct_score());
            if (giveScore <= userScore) {
                confirmGive(score);
            } else {
                showRechargeDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*提示充值*/
    private void showRechargeDialog() {
        CustomDialog dialog = new CustomDialog(getContext(), R.layout.custom_dialog);
        dialog.getLayoutView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ((TextView) dialog.getLayoutView().findViewById(R.id.tv_next)).setText("充值");
        dialog.getLayoutView().findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the prompt, opens the top-up page over the top activity and posts
                // refreshUserScore right away, without waiting for that page to return.
                dialog.dismiss();
                X5WebActivity.launch(ActivityUtils.getTopActivity(), AppUtil.getBuyScore(), "");
                EventBus.getDefault().post(new MessageEvent("refreshUserScore", true));
            }
        });
        TextView tv_tiTle = dialog.getLayoutView().findViewById(R.id.tv_title);
        tv_tiTle.setVisibility(View.VISIBLE);
        tv_tiTle.setText("积分不足提醒");
        TextView tv_content = dialog.getLayoutView().findViewById(R.id.tv_content);
        tv_content.setText("您的积分不足是否立即充值");
        dialog.show();
    }

    /**
     * Only the label changes; checkAndGive still reads the balance from UserPrefManager.
     */
    public void setUserScore(String myScore) {
        scoreText.setText("积分余额：" + myScore);

    }

    private void confirmGive(String score) {
        CustomDialog dialog = new CustomDialog(getContext(), R.layout.custom_dialog);
        dialog.getLayoutView().findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.getLayoutView().findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The request is sent only after the user confirms. A LoadingObserver built on
                // this dialog's context handles the result, and only onSuccess is overridden here.
                RetrofitUtils.getHttpService().questionGive(questionId, score)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoadingObserver<BaseEmptyEntity>(getContext()) {
                            @Override
                            public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {
                                // The label shows the balance returned by
                                // UserPrefManager.updateUserScore for the spent amount. The sheet
                                // then closes, and two events tell other listeners to reload the
                                // question and the score.
                                scoreText.setText("积分余额：" + UserPrefManager.updateUserScore(score));
                                ToastUtils.showToast("赞赏成功");
                                QaGiveDialog.this.dismiss();
                                EventBus.getDefault().post(new MessageEvent("updateQaDetail", true));
                                EventBus.getDefault().post(new MessageEvent("updateUserScore", true));
                            }
                        });

            }
        });
        TextView tvTItle = dialog.getLayoutView().findViewById(R.id.tv_title);
        tvTItle.setVisibility(View.VISIBLE);
        tvTItle.setText("消耗积分提醒");
        TextView tv_content = dialog.getLayoutView().findViewById(R.id.tv_content);
        // The amount is inserted into the txt_qa_cost_score format string.
        tv_content.setText(String.format(getContext().getString(R.string.txt_qa_cost_score), score));
        dialog.show();
    }

}
