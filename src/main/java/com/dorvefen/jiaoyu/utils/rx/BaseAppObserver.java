/*
 * Turns RxJava callbacks for BaseHttpResult responses into onSuccess and onFailure calls that
 * subclasses override. Each result or error first runs the onStart hook. A successful result goes
 * to onSuccess, and a failed one goes to onFailure with the server's message and status. A failed
 * result flagged as login-elsewhere instead posts a LoginStatusEvent on RxBus and skips onFailure.
 * Errors get their message from ServerException.handleException and always report status -1.
 */
package com.dorvefen.jiaoyu.utils.rx;

import android.accounts.NetworkErrorException;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.event.LoginStatusEvent;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.rx.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseAppObserver<T> implements Observer<BaseHttpResult<T>> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseHttpResult<T> httpResult) {
        onStart();
        if (httpResult.isSuccessFul()) {
            onSuccess(httpResult);
        } else {
            if (httpResult.isLoginOther()) {
                // 发送登录状态事件
                RxBus.getInstance().post(new LoginStatusEvent(httpResult.getStatus(), httpResult.getMessage()));
            } else {
                onFailure(httpResult.getMessage(), false, httpResult.getStatus());
            }
        }
    }

    /**
     * 成功回调
     */
    public abstract void onSuccess(BaseHttpResult<T> httpResult);

    @Override
    public void onError(Throwable e) {
        onStart();
        // Connection, timeout, network and unknown-host exceptions, matched by instanceof, set
        // isNetError to true; any other exception counts as a non-network failure.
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
    }

    /**
     * 收到结果或错误时回调
     */
    public void onStart() {
    }

    /**
     * 请求错误
     *  @param errMsg 错误信息
     * @param isNetError 网络错误
     * @param status 状态码
     */
    public void onFailure(String errMsg, boolean isNetError, int status) {
    }
}
