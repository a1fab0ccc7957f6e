/*
 * Wraps a task in an Observable that runs it on the io scheduler once subscribed. Its single
 * result, or its exception as onError, is delivered on the Android main thread.
 */
package com.galsatra.baselibs.utils.rxjava;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 把一个任务包装成Observable：订阅后在io线程执行，结果在主线程发出。
 */
public class RxObservable<T> {

    public Observable<T> fromCallable(final RxCallable<T> callable) {
        // fromCallable defers the task until subscription, so every new subscription runs the task
        // again.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return callable.call();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 同fromCallable
     */
    public Observable<T> call(RxCallable<T> callable) {
        return fromCallable(callable);
    }
}
