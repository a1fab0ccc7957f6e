/*
 * Drives a content detail screen that can be an article, an audio item, a video, or audio with
 * video, depending on the server's show type. loadDetail fetches the detail and logs a view
 * record, and handleDetailResult stores it in detailBean. That result decides what the view shows
 * and seeds the play list. itemType, itemId and detailBean are shared state: the play-list dialog
 * and the player's item changes overwrite itemType and itemId, and later requests read them
 * through getItemTypeParam. Dialogs for sharing, timer, speed and the play list send their results
 * back to the view.
 */
package com.dorvefen.reader.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.dorvefen.reader.R;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.app.AppConfig;
import com.dorvefen.reader.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.reader.call.PlayListDoingListener;
import com.dorvefen.reader.call.PlayQuicklyListener;
import com.dorvefen.reader.call.ShareBaseClickListener;
import com.dorvefen.reader.call.TimerTaskListener;
import com.dorvefen.reader.data.api.ApiH5;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.FindBookDetailBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.dorvefen.reader.data.local.AppPreManager;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.PlayDetailDialog;
import com.dorvefen.reader.dialog.PlayQuicklyDialog;
import com.dorvefen.reader.dialog.ShareMethodDialog;
import com.dorvefen.reader.dialog.SignDetailDialog;
import com.dorvefen.reader.dialog.TimerTaskDialog;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.event.CommentEvent;
import com.dorvefen.reader.mvp.contract.FindBookDetailContract;
import com.dorvefen.reader.mvp.model.FindBookDetailModel;
import com.dorvefen.reader.service.record.PlayRecordHelper;
import com.dorvefen.reader.share.ShareInitUtils;
import com.dorvefen.reader.utils.AppUtil;
import com.dorvefen.reader.utils.ImageViewUtils;
import com.dorvefen.reader.widget.AudioPlayView;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.RSAUtils;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.player.listener.MediaUiControlLister;
import com.galsatra.player.listener.MidiaDoingControllster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class FindBookDetailPresenter extends BasePresenter<FindBookDetailContract.Model, FindBookDetailContract.View> {

    /**
     * Kept so that onSendEvent can forward events to the timer dialog that is open; it stays null
     * until showTimerDialog has run once.
     */
    public TimerTaskDialog timerTaskDialog;
    private PlayDetailDialog playDetailDialog;
    /**
     * Selects the detail endpoint in loadDetail: 1, 2 and 3 each have their own request. It is
     * also sent as the item type once detailBean is loaded.
     */
    public int itemType = 1;
    public String itemId = "0";

    /**
     * Set on each successful detail load, even when the data is null. When the content is VIP, its
     * audio address is replaced by the decrypted URL, so later downloads and play lists use the
     * plain address.
     */
    public FindBookDetailBean detailBean;
    /**
     * Must be set before the player's download button is used, because the mobile-network
     * confirmation dialog is built from it.
     */
    public Context context;
    private CommentEvent commentEvent;
    public int showType;
    public boolean loaded = false;
    /**
     * Lets the first onItemChanged from the player pass without a reload, because that first call
     * only reports the item that is already loaded.
     */
    public boolean firstLoad = true;
    public MediaUiControlLister mediaUiListener = new MediaUiControlLister() {
        // -110 means no index has arrived from the player yet; downloadAudio refuses to start
        // while it holds this value.
        public int currentIndex = -110;

        @Override
        public void onMediaChanged(String cover, String title, long duration) {

        }

        @Override
        public void onDownloadClick() {
            // When mobile-network downloads are allowed in preferences, the download starts at
            // once. Otherwise the dialog below asks first, and the lambda passed to the builder
            // runs the same download.
            if (AppPreManager.getDownMobileNet()) {
                downloadAudio(currentIndex);
            } else {
                new MaterialDialog.Builder(context)
                        .a("播放")
                        .c("确认")
                        .d(ValuesUtil.getColor(context, R.color.colorF39800))
                        .e("取消")
                        .b("是否允许使用移动网络下载？")
                        .f(ValuesUtil.getColor(context, R.color.colorF39800))
                        .a((dialog, which) -> downloadAudio(currentIndex)).e();
            }
        }

        @Override
        public void onSpeedChanged(String speed) {

        }

        @Override
        public void onItemChanged(int currentPostion, String thirdPostion) {
            // Skipped on the first call only. Later calls take the player's values as the new item
            // type and id, then reload with type 1. That refreshes the page but does not rebuild
            // the audio view or the play list.
            if (!firstLoad) {
                itemType = currentPostion;
                itemId = thirdPostion;
                loadDetail(1, false);
                LogUtils.a("Alex--->collect ");
            }
            firstLoad = false;
        }

        @Override
        public void onPlayFinished() {

        }

        @Override
        public void onStateChanged(int state) {

        }

        @Override
        public void onIndexChanged(int currentIndex) {

            this.currentIndex = currentIndex;

        }

        @Override
        public void onPlayListClick() {
            getView().onPlayListClick();
        }

        @Override
        public void onTimerClick() {
            getView().onTimerClick();
        }

        @Override
        public void onSpeedClick() {
            getView().onSpeedClick();
        }
    };

    @Override
    public FindBookDetailContract.Model createModel() {
        // Builds a new FindBookDetailModel on each call.
        return getModel3();
    }

    public FindBookDetailContract.Model getModel3() {
        return new FindBookDetailModel();
    }

    /**
     * type 0 is the first load, which sets up the audio view and the play list; the player reload
     * passes 1. isPlay is passed through to showVideo. The detail request and the record request
     * both start at once, so neither waits for the other.
     */
    public void loadDetail(int type, boolean isPlay) {

        LogUtils.a("Alex--->Find_ID : " + itemId);

        // Only item types 1, 2 and 3 send a detail request; any other value skips it, but the view
        // record below is still sent.
        if (itemType == 1) {

            getModel().getCourseDetail(UserPrefManager.getToken(), itemId)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<FindBookDetailBean>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<FindBookDetailBean> result) {

                            if (result != null) {
                                handleDetailResult(result, type, isPlay);
                            }

                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError, int code) {
                            getView().showMessage(message);
                        }
                    });

        } else if (itemType == 2) {

            getModel().getColumnDetail(UserPrefManager.getToken(), itemId)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<FindBookDetailBean>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<FindBookDetailBean> result) {

                            if (result != null) {
                                handleDetailResult(result, type, isPlay);
                            }
                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError, int code) {
                            getView().showMessage(message);
                        }
                    });

        } else if (itemType == 3) {
            getModel().getFindDetail(UserPrefManager.getToken(), itemId)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<FindBookDetailBean>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<FindBookDetailBean> result) {

                            if (result != null) {
                                handleDetailResult(result, type, isPlay);
                            }
                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError, int code) {
                            getView().showMessage(message);
                        }
                    });

        }

        // Course items use their own record endpoint. Other types go to the shared endpoint with a
        // remapped type: itemType 2 sends 1, and itemType 3 or any other value sends 2.
        if (itemType == 1) {
            getModel().addCourseRecord(UserPrefManager.getToken(), itemId)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError, int code) {
                            getView().showMessage(message);
                        }
                    });
        } else {
            int item_type = itemType == 2 ? 1 : 2;
            getModel().addRecord(UserPrefManager.getToken(), String.valueOf(String.valueOf(item_type)), itemId)
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                        }

                        @Override
                        public void onFailure(String message, boolean isNetWorkError, int code) {
                            getView().showMessage(message);
                        }
                    });
        }


    }

    /**
     * A null data field leaves the view as it was but still clears detailBean. Any exception in
     * the try block, such as a failed decrypt, is printed and skips the remaining updates,
     * including comment count, point status and collect status.
     */
    public void handleDetailResult(BaseHttpResult<FindBookDetailBean> result, int type, boolean isPlay) {

        detailBean = result.getData();

        if (detailBean != null) {

            // The saved user's VIP status is overwritten with the value this detail reports, so
            // the flag from the latest detail load wins.
            UserInfo userInfo = UserPrefManager.getUserInfo();
            if (null != userInfo) {
                userInfo.setVip_status(String.valueOf(detailBean.getIs_vip()));
                UserPrefManager.saveUserInfo(userInfo);
            }


            getView().showVipStatus(detailBean.getIs_vip() == 1);

            getView().setTitle(detailBean.getName(), "", "");
            showType = ConverterUtil.toInt(detailBean.getShow_type());
            // Show types other than 1 and 2 carry audio, so the audio view is created, but only on
            // the first load.
            if (!(showType == 1 || showType == 2)) {
                if (type == 0)
                    getView().initAudioView();
            }
            getView().showSignUpStatus(detailBean.getIs_sign_up() == 1);
            getView().setShowType(showType);
            try {

                // Addresses are Base64 and RSA encoded only when is_vip is 1; otherwise they are
                // used as given. Only the audio address is written back into detailBean.
                String audio_url = detailBean.getIs_vip() == 1 ?
                        RSAUtils.decrypt(Base64.decode(detailBean.getAudio_address(), Base64.NO_WRAP)) :
                        detailBean.getAudio_address();
                detailBean.setAudio_address(audio_url);
                String video_url = detailBean.getIs_vip() == 1 ?
                        RSAUtils.decrypt(Base64.decode(detailBean.getVideo_address(), Base64.NO_WRAP)) :
                        detailBean.getVideo_address();

                // Show type 1 shows only content. Type 2 adds an audio play list. Type 3 adds
                // video. Any other value shows audio and video together with the shorter
                // little_content text.
                if (showType == 1) {

                    getView().showContent(detailBean.getContent(), detailBean.getImg());
                } else if (showType == 2) {

                    if (type == 0) {
                        loadPlayList(buildMusicList(detailBean.getAudio_length(),
                                audio_url,
                                detailBean.getId(),
                                detailBean.getLook_length()));
                    }
                    getView().showContent(detailBean.getContent(), detailBean.getImg());

                } else if (showType == 3) {
                    getView().showVideo(video_url,
                            video_url,
                            isPlay);
                    getView().showContent(detailBean.getContent(), detailBean.getImg());


                } else {
                    if (type == 0) {
                        loadPlayList(buildMusicList(detailBean.getAudio_length(),
                                audio_url,
                                detailBean.getId(),
                                detailBean.getLook_length()));
                    }
                    getView().showVideo(video_url,
                            video_url,
                            isPlay
                    );
                    getView().showContent(detailBean.getLittle_content(), detailBean.getImg());
                }

                getView().showCommentCount(detailBean.getComment_num());
                PointDoBean pointDoBean = new PointDoBean();
                // The server's is_point 0 becomes status -1; any other value becomes 1.
                if (detailBean.getIs_point() == 0) {
                    pointDoBean.status = -1;
                } else {
                    pointDoBean.status = 1;
                }
                pointDoBean.point_num = detailBean.getPoint_num();
                getView().showPointStatus(pointDoBean);

                CollectDoBean collectDoBean = new CollectDoBean();
                // is_coll 1 becomes status 1 and any other value 0; point_num is not set for
                // collect.
                if (detailBean.getIs_coll() == 1) {
                    collectDoBean.status = 1;
                } else {
                    collectDoBean.status = 0;
                }
                getView().showCollectStatus(collectDoBean);
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }

    }

    /**
     * 获取播放列表
     */
    public void loadPlayList(List<MusicDataEntity> dataEntitys) {

        // Course items play only the current entry, so the list goes to the view without a
        // request.
        if (itemType == 1) {
            getView().setPlayList(dataEntitys);
            return;
        }

        // A single request for page 0 with up to 2000 rows. This local pageIndex is separate from
        // the field that refreshPlayList pages with.
        int pageIndex = 0;
        int pageSize = 2000;
        getModel().getPlayList(UserPrefManager.getToken(),
                getItemTypeParam(),
                String.valueOf(pageIndex),
                String.valueOf(pageSize)).a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayListBean>(getView(), true) {
                    @Override
                    public void onSuccess(BaseHttpResult<PlayListBean> result) {


                        if (result.getData() != null) {
                            PlayListBean playListBean = result.getData();
                            if (playListBean != null) {
                                List<PlayListBean.RowsBean> data = playListBean.getRows();
                                // Server rows are appended after the current item, so the current
                                // item always stays first. An empty page, null rows or a failed
                                // request leave only the entries passed in.
                                if (data != null && data.size() > 0) {

                                    List<MusicDataEntity> audioList = convertToMusicData(data);
                                    dataEntitys.addAll(audioList);
                                    getView().setPlayList(dataEntitys);
                                } else {
                                    getView().setPlayList(dataEntitys);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {

                        getView().setPlayList(dataEntitys);
                    }
                });

    }

    /**
     * 转换数据类型
     */
    public List<MusicDataEntity> convertToMusicData(List<PlayListBean.RowsBean> rowsBeans) {
        List<MusicDataEntity> data = new ArrayList<>();
        // Each row becomes one entry that uses the address as id, media URL and cover. Example:
        // rows [VIP with empty address, VIP encoded, free] give 2 entries, the VIP one decrypted
        // and the free one unchanged.
        for (PlayListBean.RowsBean row : rowsBeans) {

            String audioUrl = row.getAudio_address();

            // VIP rows without an address are dropped. A VIP address that already starts with
            // "http" is kept as it is, and any other VIP address is decrypted.
            if (row.getIs_vip() == 1) {
                if (!TextUtils.isEmpty(audioUrl)) {
                    if (!audioUrl.startsWith("http")) {
                        audioUrl = RSAUtils.decrypt(Base64.decode(row.getAudio_address(), Base64.NO_WRAP));
                    }

                    data.add(new MusicDataEntity(audioUrl,
                            "美学频道",
                            "美学频道",
                            "美学频道",
                            "美学频道",
                            ConverterUtil.toLong(row.getAudio_length()),
                            audioUrl,
                            audioUrl,
                            "美学频道",
                            ConverterUtil.toInt(row.getItem_type()),
                            row.getItem_id(),
                            row.getLook_length()));
                }
            } else {

                // Free rows are added even when their address is empty.
                data.add(new MusicDataEntity(audioUrl,
                        "美学频道",
                        "美学频道",
                        "美学频道",
                        "美学频道",
                        ConverterUtil.toLong(row.getAudio_length()),
                        audioUrl,
                        audioUrl,
                        "美学频道",
                        ConverterUtil.toInt(row.getItem_type()),
                        row.getItem_id(),
                        row.getLook_length()));
            }
        }

        return data;
    }

    /**
     * 构造传递的数据，仅包含当前页面的数据
     */
    public List<MusicDataEntity> buildMusicList(long duration, String audioUrl, String itemId, long viewTime) {
        // Returns a list with one entry for the current page's item. If building it throws, the
        // message is logged and the list is returned empty.
        List<MusicDataEntity> data = new ArrayList<>();

        try {
            data.add(new MusicDataEntity(audioUrl,
                    "美学频道",
                    "美学频道",
                    "美学频道",
                    "美学频道",
                    duration,
                    audioUrl,
                    audioUrl,
                    "美学频道",
                    Integer.parseInt(getItemTypeParam()),
                    itemId,
                    viewTime));
        } catch (Exception exception) {
            LogUtils.a(exception.getMessage());
        }

        return data;
    }

    /**
     * 加载点赞状态
     */
    public void loadPointStatus() {
        // Sends the point request for the current item type and id, then shows the PointDoBean the
        // server returns. A null result changes nothing, and a failure shows the server message.
        getModel().doPoint(UserPrefManager.getToken(),
                getItemTypeParam(),
                itemId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PointDoBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PointDoBean> result) {


                        if (null != result) {

                            getView().showPointStatus(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {

                        getView().showMessage(message);
                    }
                });

    }

    /**
     * 加载收藏状态
     */
    public void loadCollectStatus() {
        // Same flow as loadPointStatus, with the collect request; the returned CollectDoBean goes
        // straight to the view.
        getModel().doCollect(UserPrefManager.getToken(),
                getItemTypeParam(),
                itemId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CollectDoBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<CollectDoBean> result) {


                        if (null != result) {
                            getView().showCollectStatus(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {

                        getView().showMessage(message);
                    }
                });

    }

    /**
     * 下载音频
     *
     * @param index 当前播放序号，-110 表示尚未获取到状态
     */
    public void downloadAudio(int index) {

        // -110 is the listener's starting value, so nothing is downloaded until the player has
        // reported an index; the index itself is not used further.
        if (index == -110) {
            getView().showMessage("请稍后，暂未获取到音频文件状态");
            return;
        }
        if (null != detailBean) {
            // A null detailBean means the page never loaded, so the network hint is shown instead.
            // An empty audio address gives a null path.
            String localUrl = getLocalAudioPath(detailBean.getAudio_address());
            if (FileUtils.b(localUrl)) {
                ToastUtils.a("已下载");
                return;
            }

            // The task starts with progress 0 of 0 and status 1. If getItemTypeParam cannot be
            // parsed, only a log line is written and the model keeps its default item type.
            TasksManagerModel model = new TasksManagerModel();
            try {
                model.setItemType(Integer.parseInt(getItemTypeParam()));
            } catch (Exception exception) {
                com.galsatra.baselibs.utils.LogUtils.log(exception.getMessage());
            }

            model.setItemId(itemId);
            model.setCover(detailBean.getImg());
            model.setName(detailBean.getName());
            model.setUrl(detailBean.getAudio_address());
            model.setPath(localUrl);
            model.setSoFar(0L);
            model.setTotal(0L);
            model.setStatus(1);
            App.startDownload(model);
        } else {
            getView().showMessage("请检查网络设置！");
        }
    }

    public String getLocalAudioPath(String url) {
        // Returns null for a null or empty URL; otherwise a name built by FileDownloadUtils from
        // the URL, with ".mp3" appended and no directory.
        if (TextUtils.isEmpty(url))
            return null;

        String fileName = FileDownloadUtils.b(url) + ".mp3";
        return fileName;
    }


    public PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only a completed share is reported to the server; errors and cancels just show a
            // message.
            getView().showMessage("分享成功");
            reportShare();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            getView().showMessage("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            getView().showMessage("分享取消");
        }
    };

    public void showShareDialog(Context context) {

        // Does nothing before the detail has loaded, because every share target reads titles and
        // images from detailBean.
        if (null == detailBean) return;

        ShareMethodDialog shareMethodDialog = new ShareMethodDialog(context);
        shareMethodDialog.show();
        shareMethodDialog.setListener(new ShareBaseClickListener() {
            @Override
            public void onWechatClick() {
                // Each target shares the same web page: subtitle, name, the learn detail URL built
                // from itemId, and the share image. Only the first argument changes from button to
                // button.
                ShareInitUtils.shareWebPage(1,
                        detailBean.getSub_name(), detailBean.getName(),
                        ApiH5.getLearnDetailURL(itemId, String.valueOf(3)),
                        detailBean.getShare_img(),
                        shareListener);

            }

            @Override
            public void onMomentsClick() {
                ShareInitUtils.shareWebPage(5,
                        detailBean.getSub_name(), detailBean.getName(),
                        ApiH5.getLearnDetailURL(itemId, String.valueOf(3)),
                        detailBean.getShare_img(),
                        shareListener);
            }

            @Override
            public void onQqClick() {

                ShareInitUtils.shareWebPage(3,
                        detailBean.getSub_name(), detailBean.getName(),
                        ApiH5.getLearnDetailURL(itemId, String.valueOf(3)),
                        detailBean.getShare_img(),
                        shareListener);
            }

            @Override
            public void onWeiboClick() {

                ShareInitUtils.shareWebPage(4,
                        detailBean.getSub_name(), detailBean.getName(),
                        ApiH5.getLearnDetailURL(itemId, String.valueOf(3)),
                        detailBean.getShare_img(),
                        shareListener);
            }

            @Override
            public void onCopyLinkClick() {
                // The copy-link entry opens a second dialog that shares a picture. The picture
                // comes from that dialog's share view, rendered to a bitmap at the moment a target
                // is tapped, so it reflects the data bound below.
                SignDetailDialog shareDialog = new SignDetailDialog(context);
                shareDialog.showDialog();
                shareDialog.setListener(new ShareBaseClickListener() {
                    @Override
                    public void onWechatClick() {

                        ShareInitUtils.shareImage(1,
                                ImageViewUtils.viewToBitmap(shareDialog.getShareView()),
                                "", shareListener);
                    }

                    @Override
                    public void onMomentsClick() {

                        ShareInitUtils.shareImage(5,
                                ImageViewUtils.viewToBitmap(shareDialog.getShareView()),
                                "", shareListener);
                    }

                    @Override
                    public void onQqClick() {

                        ShareInitUtils.shareImage(3,
                                ImageViewUtils.viewToBitmap(shareDialog.getShareView()),
                                "", shareListener);
                    }

                    @Override
                    public void onWeiboClick() {

                        ShareInitUtils.shareImage(4,
                                ImageViewUtils.viewToBitmap(shareDialog.getShareView()),
                                "", shareListener);
                    }

                    @Override
                    public void onCopyLinkClick() {

                    }
                });
                // Data is bound after the listener is set but before any tap, so the share view is
                // filled by the time a bitmap is taken.
                shareDialog.bindShareData(detailBean.getShare_img(),
                        detailBean.getName(),
                        detailBean.getShare_content(),
                        itemId,
                        String.valueOf(3),
                        detailBean.getShare_content());
            }
        });

        // Course items hide the extra items in the share method dialog.
        if (itemType == 1)
            shareMethodDialog.hideExtraItems();

    }


    /**
     * 分享执行上报
     */
    public void reportShare() {

        // The type sent is fixed at "3" whatever itemType is, together with the current itemId.
        getModel().reportShare(UserPrefManager.getToken(),
                String.valueOf(3),
                itemId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {
                        getView().showMessage(message);
                    }
                });
    }

    /**
     * 展示类型既不是 1 也不是 2 时返回 true
     */
    public boolean isAudioType() {

        // Returns false while no detail is loaded.
        if (detailBean != null) {
            return ConverterUtil.toInt(detailBean.getShow_type()) != 1
                    && ConverterUtil.toInt(detailBean.getShow_type()) != 2;
        }

        return false;
    }

    /**
     * 调整文章中图片的尺寸
     */
    public String fixImageWidth(String html) {

        // Returns the whole re-serialised document, not the input string, so any HTML the parser
        // normalises comes back changed. Only img elements for which G() is non-empty get the
        // width and height values.
        Document document = Jsoup.a(html);

        for (Element element : document.m("img")) {

            if (element.G() != null && element.G().length() > 0) {
                element.b("width", "100%");
                element.b("height", "auto");
            }
        }

        return document.toString();
    }

    /**
     * 控制播放数据
     */
    public void bindPlayView(AudioPlayView playView) {

        // Start, pause and stop all go to recordPlay with the player's position; a null view is
        // ignored.
        if (playView != null) {
            playView.setMidiaDoingControllster(new MidiaDoingControllster() {
                @Override
                public void onPlayStart(long currentPostion) {
                    recordPlay(String.valueOf(currentPostion));
                }

                @Override
                public void onPlayPause(long ccurrentPostion) {
                    recordPlay(String.valueOf(ccurrentPostion));
                }

                @Override
                public void onPlayStop(long currentPostion) {
                    recordPlay(String.valueOf(currentPostion));

                }
            });

        }
    }

    /**
     * 记录当前播放的页面类型
     */
    public void recordPlay(String currentPostion) {
        // Stores the current item type param as the page type in the shared PlayRecordHelper.
        PlayRecordHelper.getInstance().setPageType(getItemTypeParam());
    }


    /**
     * 显示播放列表
     */
    public void showPlayDetailDialog(Context context) {

        // A new dialog is built on each call, and the field is replaced. Loading, adding the
        // current item, clearing and selecting are all routed back into this presenter.
        playDetailDialog = new PlayDetailDialog(context);
        playDetailDialog.setPlayListListener(new PlayListDoingListener() {
            @Override
            public void onLoadingChanged(boolean reset) {
                refreshPlayList(playDetailDialog, reset);
            }

            @Override
            public void onPlayListStart() {
                refreshPlayDialog(playDetailDialog);
            }

            @Override
            public void onPlayListEnd() {
                confirmClearPlayList(context, playDetailDialog);
            }


            @Override
            public void onPlayItemSelected(PlayListBean.RowsBean rowsBean) {

                // The selection replaces itemType and itemId before the view is told, so later
                // requests and getItemTypeParam use the selected row's item.
                itemType = ConverterUtil.toInt(rowsBean.getItem_type());
                itemId = rowsBean.getItem_id();
                getView().onPlayItemSelected(rowsBean);

            }
        });

        // The add-to-list control is hidden for item type 3, and the clear control is shown only
        // once a detail has loaded.
        playDetailDialog.requestData(true);
        playDetailDialog.setAddListVisible(itemType != 3);
        playDetailDialog.setCleanVisible(!(AppUtil.isEmpty(detailBean)));
        playDetailDialog.setHint(itemId);
        playDetailDialog.show();
    }

    /**
     * Page counter for the dialog's paged loading; refreshPlayList resets it or moves it forward.
     */
    private int pageIndex = 1;
    private int pageSize = 2000;

    /**
     * 列表分页加载
     */
    public void refreshPlayList(PlayDetailDialog dialog, boolean reset) {
        // A reset starts again at page 1, and each later call moves one page on. For example,
        // reset, then two more calls, requests pages 1, 2 and 3.
        if (reset)
            pageIndex = 1;
        else
            pageIndex += 1;
        getModel().getPlayList(UserPrefManager.getToken(),
                getItemTypeParam(),
                String.valueOf(pageIndex),
                String.valueOf(pageSize)).a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PlayListBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<PlayListBean> result) {

                        if (result.getData() != null) {

                            // The count shown is the number of rows in this page, not the total. A
                            // null rows list counts as zero.
                            List<PlayListBean.RowsBean> rows = result.getData().getRows();
                            dialog.setHistoryCount(String.valueOf(rows == null ? 0 : rows.size()));

                            // reset tells the dialog whether to replace its list or add to it.
                            dialog.setPlayList(rows, reset);

                            dialog.setHint(itemId);
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {

                        // On failure the dialog is reset with a null list, whatever reset was.
                        dialog.setPlayList(null, true);
                    }
                });

    }

    /**
     * 刷新播放对话框
     */
    public void refreshPlayDialog(PlayDetailDialog dialog) {


        // Adds the current item to the server play list, then asks the dialog to reload. Failures
        // are ignored without a message.
        getModel().addToPlayList(UserPrefManager.getToken(),
                getItemTypeParam(),
                itemId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {


                        if (result != null) {
                            dialog.refreshData();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {

                    }
                });
    }

    /**
     * 清除播放列表
     */
    public void confirmClearPlayList(Context context, PlayDetailDialog dialog) {
        // The confirmation warns that clearing the whole play list cannot be undone. Only the
        // confirm action dismisses this dialog and calls clearPlayList.
        new MaterialDialog.Builder(context)
                .a("清空播放记录")
                .c("确认")
                .d(ValuesUtil.getColor(context, R.color.colorF39800))
                .e("取消")
                .b("即将清空全部播放列表内容，该操作不可恢复哦！")
                .f(ValuesUtil.getColor(context, R.color.colorF39800))
                .a((dialog1, which) -> {
                    dialog1.dismiss();
                    clearPlayList(dialog);
                }).e();
    }

    /**
     * 清空播放列表
     */
    public void clearPlayList(PlayDetailDialog dialog) {


        // The clear request sends only the token, with no item type or id, and the dialog reloads
        // on success.
        getModel().clearPlayList(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                        if (result != null) {
                            dialog.refreshData();
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean isNetWorkError, int code) {
                    }
                });
    }

    /**
     * 显示定时关闭对话框
     */
    public void showTimerDialog(Context context) {

        // Timer start and finish both drop the cached event, so it is not replayed to the next
        // dialog.
        timerTaskDialog = new TimerTaskDialog(context);
        timerTaskDialog.show();
        timerTaskDialog.setListener(new TimerTaskListener() {
            @Override
            public void onTimerStart() {
                commentEvent = null;
                getView().onTimerStart();
            }

            @Override
            public void onTimerFinish() {
                commentEvent = null;
                getView().onTimerFinish();
            }
        });
        // An event that arrived before this dialog existed, or since the last timer start or
        // finish, is replayed now that the listener is set.
        if (commentEvent != null)
            onSendEvent(commentEvent);
    }

    /**
     * 接收事件消息
     */
    public void onSendEvent(CommentEvent event) {
        // Cached even when no dialog is open, so showTimerDialog can pass it on later.
        commentEvent = event;
        if (timerTaskDialog != null) {
            timerTaskDialog.onSendEvent(event);
        }
    }

    /**
     * 显示倍速播放对话框
     */
    public void showPlayQuicklyDialog(Context context) {

        PlayQuicklyDialog quicklyDialog = new PlayQuicklyDialog(context);
        quicklyDialog.show();
        quicklyDialog.setListener(new PlayQuicklyListener() {
            @Override
            public void onQuicklyStart() {

            }

            @Override
            public void onQuicklySpeedChanged(float speedValue) {

                // The label comes from AppConfig.fontScale, not from speedValue. A scale of 1.0
                // shows the plain speed label, and any value not listed leaves the label
                // unchanged.
                if (AppConfig.fontScale == 0.75F) {
                    getView().showSpeedText("x0.75");
                } else if (AppConfig.fontScale == 1.0F) {
                    getView().showSpeedText("倍速");
                } else if (AppConfig.fontScale == 1.25F) {
                    getView().showSpeedText("x1.25");
                } else if (AppConfig.fontScale == 1.5F) {
                    getView().showSpeedText("x1.5");
                } else if (AppConfig.fontScale == 2.0F) {
                    getView().showSpeedText("x2.0");
                }

            }
        });
    }

    /**
     * Falls back to "1" until a detail has loaded. For example, with itemType 3 it returns "1"
     * before the first load and "3" after it.
     */
    public String getItemTypeParam() {

        if (AppUtil.isEmpty(detailBean))
            return String.valueOf(1);
        else
            return String.valueOf(itemType);
    }
}
