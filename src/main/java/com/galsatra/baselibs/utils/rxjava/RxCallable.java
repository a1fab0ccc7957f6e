/*
 * Work that RxObservable runs; its result or thrown exception goes to the subscriber.
 */
package com.galsatra.baselibs.utils.rxjava;

/**
 * RxObservable执行的任务，返回结果交给订阅者
 */
public interface RxCallable<T> {
    T call() throws Exception;
}
