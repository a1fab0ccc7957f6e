/*
 * Adds a ProgressDialog to BaseAppObserver. The dialog is shown on subscribe and hidden on a
 * result, an error or completion. It is hidden before the base handling runs, so it is already
 * gone when onSuccess or onFailure is called.
 */
package com.dorvefen.jiaoyu.utils.rx;

import android.content.Context;

import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.widget.ProgressDialog;

import io.reactivex.disposables.Disposable;

public abstract class LoadingObserver<T> extends BaseAppObserver<T> {
    private Context context;
    private boolean showDialog = true;

    public LoadingObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        showLoadingDialog();
    }

    @Override
    public void onNext(BaseHttpResult<T> tBaseResponse) {
        hideLoadingDialog();
        super.onNext(tBaseResponse);
    }

    @Override
    public void onError(Throwable e) {
        hideLoadingDialog();
        super.onError(e);
    }

    @Override
    public void onComplete() {
        hideLoadingDialog();
    }

    private void showLoadingDialog() {
        if (showDialog) {
            // The dialog is shown only while the context's activity is alive, so a request made
            // after the activity has closed shows nothing.
            if(AppUtil.isActivityAlive(context)) {
                ProgressDialog.show(context);
            }
        }
    }

    private void hideLoadingDialog() {
        if (showDialog) {
            if(AppUtil.isActivityAlive(context)) {
                ProgressDialog.dismiss();
            }
        }
    }
}
