/*
 * Sets up the application process and holds app-wide static services. attachBaseContext installs
 * MultiDex, and onCreate initializes utilcode's Utils and then runs the remaining SDK setup
 * through an RxObservable callable: web core, share SDK, city list, downloader, analytics, push,
 * customer service and the log switch. A static block registers default refresh header and footer
 * builders for SmartRefreshLayout. Static helpers queue downloads and run a single sleep
 * countdown; each download callback writes status and byte counts into the task's
 * TasksManagerModel, saves it through TasksDaoManager and posts it on EventBus. Most methods first
 * call PatchProxy.proxy with patchRedirect, and a supported result replaces the rest of the body.
 */
package com.dorvefen.jiaoyu.app;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.dorvefen.jiaoyu.BuildConfig;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.AggregateEntity;
import com.dorvefen.jiaoyu.down.GlobalMonitor;
import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.down.TasksManager;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.call.PlayCountListener;
import com.dorvefen.jiaoyu.event.CommentEvent;
import com.dorvefen.jiaoyu.event.MusicEvent;
import com.dorvefen.jiaoyu.widget.PlayCountTime;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.utils.UmengAnalyticsUtils;
import com.dorvefen.jiaoyu.utils.qiyu.SobotHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mob.MobSDK;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.sdk.QbSdk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目初始化
 */
public class App extends BaseApplication {
    /**
     * Redirect passed to every PatchProxy.proxy call in this class. The index argument, 1 to 24,
     * tells which method or callback is asking, and when the returned result is not supported the
     * normal body runs.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void attachBaseContext(Context base) {
        // A supported result skips both the super call and MultiDex.install.
        if (PatchProxy.proxy(new Object[]{base}, this, patchRedirect, false, 1, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext so classes in secondary dex
        // files can be loaded before onCreate and everything it reaches.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // utilcodex's Utils.init builds an Activity, so it must run on the main thread
        Utils.init(getInstance());
        // Everything after Utils.init goes through RxObservable.fromCallable(...).subscribe(); the
        // true that doInit returns is not read by the subscriber.
        new RxObservable<Boolean>().fromCallable(new RxCallable<Boolean>() {

            @Override
            public Boolean call() throws Exception {
                return doInit();
            }

            // doInit makes its own proxy check with index 14 and returns the redirected Boolean
            // when it is supported.
            public Boolean doInit() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // preInitCallback is an instance field initializer, so it is already built when
                // onCreate reaches this line; its onViewInitFinished only logs the result.
                QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
                StrictMode.VmPolicy.Builder vp = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(vp.build());
                if (Build.VERSION.SDK_INT >= 18) {
                    vp.detectFileUriExposure();
                }
                MobSDK.init(getInstance()); //sharesdk初始化
                // Fills the static aggregates list; before this step has run, getCityList returns
                // null.
                loadCityData();
                FileDownloader.setup(getInstance());
                UmengAnalyticsUtils.init(getInstance());
                AppPushAgent.instance.register(getInstance()); //友盟推送注册及通知点击处理
                SobotHelper.INSTANCE.init(getInstance()); //客服初始化
                LogUtils.getConfig().setLogSwitch(BuildConfig.DEBUG);
                return true;
            }
        }).subscribe();
    }

    //初始化帅新body 下拉刷新头部
    static {
        // Runs once when App is loaded. Each creator asks the proxy first (indices 12 and 13) and
        // otherwise delegates to buildRefreshHeader or buildRefreshFooter, which also configure
        // the layout passed in.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, layout}, this, patchRedirect, false, 12, new Class[]{Context.class, RefreshLayout.class}, RefreshHeader.class);
                return proxy.isSupported ? (RefreshHeader) proxy.result : App.buildRefreshHeader(context, layout);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, layout}, this, patchRedirect, false, 13, new Class[]{Context.class, RefreshLayout.class}, RefreshFooter.class);
                return proxy.isSupported ? (RefreshFooter) proxy.result : App.buildRefreshFooter(context, layout);
            }
        });
    }

    /**
     * Besides returning a ClassicsHeader with title text size 15, it changes the given layout:
     * primary colors white and color_666, content locked while refreshing, and header height 60.
     */
    static final RefreshHeader buildRefreshHeader(Context context, RefreshLayout layout) {
        layout.setPrimaryColorsId(R.color.white,R.color.color_666);//全局设置主题颜色
        // 刷新时关闭内容是否可以操作
        layout.setDisableContentWhenRefresh(true);
        layout.setHeaderHeight(60);
        return new ClassicsHeader(context)
                //设置 Header 为 经典样式
                .setTextSizeTitle(15);
    }

    /**
     * Configures the given layout for loading more: content locked while loading, no load-more
     * while the content does not fill the screen, no automatic load-more, the same colors as the
     * header and footer height 60. It returns a ClassicsFooter with title text size 15.
     */
    static final RefreshFooter buildRefreshFooter(Context context, RefreshLayout layout) {
        layout.setDisableContentWhenLoading(true);
        // 全屏时，内容未撑满时，是否启用加载更多功能
        layout.setEnableLoadMoreWhenContentNotFull(false);
        //设置全局样式
        layout.setPrimaryColorsId(R.color.white,R.color.color_666); //全局设置主题颜色
        layout.setEnableAutoLoadMore(false);
        layout.setFooterHeight(60);
        return new ClassicsFooter(context)
                .setTextSizeTitle(15);
    }

    /**
     * Reads assets/city.json as one string and parses it with Gson. The anonymous TypeToken
     * subclass keeps the generic element type, so Gson builds AggregateEntity.Aggregate objects
     * rather than plain maps.
     */
    public void loadCityData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String jsonFromAssets = ValuesUtil.readAssetAsString(getInstance(), "city.json");
        aggregates = (List) new Gson().fromJson(jsonFromAssets, new TypeToken<List<AggregateEntity.Aggregate>>() {
        }.getType());
    }

    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the proxy's
            // argument array.
            if (PatchProxy.proxy(new Object[]{new Byte(arg0 ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.a(" onViewInitFinished is " + arg0);
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
    /**
     * City list shared by all callers; it stays null until loadCityData assigns it.
     */
    private static List<AggregateEntity.Aggregate> aggregates;
    /**
     * The stored connect listener; it is replaced by registerConnectListener and set to null by
     * unregisterConnectListener.
     */
    private static FileDownloadConnectListener connectListener;
    /**
     * The one live countdown or null; startPlayCount replaces it and stopPlayCount clears it.
     */
    private static PlayCountTime playCountTimer;

    public static List<AggregateEntity.Aggregate> getCityList() {
        return aggregates;
    }

    /**
     * Sets up FileDownloader for the application with 15000 ms connect and read timeouts on its
     * URL connections, installs GlobalMonitor as the global monitor, then calls
     * registerConnectListener.
     */
    public static void initDownloader() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FileDownloader.setupOnApplicationOnCreate(BaseApplication.getInstance()).connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000))).commit();
        FileDownloadMonitor.setGlobalMonitor(GlobalMonitor.getInstance());
        registerConnectListener();
    }

    /**
     * Acts only while the download service is not connected. It requests a bind, removes any
     * previously stored listener from the service, then stores a new listener whose callbacks only
     * write debug logs. Repeated calls while unconnected each replace the stored listener.
     */
    public static void registerConnectListener() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            if (connectListener != null) {
                FileDownloader.getImpl().removeServiceConnectListener(connectListener);
            }
            connectListener = new FileDownloadConnectListener() {

                @Override
                public void connected() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    com.galsatra.baselibs.utils.LogUtils.debug("111");
                }

                @Override
                public void disconnected() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    com.galsatra.baselibs.utils.LogUtils.debug("222");
                }
            };
        }
    }

    /**
     * resetDownloader calls this before unbinding the service; afterwards connectListener is null.
     */
    public static void unregisterConnectListener() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FileDownloader.getImpl().removeServiceConnectListener(connectListener);
        connectListener = null;
    }

    /**
     * Drops the connect listener and unbinds the download service; the next download binds it
     * again.
     */
    public static void resetDownloader() {
        unregisterConnectListener();
        FileDownloader.getImpl().unBindService();
    }

    /**
     * The sleep timer: counts down, posting the time left every tick (CommentEvent 2) and at the
     * end pausing the player (MusicEvent 1) and resetting the timer label (CommentEvent 3). Only
     * one timer runs at a time.
     */
    public static void startPlayCount(long millisInFuture, long countDownInterval, int resourceType) {
        if (PatchProxy.proxy(new Object[]{new Long(millisInFuture), new Long(countDownInterval), new Integer(resourceType)}, null, patchRedirect, true, 10, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The earlier timer is cancelled first, so a repeated call restarts the countdown from the
        // full millisInFuture rather than running beside the old one.
        stopPlayCount();
        playCountTimer = new PlayCountTime(millisInFuture, countDownInterval, new PlayCountListener() {

            @Override
            public void onPlayCount(String time, int minutes) {
                EventBus.getDefault().post(new CommentEvent(2, time, minutes));
            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new MusicEvent(1));
                EventBus.getDefault().post(new CommentEvent(3, "", -1));
            }
        }, resourceType);
        playCountTimer.start();
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels the timer and drops the reference,
     * so a later startPlayCount or stopPlayCount sees null.
     */
    public static void stopPlayCount() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playCountTimer != null) {
            playCountTimer.cancel();
            playCountTimer = null;
        }
    }

    /**
     * Obtains the model through TasksManager, shows a toast, builds a listener that maps each
     * FileDownloader callback to a status code, creates a task that downloads the model's url to
     * its local_url, registers the task with TasksManager and starts it.
     */
    public static void addDownloadTask(TasksManagerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, patchRedirect, true, 7, new Class[]{TasksManagerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result means getOrAddModel declined the model, and then nothing is queued or toasted.
        TasksManagerModel taskModel = TasksManager.getInstance().getOrAddModel(model);
        if (taskModel != null) {
            ToastUtils.show("正在下载...");
            // Callbacks map to statuses as follows: pending 1, connected 2, progress 3, started 6,
            // error -1, paused -2, completed -3. pending, connected, progress and paused also
            // record byte counts; the others record only the status.
            FileDownloadSampleListener fileDownloadSampleListener = new FileDownloadSampleListener() {

                @Override
                public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 18, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.pending(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.debug("队列中。。。");
                    // task.getTag() returns the TasksManagerModel that is set on the task before
                    // start, so every callback updates that same object.
                    App.updateTaskProgress(task.getTag(), 1, soFarBytes, totalBytes);
                }

                @Override
                public void started(BaseDownloadTask task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 19, new Class[]{BaseDownloadTask.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.started(task);
                    com.galsatra.baselibs.utils.LogUtils.debug("开始下载。。。");
                    App.updateTaskStatus(task.getTag(), 6);
                }

                @Override
                public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, etag, new Byte(isContinue ? (byte) 1 : (byte) 0), new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 20, new Class[]{BaseDownloadTask.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.debug("连接成功。。。");
                    App.updateTaskProgress(task.getTag(), 2, soFarBytes, totalBytes);
                }

                @Override
                public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 21, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.progress(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.debug("下载中..." + task.getUrl());
                    App.updateTaskProgress(task.getTag(), 3, soFarBytes, totalBytes);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    if (PatchProxy.proxy(new Object[]{task, e}, this, patchRedirect, false, 22, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.error(task, e);
                    com.galsatra.baselibs.utils.LogUtils.debug("下载失败...");
                    App.updateTaskStatus(task.getTag(), -1);
                    TasksManager.getInstance().findByLocalUrl(task.getPath());
                }

                @Override
                public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 23, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.paused(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.debug("下载暂停...");
                    App.updateTaskProgress(task.getTag(), -2, soFarBytes, totalBytes);
                    TasksManager.getInstance().findByLocalUrl(task.getPath());
                }

                @Override
                public void completed(BaseDownloadTask task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 24, new Class[]{BaseDownloadTask.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.completed(task);
                    com.galsatra.baselibs.utils.LogUtils.debug("下载完成...");
                    App.updateTaskStatus(task.getTag(), -3);
                    TasksManager.getInstance().findByLocalUrl(task.getPath());
                }
            };
            //设置任务属性
            BaseDownloadTask task = FileDownloader.getImpl()
                    .create(taskModel.getUrl())
                    .setPath(taskModel.getLocal_url())
                    .setCallbackProgressTimes(100)
                    .setListener(fileDownloadSampleListener);

            // The model is attached to the task so callbacks can recover it through task.getTag()
            // and cast it back.
            task.setTag(taskModel);
            TasksManager.getInstance().addTask(task);
            task.start();
        }
    }

    /**
     * Casts the tag to TasksManagerModel, so a tag of any other type throws ClassCastException. It
     * sets the status, saves the model through TasksDaoManager and then posts the same object on
     * EventBus, so subscribers receive it after it has been saved.
     */
    public static void updateTaskStatus(Object obj, int status) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(status)}, null, patchRedirect, true, 8, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TasksManagerModel model = (TasksManagerModel) obj;
        model.setDownloadStatus(status);
        TasksDaoManager.getInstance().update(model);
        EventBus.getDefault().post(model);
    }

    /**
     * Follows the same save-then-post path as updateTaskStatus, but also stores totalBytes as the
     * total size and currentBytes as the download location, both widened from int to long. For
     * example, progress(task, 512, 2048) stores status 3, size 2048 and location 512.
     */
    public static void updateTaskProgress(Object obj, int status, int currentBytes, int totalBytes) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(status), new Integer(currentBytes), new Integer(totalBytes)}, null, patchRedirect, true, 9, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TasksManagerModel model = (TasksManagerModel) obj;
        model.setDownloadStatus(status);
        model.setTotalsize((long) totalBytes);
        model.setDownloadLocation((long) currentBytes);
        TasksDaoManager.getInstance().update(model);
        EventBus.getDefault().post(model);
    }
}
