/*
 * Observer for requests whose items are BaseHttpResult objects. It shows the view's loading
 * indicator on subscribe and hides it on each item, error or completion. A result splits three
 * ways: success goes to onSuccess, a logged-in-elsewhere status is posted to RxBus as a
 * LoginStatusEvent, and anything else goes to onFailure. Thrown errors become messages through
 * ServerException, with network errors flagged as isHttp. Subclasses implement onSuccess and
 * override either onFailure or the three-argument onError.
 */
package com.galsatra.baselibs.net;

import android.accounts.NetworkErrorException;

import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.event.LoginStatusEvent;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.rx.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * @param <T> 真正的数据类型
 */
public abstract class BaseObserver<T> implements Observer {
    //是否显示进度条
    private boolean showProgress = true;
    //持有view的引用，可显示progressDialog
    private IView view;

    /**
     * Progress display stays on with this constructor.
     */
    public BaseObserver(IView view) {
        this.view = view;
    }

    public BaseObserver(IView view, boolean showProgress) {
        this.view = view;
        this.showProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Shows loading only when showProgress is set and a view is present.
        showLoading();
    }

    /**
     * 成功之后的操作。BaseResult*默认处理完之后的结果
     */
    @Override
    public void onNext( Object value) {
        // The raw Observer accepts any object, so every emitted item must be a BaseHttpResult or
        // this cast fails.
        BaseHttpResult<T> response = (BaseHttpResult<T>) value;
        handleResult(response);
    }

    /**
     * 1.显示结果,成功之后,业务失败信息
     */
    public void handleResult( BaseHttpResult<T> response) {
        // Hidden before dispatch so the indicator does not stay up while the result is handled;
        // onComplete may hide it again.
        hideLoading();
        if (response.isSuccessFul()) {
            onSuccess(response);
        } else if(response.isLoginOther()) {
            // A logged-in-elsewhere result is only posted as an event; neither onSuccess nor
            // onFailure is called for it.
            RxBus.getInstance().post(new LoginStatusEvent(response.getStatus(),response.getMessage()));
        } else {
            // Business failures pass isHttp false and the server's own status code.
            onFailure(response.getMessage(),false,response.getStatus());
        }
    }

    /**
     * 成功回调的处理
     */
    public abstract void onSuccess( BaseHttpResult<T> result);

    /**
     * onFailure
     * @param message 显示错误信息
     * @param isHttp true表示请求错误 , false 业务错误
     * @param code 错误码
     */
    public void onFailure(String message,boolean isHttp,int code) {
        // By default failures reach onError, so a subclass overriding only onError still receives
        // them; an onFailure override that skips super stops them here.
        onError(message, isHttp, code);
    }

    /**
     * 失败回调，参数同onFailure；子类覆写onFailure或onError其一
     */
    public void onError(String message, boolean isHttp, int code) {
    }


    /**
     * 隐式失败，本地未处理好的异常
     */
    @Override
    public void onError(Throwable e) {
        hideLoading();
        // For example, an UnknownHostException reaches onFailure with isHttp true and code -1; any
        // other exception also gets -1 but isHttp false.
        if(e instanceof ConnectException || e instanceof TimeoutException
                || e instanceof NetworkErrorException
                ||e instanceof UnknownHostException) {
            onFailure(ServerException.handleException(e).getMessage() , true,-1);
        } else {
            onFailure(ServerException.handleException(e).getMessage() ,false, -1);
        }
    }

    @Override
    public void onComplete() {
        // Also hides loading for streams that complete without emitting an item.
        hideLoading();
    }

    private void showLoading() {
        // Both conditions are needed: showProgress false or a null view leaves the UI untouched.
        if (showProgress && view != null) {
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (showProgress && view != null) {
            view.hideLoading();
        }
    }


}
