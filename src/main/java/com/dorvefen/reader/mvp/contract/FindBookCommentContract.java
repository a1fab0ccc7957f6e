/*
 * The Model lists a project's comments by page, optionally with a sort order, sends a point action
 * on a comment, and posts a comment, all as Observables of BaseHttpResult. The View receives
 * comment rows with hasNext, the CommentPointBean reply, and a success signal for a sent comment.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.data.entity.main.CommentPointBean;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 书籍评论
 */
public interface FindBookCommentContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<CommentListBean>> getSortedCommentList(String projectId, String userId, String sort, String page, String pageSize);

        /**
         * Takes the same arguments as getSortedCommentList minus sort, so it serves the unsorted
         * listing.
         */
        Observable<BaseHttpResult<CommentListBean>> getCommentList(String projectId, String userId, String page, String pageSize);
        Observable<BaseHttpResult<CommentPointBean>> pointComment(String projectId, String commentId, String type);

        Observable<BaseHttpResult<BaseEmptyEntity>> sendComment(String projectId, String userId, String commentId, String content);
    }

    interface View extends IView {
        void onCommentSent();
        void onPointResult(CommentPointBean bean);
        void showCommentList(List<CommentListBean.RowsBean> data, boolean hasNext);
    }

}
