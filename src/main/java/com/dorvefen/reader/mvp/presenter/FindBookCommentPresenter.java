/*
 * Loads, pages and posts comments for one book through the model, sending each result to the view.
 * The public commentType field picks among three comment lists and is also sent as the type for
 * comment details and new comments, so a caller sets it, along with bookId, before calling the
 * methods. loadComments keeps the page in pageNum, moving it before each request and undoing a
 * failed load-more in the observer. Each request carries the user token from UserPrefManager and
 * runs with the schedulers from RxSchedulers tied to the presenter's lifecycle provider.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.data.entity.main.CommentPointBean;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.mvp.contract.FindBookCommentContract;
import com.dorvefen.reader.mvp.model.FindBookCommentModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

/**
 * 书籍评论
 */

public class FindBookCommentPresenter extends BasePresenter<FindBookCommentContract.View, FindBookCommentContract.Model> {

    /**
     * Selects the list loadComments fetches and the type string sent by loadCommentPoint and
     * postComment; a value other than typeFirst, typeSecond or typeThird makes loadComments send
     * no request, though pageNum still moves.
     */
    public int commentType = 1;
    public final int typeFirst = 1;
    public final int typeSecond = 2;
    public final int typeThird = 3;

    /**
     * Sent as the book id in every list request and in postComment; it stays "0" until a caller
     * sets it.
     */
    public String bookId = "0";
    /**
     * Current page, starting at 1; loadComments resets it on refresh and moves it by one on
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Rows asked for per page, sent as a string with each list request.
     */
    private int pageSize = 20;

    @Override
    public FindBookCommentContract.Model createModel() {
        return new FindBookCommentModel();
    }

    /**
     * The view receives isRefresh together with the rows, so it can tell a first page from a
     * further one. For example, from pageNum 3 a load-more asks for page 4, and if that fails
     * pageNum returns to 3.
     */
    public void loadComments(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh is never stepped back on failure, so pageNum stays at 1 whatever the
            // outcome.
            pageNum = 1;
        } else {
            // The page advances before the request; a failed load-more steps it back so the next
            // try asks for the same page.
            pageNum++;
        }

        // Type 1 uses getCommentList2; types 2 and 3 both use getStudyCommentList2 and differ only
        // in the argument placed before bookId, "1" or "2".
        if (commentType == typeFirst) {

            getModel().getCommentList2(UserPrefManager.getToken(), bookId, String.valueOf(pageNum), String.valueOf(pageSize))
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<CommentListBean>(getView(), false) {
                        @Override
                        public void onFailure(String message, boolean netError, int errorCode) {
                            if (!isRefresh) {
                                // Undoes the increment made before the request, keeping pageNum on
                                // the last page that loaded.
                                pageNum--;
                            }
                            getView().showMessage(message);
                        }

                        @Override
                        public void onSuccess(BaseHttpResult<CommentListBean> result) {
                            if (result != null) {
                                getView().showCommentList(result.getData().getRows(), isRefresh);
                            }
                        }
                    });

        } else if (commentType == typeSecond) {

            // The study-comment call takes an extra argument before bookId, here 1 for typeSecond.
            getModel().getStudyCommentList2(UserPrefManager.getToken(), String.valueOf(1), bookId, String.valueOf(pageNum), String.valueOf(pageSize))
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<CommentListBean>(getView(), false) {
                        @Override
                        public void onFailure(String message, boolean netError, int errorCode) {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            getView().showMessage(message);
                        }

                        @Override
                        public void onSuccess(BaseHttpResult<CommentListBean> result) {
                            if (result != null) {
                                getView().showCommentList(result.getData().getRows(), isRefresh);
                            }
                        }
                    });
        } else if (commentType == typeThird) {

            // Same request as typeSecond but with 2 in that extra argument.
            getModel().getStudyCommentList2(UserPrefManager.getToken(), String.valueOf(2), bookId, String.valueOf(pageNum), String.valueOf(pageSize))
                    .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<CommentListBean>(getView(), false) {
                        @Override
                        public void onFailure(String message, boolean netError, int errorCode) {
                            if (!isRefresh) {
                                pageNum--;
                            }
                            getView().showMessage(message);
                        }

                        @Override
                        public void onSuccess(BaseHttpResult<CommentListBean> result) {
                            if (result != null) {
                                getView().showCommentList(result.getData().getRows(), isRefresh);
                            }
                        }
                    });
        }

    }

    /**
     * Fetches the details of one comment; the current commentType goes with the id as a string,
     * e.g. "2" while commentType is typeSecond.
     */
    public void loadCommentPoint(final String commentId) {
        getModel().getCommentPoint(UserPrefManager.getToken(), String.valueOf(commentType), commentId)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<CommentPointBean>(getView(), false) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<CommentPointBean> result) {
                        if (result != null) {
                            // The view gets the whole CommentPointBean rather than a list of rows.
                            getView().showCommentPoint(result.getData());
                        }
                    }
                });
    }

    /**
     * Posts the text for bookId under the current commentType; the view hears back only through
     * onCommentPosted or showMessage, and no list reload is started here.
     */
    public void postComment(String commentContent) {
        getModel().postComment(UserPrefManager.getToken(), String.valueOf(commentType), bookId, commentContent)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onFailure(String message, boolean netError, int errorCode) {
                        getView().showMessage(message);
                    }

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
                        if (result != null) {
                            getView().onCommentPosted();
                        }
                    }
                });
    }
}
