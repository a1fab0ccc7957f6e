/*
 * Presenter for a content detail screen that serves three kinds of item, chosen by contentType (1,
 * 2 or 3) and identified by findId, and drives the view through FindBookDetailContract. loadDetail
 * fetches the item, and bindDetail stores it in findBookDetail, decrypts its media addresses,
 * starts the playlist and tells the view what to show. The later actions read findBookDetail and
 * return early while it is still null: sharing, liking, collecting, downloading, saving images,
 * copying text and commenting. contentType and findId are shared state that mediaUiControlListener
 * and the play-list dialog overwrite when the user switches item, and getTypeStr turns contentType
 * into the type string most requests send. The context field must be set before the download
 * confirmation dialog or saveImages is used.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import cn.sharesdk.framework.Platform;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.app.App;
import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.call.PlayListDoingListener;
import com.dorvefen.jiaoyu.call.PlayQuicklyListener;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.call.TimerTaskListener;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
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
import com.dorvefen.jiaoyu.mvp.contract.FindBookDetailContract;
import com.dorvefen.jiaoyu.mvp.model.FindBookDetailModel;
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
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.Elements;

/**
 * Presenter over FindBookDetailContract; its public fields are read and written by the owning
 * screen as well as by the listeners built inside this class.
 */
public class FindBookDetailPresenter extends BasePresenter<FindBookDetailContract.Model, FindBookDetailContract.View> {

    @Override
    protected FindBookDetailContract.Model createModel() {
        return new FindBookDetailModel();
    }

    /**
     * 1 发现 2 书籍 3 项目
     */
    public int contentType = 1;
    /**
     * Id of the current item; it is sent with getTypeStr() in most requests below, and
     * onItemChanged and onPlayItem replace it when the user switches item.
     */
    public String findId = "0";
    /**
     * Must be assigned by the caller before onDownload shows its confirmation dialog or saveImages
     * runs, because both build MaterialDialogs from it and saveImages also casts it to Activity to
     * post progress.
     */
    public Context context;
    /**
     * Null until a detail load succeeds; bindDetail replaces it on every load, and it holds the
     * decrypted audio address once binding passes that step.
     */
    public FindBookDetailBean findBookDetail;
    /**
     * Filled only for project content (contentType 3), from the user part of the project response.
     */
    public BookDetail.UserStatus userStatus;
    public boolean isLoading = false;
    //项目类型
    private String projectTypeId;
    /**
     * 显示类型
     */
    public int showType;
    /**
     * Kept so onSendEvent can forward events to the dialog currently shown; null until
     * showTimerTask first runs.
     */
    public TimerTaskDialog timerTaskDialog;

    /**
     * Chooses the detail request by contentType: 1 and 2 return the detail directly, while 3 wraps
     * it in getInfo() beside user status. Any other value loads nothing but still sends the heat
     * request below. zitype 0 marks a first load, on which bindDetail builds the playlist and
     * video player; onItemChanged passes 1. A null result skips binding, and errors go to
     * showMessage. The detail request and the heat request are independent and may finish in
     * either order.
     */
    public void loadDetail(int zitype, boolean autoPlayVideo, boolean autoPlayAudio) {
        if (contentType == 1) {
            getModel().getHomeNewsInfo(UserPrefManager.getToken(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<FindBookDetailBean>(getView()) {

                @Override
                public void onSuccess(BaseHttpResult<FindBookDetailBean> result) {
                    if (result != null) {
                        bindDetail(result.getData(), zitype, autoPlayVideo, autoPlayAudio);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean isNetError, int status) {
                    getView().showMessage(errMsg);
                }
            });

        } else if (contentType == 2) {
            getModel().getBookInfo(UserPrefManager.getToken(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<FindBookDetailBean>(getView()) {

                @Override
                public void onSuccess(BaseHttpResult<FindBookDetailBean> result) {
                    if (result != null) {
                        bindDetail(result.getData(), zitype, autoPlayVideo, autoPlayAudio);
                    }
                }

                @Override
                public void onFailure(String errMsg, boolean isNetError, int status) {
                    getView().showMessage(errMsg);
                }
            });
        } else if (contentType == 3) {
            getModel().getProjectInfo(UserPrefManager.getToken(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<BookDetail>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<BookDetail> result) {
                            if (result != null) {
                                // bindDetail runs before userStatus is assigned, so during binding
                                // userStatus still holds the previous value.
                                bindDetail(result.getData().getInfo(), zitype, autoPlayVideo, autoPlayAudio);
                                userStatus = result.getData().getUser();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg, boolean isNetError, int status) {
                            getView().showMessage(errMsg);
                        }
                    });
        }

        //刷新热度
        if (contentType == 1) {
            // News items report heat through their own endpoint; every other type goes to the
            // learn endpoint with a separate type code.
            getModel().onFindAddHotNum(UserPrefManager.getToken(), findId)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                @Override
                public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                }

                @Override
                public void onFailure(String errMsg, boolean isNetError, int status) {
                    getView().showMessage(errMsg);
                }
            });
        } else {
            // The learn endpoint numbers types its own way: book content (2) is sent as 1, and
            // every other value, project (3) included, is sent as 2.
            int type = contentType == 2 ? 1 : 2;

            getModel().onLearnAddHotNum(UserPrefManager.getToken(), String.valueOf(type), findId)
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                @Override
                public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                }

                @Override
                public void onFailure(String errMsg, boolean isNetError, int status) {
                    getView().showMessage(errMsg);
                }
            });
        }

    }

    /**
     * Saves the play record first, with contentType already switched to the new item. It then
     * binds the detail; a null detail leaves findBookDetail null and skips all view updates.
     */
    public void bindDetail(FindBookDetailBean resultData, int zitype, boolean autoPlayVideo, boolean autoPlayAudio) {
        //记录播放历史记录
        saveRecord();
        findBookDetail = resultData;
        if (findBookDetail != null) {
            UserInfo userInfo = UserPrefManager.getUserInfo();
            if (userInfo != null) {
                // Copies the item's vip flag into the stored user info, so the saved profile's
                // is_vip follows the last detail opened.
                userInfo.setIs_vip(String.valueOf(findBookDetail.getIs_vip()));
                UserPrefManager.saveUserInfo(userInfo);
            }
            // checkVipStatus reads findBookDetail, so it has to run after the assignment above.
            checkVipStatus();
            getView().setLoading(findBookDetail.getIs_vip() == 1);
            projectTypeId = findBookDetail.getProject_type_id();
            getView().showBookInfo(findBookDetail);
            // The branches below treat 1 as text and image, 2 as audio and 3 as video. Any other
            // value is handled like video but shows only the shortened content.
            showType = ConverterUtil.toInt(findBookDetail.getShow_type());
            // The video player is set up only for show types other than 1 and 2, and only when
            // zitype is 0, so switching items through onItemChanged skips this step.
            if (showType != 1 && showType != 2) {
                if (zitype == 0) {
                    getView().initVideoPlayer();
                }
            }
            //标记是否已经报名
            getView().showSignedUp(findBookDetail.getIs_sign_up() == 1);
            //开始采用的播放方案
            getView().showPlayIndex(showType);
            boolean istestauto = false;
            try {
                String audioAddress;
                // The raw address is used only when the item is not vip and AppUtil.isEncrypted
                // says it is plain; otherwise it is Base64-decoded with NO_WRAP and RSA-decrypted.
                // A vip item therefore always goes through decryption, and if that throws, the
                // catch below shows a load-failure message and none of the later bindings run.
                if (findBookDetail.getIs_vip() != 1 && !AppUtil.isEncrypted(findBookDetail.getAudio_address())) {
                    //取原始的url
                    audioAddress = findBookDetail.getAudio_address();
                } else {
                    byte[] bytes = Base64.decode(findBookDetail.getAudio_address(), Base64.NO_WRAP);
                    audioAddress = RSAUtils.decrypt(bytes);
                    istestauto = false;
                }

                // Writing the plain address back means downloadAudio and getLocalAudioPath later
                // work from the decrypted URL, not the encoded one.
                findBookDetail.setAudio_address(audioAddress);


                String videoAddress;
                // Video follows the same rule as audio: plain for a non-vip, unencrypted address,
                // decrypted otherwise.
                if (findBookDetail.getIs_vip() != 1 && !AppUtil.isEncrypted(findBookDetail.getVideo_address())) {
                    videoAddress = findBookDetail.getVideo_address();
                } else {
                    byte[] bytes = Base64.decode(findBookDetail.getVideo_address(), Base64.NO_WRAP);
                    videoAddress = RSAUtils.decrypt(bytes);
                }
                //然后绑定内容
                if (showType == 1) {
                    //图文
                    getView().showTitleInfo(findBookDetail.getContent(), findBookDetail.getImg());
                } else if (showType == 2) {
                    //音频

                    if (zitype == 0) {
                        if (istestauto) {
                            loadPlayList(buildSingleMusic(findBookDetail.getTest_audio_length(), audioAddress, findBookDetail.getId(), findBookDetail.getLook_length()));
                        } else {
                            // On a first load, a one-item list is built from this detail, and
                            // loadPlayList then appends the server's list after it.
                            loadPlayList(buildSingleMusic(findBookDetail.getAudio_length(), audioAddress, findBookDetail.getId(), findBookDetail.getLook_length()));
                        }
                    }

                    getView().showTitleInfo(findBookDetail.getContent(), findBookDetail.getImg());
                    getView().playAudioIfAuto(autoPlayAudio);


                } else if (showType == 3) {
                    //视频：播放列表用于看完后切换下一课
                    if (zitype == 0) {
                        loadPlayList(buildSingleMusic(findBookDetail.getAudio_length(), audioAddress, findBookDetail.getId(), findBookDetail.getLook_length()));
                    }
                    getView().showAudioSource(videoAddress, videoAddress, autoPlayVideo);
                    getView().showTitleInfo(findBookDetail.getContent(), findBookDetail.getImg());
                    getView().playAudioIfAuto(autoPlayAudio);
                } else {

                    if (zitype == 0) {
                        if (istestauto) {
                            loadPlayList(buildSingleMusic(findBookDetail.getTest_audio_length(), audioAddress, findBookDetail.getId(), findBookDetail.getLook_length()));
                        } else {
                            loadPlayList(buildSingleMusic(findBookDetail.getAudio_length(), audioAddress, findBookDetail.getId(), findBookDetail.getLook_length()));
                        }
                    }

                    //video播放视频
                    getView().showAudioSource(videoAddress, videoAddress, autoPlayVideo);
                    //截取部分内容
                    getView().showTitleInfo(findBookDetail.getLittle_content(), findBookDetail.getImg());
                    getView().playAudioIfAuto(autoPlayAudio);
                }

                //绑定评论
                getView().showCommentNum(findBookDetail.getComment_num());

                //点赞
                PointDoBean pointDoBean = new PointDoBean();
                // 0 未赞 1 已赞
                if (findBookDetail.getIs_point() == 0) {
                    // is_point 0 becomes status -1 and any other value becomes 1, so the initial
                    // like state and submitPoint's response reach the view through the same
                    // showPointResult path.
                    pointDoBean.status = -1;
                } else {
                    pointDoBean.status = 1;
                }

                // The like count comes straight from the detail, so the first display needs no
                // separate request.
                pointDoBean.point_num = findBookDetail.getPoint_num();
                getView().showPointResult(pointDoBean);


                CollectDoBean collectDoBean = new CollectDoBean();
                // is_coll 1 becomes status 1 and anything else becomes 0; showCollectResult gets
                // false here and true from submitCollect, so the view can tell the initial state
                // from a user toggle.
                if (findBookDetail.getIs_coll() == 1) {
                    collectDoBean.status = 1;
                } else {
                    collectDoBean.status = 0;
                }
                getView().showCollectResult(false, collectDoBean);
            } catch (Exception e) {
                // Any exception in decryption or binding ends up here, so the item stays partly
                // bound: the views updated before the throw keep the new data.
                e.printStackTrace();
                getView().showMessage("内容加载失败，请稍后重试");
            }


        }
    }

    /**
     * 加载播放列表从服务器
     *
     * @param listarr
     */
    public void loadPlayList(final List<MusicDataEntity> listarr) {

        // The server's listen list is appended after the single item built from the current
        // detail, so the current item stays first.
        getModel().getListenPlayList(UserPrefManager.getToken(), getTypeStr(), projectTypeId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<List<LearnPlayListBean>>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<List<LearnPlayListBean>> result) {


                // listarr is changed in place, so the list the view receives is the same object
                // the caller passed in, now with the filtered server rows after its first entry.
                if (result.getData() != null && !AppUtil.isEmpty(result.getData())) {
                    // Rows are filtered through AppUtil.filterPlayList with the page's type before
                    // being converted. When nothing survives the filter, the single item is
                    // published alone.
                    List<PlayListBean.RowsBean> rowsBeans = AppUtil.filterPlayList(result, getTypeStr());
                    if (rowsBeans.size() > 0) {
                        List<MusicDataEntity> musicDataEntities = toMusicEntities(rowsBeans);
                        listarr.addAll(musicDataEntities);
                    }

                    getView().showPlaylist(listarr);
                } else {

                    // An empty or missing server list still publishes the single item, so the
                    // current content can always play.
                    getView().showPlaylist(listarr);
                }


            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {
                // A failed request still publishes the list it was given, so playback of the
                // current item does not depend on the list endpoint.
                getView().showPlaylist(listarr);
            }
        });


    }

    /**
     * 转换数据为音乐列表
     *
     * @param rowsBeans
     * @return
     */
    public List<MusicDataEntity> toMusicEntities(List<PlayListBean.RowsBean> rowsBeans) {


        // Every entity gets the same fixed label for title, artist, album, genre and art name;
        // only the address, length, type, id and look length differ between rows.
        String title = "美学频道";
        String artist = title;
        String album = title;
        String genre = title;
        String albumArtResName = title;

        List<MusicDataEntity> list = new ArrayList<>();

        // Order of the result follows the input rows, with dropped rows simply skipped.
        for (PlayListBean.RowsBean rowsBean : rowsBeans) {
            String audioAddress = rowsBean.getAudio_address();

            // Vip rows with an empty address are dropped, while non-vip rows are always decoded
            // and added, even when empty. For example, a vip row with "" and a non-vip row with an
            // address give a one-entry list.
            if (rowsBean.getIs_vip() == 1) {

                if (!TextUtils.isEmpty(audioAddress)) {
                    audioAddress = AppUtil.decodeAddress(audioAddress);
                    // The decoded address fills the first argument and both address slots after
                    // the length. The length and item type pass through ConverterUtil conversions
                    // of the row's strings.
                    list.add(new MusicDataEntity(audioAddress, title, artist, album, genre,
                            ConverterUtil.toLong(rowsBean.getAudio_length()), audioAddress, audioAddress,
                            albumArtResName, ConverterUtil.toInt(rowsBean.getItem_type()), rowsBean.getItem_id(), rowsBean.getLook_length()));
                }
            } else {
                audioAddress = AppUtil.decodeAddress(audioAddress);
                list.add(new MusicDataEntity(audioAddress, title, artist, album, genre,
                        ConverterUtil.toLong(rowsBean.getAudio_length()), audioAddress, audioAddress,
                        albumArtResName, ConverterUtil.toInt(rowsBean.getItem_type()), rowsBean.getItem_id(), rowsBean.getLook_length()));
            }


        }


        return list;
    }


    /**
     * 构造来自于当前的音乐
     *
     * @return
     */
    public List<MusicDataEntity> buildSingleMusic(long durations, String musicAddress, String find_ID, long look_length) {
        // Builds the current item's entity with the same fixed labels as toMusicEntities and the
        // type parsed back from getTypeStr(). If construction throws, the error is only logged and
        // an empty list is returned, so loadPlayList then publishes only the server rows.
        String title = "美学频道";
        String artist = title;
        String album = title;
        String genre = title;
        String albumArtResName = title;

        // This must be a mutable list, because loadPlayList appends the server rows to it.
        List<MusicDataEntity> list = new ArrayList<>();
        try {
            list.add(new MusicDataEntity(musicAddress, title, artist, album, genre,
                    durations, musicAddress, musicAddress, albumArtResName, Integer.parseInt(getTypeStr()), find_ID, look_length));
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }


        return list;
    }

    /**
     * 提交点赞开关
     */
    public void submitPoint() {
        // The server decides the new like state; no local field changes, and the view is updated
        // only from the returned PointDoBean.
        getModel().goPointDo(UserPrefManager.getToken(), getTypeStr(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<PointDoBean>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<PointDoBean> result) {
                if (result != null) {
                    getView().showPointResult(result.getData());
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {
                getView().showMessage(errMsg);
            }
        });
    }

    /**
     * 提交收藏
     */
    public void submitCollect() {
        // Passing true to showCollectResult marks the result as a user action, in contrast to the
        // false that bindDetail passes for the initial state.
        getModel().goCollectDoBean(UserPrefManager.getToken(), getTypeStr(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<CollectDoBean>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<CollectDoBean> result) {
                if (result != null) {
                    getView().showCollectResult(true, result.getData());
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {
                getView().showMessage(errMsg);
            }
        });
    }

    /**
     * 下载当前音频
     */

    public void downloadAudio(int status) {
        // -110 is the starting audioStatus of mediaUiControlListener, so a download is refused
        // until onPlayStateChanged has reported at least once.
        if (status == -110) {
            getView().showMessage("请稍后，暂未获取到音频文件状态");
            return;
        }
        if (findBookDetail != null) {
            // The path is derived from the address as bindDetail left it, normally already
            // decrypted. An existing file at that path ends the call with an already-downloaded
            // toast.
            String localUrl = getLocalAudioPath(findBookDetail.getAudio_address());
            if (FileUtils.isFileExists(localUrl)) {
                ToastUtils.showShort("已下载");
                return;
            }

            TasksManagerModel tasksManagerModel = new TasksManagerModel();

            try {
                // getTypeStr() is a decimal int string, so the parse normally succeeds; a failure
                // is only logged and leaves the task's type unset.
                tasksManagerModel.setType(Integer.parseInt(getTypeStr()));
            } catch (Exception e) {
                com.galsatra.baselibs.utils.LogUtils.logError(e.getMessage());
            }


            tasksManagerModel.setDetail_id(findId);
            tasksManagerModel.setPortrait(findBookDetail.getImg());
            tasksManagerModel.setName(findBookDetail.getName());
            tasksManagerModel.setUrl(findBookDetail.getAudio_address());
            tasksManagerModel.setLocal_url(localUrl);
            // A new task starts with location and total size 0 and status 1, and is then handed to
            // App.addDownloadTask.
            tasksManagerModel.setDownloadLocation(0);
            tasksManagerModel.setTotalsize(0);
            tasksManagerModel.setDownloadStatus(1);
            App.addDownloadTask(tasksManagerModel);
        } else {

            // Without a loaded detail there is nothing to download, so the user is pointed at the
            // network.
            getView().showMessage("请检查网络设置！");
        }

    }

    /**
     * @return最终的本地存放文件名称, 适配fileDownloader
     */
    public String getLocalAudioPath(String url) {
        // Returns null for an empty URL. Otherwise the path comes from
        // FileDownloadUtils.getDefaultSaveFilePath(url) plus ".mp3", so the same URL always maps to
        // the same file in the downloader's folder.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return FileDownloadUtils.getDefaultSaveFilePath(url) + ".mp3";
    }

    /**
     * 显示分享底部选择对话框
     *
     * @param context
     */
    public void showShareDialog(final Context context) {

        // Nothing is shown until a detail has loaded, because every share option reads
        // findBookDetail.
        if (findBookDetail == null) {
            return;
        }

        ShareMethodDialog shareMethodDialog = new ShareMethodDialog(context);
        shareMethodDialog.show();
        shareMethodDialog.setShareListener(new ShareBaseClickListener() {
            @Override
            public void onMomentsClick() {
                // Link shares use sub_name as the title and name as the body, and point at the
                // learn detail URL built from findId and the type string.
                String title = findBookDetail.getSub_name();
                String content = findBookDetail.getName();
                // The first argument of onShareContent picks the channel. This class uses 5 for
                // moments, 1 for WeChat, 4 for QQ and 3 for Sina, and the poster shares reuse the
                // same numbers.
                ShareInitUtils.onShareContent(5, title, content, ApiH5.getLearnDetailURL(findId, getTypeStr()), findBookDetail.getShare_img(), shareResultListener);
            }

            @Override
            public void onWechatClick() {
                String title = findBookDetail.getSub_name();
                String content = findBookDetail.getName();
                ShareInitUtils.onShareContent(1, title, content, ApiH5.getLearnDetailURL(findId, getTypeStr()), findBookDetail.getShare_img(), shareResultListener);
            }

            @Override
            public void onQQClick() {
                String title = findBookDetail.getSub_name();
                String content = findBookDetail.getName();
                ShareInitUtils.onShareContent(4, title, content, ApiH5.getLearnDetailURL(findId, getTypeStr()), findBookDetail.getShare_img(), shareResultListener);

            }

            @Override
            public void onPosterClick() {
                //分享到海报
                //1.首先获得海报对象
                SignDetailDialog signDetailDialog = new SignDetailDialog(context);
                signDetailDialog.show();

                //2.接着绑定点击事件,绑定位图
                signDetailDialog.setShareClickListener(new ShareBaseClickListener() {
                    @Override
                    public void onMomentsClick() {
                        shareSignBitmap(signDetailDialog, 5);
                    }

                    @Override
                    public void onWechatClick() {
                        shareSignBitmap(signDetailDialog, 1);
                    }

                    @Override
                    public void onQQClick() {
                        shareSignBitmap(signDetailDialog, 4);
                    }

                    @Override
                    public void onPosterClick() {
                    }

                    @Override
                    public void onSinaClick() {
                        shareSignBitmap(signDetailDialog, 3);
                    }

                    @Override
                    public void onQZoneClick() {
                        // QZone posters go out on channel 4, the same code as QQ, matching the
                        // link-share mapping.
                        shareSignBitmap(signDetailDialog, 4);
                    }
                });

                //3.绑定海报数据
                signDetailDialog.bindData(findBookDetail.getPoster_img(), findBookDetail.getShare_img(), findBookDetail.getName(), findBookDetail.getShare_content(), findId, getTypeStr(), findBookDetail.getShare_content());
            }

            @Override
            public void onSinaClick() {
                String title = findBookDetail.getSub_name();
                String content = findBookDetail.getName();
                ShareInitUtils.onShareContent(3, title, content, ApiH5.getLearnDetailURL(findId, getTypeStr()), findBookDetail.getShare_img(), shareResultListener);

            }

            @Override
            public void onQZoneClick() {
                String title = findBookDetail.getSub_name();
                String content = findBookDetail.getName();
                ShareInitUtils.onShareContent(4, title, content, ApiH5.getLearnDetailURL(findId, getTypeStr()), findBookDetail.getShare_img(), shareResultListener);

            }
        });

        // News items (contentType 1) hide the dialog's bottom area after the listener is set.
        if (contentType == 1) {
            shareMethodDialog.hideBottomArea();
        }

    }

    /**
     * 用户分享海报图片分享
     *
     * @param signDetailDialog
     * @param s
     */
    private void shareSignBitmap(SignDetailDialog signDetailDialog, int s) {
        // The bitmap is taken from the dialog's share view at click time, so it shows whatever
        // bindData has rendered by then; an empty string is passed as the text argument.
        ShareInitUtils.onShareBitmapPic(s, ImageViewUtils.viewToBitmap(signDetailDialog.getShareView()), "", shareResultListener);
    }

    /**
     * 分享回调视图
     */
    public ShareResultListener shareResultListener = new ShareResultListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Only successful completion is handled: a success message is shown and the share is
            // then reported through reportShare.
            getView().showMessage("分享成功");
            reportShare();
        }
    };

    /**
     * 提交已经分享
     */
    public void reportShare() {
        // Success is ignored and failures are shown as messages; no local state depends on this
        // call.
        getModel().shareTransmit(UserPrefManager.getToken(), getTypeStr(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

            @Override
            public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {
                getView().showMessage(errMsg);
            }
        });
    }

    /**
     * 格式化内容中图片的尺寸
     *
     * @param htmltext
     */
    public String resizeImages(String htmltext) {
        // Only img tags with a non-empty class are stretched to width 100% and height auto, and
        // other images are left untouched. For example, an img with class "a" gets the new sizes,
        // and an img without a class keeps its own. Jsoup.parse wraps the input in html, head and
        // body, so the returned string is a full document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.select("img");
        for (Element element : elements) {
            if (element.className() != null && element.className().length() > 0) {
                element.attr("width", "100%")
                        .attr("height", "auto");
            }

        }
        return doc.toString();
    }

    /**
     * 绑定音频播放控件的播放回调
     *
     * @param audioView
     */
    public void bindAudioView(AudioPlayView audioView) {
        // A null view is skipped without error.
        if (audioView != null) {
            audioView.setPlaybackProgressListener(new PlaybackProgressListener() {
                @Override
                public void onStart(long length) {
                }

                @Override
                public void onProgress(long length) {
                }

                @Override
                public void onEnd(long length) {
                }
            });
        }
    }


    /**
     * Connects the media widget to the presenter: list, timer and speed clicks open view dialogs,
     * downloads go through downloadAudio with the last reported play state, and item changes
     * reload the detail.
     */
    public MediaUiControlLister mediaUiControlListener = new MediaUiControlLister() {

        //保存音频下载的状态
        private int audioStatus = -110;

        @Override
        public void onListClick() {
            getView().showPlaylistDialog();
        }

        @Override
        public void onDownload() {

            // With mobile-network downloads allowed in settings, the download starts at once;
            // otherwise a confirmation dialog built from the context field asks first, and
            // downloadAudio runs only on the positive button.
            if (AppPreManager.getDownMobileNet()) {
                downloadAudio(audioStatus);
            } else {
                new MaterialDialog.Builder(context)
                        .title("播放")
                        .positiveText("确认")
                        .positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                        .negativeText("取消")
                        .content("是否允许使用移动网络下载？")
                        .negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                        .onPositive((dialog1, which) -> downloadAudio(audioStatus))
                        .show();
            }

        }

        @Override
        public void onItemChanged(int type, String find_id) {

            // The first call only clears isFirstLoad. Each later call switches contentType and
            // findId and reloads with zitype 1 (no new playlist or player) and audio autoplay on.
            // For example, a first call with type 2 and id "9" loads nothing; a second call with
            // type 3 and id "12" loads project "12".
            if (!isFirstLoad) {

                contentType = type;
                findId = find_id;
                loadDetail(1, false, true);
                getView().bindComments();
            }
            isFirstLoad = false;


        }

        @Override
        public void onPlayStateChanged(int status) {
            // Cached for onDownload, which passes it to downloadAudio; it stays -110 until the
            // first report.
            audioStatus = status;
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
     * Starts true and is cleared by the first onItemChanged call; the shown code never sets it
     * back, so a caller that wants the first change skipped again must reset it.
     */
    public boolean isFirstLoad = true;

    /**
     * 保存播放状态
     */
    public void saveRecord() {
        // Passes only the current type string to the shared PlayRecordHelper instance.
        PlayRecordHelper.getInstance().saveRecord(getTypeStr());
    }

    private PlayDetailDialog playDetailDialog;
    private int pageIndex = 1;

    /**
     * Each call builds a new dialog and replaces playDetailDialog. The listener sends refreshes to
     * refreshPlayList, stop to addToHome, start to confirmClearPlayList, and an item pick to
     * switching the current item.
     */
    public void showPlayDetail(final Context context) {

        playDetailDialog = new PlayDetailDialog(context);
        playDetailDialog.setListener(new PlayListDoingListener() {
            @Override
            public void onPlayingChanged(boolean isrefresh) {
                //播放任务更新了，通知界面状态更新
                refreshPlayList(playDetailDialog, isrefresh);
            }

            @Override
            public void onPlayStop() {
                addToHome(playDetailDialog);
            }

            @Override
            public void onPlayStart() {
                confirmClearPlayList(context, playDetailDialog);
            }

            @Override
            public void onPlayItem(PlayListBean.RowsBean rowsBean) {

                // Picking an item only switches contentType and findId; showing and loading it is
                // left to the view's showPlayItem.
                contentType = ConverterUtil.toInt(rowsBean.getItem_type());
                findId = rowsBean.getItem_id();

                getView().showPlayItem(rowsBean);
            }
        });
        // Data is requested before the dialog is configured and shown.
        playDetailDialog.requestData(true);

        // The add-to-list control is hidden for project content (contentType 3).
        playDetailDialog.setAddListVisible(contentType != 3);
        playDetailDialog.setCleanVisible(!AppUtil.isLocked(findBookDetail));
        playDetailDialog.setCleanVisible(false);
        // Marks the current item so the dialog can highlight it among the rows.
        playDetailDialog.setCurrentItemId(findId);
        playDetailDialog.show();
    }

    /**
     * 刷新播放列表
     *
     * @param playDetailDialog
     */
    public void refreshPlayList(final PlayDetailDialog playDetailDialog, boolean isRefresh) {

        // A refresh restarts at page 1, and any other call advances one page. The list comes whole
        // (the request names no page), so a load-more has nothing to add.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
            // A load-more resolves at once with a null update flagged as not a refresh.
            playDetailDialog.updateList(null, false);
            return;
        }

        getModel().getListenPlayList(UserPrefManager.getToken(), getTypeStr(), projectTypeId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<List<LearnPlayListBean>>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<List<LearnPlayListBean>> result) {

                // A null or empty server list leaves the dialog untouched: no count and no rows
                // are updated.
                if (result.getData() != null && !AppUtil.isEmpty(result.getData())) {
                    // The count is the server's total before filtering, so it can exceed the rows
                    // shown. For example, 10 returned rows of which filterPlayList keeps 7 show
                    // "10" beside 7 entries.
                    playDetailDialog.setPlayNum(String.valueOf(result.getData().size()));
                    List<PlayListBean.RowsBean> rowsBeans = AppUtil.filterPlayList(result, getTypeStr());
                    playDetailDialog.updateList(rowsBeans, isRefresh);
                    // The current item is set again after the rows are replaced, so the highlight
                    // follows the new list.
                    playDetailDialog.setCurrentItemId(findId);
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {


                // On failure the dialog gets a null list flagged as a refresh.
                playDetailDialog.updateList(null, true);
            }
        });


    }

    /**
     * 添加到播放列表中
     *
     * @param playDetailDialo
     */
    public void addToHome(final PlayDetailDialog playDetailDialo) {
        // On success the dialog refreshes itself; failures are silent and leave the dialog as it
        // was.
        getModel().addHomeListen(UserPrefManager.getToken(), getTypeStr(), findId).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                if (result != null) {
                    playDetailDialo.autoRefresh();
                }
            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {

            }
        });
    }

    /**
     * 确认是否是清空播放列表记录
     *
     * @param context
     * @param playDetailDialo
     */
    public void confirmClearPlayList(Context context, final PlayDetailDialog playDetailDialo) {
        // Clearing happens only on the positive button, and the confirmation dialog is dismissed
        // before the request starts.
        new MaterialDialog.Builder(context)
                .title("清空播放记录")
                .positiveText("确认")
                .positiveColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .negativeText("取消")
                .content("即将清空全部播放列表内容，该操作不可恢复哦！")
                .negativeColor(ValuesUtil.getColor(context, R.color.colorF39800))
                .onPositive((dialog2, which) -> {
                    dialog2.dismiss();
                    clearPlayList(playDetailDialo);
                })
                .show();
    }

    /**
     * 真正执行清空播放列表
     *
     * @param playDetailDialo
     */
    public void clearPlayList(final PlayDetailDialog playDetailDialo) {

        // The request carries only the token, with no type or item id; on success the dialog
        // refreshes, and failures are silent.
        getModel().delListen(UserPrefManager.getToken()).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {


            @Override
            public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                //播放任务更新了，通知界面状态更新
                if (result != null) {
                    playDetailDialo.autoRefresh();
                }

            }

            @Override
            public void onFailure(String errMsg, boolean isNetError, int status) {

            }
        });
    }


    /**
     * 显示定时任务的界面
     *
     * @param context
     */
    public void showTimerTask(Context context) {
        // Each call replaces timerTaskDialog. Running or cancelling the timer clears the cached
        // event, and an event that is still cached is replayed into the new dialog right after it
        // is set up.
        timerTaskDialog = new TimerTaskDialog(context);
        timerTaskDialog.show();
        timerTaskDialog.setTimerTaskListener(new TimerTaskListener() {

            @Override
            public void onTick(long time) {

            }

            @Override
            public void onTaskRun() {
                // Clearing the cached event here stops the next showTimerTask from replaying an
                // event that has already been used.
                commentEvent = null;
                getView().showStopAfterCurrent();
            }

            @Override
            public void onCancel() {
                commentEvent = null;
                getView().showTimerOff();
            }
        });

        // An event that arrived before this dialog existed is delivered now through the same path
        // as a live event.
        if (commentEvent != null) {
            onSendEvent(commentEvent);
        }
    }

    /**
     * Last event passed to onSendEvent, kept until the timer runs or is cancelled.
     */
    private CommentEvent commentEvent;

    public void onSendEvent(CommentEvent commentEvent) {
        // The event is stored even when no dialog exists yet, so showTimerTask can replay it
        // later.
        this.commentEvent = commentEvent;

        if (timerTaskDialog != null) {
            timerTaskDialog.onSendEvent(commentEvent);
        }
    }


    /**
     * 显示播放的速度
     *
     * @param context
     */
    public void showPlaySpeed(Context context) {
        // onProgress reads AppConfig.playSpeed instead of its argument and sets a label only for
        // exact matches of 0.75, 1.0, 1.25, 1.5 and 2.0. 1.0 shows the plain speed label, and any
        // other value leaves the label unchanged.
        PlayQuicklyDialog playQuicklyDialog = new PlayQuicklyDialog(context);
        playQuicklyDialog.show();
        playQuicklyDialog.setListener(new PlayQuicklyListener() {
            @Override
            public void onProgress(float speed) {
                if (AppConfig.playSpeed == 0.75f){
                    getView().showSpeedText("x0.75");
                }else if (AppConfig.playSpeed==1.0f){
                    getView().showSpeedText("倍速");
                }else if (AppConfig.playSpeed==1.25f){
                    getView().showSpeedText("x1.25");
                }else if (AppConfig.playSpeed==1.5f){
                    getView().showSpeedText("x1.5");
                }else if (AppConfig.playSpeed==2.0f){
                    getView().showSpeedText("x2.0");
                }


            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Returns contentType as a decimal string, for example 3 gives "3". It is sent as the type in
     * most requests, share URLs and playlist filters, and is parsed back to int in
     * buildSingleMusic and downloadAudio.
     */
    public String getTypeStr() {

        return String.valueOf(contentType);
    }

    /**
     * 默认不受会员限制
     */
    public boolean isVipLimited = false;

    /**
     * 检查当前用户状态
     */
    private void checkVipStatus() {
        // Three checks run in order: locked, vip-only, then vip type, and the first true one sets
        // the flag. Only the last check can clear it. A null detail leaves the previous value
        // unchanged.
        if (findBookDetail != null) {

            if (AppUtil.isLocked(findBookDetail)) {
                isVipLimited = true;
                return;
            }
            if (AppUtil.isVipOnly(findBookDetail.getIs_vip())) {
                isVipLimited = true;
                return;
            }

            if (AppUtil.isVipTypeLimited(findBookDetail.getVip_type())) {
                isVipLimited = true;
            } else {
                isVipLimited = false;
            }


        }
    }


    //保存图片到本地
    public void saveImages() {
        // Nothing happens without a loaded detail or with an empty image list.
        if (findBookDetail == null || AppUtil.isEmpty(findBookDetail.getImgUrlList())) {
            return;
        }


        // The progress maximum is the image count, and the dialog cannot be cancelled while saving
        // runs.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .progress(false, findBookDetail.getImgUrlList().size(), true)
                .content("图片保存中...")
                .cancelable(false)
                .build();

        dialog.show();
        // Glide's submit().get() blocks until the image is loaded and may not be called on the
        // main thread, so the callable has to run off it.
        new RxObservable<String>().fromCallable(new RxCallable<String>() {
            @Override
            public String call() throws Exception {
                int savedCount = 0;
                for (final String itemPicUrl : findBookDetail.getImgUrlList()) {

                    // The file name comes from AppUtil.toFileName(url) plus ".png". A file that
                    // already exists is counted as saved and not downloaded again.
                    String picName = AppUtil.toFileName(itemPicUrl) + ".png";

                    if (FileUtils.isFileExists(AppPathHelper.getImageDir() + picName)) {
                        savedCount++;
                    } else {
                        //先下载，然后保存到图片目录
                        Bitmap bitmap = Glide.with(context)
                                .asBitmap()
                                .load(itemPicUrl)
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();
                        AppPathHelper.saveBitmap(context, bitmap, AppPathHelper.getImageDir(), picName);
                    }

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Progress uses indexOf, so a repeated URL reports its first position.
                            // For example, the list [a, b, a] moves the bar to 1, 2, then 1.
                            dialog.setProgress(findBookDetail.getImgUrlList().indexOf(itemPicUrl) + 1);
                        }
                    });

                }
                String result;
                // "Already saved" is reported only when every image already existed; one newly
                // downloaded image makes the result plain success.
                if (savedCount == findBookDetail.getImgUrlList().size()) {
                    result = "您已经保存过啦";
                } else {
                    result = "保存成功";
                }
                return result;
            }
        }).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String result) {
                ToastUtils.showShort(result);
                // The dialog is dismissed only while the context is still usable.
                if (AppUtil.isContextValid(context)) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onError(Throwable e) {
                // Any failure, in download, save or the Activity cast, ends the whole run with one
                // toast; images saved before it stay on disk.
                ToastUtils.showShort("保存失败");
                if (AppUtil.isContextValid(context)) {
                    dialog.dismiss();
                }
            }

        });
    }

    //解析内容，复制文本到剪贴板
    public void copyContent() {

        // Copying needs a loaded detail with non-empty content.
        if (findBookDetail == null) {
            return;
        }
        String htmlText = findBookDetail.getContent();
        if (TextUtils.isEmpty(htmlText)) {
            return;
        }
        //读取span标签
        Document doc = Jsoup.parse(htmlText);
        StringBuilder sbTxt = new StringBuilder();

        // Only text nodes directly inside span elements are copied. Nested spans are visited on
        // their own, but text inside other tags is skipped. For example, a span holding "Hi", a
        // bold "x" and "there" gives the lines "Hi" and "there". Each non-blank trimmed text gets
        // a fixed indent and a newline.
        Elements elements = doc.select("span");
        for (final Element element : elements) {

            List<Node> childNodes = element.childNodes();
            int size = childNodes.size();
            for (final Node itemNode : element.childNodes()) {
                if (itemNode instanceof TextNode) {
                    TextNode itemTxtNode = (TextNode) itemNode;

                    String itemTxt = itemTxtNode.text().trim();

                    if (!TextUtils.isEmpty(itemTxt)) {
                        sbTxt.append("       ");
                        sbTxt.append(itemTxt);
                        sbTxt.append("\n");
                    }
                }
            }

        }

        // The text is copied and the completion toast is shown even when no span text was found,
        // leaving an empty clipboard entry.
        AppUtil.copyToClipboard(sbTxt.toString());
        ToastUtils.showShort("文案复制完成");
    }

    /**
     * 发布评论，当输入评论的时候
     *
     * @param commentStr
     */
    public void sendComment(String commentStr) {
        // Posts through RetrofitUtils directly rather than the model and passes no token argument;
        // the type, findId, the text and a fixed "1" are sent. On success the view's
        // onCommentPosted is called after the toast.
        RetrofitUtils.getHttpService()
                .addComment(getTypeStr(),
                        findId, commentStr, "1")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        if (result != null) {
                            ToastUtils.showShort("评论成功");
                            getView().onCommentPosted();
                        }
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });

    }
}
