/*
 * Builds Rx transformers that run subscription work on the io scheduler and deliver results on the
 * Android main thread. When given a LifecycleProvider, they also end the stream when its lifecycle
 * ends. Every overload and alias leads to applySchedulers(LifecycleProvider) or bindToLifecycle,
 * with Context and Activity arguments first reduced to a provider or null.
 */
package com.galsatra.baselibs.rx;

import android.app.Activity;
import android.content.Context;

import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换与生命周期绑定：请求在io线程执行、在主线程回调；
 * 给出的对象是LifecycleProvider时，随其生命周期结束而解除订阅。
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * io线程执行、主线程回调，并绑定provider的生命周期（provider为null时只切换线程）
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final LifecycleProvider provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the upstream work on io; observeOn then hands every item to the
                // main thread.
                Observable<T> observable = upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                if (provider != null) {
                    // Composed after the thread switch. bindToLifecycle stops the stream once the
                    // provider reaches its matching end event, for example onDestroy for a
                    // subscription made in onCreate.
                    observable = observable.compose(provider.<T>bindToLifecycle());
                }
                return observable;
            }
        };
    }

    /**
     * 同applySchedulers(LifecycleProvider)，用于本身是LifecycleProvider的Activity
     */
    public static <T, A extends Activity & LifecycleProvider<?>> ObservableTransformer<T, T> applySchedulers(A activity) {
        return applySchedulers((LifecycleProvider) activity);
    }

    /**
     * context是LifecycleProvider时绑定其生命周期，否则只切换线程
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Context context) {
        // A Context that is not a LifecycleProvider, such as an Application, becomes null, so only
        // the threads change.
        return applySchedulers(context instanceof LifecycleProvider ? (LifecycleProvider) context : null);
    }

    /**
     * Same as applySchedulers(LifecycleProvider); applyLifecycleSchedulers below is another alias.
     */
    public static <T> ObservableTransformer<T, T> applySchedulersWithLifecycle(LifecycleProvider provider) {
        return applySchedulers(provider);
    }

    public static <T> ObservableTransformer<T, T> applyLifecycleSchedulers(LifecycleProvider provider) {
        return applySchedulers(provider);
    }

    public static <T> ObservableTransformer<T, T> applyTransformer(Context context) {
        return applySchedulers(context);
    }

    /**
     * 只绑定生命周期，不切换线程
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(final LifecycleProvider provider) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // A null provider returns upstream untouched, so the stream stays on whatever
                // threads it already used.
                return provider == null ? upstream : upstream.compose(provider.<T>bindToLifecycle());
            }
        };
    }

    /**
     * 只绑定生命周期（context是LifecycleProvider时），不切换线程
     */
    public static <T> ObservableTransformer<T, T> bindLifecycle(Context context) {
        return bindToLifecycle(context instanceof LifecycleProvider ? (LifecycleProvider) context : null);
    }
}
