/*
 * Observes any RxJava stream of plain values, without the BaseHttpResult envelope, and shows a
 * ProgressDialog from subscribe until a value, an error or completion arrives. Each value goes
 * straight to onSuccess with no status check. Errors go to onFailure with a message from
 * ServerException.handleException and status -1. Unlike BaseAppObserver, there is no onStart hook
 * and no login-status handling.
 */
package com.dorvefen.jiaoyu.utils.rx;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.widget.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class LoadingObserverNotRf<T> implements Observer<T> {
    private Context mContext;
    private boolean isShowDialog = true;

    public LoadingObserverNotRf(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Passing false keeps the dialog hidden for the whole request.
     */
    public LoadingObserverNotRf(Context mContext, boolean isShowDialog) {
        this.mContext = mContext;
        this.isShowDialog = isShowDialog;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();
    }

    public abstract void onSuccess(T entity);

    @Override
    public void onNext(T entity) {
        hideLoadingDialog();
        onSuccess(entity);
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        // Uses the same network classification as BaseAppObserver: the four listed exception types
        // set isNetError to true, and all others set it to false.
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            onFailure(ServerException.handleException(e).getMessage(), true, -1);
        } else {
            onFailure(ServerException.handleException(e).getMessage(), false, -1);
        }
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }


    //失败回调
    public void onFailure(String errMsg, boolean isNetError, int status) {
    }

    /**
     * Skipped when the activity behind mContext is no longer alive.
     */
    private void showLoadingDialog() {
        if (isShowDialog) {
            if (AppUtil.isActivityAlive(mContext)) {
                ProgressDialog.show(mContext);
            }
        }
    }

    private void hideLoadingDialog() {
        if (isShowDialog) {
            if (AppUtil.isActivityAlive(mContext)) {
                ProgressDialog.dismiss();
            }
        }
    }

}
