/*
 * Forwards comment requests to the RetrofitUtils HTTP service without changing any argument. It
 * covers two paged comment lists, one plain and one that also takes a course id, plus fetching
 * comment points and posting a comment, which are both keyed by book, course and time.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.data.entity.main.CommentPointBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.FindBookCommentContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class FindBookCommentModel extends BaseModel implements FindBookCommentContract.Model {
    @Override
    public Observable<BaseHttpResult<CommentListBean>> getCommentList2(String userId, String bookId, String pageNo, String pageSize) {
        return RetrofitUtils.getHttpService().getCommentList(userId, bookId, pageNo, pageSize);
    }

    @Override
    public Observable<BaseHttpResult<CommentListBean>> getStudyCommentList2(String userId, String bookId, String pageNo, String pageSize, String courseId) {
        // Works like getCommentList2 with courseId appended last, and calls the service's
        // getStudyCommentList endpoint instead.
        return RetrofitUtils.getHttpService().getStudyCommentList(userId, bookId, pageNo, pageSize, courseId);
    }

    @Override
    public Observable<BaseHttpResult<CommentPointBean>> getCommentPoint(String bookId, String courseId, String time) {
        // The service method is named goCommentPoint; bookId, courseId and time pass through in
        // order.
        return RetrofitUtils.getHttpService().goCommentPoint(bookId, courseId, time);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> postComment(String bookId, String courseId, String time, String content) {
        // Sends content along with book, course and time to goComment. The result is an empty
        // entity, so only the BaseHttpResult wrapper tells the caller the outcome.
        return RetrofitUtils.getHttpService().goComment(bookId, courseId, time, content);
    }
}
