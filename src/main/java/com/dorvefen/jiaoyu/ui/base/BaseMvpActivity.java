/*
 * Base for MVP activities. onCreate creates the presenter and attaches this activity before the
 * parent onCreate runs, and onDestroy detaches it after the parent's teardown. The IView callbacks
 * forward to BaseActivity's progress dialog and toast. downloadImage writes a bitmap as a PNG
 * under AppPathHelper's picture path through an RxObservable call, and shows a toast when the save
 * emits its result.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;
import com.galsatra.baselibs.utils.rxjava.RxObserver;

/**
 * desc: MVP activity基类，持有Presenter并把自己作为View关联给它
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IView {

    /**
     * Both fields hold the same presenter object, so subclasses may use either name.
     */
    protected P mPresenter;
    protected P presenter;

    /**
     * 创建Presenter
     */
    protected abstract P createPresenter();

    /**
     * The presenter exists and holds this view before BaseActivity.onCreate runs the intent, view and
     * data hooks, so every hook may use it.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = createPresenter();
        presenter = mPresenter;
        mPresenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String msg) {
        showToast(msg);
    }

    /**
     * 保存图片到相册目录，文件名为当前毫秒数
     */
    public void downloadImage(final Bitmap bitmap) {
        // A null bitmap returns at once, with no toast.
        if (bitmap == null) {
            return;
        }
        // Example: a save at time 12345 ms is named 12345.png.
        final String picName = System.currentTimeMillis() + ".png";
        if (FileUtils.isFileExists(AppPathHelper.getPicPath() + picName)) {
            ToastUtils.showShort("您已经保存过啦");
            return;
        }
        // The save runs inside the callable, so nothing is written until subscribe. This observer
        // handles only onNext, so the success toast shows only when the callable returns a value.
        new RxObservable<String>().fromCallable(new RxCallable<String>() {
            @Override
            public String call() throws Exception {
                return AppPathHelper.saveBitmapToLocal(BaseMvpActivity.this, bitmap, AppPathHelper.getPicPath(), picName);
            }
        }).subscribe(new RxObserver<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showShort("图片保存成功");
            }
        });
    }
}
