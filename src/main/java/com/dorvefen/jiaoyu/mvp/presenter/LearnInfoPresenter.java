/*
 * Presenter for the screen that shows one learning item, identified by the shared fields type and
 * findId, and drives its audio, video, playlist, sharing, download, timer, speed and comment
 * actions. loadLearnInfo fetches the detail and stores it in bookDetail, replacing the encoded
 * media addresses with decoded URLs. It then picks a layout from showType, builds the playlist and
 * pushes point and collect state to the view. Later actions such as download, share, point,
 * collect, home-listen and comment read bookDetail and findId, so they act on whatever item the
 * last successful load or playlist selection chose. The player UI reports clicks and item changes
 * through mediaUiControlListener, while the playlist, timer, speed and share dialogs are created
 * on demand and call back into the presenter.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.Platform;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;
import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.call.PlayListDoingListener;
import com.dorvefen.jiaoyu.call.PlayQuicklyListener;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.call.TimerTaskListener;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookDetail;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.data.local.AppPreManager;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.dialog.PlayDetailDialog;
import com.dorvefen.jiaoyu.dialog.PlayQuicklyDialog;
import com.dorvefen.jiaoyu.dialog.ShareMethodDialog;
import com.dorvefen.jiaoyu.dialog.SignDetailDialog;
import com.dorvefen.jiaoyu.dialog.TimerTaskDialog;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.event.CommentEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnInfoContract;
import com.dorvefen.jiaoyu.mvp.model.LearnInfoModel;
import com.dorvefen.jiaoyu.service.record.PlayRecordHelper;
import com.dorvefen.jiaoyu.share.ShareInitUtils;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ImageViewUtils;
import com.dorvefen.jiaoyu.utils.ShareResultListener;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.listener.MediaUiControlLister;
import com.dorvefen.jiaoyu.widget.listener.PlaybackProgressListener;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ConverterUtil;
import com.galsatra.baselibs.utils.RSAUtils;
import com.galsatra.baselibs.utils.ValuesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LearnInfoPresenter extends BasePresenter<LearnInfoContract.Model,LearnInfoContract.View> {

    /**
     * Null until the first successful loadLearnInfo; after that its audio and video address fields
     * hold decoded URLs, which downloadAudio depends on. downloadAudio and showShareDialog check
     * it for null before use.
     */
    public FindBookDetailBean bookDetail;
    public Context context;
    /**
     * May be null when the response carries no user; loadLearnInfo then passes an empty grade id
     * to showPlayError.
     */
    public BookDetail.UserStatus userStatus;
    /**
     * Kept after showTimerTaskDialog so onSendEvent can forward events to the most recently
     * created timer dialog.
     */
    public TimerTaskDialog timerTaskDialog;
    /**
     * Sent with every detail request. getPlayListType maps "1" to "0", toMusicEntities keeps rows
     * with empty addresses only when it is "2", and getShareType yields "5" only when it is "5".
     */
    public String type = "1";
    /**
     * Current item id. onPlayItemChanged and the playlist dialog's onPlayItem overwrite it, and
     * the point, collect, download, share, home-listen, hot-count and comment requests read it at
     * call time.
     */
    public String findId = "0";
    /**
     * Parsed from the detail's show_type. 1 gives the title-only layout and 2 the audio playlist
     * layout; every other value also creates the video player and its source.
     */
    public int showType;
    /**
     * Read by getPlayListType whenever type is not "1", so it stays null until a detail load has
     * succeeded.
     */
    public String projectTypeId;
    /**
     * Lets the first onPlayItemChanged callback pass without a reload; it is cleared on that first
     * call and never set back.
     */
    public boolean isFirstLoad = true;
    /**
     * Replaced on each showPlayDetailDialog; the dialog's callbacks use the instance captured at
     * creation.
     */
    private PlayDetailDialog playDetailDialog;
    /**
     * Last event handed to onSendEvent, replayed into a newly opened timer dialog and dropped when
     * the timer fires or is cancelled.
     */
    private CommentEvent commentEvent;


    /**
     * The model serves every request here except addComment, which goes straight through
     * RetrofitUtils.
     */
    @Override
    protected LearnInfoContract.Model createModel() {
        return new LearnInfoModel();
    }

    /**
     * Receives the player UI's callbacks. Its own fileStatus holds the last reported download
     * state, which the download paths pass to downloadAudio.
     */
    public MediaUiControlLister mediaUiControlListener = new MediaUiControlLister() {

        @Override
        public void onPlayStateChanged(int downloadStatus) {
            // Stores the status so a later download click can pass it on. Until this runs,
            // fileStatus keeps the -110 sentinel.
            this.fileStatus = downloadStatus;
        }

        // -110 means no state has been reported yet; downloadAudio refuses to start while it is
        // still this value.
        private int fileStatus = -110;

        @Override
        public void onPlayItemChanged(final int type, final String findId) {
            // The first call after construction only clears isFirstLoad. Each later call switches
            // findId, reloads the detail with audio autoplay on and video autoplay off, and
            // rebinds the comment list for the new id.
            if (!isFirstLoad) {
                LearnInfoPresenter.this.findId = findId;
                loadLearnInfo(false, true);
                getView().bindComments();
            }
            isFirstLoad = false;
        }

        @Override
        public void onPlayListClick() {

            getView().showPlaylistDialog();
        }

        @Override
        public void onDownloadClick() {

            // When the mobile-network download preference is on, the download starts at once.
            // Otherwise a confirm dialog runs it on the positive button, and the lambda reads
            // fileStatus at click time rather than when the dialog opened. The negative button
            // does nothing.
            if (AppPreManager.getDownMobileNet()) {
                downloadAudio(fileStatus);
            } else {
                new MaterialDialog.Builder(context)
                        .title("播放")
                        .positiveText("确认")
                        .positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                        .negativeText("取消")
                        .content("是否允许使用移动网络下载？")
                        .negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                        .onPositive((dialog, which) -> downloadAudio(fileStatus))
                        .show();
            }
        }

        @Override
        public void onTimerClick() {

            getView().showTimerDialog();
        }

        @Override
        public void onSpeedClick() {

            getView().showSpeedDialog();

        }

        @Override
        public void onMediaChangeIntercepted() {
            getView().onMediaChangeBlocked();
        }
    };

    /**
     * Fetches the detail for the current type and findId and drives every view update for it. The
     * two flags are passed through to the video source and to playAudioIfAuto. A failed request is
     * swallowed, so the view keeps its previous state.
     */
    public void loadLearnInfo(boolean autoPlayVideo, boolean autoPlayAudio) {

        String token = UserPrefManager.getToken();
        getModel().getLearnInfo(token, type, findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BookDetail>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BookDetail> baseHttpResult) {

                        // An empty or partial response returns before any field or view is
                        // touched, so bookDetail keeps the previous item.
                        if (baseHttpResult == null || baseHttpResult.getData() == null || baseHttpResult.getData().getInfo() == null)
                            return;

                        // Runs before the fields are assigned and records the fixed item type, not
                        // the item id, once per successful load.
                        recordPlay();

                        bookDetail = baseHttpResult.getData().getInfo();
                        userStatus = baseHttpResult.getData().getUser();

                        String learnGradeId = "";

                        // learnGradeId stays "" when the response has no user block.
                        if (userStatus != null)
                            learnGradeId = userStatus.getElite();
                        projectTypeId = bookDetail.getProject_type_id();
                        getView().showPlayError(bookDetail.getIs_vip(), learnGradeId);
                        showType = ConverterUtil.toInt(bookDetail.getShow_type());

                        // Values 1 and 2 skip initVideoPlayer; any other value, including one that
                        // did not parse as expected, creates the video player.
                        if (showType != 1 && showType != 2)
                            getView().initVideoPlayer();
                        getView().showBookInfo(bookDetail);
                        String audioUrl = "";
                        /**
                         * 音频
                         */
                        if (!TextUtils.isEmpty(bookDetail.getAudio_address())) {

                            byte[] audioDecodeBytes = Base64.decode(bookDetail.getAudio_address(), Base64.NO_WRAP);
                            audioUrl = RSAUtils.decrypt(audioDecodeBytes);
                            bookDetail.setAudio_address(audioUrl);
                        }

                        String videoUrl = "";

                        /**
                         * 视频
                         */
                        if (!TextUtils.isEmpty(bookDetail.getVideo_address())) {
                            byte[] vidoeDecodeBytes = Base64.decode(bookDetail.getVideo_address(), Base64.NO_WRAP);
                            videoUrl = RSAUtils.decrypt(vidoeDecodeBytes);
                            bookDetail.setVideo_address(videoUrl);
                        }

                        // Audio and video controls are enabled by whether the decoded URLs are
                        // non-empty; a missing address leaves its URL as "".
                        getView().setControlsEnabled(!TextUtils.isEmpty(audioUrl), !TextUtils.isEmpty(videoUrl));

                        // 1 shows only the title. 2 adds the audio playlist and optional autoplay.
                        // 3 and every other value also hand the decoded video URL (passed twice)
                        // to showAudioSource with the video autoplay flag.
                        if (showType == 1) {
                            getView().showTitleInfo(bookDetail.getLittle_content(), bookDetail.getShare_img());

                        } else if (showType == 2) {
                            // createMusicList yields a one-entry list for the current item, and
                            // loadListenPlayList appends the server playlist to it before showing
                            // it.
                            loadListenPlayList(createMusicList(bookDetail.getAudio_length(), audioUrl, findId, bookDetail.getLook_length()));
                            getView().showTitleInfo(bookDetail.getLittle_content(), bookDetail.getShare_img());
                            getView().playAudioIfAuto(autoPlayAudio);
                        } else if (showType == 3) {
                            loadListenPlayList(createMusicList(bookDetail.getAudio_length(), audioUrl, findId, bookDetail.getLook_length()));
                            getView().showAudioSource(videoUrl, videoUrl, autoPlayVideo);
                            getView().showTitleInfo(bookDetail.getLittle_content(), bookDetail.getShare_img());
                            getView().playAudioIfAuto(autoPlayAudio);
                        } else {

                            loadListenPlayList(createMusicList(bookDetail.getAudio_length(), audioUrl, findId, bookDetail.getLook_length()));
                            getView().showAudioSource(videoUrl, videoUrl, autoPlayVideo);
                            getView().showTitleInfo(bookDetail.getLittle_content(), bookDetail.getShare_img());
                            getView().playAudioIfAuto(autoPlayAudio);
                        }

                        getView().showCommentNum(bookDetail.getComment_num());

                        // The view's point state uses -1 for not pointed and 1 for pointed.
                        // is_point 0 maps to -1 and any other value, such as 2, maps to 1.
                        PointDoBean pointDoBean = new PointDoBean();
                        if (bookDetail.getIs_point() == 0) {
                            pointDoBean.status = -1;
                        } else {
                            pointDoBean.status = 1;
                        }
                        pointDoBean.point_num = bookDetail.getPoint_num();
                        getView().showPointResult(pointDoBean);

                        // Only is_coll 1 counts as collected; any other value becomes 0. The false
                        // first argument marks this call as coming from the detail load, while
                        // doCollect passes true.
                        CollectDoBean collectDoBean = new CollectDoBean();
                        if (bookDetail.getIs_coll() == 1) {
                            collectDoBean.status = 1;
                        } else {
                            collectDoBean.status = 0;
                        }
                        getView().showCollectResult(false, collectDoBean);
                        // Sends the hot-count report once for each successful detail load, after
                        // the view has been filled.
                        reportStudy();
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {
                    }
                });
    }

    /**
     * listarr is changed in place and always ends up in showPlaylist: alone on failure or an empty
     * response, and with converted server rows appended on success.
     */
    public void loadListenPlayList(List<MusicDataEntity> listarr) {

        // Uses the fixed item type "5" and the list type from getPlayListType, so it needs
        // projectTypeId once type is not "1".
        getModel().getListenPlayList(UserPrefManager.getToken(), "5", getPlayListType())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<LearnPlayListBean>>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<List<LearnPlayListBean>> baseHttpResult) {

                        if (baseHttpResult.getData() == null || AppUtil.isListEmpty(baseHttpResult.getData())) {

                            getView().showPlaylist(listarr);
                        } else {

                            // Rows are appended after the current entry, so the current item stays
                            // first. For example, one current entry plus three kept rows gives
                            // four entries with the current one at index 0; toMusicEntities may
                            // drop rows.
                            List<PlayListBean.RowsBean> rowsBeans = AppUtil.convertToPlayList(baseHttpResult, "5");

                            if (rowsBeans.size() > 0) {

                                List<MusicDataEntity> musicDataEntities = toMusicEntities(rowsBeans);

                                listarr.addAll(musicDataEntities);
                            }
                            getView().showPlaylist(listarr);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                        getView().showPlaylist(listarr);
                    }
                });
    }

    /**
     * Converts server playlist rows into player entries, decoding each address that is not already
     * a URL. The result can be shorter than the input.
     */
    public List<MusicDataEntity> toMusicEntities(List<PlayListBean.RowsBean> rowsBeans) {

        // Every entry gets the same fixed label for its title, artist, album, genre and art name;
        // only the URL, duration, item type, id and look length vary by row.
        String title = "美学频道";
        String artist = "美学频道";
        String album = "美学频道";
        String genre = "美学频道";
        String albumArtResName = "美学频道";

        List<MusicDataEntity> list = new ArrayList<>();

        for (PlayListBean.RowsBean rowsBean : rowsBeans) {

            String audioUrl = rowsBean.getAudio_address();

            // A row is kept when type is "2" or when its address is non-empty. Under type "2" an
            // empty or null address is kept as it is.
            if ("2".equals(type) || !TextUtils.isEmpty(audioUrl)) {

                // Addresses starting with "http" are used as they are. Other non-empty ones are
                // treated as encoded and go through Base64 decoding and RSAUtils.decrypt, the same
                // scheme loadLearnInfo uses.
                if (!TextUtils.isEmpty(audioUrl) && !audioUrl.startsWith("http")) {
                    byte[] audioDecodeBytes = Base64.decode(rowsBean.getAudio_address(), Base64.NO_WRAP);
                    audioUrl = RSAUtils.decrypt(audioDecodeBytes);
                }

                // The same URL fills the media id and both address slots. Duration comes from the
                // row's audio_length through ConverterUtil.toLong, and the item type is parsed
                // from the row's item_type.
                MusicDataEntity musicDataEntity = new MusicDataEntity(audioUrl, title, artist, album, genre, ConverterUtil.toLong(rowsBean.getAudio_length()),
                        audioUrl, audioUrl,
                        albumArtResName, ConverterUtil.toInt(rowsBean.getItem_type()), rowsBean.getItem_id(),
                        rowsBean.getLook_length());

                list.add(musicDataEntity);
            }
        }
        return list;
    }

    /**
     * Builds the single entry for the item being viewed. Its item type is parsed from getItemType,
     * which gives 5 because that method returns "5".
     */
    public List<MusicDataEntity> createMusicList(long durations, String musicAddress, String findId, long look_length) {

        String title = "美学频道";
        String artist = "美学频道";
        String album = "美学频道";
        String genre = "美学频道";
        String albumArtResName = "美学频道";

        List<MusicDataEntity> list = new ArrayList<>();

        // Any exception while building the entry is logged, and the method returns an empty list.
        // loadListenPlayList then shows only the server rows.
        try {
            MusicDataEntity musicDataEntity = new MusicDataEntity(musicAddress, title, artist, album, genre, durations,
                    musicAddress, musicAddress,
                    albumArtResName, Integer.parseInt(getItemType()), findId, look_length);

            list.add(musicDataEntity);
        } catch (Exception e) {

            LogUtils.a(e.getMessage());
        }
        return list;
    }

    /**
     * Sends a point request for the current findId with the fixed item type. The returned
     * PointDoBean goes to the same showPointResult that loadLearnInfo feeds from the detail
     * fields, and a failure shows the error text.
     */
    public void doPoint() {

        getModel().goPointDo(UserPrefManager.getToken(), getItemType(), findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PointDoBean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<PointDoBean> pointHttpResult) {
                        if (pointHttpResult != null) {
                            getView().showPointResult(pointHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {
                        getView().showMessage(errorMsg);
                    }
                });
    }

    /**
     * Same flow as doPoint for collecting, but showCollectResult gets true to mark a user action
     * rather than the initial state.
     */
    public void doCollect() {
        getModel().goCollectDoBean(UserPrefManager.getToken(), getItemType(), findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CollectDoBean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<CollectDoBean> collectHttpResult) {
                        if (collectHttpResult != null) {
                            getView().showCollectResult(true, collectHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                        getView().showMessage(errorMsg);
                    }
                });
    }

    /**
     * Any value other than -110 passes the guard; the value is not examined further. Without a
     * loaded detail it shows a network message instead of queueing.
     */
    public void downloadAudio(int fileStatus) {
        if (fileStatus == -110) {
            getView().showMessage("请稍后，暂未获取到音频文件状态");
        } else {
            if (bookDetail != null) {
                // The path comes from the address that loadLearnInfo already decoded, so it
                // matches the URL given to the task below. The task's local_url is this same path,
                // which keeps later existence checks consistent.
                String filePath = getLocalAudioPath(this.bookDetail.getAudio_address());
                boolean fileExists = FileUtils.isFileExists(filePath);

                if (fileExists) {
                    //已经存在
                    ToastUtils.showShort("已下载");
                } else {
                    TasksManagerModel taskModel = new TasksManagerModel();

                    // If setting the type throws, the error is logged and the task is still
                    // queued.
                    try {
                        taskModel.setType(3);
                    } catch (Exception e) {
                        com.galsatra.baselibs.utils.LogUtils.e(e.getMessage());
                    }

                    taskModel.setDetail_id(findId);
                    taskModel.setPortrait(bookDetail.getShare_img());
                    taskModel.setName(bookDetail.getName());
                    String url = bookDetail.getAudio_address();
                    taskModel.setUrl(url);
                    taskModel.setLocal_url(filePath);
                    taskModel.setDownloadLocation(0);
                    taskModel.setTotalsize(0);
                    // The task starts with location 0, size 0 and status 1, and
                    // App.addDownloadTask takes it from here.
                    taskModel.setDownloadStatus(1);

                    App.addDownloadTask(taskModel);
                }
            } else {
                getView().showMessage("请检查网络设置！");
            }
        }
    }

    /**
     * Returns null for an empty address. Otherwise it appends ".mp3" to the path FileDownloadUtils
     * derives from the URL in its folder, so the same URL always maps to the same file.
     */
    public String getLocalAudioPath(String mediaFile) {

        if (TextUtils.isEmpty(mediaFile)) {
            return null;
        }
        String localFilePath;

        String fileName = FileDownloadUtils.getDefaultSaveFilePath(mediaFile);
        localFilePath = fileName + ".mp3";

        return localFilePath;

    }

    /**
     * Does nothing before a detail has loaded. Each platform button shares the detail's content,
     * name and share image plus an H5 link built from findId and getShareType; only the integer
     * handed to ShareInitUtils differs per button.
     */
    public void showShareDialog(Context context) {
        if (bookDetail == null) {
            return;
        }

        ShareMethodDialog shareDialog = new ShareMethodDialog(context);
        shareDialog.show();
        shareDialog.setShareListener(new ShareBaseClickListener() {
            @Override
            public void onQzoneClick() {

                String content = bookDetail.getShare_content();

                String title = bookDetail.getName();

                ShareInitUtils.onShareContent(5, content, title, ApiH5.getLearnDetailURL(findId,getShareType()),
                        bookDetail.getShare_img(), shareResultListener);
            }

            @Override
            public void onWeiboClick() {

                String content = bookDetail.getShare_content();

                String title = bookDetail.getName();

                ShareInitUtils.onShareContent(3, content, title, ApiH5.getLearnDetailURL(findId,getShareType()),
                        bookDetail.getShare_img(), shareResultListener);
            }

            @Override
            public void onWechatClick() {

                String content = bookDetail.getShare_content();

                String title = bookDetail.getName();

                ShareInitUtils.onShareContent(1, content, title, ApiH5.getLearnDetailURL(findId,getShareType()),
                        bookDetail.getShare_img(), shareResultListener);
            }

            // Opens a poster dialog whose buttons share a bitmap of its share view instead of a
            // link. The listener is attached before bindData fills the poster.
            @Override
            public void onPosterClick() {

                SignDetailDialog signDetailDialog = new SignDetailDialog(context);
                signDetailDialog.show();
                signDetailDialog.setShareClickListener(new ShareBaseClickListener() {
                    @Override
                    public void onQzoneClick() {
                        // The bitmap is rendered at click time, so it shows whatever bindData has
                        // loaded into the view by then.
                        ShareInitUtils.onShareBitmapPic(5, ImageViewUtils.toBitmap(signDetailDialog.getShareView()), "", shareResultListener);

                    }

                    @Override
                    public void onWeiboClick() {
                        ShareInitUtils.onShareBitmapPic(3, ImageViewUtils.toBitmap(signDetailDialog.getShareView()), "", shareResultListener);
                    }

                    @Override
                    public void onWechatClick() {

                        ShareInitUtils.onShareBitmapPic(1, ImageViewUtils.toBitmap(signDetailDialog.getShareView()), "", shareResultListener);

                    }

                    @Override
                    public void onPosterClick() {

                    }

                    @Override
                    public void onMomentsClick() {
                        ShareInitUtils.onShareBitmapPic(5, ImageViewUtils.toBitmap(signDetailDialog.getShareView()), "", shareResultListener);

                    }

                    @Override
                    public void onQqClick() {

                        ShareInitUtils.onShareBitmapPic(4, ImageViewUtils.toBitmap(signDetailDialog.getShareView()), "", shareResultListener);
                    }
                });

                String bookImgUrl = bookDetail.getPoster_img();
                String userImgUrl = bookDetail.getShare_img();
                String bookTitle = bookDetail.getName();
                String content = bookDetail.getShare_content();

                // The poster uses poster_img as the main image and share_img as the second image,
                // with the same name, content, findId and share type as the link shares.
                signDetailDialog.bindData(bookImgUrl, userImgUrl, bookTitle, content, findId, getShareType(),"");
            }

            @Override
            public void onMomentsClick() {

                String content = bookDetail.getShare_content();

                String title = bookDetail.getName();

                ShareInitUtils.onShareContent(5, content, title, ApiH5.getLearnDetailURL(findId,getShareType()),
                        bookDetail.getShare_img(), shareResultListener);

            }

            @Override
            public void onQqClick() {

                String content = bookDetail.getShare_content();

                String title = bookDetail.getName();

                ShareInitUtils.onShareContent(4, content, title, ApiH5.getLearnDetailURL(findId,getShareType()),
                        bookDetail.getShare_img(), shareResultListener);

            }
        });

    }

    /**
     * Reports a completed share for the current item. Success needs no view change, and a failure
     * shows the error text.
     */
    public void transmitShare() {
        getModel().shareTransmit(UserPrefManager.getToken(), getItemType(), findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> infoHttpResult) {

                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                        getView().showMessage(errorMsg);
                    }
                });
    }

    /**
     * Shared by every share button and the poster shares. Only completion is handled: it shows a
     * success message and then calls transmitShare, once per completed share.
     */
    public ShareResultListener shareResultListener = new ShareResultListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            getView().showMessage("分享成功");

            transmitShare();
        }
    };


    /**
     * This adds width and height attributes to img elements for which className() is non-empty and
     * returns the re-serialised document.
     */
    public String fixImageWidth(String htmltext) {
        // Jsoup.parse builds a full document, so the returned string includes html, head and body
        // wrappers even for a fragment. For example, <img class="a" src="x"> gains width="100%"
        // and height="auto", while an img without a class is left as it is.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.select("img");
        for (Element element : elements) {
            // 给 img 标签设置宽高属性
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%") .attr ("height", "auto");
            }
        }
        return doc.toString();
    }

    /**
     * A null view is ignored.
     */
    public void bindAudioView(final AudioPlayView audioView) {

        if (audioView != null)
            audioView.setPlaybackProgressListener(new PlaybackProgressListener() {

                @Override
                public void onTimerLength(long timerLength) {

                }

                @Override
                public void onCurrentPosition(long current) {

                }

                @Override
                public void onDuration(long duration) {

                }
            });
    }

    /**
     * Adds a play record keyed by the fixed item type from getItemType, not by findId.
     */
    public void recordPlay() {

        PlayRecordHelper.getInstance().addRecord(getItemType());
    }

    /**
     * Creates a new playlist dialog on each call and wires its four callbacks: start confirms
     * clearing the list, stop adds the current item to the home listen list, a change refreshes,
     * and an item pick switches findId. It then requests data, hides the add and clean controls,
     * marks findId as current and shows itself.
     */
    public void showPlayDetailDialog(Context context) {

        playDetailDialog = new PlayDetailDialog(context);

        playDetailDialog.setListener(new PlayListDoingListener() {
            @Override
            public void onPlayStart() {

                confirmClearPlayList(context, playDetailDialog);
            }

            @Override
            public void onPlayStop() {

                addToHomeListen(playDetailDialog);
            }

            @Override
            public void onPlayingChanged(boolean isrefresh) {

                refreshPlayList(playDetailDialog, isrefresh);
            }

            @Override
            public void onPlayItem(PlayListBean.RowsBean playlist) {

                ConverterUtil.toInt(playlist.getItem_type());

                // findId changes before the view is told, so requests made while showing the new
                // item already use its id.
                findId = playlist.getItem_id();
                getView().showPlayItem(playlist);
            }


        });
        playDetailDialog.requestData(true);
        playDetailDialog.setAddListVisible(false);
        playDetailDialog.setCleanVisible(false);
        playDetailDialog.setCurrentItemId(findId);
        playDetailDialog.show();
    }

    /**
     * pageIndex goes back to 1 on refresh and otherwise advances by one. The list comes whole (the
     * request names no page), so a load-more has nothing to add.
     */
    public void refreshPlayList(PlayDetailDialog playDetailDialog, boolean isRefresh) {

        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
            playDetailDialog.updateList(null, false);
            return;
        }

        getModel().getListenPlayList(UserPrefManager.getToken(), "5", getPlayListType())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<List<LearnPlayListBean>>(getView(), false) {

                    @Override
                    public void onSuccess(final BaseHttpResult<List<LearnPlayListBean>> baseHttpResult) {

                        if (baseHttpResult.getData() != null && !AppUtil.isListEmpty(baseHttpResult.getData())) {

                            // The count shown is the size of the raw server list, taken before
                            // conversion.
                            playDetailDialog.setPlayNum(String.valueOf(baseHttpResult.getData().size()));
                            List<PlayListBean.RowsBean> rowsBeans = AppUtil.convertToPlayList(baseHttpResult, "5");

                            playDetailDialog.updateList(rowsBeans, isRefresh);
                            // The current item is marked again after the list is replaced, because
                            // the new rows carry no selection.
                            playDetailDialog.setCurrentItemId(findId);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                        // A failed request still ends the dialog's refresh, passing an empty
                        // update in refresh mode.
                        playDetailDialog.updateList(null, true);
                    }
                });
    }

    /**
     * Type "1" always asks for list type "0"; any other type uses projectTypeId from the last
     * detail load.
     */
    private String getPlayListType(){
        return "1".equals(type)?"0":projectTypeId;
    }

    /**
     * Adds the current findId with the fixed item type. On a non-null response the dialog reloads
     * itself, and a failure is ignored.
     */
    public void addToHomeListen(PlayDetailDialog playDetailDialog) {

        getModel().addHomeListen(UserPrefManager.getToken(), getItemType(), findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> addHttpResult) {

                        if (addHttpResult != null) {

                            playDetailDialog.autoRefresh();

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                    }
                });
    }

    /**
     * The list is cleared only after the positive button; the dialog is dismissed first, then
     * clearPlayList runs. Cancelling leaves the list untouched.
     */
    public void confirmClearPlayList(Context context, final PlayDetailDialog playDetailDialog) {


        new MaterialDialog.Builder(context)
                .title("清空播放记录")
                .positiveText("确认")
                .positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .negativeText("取消")
                .content("即将清空全部播放列表内容，该操作不可恢复哦！")
                .negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .onPositive((dialog, which) -> {

                            dialog.dismiss();
                            clearPlayList(playDetailDialog);
                        }
                ).show();
    }


    /**
     * The request carries only the token, so it clears the whole listen list rather than one item;
     * the dialog reloads on success.
     */
    public void clearPlayList(final PlayDetailDialog playDetailDialog) {
        getModel().delListen(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> delHttpResult) {

                        if (delHttpResult != null) {

                            playDetailDialog.autoRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {

                    }
                });
    }

    /**
     * Replaces timerTaskDialog with a new instance and shows it before attaching the listener.
     * Firing or cancelling the timer drops the stored event so the next dialog does not replay it.
     */
    public void showTimerTaskDialog(Context context) {

        timerTaskDialog = new TimerTaskDialog(context);
        timerTaskDialog.show();
        timerTaskDialog.setTimerTaskListener(new TimerTaskListener() {
            @Override
            public void onTick(long timerLength) {

            }

            @Override
            public void onTaskRun() {

                commentEvent = null;
                getView().showStopAfterCurrent();
            }

            @Override
            public void onCancel() {

                commentEvent = null;
                getView().showTimerOff();
            }
        });

        // A pending event is replayed so a newly opened dialog starts from the last event
        // received.
        if (commentEvent != null)
            onSendEvent(commentEvent);
    }

    /**
     * The event is stored even when no dialog exists yet, so showTimerTaskDialog can pass it on
     * later; if a dialog exists it is forwarded at once.
     */
    public void onSendEvent(CommentEvent event) {

        this.commentEvent = event;

        if (timerTaskDialog != null) {

            timerTaskDialog.onSendEvent(event);
        }
    }

    /**
     * The label comes from AppConfig.playSpeed, not from the progress argument. Only exact matches
     * of 0.75, 1, 1.25, 1.5 and 2.0 change it, and any other speed leaves the previous label. For
     * example, 1.25f shows "x1.25".
     */
    public void showPlayQuicklyDialog(Context context) {

        PlayQuicklyDialog quicklyDialog = new PlayQuicklyDialog(context);
        quicklyDialog.show();
        quicklyDialog.setListener(new PlayQuicklyListener() {
            @Override
            public void onProgress(float progress) {

                float playSpeed = AppConfig.playSpeed;

                if (playSpeed == 0.75f) {
                    getView().showSpeedText("x0.75");
                } else if (playSpeed == 1) {
                    getView().showSpeedText("倍速");
                } else if (playSpeed == 1.25f) {
                    getView().showSpeedText("x1.25");
                } else if (playSpeed == 1.5f) {
                    getView().showSpeedText("x1.5");
                } else if (playSpeed == 2.0f) {
                    getView().showSpeedText("x2.0");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Fixed item type used by the point, collect, share-report, home-listen and play-record
     * requests and by createMusicList.
     */
    public String getItemType() {

        return "5";
    }

    /**
     * Type "5" shares as "5"; every other type, including the default "1", shares as "6".
     */
    public String getShareType() {
        return type.equals("5") ? "5" : "6";
    }


    private int pageIndex = 1;   // 页码

    /**
     * Sends only findId, with no token, once per successful detail load; neither outcome reaches
     * the view.
     */
    private void reportStudy() {
        getModel().addHotNum(findId)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> addHttpResult) {
                        addHttpResult.getData();
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {
                        errorMsg.length();
                    }
                });
    }
    /**
     * Posts through RetrofitUtils with fixed "2" and "1" around findId and the text. On a non-null
     * response it shows a toast and lets the view react through onCommentPosted, and a failure
     * shows the error text.
     */
    public void addComment(String content) {

        RetrofitUtils.getHttpService()
                .addComment("2", findId, content,"1")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> commentResult) {

                        if (commentResult != null) {
                            ToastUtils.showShort("评论成功");
                            getView().onCommentPosted();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg, boolean isNetWorkError, int errorCode) {
                        getView().showMessage(errorMsg);
                    }
                });
    }
}
