/*
 * Sets out what a book detail screen's view must handle and which network calls its model offers.
 * The view takes comment counts, book details, playlist and audio source, playback speed, timer
 * and video player setup, and the results of point and collect actions. Every model method returns
 * an RxJava Observable of BaseHttpResult for a presenter to subscribe to.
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

public interface FindBookDetailContract {

    interface View extends IView {
        void showCommentNum(int commentNum);

        void showBookInfo(FindBookDetailBean bookInfo);

        void showPlayItem(PlayListBean.RowsBean item);

        void showPointResult(PointDoBean result);

        /**
         * collect is a boxed Boolean, so an implementation that unboxes it directly throws
         * NullPointerException when null is passed.
         */
        void showCollectResult(Boolean collect, CollectDoBean result);

        void showTitleInfo(String currentTitle, String currentSubTitle);

        void showAudioSource(String app_http_path, String name, boolean reloadPlay);

        void showPlaylist(List<MusicDataEntity> musicDataEntityList);

        void playAudioIfAuto(boolean autoPlayAudio);

        /**
         * Takes a playlist index; no range is enforced here, so the view has to check it against
         * the list given to showPlaylist.
         */
        void showPlayIndex(int index);

        void showSpeedText(String speed);

        void showPlaylistDialog();

        void setLoading(boolean isLoading);

        void showSignedUp(boolean signedUp);

        void showTimerDialog();

        void showStopAfterCurrent();

        void initVideoPlayer();

        void onMediaChangeBlocked();

        void showSpeedDialog();

        void bindComments();

        /**
         * The playback timer was cancelled, so the timer label goes back to its default text.
         */
        void showTimerOff();

        void onCommentPosted();
    }

    interface Model extends IModel {
        /**
         * Every model parameter is a String, so numeric ids and flags are converted by the caller
         * before the request.
         */
        Observable<BaseHttpResult<FindBookDetailBean>> getBookInfo(String fIndex, String querry);

        Observable<BaseHttpResult<FindBookDetailBean>> getHomeNewsInfo(String id, String type);

        /**
         * Yields a plain list wrapped in BaseHttpResult, with no page parameters.
         */
        Observable<BaseHttpResult<List<LearnPlayListBean>>> getListenPlayList(String id, String type, String online);

        Observable<BaseHttpResult<BookDetail>> getProjectInfo(String id, String type);

        //更新学习历史列表
        Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(String id, String type, String data_id);

        Observable<BaseHttpResult<BaseEmptyEntity>> onLearnAddHotNum(String id, String type, String data_id);

        /**
         * Takes type, data_id and relative_id, unlike the LearnInfoContract model whose collect
         * call takes project_id, json_id and is_collect.
         */
        Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(String type, String data_id, String relative_id);

        Observable<BaseHttpResult<PointDoBean>> goPointDo(String type_val, String collect_id, String content_id);

        Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(String id, String uid, String des);

        Observable<BaseHttpResult<BaseEmptyEntity>> delListen(String data_id);

        Observable<BaseHttpResult<BaseEmptyEntity>> onFindAddHotNum(String id, String type);
    }

}
