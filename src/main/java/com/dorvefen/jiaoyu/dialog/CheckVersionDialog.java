/*
 * Shows an app update prompt from a CheckVersionBean and can start the download of the new build.
 * newInstance stores the bean as JSON under "info", and onCreate parses it back. onCreateView
 * inflates the layout, binds the views, and creates and registers an AppDownloadManager;
 * onViewCreated then fills the texts. An update_type of "2" hides the later button and makes the
 * dialog impossible to cancel. The update button dismisses the dialog and hands the download URL
 * to the manager, whose progress goes to the UpdateListener.
 */
package com.dorvefen.jiaoyu.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.service.AppDownloadManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CheckVersionDialog extends DialogFragment implements View.OnClickListener {

    private UpdateListener updateListener;

    private Dialog dialog;

    private CheckVersionBean versionInfo;

    private AppDownloadManager downloadManager;

    protected View rootView;

    protected TextView versionText;

    protected TextView timeText;

    protected TextView descText;

    protected TextView updateButton1;

    protected TextView updateButton2;

    protected TextView titleText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "info", as newInstance sets; a bean that Gson reads as null
        // leaves the views unfilled in onViewCreated.
        versionInfo = new Gson().fromJson(getArguments().getString("info"), CheckVersionBean.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        rootView = inflater.inflate(R.layout.dialog_check_version, null);
        initViews(rootView);
        downloadManager = new AppDownloadManager(getActivity());
        downloadManager.register();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (versionInfo == null) {
            return;
        }

        versionText.setText("版本：" + versionInfo.getVersion_name());
        if (!TextUtils.isEmpty(versionInfo.getTitle())) {
            titleText.setText(versionInfo.getTitle());
        }
        // createtime must parse as an int, and a value of 0 or less leaves the time line as the
        // layout has it.
        int createtime = Integer.parseInt(versionInfo.getCreatetime());
        if (createtime > 0) {
            timeText.setText("时间：" + formatTime(versionInfo.getCreatetime()));
        }
        descText.setText(versionInfo.getDesc());
        // 2为强制更新
        if (versionInfo.getUpdate_type().equals("2")) {
            updateButton1.setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
    }

    /**
     * 将秒级时间戳格式化为日期字符串
     */
    public static String formatTime(String time) {
        // Converts seconds to milliseconds, e.g. "1600000000" becomes 1600000000000, which is then
        // shown as yyyy-MM-dd HH:mm:ss in the device's default time zone; null comes back only if
        // the parse throws.
        Long timeLong = Long.parseLong(time) * 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(sdf.format(timeLong));
            return sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = dialog.getWindow();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the width is then replaced by 86.7% of the
        // display width, e.g. 1080 px gives 936.
        window.setLayout(-1, -2);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
        Display d = window.getWindowManager().getDefaultDisplay();
        attributes.width = (int) (d.getWidth() * 0.867f);
        window.setAttributes(attributes);
    }

    /**
     * 取消下载任务
     */
    public void cancelDownload() {
        if (downloadManager != null) {
            downloadManager.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update1) {
            //下次更新
            dismiss();
        } else if (v.getId() == R.id.tv_update2) {
            //更新
            dismiss();
            // The download starts after the dialog is dismissed, and downloadManager is still held
            // in this fragment's field.
            startDownload();
        }
    }

    /**
     * 开始下载任务
     */
    private void startDownload() {
        // An empty or null down_url starts nothing. The lambda reads updateListener on each
        // progress call, so a listener set after the download starts still gets updates.
        if (!TextUtils.isEmpty(versionInfo.getDown_url())) {
            String mDownloadUrl = versionInfo.getDown_url();
            downloadManager.setUpdateListener((currentByte, totalByte) -> {
                if (updateListener != null) {
                            updateListener.onProgress(currentByte, totalByte);
                    }
            });
            downloadManager.download(mDownloadUrl, "版本升级", "发现新版本！请及时更新");
        }
    }

    public void bindDownloadService(Context context) {
        // downloadManager is only created in onCreateView, so call this after the view exists.
        this.downloadManager.bindService(context);
    }


    private void initViews(View rootView) {
        versionText = rootView.findViewById(R.id.txt_version);
        TextView sizeText = rootView.findViewById(R.id.txt_size);
        timeText = rootView.findViewById(R.id.txt_time);
        descText = rootView.findViewById(R.id.txt_desc);
        updateButton1 = rootView.findViewById(R.id.tv_update1);
        updateButton1.setOnClickListener(this);
        updateButton2 = rootView.findViewById(R.id.tv_update2);
        updateButton2.setOnClickListener(this);
        titleText = rootView.findViewById(R.id.txt_title);
    }

    public static CheckVersionDialog newInstance(CheckVersionBean responses) {
        Bundle args = new Bundle();
        // The bean travels as JSON in the arguments Bundle, which the framework keeps when it
        // recreates the fragment.
        args.putString("info", new Gson().toJson(responses));
        CheckVersionDialog fragment = new CheckVersionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public void setUpdateListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * 版本更新监听
     */
    public interface UpdateListener {
        void onProgress(int currentByte, int totalByte);
    }

}
