/*
 * A bottom sheet that sells either a membership or a single item. A tap on the membership row or
 * the item row closes the sheet, and with no stored token it sends the user to login. Otherwise it
 * finishes the host Activity and opens a payment page. For the item, that page is built from the
 * url and type given to setPurchaseInfo; for membership, it comes from the "h5PayUrl" preference.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;

public class JoinVipDialog extends BottomSheetDialog implements View.OnClickListener {
    private TextView bookTypeDesc;
    private TextView bookTypeText;

    private ImageView closeButton;
    private LinearLayout bookTypeLayout;
    private Context context;

    /**
     * Set by setPurchaseInfo together with payUrl; both are null if it was never called.
     */
    private String toType;


    private String payUrl;

    public JoinVipDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_join_vip, null);
        setContentView(view);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(true);

        closeButton = view.findViewById(R.id.imv_play_close);
        bookTypeLayout = view.findViewById(R.id.layout_join_book_type);
        bookTypeText = view.findViewById(R.id.tv_join_book_type);
        bookTypeDesc = view.findViewById(R.id.tv_join_book_type_des);

        view.findViewById(R.id.layout_join_vip).setOnClickListener(this);
        closeButton.setOnClickListener(this);

        bookTypeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_play_close:
                dismiss();
                break;

            case R.id.layout_join_book_type:
                dismiss();
                // context is cast to Activity in both branches. The login cast sits outside the
                // try, so a non-Activity context throws there, while in the paying branch the
                // failure is caught and logged.
                if (TextUtils.isEmpty(UserPrefManager.getToken())) {
                    //未登录则跳转到登录页面
                    AppUtil.startLogin((Activity) context);
                } else {
                    try {
                        // The host Activity is finished before the payment screen is launched from
                        // it.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        X5WebActivity.launchPay((Activity) context, 4, ApiH5.buyCourseH5(payUrl, UserPrefManager.getToken(), toType), "");
                    } catch (Exception e) {
                        LogUtils.a(e.getMessage());
                    }
                }
                break;

            case R.id.layout_join_vip:
                dismiss();
                if (TextUtils.isEmpty(UserPrefManager.getToken())) {
                    //未登录则跳转到登录页面
                    AppUtil.startLogin((Activity) context);
                } else {
                    try {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                        // Read from the default SPUtils store; an absent key gives an empty
                        // string.
                        String h5payUrl = SPUtils.getInstance().getString("h5PayUrl");
                        AppUtil.openPayUrl((Activity) context, h5payUrl);
                    } catch (Exception e) {
                        LogUtils.a(e.getMessage());
                    }
                }
                break;
        }
    }


    /**
     * Shows the item row and fills it. The price is cut at its first dot with no rounding, so
     * "99.90" and "99.99" both read 99元, and a null price reads null元. Returns this for chaining.
     */
    public JoinVipDialog setPurchaseInfo(String price, String typeName, String toType, String payUrl) {
        bookTypeLayout.setVisibility(View.VISIBLE);
        //如果有小数点截取
        if (!TextUtils.isEmpty(price)) {
            if (price.contains(".")) {
                price = price.substring(0, (price.indexOf(".")));
            }
        }
        bookTypeText.setText(price + "元");
        bookTypeDesc.setText("购买" + typeName);
        //设置支付类型
        this.toType = toType;
        this.payUrl = payUrl;
        return this;
    }


}
