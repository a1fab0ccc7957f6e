/*
 * Base RxJava observer for requests returning BaseHttpResult. It shows a progress dialog on
 * subscribe and hides it on a result, an error or completion, then routes the outcome. Successful
 * results go to the subclass's onSuccess, and results for an account logged in elsewhere become a
 * LoginStatusEvent posted on RxBus. Every other failure, and every thrown error, reaches
 * showError, which does nothing unless overridden.
 */
package com.dorvefen.reader.utils.rx;

import android.accounts.NetworkErrorException;
import android.content.Context;

import com.dorvefen.reader.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.event.LoginStatusEvent;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.rx.RxBus;
import com.galsatra.baselibs.widget.ProgressDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

/**
 * 功能：处理网络请求时的加载框，以及对返回结果的处理
 */
public abstract class LoadingObserver<T> implements Observer<BaseHttpResult<T>> {
    public static ChangeQuickRedirect patchRedirect;

    private Context context;
    /**
     * Nothing in the shown code assigns this flag, so it stays true.
     */
    private boolean showLoadingEnabled = true;

    public LoadingObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, patchRedirect, false, 2163,
                new Class[]{Disposable.class}, void.class).isSupported) {
            return;
        }

        showLoading();
    }

    @Override
    public void onNext(BaseHttpResult<T> tBaseHttpResult) {
        // This method has no PatchProxy check of its own; the redirect check happens inside
        // handleResult.
        handleResult(tBaseHttpResult);
    }

    public void handleResult(BaseHttpResult<T> httpResult){
        if (PatchProxy.proxy(new Object[]{httpResult}, this, patchRedirect, false, 2164,
                new Class[]{BaseHttpResult.class}, void.class).isSupported) {
            return;
        }

        // The dialog is hidden before dispatch, and onComplete hides it again after a normal
        // result, so hiding must tolerate a second call.
        hideLoading();

        if (httpResult.isSuccessFul()) {
            onSuccess(httpResult);
        } else if (httpResult.isLoginOther()) { // 账号在其他地方登录，发送登录状态事件
            // This branch skips showError entirely; the status and message travel only in the
            // posted event.
            RxBus.getInstance().post(new LoginStatusEvent(httpResult.getStatus(), httpResult.getMessage()));
        } else {
            showError(httpResult.getMessage(), false, httpResult.getStatus());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, patchRedirect, false, 2165, new Class[]{Throwable.class},
                void.class).isSupported) {
            return;
        }

        hideLoading();

        // Only these four exception types set isNetworkError to true. In both cases loginStatus is
        // -1, because a thrown error carries no server status.
        if (e instanceof ConnectException ||
                e instanceof TimeoutException ||
                e instanceof NetworkErrorException ||
                e instanceof UnknownHostException) {

            showError(ServerException.handleException(e).getMessage(), true, -1);
        } else {
            showError(ServerException.handleException(e).getMessage(), false, -1);
        }
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2166, new Class[0], void.class).isSupported) {
            return;
        }
        hideLoading();
    }

    /**
     * This hook does nothing by default. loginStatus receives the server status for a failed
     * result, or -1 for a thrown error.
     */
    public void showError(String message, boolean isNetworkError, int loginStatus) {

    }

    public abstract void onSuccess(BaseHttpResult<T> t);

    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2167, new Class[0], void.class).isSupported) {
            return;
        }
        // Showing and hiding use the same guard, so the dialog is touched only when the flag is
        // set and AppUtil.a accepts the context.
        if(showLoadingEnabled && AppUtil.a(context)){
            ProgressDialog.a(context);
        }
    }

    private void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2168, new Class[0], void.class).isSupported) {
            return;
        }
        if(showLoadingEnabled && AppUtil.a(context)){
            ProgressDialog.a();
        }
    }
}
