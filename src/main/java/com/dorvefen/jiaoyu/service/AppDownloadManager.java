/*
 * Downloads an APK through the system DownloadManager and then launches the package installer for
 * it. startDownload enqueues the request and keeps its id in downloadId. registerObservers wires a
 * content observer that reports byte progress and a broadcast receiver that fires on completion.
 * On completion, installApk runs at once if installs are allowed. Otherwise the intent is parked
 * in pendingInstallIntent and an EventBus event is posted, and installPendingApk or bindService
 * replays the stored intent later. Every install path checks the finished id against downloadId,
 * so only the download this object started gets installed.
 */
package com.dorvefen.jiaoyu.service;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dorvefen.jiaoyu.event.MainEvent;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.utils.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *     desc   : app下载安装
 * </pre>
 */

public class AppDownloadManager{

    /**
     * Holds the id returned by enqueue. Before any download it is 0, so cancel and the id checks
     * compare against that value.
     */
    private long downloadId;
    private OnUpdateListener updateListener;
    private DownloadChangeObserver changeObserver;
    private DownloadReceiver downloadReceiver;
    private DownloadManager downloadManager;
    /**
     * Weak, so this manager does not keep the activity alive. Every method still calls get() and
     * assumes the activity is present.
     */
    private WeakReference<Activity> activityRef;

    /**
     * Holds the completion broadcast received while install permission was missing, kept until
     * installPendingApk uses it.
     */
    private Intent pendingInstallIntent;

    public interface OnUpdateListener{

        void onProgress(int currentSize, int totalSize);
    }

    public AppDownloadManager(Activity activity){
        this.activityRef = new WeakReference<>(activity);
        // activityRef.get() cannot be null here because the reference was created from a live
        // argument on the line above.
        this.downloadManager = (DownloadManager)activityRef.get().getSystemService(Context.DOWNLOAD_SERVICE);
        // new Handler() binds to the calling thread's Looper, so construction must happen on a
        // Looper thread such as the main thread, and onChange runs there.
        this.changeObserver = new DownloadChangeObserver(new Handler());
        this.downloadReceiver = new DownloadReceiver();
    }

    public void setUpdateListener(OnUpdateListener mUpdateListener){
        this.updateListener = mUpdateListener;
    }

    /**
     * 下载apk
     */
    public void startDownload(String apkUrl, String mTitle, String mDescription){
        //如果存在之前下载的,则先删除掉
        File apkFile = new File(activityRef.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                AppUtils.getAppName(BaseApplication.getContext()) + ".apk");
        // The old file is removed so the new download is written under exactly this name. On API
        // 24 and up, installApk rebuilds the path from the app name rather than asking
        // DownloadManager for it.
        if(apkFile.exists()){
            apkFile.delete();
        }

        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        //在通知栏中显示
        request.setTitle(mTitle);
        // The title and description appear in the system notification, which stays visible after
        // completion.
        request.setDescription(mDescription);
        // 设置通知显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        //下载路径
        request.setDestinationInExternalFilesDir(activityRef.get(),
                Environment.DIRECTORY_DOWNLOADS, AppUtils.getAppName(BaseApplication.getContext()) + ".apk");

        //设置类型为.apk
        request.setMimeType("application/vnd.android.package-archive");
        //将下载请求加入下载队列
        downloadId = downloadManager.enqueue(request);
    }

    public void download(String apkUrl, String mTitle, String mDescription){
        startDownload(apkUrl, mTitle, mDescription);
    }

    /**
     * 取消下载任务
     */
    public void cancel(){
        // Removing the id stops the download if it is still running and deletes its file.
        downloadManager.remove(downloadId);
    }

    /**
     * 注册数据观察者并接收文件下载完毕消息
     */
    public void registerObservers(){
        //注册内容观察者
        activityRef.get().getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/my_downloads"), true, changeObserver);
        //注册广播接收者
        activityRef.get().registerReceiver(downloadReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * This alias and registerObservers must be matched by one unregisterObservers call.
     * Unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    public void register(){
        registerObservers();
    }

    /**
     * 注销相关内容
     */
    public void unregisterObservers(){
        //注销内容观察者
        activityRef.get().getContentResolver().unregisterContentObserver(changeObserver);
        //注销广播接收者
        activityRef.get().unregisterReceiver(downloadReceiver);
    }

    /**
     * 监听下载进度
     */
    class DownloadChangeObserver extends ContentObserver{

        public DownloadChangeObserver(Handler handler){
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange){
            super.onChange(selfChange);
            // Any change under the downloads URI, including changes to other downloads, triggers a
            // fresh query filtered by downloadId.
            notifyProgress();
        }
    }

    /**
     * 更新进度
     */
    private void notifyProgress(){
        // Slots are downloaded bytes, total bytes and status. They stay 0 when no row matches, so
        // the listener then receives (0, 0).
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try{
            c = downloadManager.query(query);
            if(c != null && c.moveToFirst()){
                //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                //下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally{
            // The cursor is closed in finally, so a missing column that makes
            // getColumnIndexOrThrow throw does not leak it.
            if(c != null){
                c.close();
            }
        }
        if(updateListener != null){
            // Only the first two slots are reported, and the status value goes unused.
            updateListener.onProgress(bytesAndStatus[0], bytesAndStatus[1]);
        }
    }

    class DownloadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();

                if(!haveInstallPermission){
                    //保存下载信息
                    pendingInstallIntent = intent;
                    // Posts a MainEvent on the default bus so a subscriber can react to the
                    // missing permission. The download itself is kept for installPendingApk.
                    EventBus.getDefault().post(new MainEvent(4, 4));
                } else{
                    installApk(context, intent);
                }
            } else{
                installApk(context, intent);
            }
        }
    }

    public void installPendingApk(Context context){
        // Without a parked intent this does nothing, so calling it twice or with no download is
        // harmless.
        if(pendingInstallIntent != null){
            installApk(context, pendingInstallIntent);
        }
    }

    /**
     * 获得安装权限后安装已下载的apk
     */
    public void bindService(Context context){
        installPendingApk(context);
    }

    public void installApk(Context context, Intent intent){
        try{
            // A missing extra yields -1, which never equals an id from enqueue, so nothing is
            // launched.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            Intent intentInstall = new Intent();
            intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentInstall.setAction(Intent.ACTION_VIEW);

            // DownloadManager broadcasts completion for every download, so other downloads are
            // filtered out here.
            if(completeDownLoadId == downloadId){
                Uri uri;
                if(Build.VERSION.SDK_INT < 23){
                    // Below API 23, DownloadManager's own content URI is given to the installer.
                    uri = downloadManager.getUriForDownloadedFile(completeDownLoadId);
                } else if(Build.VERSION.SDK_INT < 24){
                    File apkFile = getDownloadedApkFile(context, completeDownLoadId);
                    uri = Uri.fromFile(apkFile);
                } else{
                    //android 7.0权限适配
                    File fl = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    File file = new File(fl, AppUtils.getAppName(BaseApplication.getContext()) + ".apk");
                    uri = FileProvider.getUriForFile(context, "com.dorvefen.jiaoyu.provider", file);
                    intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intentInstall);
            }
        } catch(Exception e){
            // Any failure, such as a null file from the lookup or a missing provider, is only
            // printed, and no installer appears.
            e.printStackTrace();
        }
    }

    /**
     * 获取当前下载id下的apk文件
     */
    public static File getDownloadedApkFile(Context context, long downloadId){
        File targetApkFile = null;
        DownloadManager downloader = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // An id of -1 short-circuits to null without querying.
        if(downloadId != -1){
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            // Only a successful download matches, so an unfinished or failed one returns null.
            query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
            Cursor cur = downloader.query(query);
            if(cur != null){
                if(cur.moveToFirst()){
                    String uriString = cur.getString(cur.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    if(!TextUtils.isEmpty(uriString)){
                        targetApkFile = new File(Uri.parse(uriString).getPath());
                    }
                }
                cur.close();
            }
        }
        return targetApkFile;
    }
}
