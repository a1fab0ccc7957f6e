/*
 * Observer base that leaves only onNext abstract; subscription and completion are ignored and
 * errors are printed.
 */
package com.galsatra.baselibs.utils.rxjava;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer的简化：子类只需实现onNext，其余回调默认为空（onError打印异常）。
 */
public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
