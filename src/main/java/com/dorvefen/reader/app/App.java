package com.dorvefen.reader.app;

import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import android.support.multidex.MultiDex;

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
import com.dorvefen.reader.BuildConfig;
import com.dorvefen.reader.R;
import com.dorvefen.reader.call.PlayCountListener;
import com.dorvefen.reader.data.entity.main.AggregateEntity;
import com.dorvefen.reader.down.GlobalMonitor;
import com.dorvefen.reader.down.TasksDaoManager;
import com.dorvefen.reader.down.TasksManager;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.event.CommentEvent;
import com.dorvefen.reader.event.MusicEvent;
import com.dorvefen.reader.utils.UmengAnalyticsUtils;
import com.dorvefen.reader.widget.PlayCountTime;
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
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void attachBaseContext(Context base) {
        // Every method starts with this check: when a loaded patch handles the call, the patched
        // code runs instead and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{base}, this, patchRedirect, false, 1, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in later dex files can be
        // loaded.
        MultiDex.a(this);
    }

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onCreate();
        // SDK setup runs through the RxObservable wrapper rather than inline, so work after
        // super.onCreate() does not wait on it.
        new RxObservable<>().a(new RxCallable() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public Object b() throws Exception {
                return doInit();
            }

            public Boolean doInit() throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 14, new Class[0], Boolean.class);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
                // The policy is applied before detectFileUriExposure is added, so the built policy
                // does not include that detection.
                StrictMode.VmPolicy.Builder vp = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(vp.build());
                if (Build.VERSION.SDK_INT >= 18) {
                    vp.detectFileUriExposure();
                }
                MobSDK.init(g()); //sharesdk初始化
                loadCityData();
                FileDownloader.a((Context) g());
                Utils.a(g());
                UmengAnalyticsUtils.a(g());
                LogUtils.a().a(BuildConfig.DEBUG);
                return true;
            }
        }).j();
    }

    //初始化帅新body 下拉刷新头部
    static {
        // These defaults must be set before any SmartRefreshLayout is created. The static block
        // runs when the class loads.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(App$$Lambda$0.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshFooterCreator(App$$Lambda$1.INSTANCE);
    }

    /**
     * Gives every refresh layout the same header with a height of 60 and a title size of 15, and
     * blocks touches on the content while it refreshes.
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
     * Load-more runs only when the user pulls and the content fills the screen, and the content is
     * blocked while loading.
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
     * Fills aggregates from the city.json asset. Callers of getAggregates get null until this has
     * run.
     */
    public void loadCityData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String jsonFromAssets = ValuesUtil.a(g(), "city.json");
        aggregates = (List) new Gson().fromJson(jsonFromAssets, new TypeToken<List<AggregateEntity.Aggregate>>() {
        }.getType());
    }

    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onViewInitFinished(boolean arg0) {
            if (PatchProxy.proxy(new Object[]{new Byte(arg0 ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            LogUtils.a(" onViewInitFinished is " + arg0);
        }

        @Override
        public void onCoreInitFinished() {
        }
    };
    private static List<AggregateEntity.Aggregate> aggregates;
    private static PlayCountTime playCountTimer;
    private static FileDownloadConnectListener connectListener;

    public static List<AggregateEntity.Aggregate> getAggregates() {
        return aggregates;
    }

    /**
     * Sets both the connect and read timeouts to 15000 ms, adds the global monitor, then binds the
     * download service.
     */
    public static void initDownloader() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 4, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FileDownloader.a(BaseApplication.g()).a(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration().b(15000).a(15000))).a();
        FileDownloadMonitor.a(GlobalMonitor.getInstance());
        registerConnectListener();
    }

    /**
     * Binds only when not already connected. Any earlier listener is removed before a new one is
     * built, but the new listener is not added here.
     */
    public static void registerConnectListener() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 5, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!FileDownloader.a().d()) {
            FileDownloader.a().c();
            if (connectListener != null) {
                FileDownloader.a().b(connectListener);
            }
            connectListener = new FileDownloadConnectListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void a() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    com.galsatra.baselibs.utils.LogUtils.a("111", new Object[0]);
                }

                @Override
                public void b() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    com.galsatra.baselibs.utils.LogUtils.a("222", new Object[0]);
                }
            };
        }
    }

    public static void unregisterConnectListener() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 6, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the stored listener, which may be null if registration never ran.
        FileDownloader.a().b(connectListener);
        connectListener = null;
    }

    public static void startDownload(TasksManagerModel model) {
        if (PatchProxy.proxy(new Object[]{model}, null, patchRedirect, true, 7, new Class[]{TasksManagerModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result means addModel declined the model, and then nothing is queued or toasted.
        TasksManagerModel taskModel = TasksManager.getInstance().addModel(model);
        if (taskModel != null) {
            ToastUtils.a("正在下载...");
            FileDownloadSampleListener fileDownloadSampleListener = new FileDownloadSampleListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void a(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 18, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.a(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.a("队列中。。。", new Object[0]);
                    // Arguments go in as (so far, total), but the parameters are named (total,
                    // current), so totalBytes ends up holding the downloaded bytes.
                    App.updateTaskProgress(task.u(), 1, soFarBytes, totalBytes);
                }

                @Override
                public void a(BaseDownloadTask task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 19, new Class[]{BaseDownloadTask.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.a(task);
                    com.galsatra.baselibs.utils.LogUtils.a("开始下载。。。", new Object[0]);
                    App.updateTaskStatus(task.u(), 6);
                }

                @Override
                public void a(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, etag, new Byte(isContinue ? (byte) 1 : (byte) 0), new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 20, new Class[]{BaseDownloadTask.class, String.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.a(task, etag, isContinue, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.a("连接成功。。。", new Object[0]);
                    App.updateTaskProgress(task.u(), 2, soFarBytes, totalBytes);
                }

                @Override
                public void b(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 21, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.b(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.a("下载中..." + task.e(), new Object[0]);
                    App.updateTaskProgress(task.u(), 3, soFarBytes, totalBytes);
                }

                @Override
                public void a(BaseDownloadTask task, Throwable e) {
                    if (PatchProxy.proxy(new Object[]{task, e}, this, patchRedirect, false, 22, new Class[]{BaseDownloadTask.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.a(task, e);
                    com.galsatra.baselibs.utils.LogUtils.a("下载失败...", new Object[0]);
                    // On error, pause and completion the status codes are -1, -2 and -3. Start is
                    // 6, and progress uses 1, 2 and 3.
                    App.updateTaskStatus(task.u(), -1);
                    TasksManager.getInstance().findByUrl(task.e());
                }

                @Override
                public void c(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    if (PatchProxy.proxy(new Object[]{task, new Integer(soFarBytes), new Integer(totalBytes)}, this, patchRedirect, false, 23, new Class[]{BaseDownloadTask.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.c(task, soFarBytes, totalBytes);
                    com.galsatra.baselibs.utils.LogUtils.a("下载暂停...", new Object[0]);
                    App.updateTaskProgress(task.u(), -2, soFarBytes, totalBytes);
                    TasksManager.getInstance().findByUrl(task.e());
                }

                @Override
                public void c(BaseDownloadTask task) {
                    if (PatchProxy.proxy(new Object[]{task}, this, patchRedirect, false, 24, new Class[]{BaseDownloadTask.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.c(task);
                    com.galsatra.baselibs.utils.LogUtils.a("下载完成...", new Object[0]);
                    App.updateTaskStatus(task.u(), -3);
                    TasksManager.getInstance().findByUrl(task.e());
                }
            };
            //设置任务属性
            BaseDownloadTask task = FileDownloader.a()
                    .a(taskModel.getEtag())
                    .a(taskModel.getUrl())
                    .a(100)
                    .a(fileDownloadSampleListener);

            // The model is attached to the task so callbacks can recover it through task.u() and
            // cast it back.
            task.a(taskModel);
            TasksManager.getInstance().put(task);
            task.c();
        }
    }

    /**
     * obj must be a TasksManagerModel, or the cast throws ClassCastException. The status is saved
     * before the event is posted.
     */
    public static void updateTaskStatus(Object obj, int status) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(status)}, null, patchRedirect, true, 8, new Class[]{Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TasksManagerModel model = (TasksManagerModel) obj;
        model.setStatus(status);
        TasksDaoManager.getInstance().update(model);
        EventBus.a().d(model);
    }

    public static void updateTaskProgress(Object obj, int status, int totalBytes, int currentBytes) {
        if (PatchProxy.proxy(new Object[]{obj, new Integer(status), new Integer(totalBytes), new Integer(currentBytes)}, null, patchRedirect, true, 9, new Class[]{Object.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TasksManagerModel model = (TasksManagerModel) obj;
        model.setStatus(status);
        model.setTotalBytes((long) totalBytes);
        model.setDownloadedBytes((long) currentBytes);
        TasksDaoManager.getInstance().update(model);
        EventBus.a().d(model);
    }

    /**
     * Only one timer runs at a time. Any earlier timer is cancelled before the new one is made.
     */
    public static void startPlayCount(long millisInFuture, long countDownInterval, int resourceType) {
        if (PatchProxy.proxy(new Object[]{new Long(millisInFuture), new Long(countDownInterval), new Integer(resourceType)}, null, patchRedirect, true, 10, new Class[]{Long.TYPE, Long.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (playCountTimer != null) {
            playCountTimer.cancel();
            playCountTimer = null;
        }
        playCountTimer = new PlayCountTime(millisInFuture, countDownInterval, new PlayCountListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onPlayCountRecorded(String id, int resourceType2) {
                if (PatchProxy.proxy(new Object[]{id, new Integer(resourceType2)}, this, patchRedirect, false, 25, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                EventBus.a().d(new CommentEvent(2, id, resourceType2));
            }

            @Override
            public void onPlayCountReset() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 26, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A reset posts a music event and then a comment event with an empty id and type
                // -1.
                EventBus.a().d(new MusicEvent(1));
                EventBus.a().d(new CommentEvent(3, "", -1));
            }
        }, resourceType);
        playCountTimer.start();
    }

    public static void stopPlayCount() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 11, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (playCountTimer != null) {
            playCountTimer.cancel();
            playCountTimer = null;
        }
    }
}
