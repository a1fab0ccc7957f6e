/*
 * Offers VIP membership in a bottom sheet with a close icon and a join button. Both buttons
 * dismiss the sheet. When no user info is stored, join opens the login screen instead. When user
 * info is stored, join finishes the host activity and opens the VIP web page, whose URL is built
 * from the stored token, in X5WebActivity.
 */
package com.dorvefen.reader.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.ui.activity.X5WebActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述：添加vip
 */
public class JoinVipDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * Kept for the join action, which casts it to Activity both for login and for opening the web
     * page.
     */
    private Context context;
    ImageView closeImage;
    TextView joinButton;

    public JoinVipDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 304, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_join_vip, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        closeImage = view.findViewById(R.id.imv_play_close);
        // The join button id comes from the com.dorvefen.jiaoyu R class, not this package's R, so the
        // layout must hold a view with that id.
        joinButton = view.findViewById(com.dorvefen.jiaoyu.R.id.tv_join);

        closeImage.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 305, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (view.getId()){
            case R.id.imv_play_close:
                dismiss();
                break;

            case com.dorvefen.jiaoyu.R.id.tv_join: //添加vip
                dismiss();
                // Missing user info counts as logged out: login is started and the web page is not
                // opened.
                if (UserPrefManager.getUserInfo()==null){
                    AppUtil.startLogin(((Activity) context));
                    return;
                }
                // Any exception while finishing the host, building the URL or starting the page is
                // only logged, and the sheet stays dismissed.
                try {

                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        // The host is finished before the web page starts; X5WebActivity.start
                        // still receives the same activity as its context.
                        activity.finish();
                    }
                    String url= ApiH5.getVipH5(UserPrefManager.getToken());
                    X5WebActivity.start(((Activity)context),url,"开通vip");

                }catch (Exception e){
                    LogUtils.a(e.getMessage());
                }
                break;
        }

    }

    /**
     * Static redirect consulted by the PatchProxy.proxy calls in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
