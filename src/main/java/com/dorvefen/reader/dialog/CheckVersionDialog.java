/*
 * Shows an app-update prompt as a DialogFragment built from a CheckVersionBean. newInstance stores
 * the bean as JSON under the "info" argument, and onCreate parses it back. onCreateView inflates
 * the layout and creates the AppDownloadManager, and onViewCreated fills in the texts. Tapping the
 * confirm button dismisses the dialog and, when a download URL is present, starts the download
 * through that manager. Its progress is forwarded to the UpdateListener given to
 * setUpdateListener. Most methods first offer the call to the Robust redirect in
 * changeQuickRedirect and return early when that handles it.
 */
package com.dorvefen.reader.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.CheckVersionBean;
import com.dorvefen.reader.service.AppDownloadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 版本更新弹框
 */
public class CheckVersionDialog extends DialogFragment implements View.OnClickListener {

    protected TextView versionText;
    protected TextView sizeText;
    protected TextView timeText;
    protected TextView descText;
    protected TextView cancelButton;
    protected TextView confirmButton;
    protected TextView titleText;
    private CheckVersionBean versionBean;
    private Dialog dialog;
    protected View rootView;
    /**
     * Created only in onCreateView, so attachContext and startUpdate need the view to exist first;
     * stopDownload checks for null and is harmless before that.
     */
    private AppDownloadManager downloadManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 288, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Reads back the JSON that newInstance put under "info", so the dialog should be created
        // through newInstance rather than the plain constructor.
        versionBean = new Gson().fromJson(getArguments().getString("info"), CheckVersionBean.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 289, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Kept in a field because onResume sizes this same dialog's window. The no-title feature
        // is requested here, before the fragment's view is installed as the dialog content.
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = inflater.inflate(R.layout.dialog_check_version, null);
        initViews(rootView);

        // A new manager is made and initialised on every view creation, and startUpdate,
        // stopDownload and attachContext all act on it.
        downloadManager=new AppDownloadManager(getActivity());
        downloadManager.init();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 290, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without parsed version data the views keep the texts from the layout.
        if (versionBean == null) return;

        versionText.setText("版本：" + versionBean.getVersion_name());
        // An empty or null title leaves the layout's own title in place.
        if (!TextUtils.isEmpty(versionBean.getTitle()))
            titleText.setText(versionBean.getTitle());

        // createtime is a seconds timestamp held as a string. A value of 0 or less leaves the time
        // row with its layout text.
        if (Integer.parseInt(versionBean.getCreatetime()) > 0)
            timeText.setText("时间：" + formatTime(versionBean.getCreatetime()));

        descText.setText(versionBean.getDesc());

        // Update type "2" hides the cancel button, so only the confirm button is offered.
        if (versionBean.getUpdate_type().equals("2")) {

            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * 秒级时间戳转为日期字符串
     */
    public static String formatTime(String createtime) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{createtime}, null, changeQuickRedirect, true, 291, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Converts seconds to milliseconds; for example "1500000000" becomes 1500000000000.
        Long lcc_time = Long.parseLong(createtime) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String re_time = null;
        try {
            // DateFormat.format(Object) accepts the Long as milliseconds. The text is parsed and
            // formatted again, which yields the same "yyyy-MM-dd HH:mm:ss" string in the default
            // time zone. The result is null only if the parse throws.
            re_time = sdf.format(sdf.parse(sdf.format(lcc_time)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return re_time;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Overrides the MATCH_PARENT width set above with 86.7% of the display width while keeping
        // the wrap-content height. For example, a 1080 px display gives (int)(1080 * 0.867) = 936
        // px.
        lp.width = (int) (dialogWindow.getWindowManager().getDefaultDisplay().getWidth() * 0.867F);
        dialogWindow.setAttributes(lp);
    }

    public void stopDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 293, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (downloadManager != null) {
            downloadManager.stop();
        }
    }

    @Override
    public void onClick(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 294, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // tv_update1 is the cancel button and tv_update2 the confirm button, as bound in
        // initViews.
        if (view.getId() == R.id.tv_update1) {
            dismiss();
        } else if (view.getId() == R.id.tv_update2) {
            // The dialog closes before the download starts. Progress still reaches updateListener
            // through the listener that startUpdate installs.
            dismiss();
            startUpdate();
        }
    }

    private void startUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no download URL, confirming only closes the dialog.
        if (!TextUtils.isEmpty(versionBean.getDown_url())) {
            String url = versionBean.getDown_url();

            // Each start sets a listener on the manager that relays every progress report to
            // dispatchProgress.
            downloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
                @Override
                public void onProgress(int progress, int totalLength) {

                    if (PatchProxy.proxy(new Object[]{new Integer(progress), new Integer(totalLength)}, this, changeQuickRedirect, false, 299, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    dispatchProgress(progress,totalLength);
                }
            });
            downloadManager.download(url, "版本升级", "发现新版本！请及时更新");
        }
    }

    /**
     * 通知分发
     */
    final void dispatchProgress(int progress, int totalLength) {
        // Progress reports are dropped while no UpdateListener is set.
        if (updateListener != null) {
            updateListener.onProgress(progress,totalLength);
        }
    }

    /**
     * Passes a new context to the download manager, so it must be called after onCreateView has
     * created that manager.
     */
    public void attachContext(Context context) {

        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 296, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        downloadManager.attachContext(context);
    }

    /**
     * Binds the views by id and makes this fragment the click listener of both buttons; onClick
     * tells them apart by id.
     */
    private void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 297, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        versionText = (TextView) rootView.findViewById(R.id.txt_version);
        sizeText = (TextView) rootView.findViewById(R.id.txt_size);
        timeText = (TextView) rootView.findViewById(R.id.txt_time);
        descText = (TextView) rootView.findViewById(R.id.txt_desc);

        cancelButton = (TextView) rootView.findViewById(R.id.tv_update1);
        cancelButton.setOnClickListener(this);
        confirmButton = (TextView) rootView.findViewById(R.id.tv_update2);
        confirmButton.setOnClickListener(this);
        titleText = (TextView) rootView.findViewById(R.id.txt_title);
    }

    /**
     * The arguments bundle survives fragment re-creation, so the bean is parsed again in onCreate
     * after the fragment is restored.
     */
    public static CheckVersionDialog newInstance(CheckVersionBean p) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, null, changeQuickRedirect, true, 298, new Class[]{CheckVersionBean.class}, CheckVersionDialog.class);
        if (result.isSupported) {
            return (CheckVersionDialog) result.result;
        }
        Bundle args = new Bundle();
        args.putString("info", new Gson().toJson(p));

        CheckVersionDialog fragment = new CheckVersionDialog();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Static redirect consulted by the PatchProxy.proxy call at the top of most methods in this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the progress and total length reported by the AppDownloadManager, as relayed by
     * dispatchProgress.
     */
    public interface UpdateListener {
        void onProgress(int progress, int totalLength);
    }

    private UpdateListener updateListener;

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }
}
