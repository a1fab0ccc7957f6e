/*
 * Sets out a learn detail screen close to the find book detail one: the view handles playback,
 * speed, timer, comments, video, and collect and point results, while the model loads learn info
 * and the playlist, updates history and heat, and shares. Unlike that contract, the view gets
 * showPlayError with a code and detail, and has no playlist-index, loading or sign-up calls.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookDetail;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * Like FindBookDetailContract, but the view works out from the VIP flag and learning grade whether
 * the user can play, and learns in one call whether audio and video are available.
 */
public interface LearnInfoContract {

    interface View extends IView {
        void showCommentNum(int commentNum);

        /**
         * Takes a numeric code and a detail string together; no code values are defined in this
         * interface.
         */
        void showPlayError(int errorCode, String detail);

        void showBookInfo(FindBookDetailBean bookInfo);

        void showPlayItem(PlayListBean.RowsBean item);

        void showPointResult(PointDoBean result);

        void showCollectResult(Boolean collect, CollectDoBean result);

        void showTitleInfo(String currentTitle, String currentSubTitle);

        void showAudioSource(String app_http_path, String name, boolean reloadPlay);

        void showPlaylist(List<MusicDataEntity> musicDataEntityList);

        void playAudioIfAuto(boolean autoPlayAudio);

        /**
         * Both flags come in one call, so the view can enable the audio and video tabs together.
         */
        void setControlsEnabled(boolean audioAvailable, boolean videoAvailable);

        void showSpeedText(String speed);

        void showPlaylistDialog();

        void showTimerDialog();

        void showStopAfterCurrent();

        void initVideoPlayer();

        void onMediaChangeBlocked();

        void showSpeedDialog();

        void bindComments();

        void showTimerOff();

        void onCommentPosted();
    }

    interface Model extends IModel {
        /**
         * Returns BookDetail, while showBookInfo takes a FindBookDetailBean; the two types differ.
         */
        Observable<BaseHttpResult<BookDetail>> getLearnInfo(String id, String type, String into_user_id);

        Observable<BaseHttpResult<List<LearnPlayListBean>>> getListenPlayList(String id, String type, String online);

        //更新学习历史列表
        Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String id, String type, String data_id);

        //添加热度
        Observable<BaseHttpResult<BaseEmptyEntity>> addHotNum(String id);

        /**
         * goPointDo has the same signature as in FindBookDetailContract.
         */
        Observable<BaseHttpResult<PointDoBean>> goPointDo(String type_val, String collect_id, String content_id);

        /**
         * Its parameters are project_id, json_id and is_collect, not the type, data_id and
         * relative_id of the find detail model.
         */
        Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(String project_id, String json_id, String is_collect);

        Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String id, String uid, String des);

        Observable<BaseHttpResult<BaseEmptyEntity>> delListen(String data_id);
    }

}
