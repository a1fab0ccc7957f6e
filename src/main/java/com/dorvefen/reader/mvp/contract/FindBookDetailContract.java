/*
 * Declares the detail screen's requests and callbacks. The Model fetches a project's detail and
 * its paged play list, posts view, state, feel, buy and record events, and sends collect and point
 * actions, each as an Observable of BaseHttpResult. The View has success callbacks, setters for
 * collect, point and play-item data, and hooks that show share and info dialogs.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.audio.service.contentcatalogs.MusicDataEntity;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.FindBookDetailBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 书籍音频
 */
public interface FindBookDetailContract {

    interface Model extends IModel {
        /**
         * getDetail, getBookDetail and getProjectDetail differ only in name; each takes userId
         * then projectId and yields a FindBookDetailBean.
         */
        Observable<BaseHttpResult<FindBookDetailBean>> getDetail(String userId, String projectId);
        Observable<BaseHttpResult<BaseEmptyEntity>> postProjectRecord(String projectId);
        Observable<BaseHttpResult<CollectDoBean>> doCollect(String type, String position, String timestamp);
        /**
         * All paging values are strings, for example page "1" and page_size "20", so callers
         * format numbers before the call.
         */
        Observable<BaseHttpResult<PlayListBean>> getPlayList(String page,String page_size, String projectId, String sort_type);

        Observable<BaseHttpResult<PointDoBean>> doPoint(String projectId, String type, String timestamp);
        Observable<BaseHttpResult<BaseEmptyEntity>> postProjectState(String projectId, String type, String userId);

        Observable<BaseHttpResult<BaseEmptyEntity>> postProjectView(String projectId, String userId);
        Observable<BaseHttpResult<BaseEmptyEntity>> postProjectFeel(String projectId, String userId, String feel);

        Observable<BaseHttpResult<BaseEmptyEntity>> postProjectBuy(String projectId, String idType, String buyNum);
        Observable<BaseHttpResult<FindBookDetailBean>> getBookDetail(String userId, String projectId);
        Observable<BaseHttpResult<FindBookDetailBean>> getProjectDetail(String userId, String projectId);


    }

    interface View extends IView {
        void onRequestFinished();
        /**
         * updateItem and removeItem take the index of a list item to refresh or drop.
         */
        void updateItem(int position);
        void removeItem(int position);
        void onShareSuccess();
        void onLikeSuccess();
        void onFeelSuccess();
        void onBuySuccess();
        void showBuyResult(String buyid);
        void onRecordSuccess();
        /**
         * onCollectResult and onPointResult report a boolean outcome, while showCollect and
         * showPoint receive the full reply beans.
         */
        void onCollectResult(boolean success);
        void onPointResult(boolean success);
        void showShare(String url, String title, String content);
        void showInfo(String mTitle, String mContent);
        void showInfoDialog(String title, String content, boolean isAddInfo);
        void showMusicList(List<MusicDataEntity> musicData);
        void showPlayItem(PlayListBean.RowsBean data);
        void showCollect(CollectDoBean data);
        void showPoint(PointDoBean data);

    }

}
