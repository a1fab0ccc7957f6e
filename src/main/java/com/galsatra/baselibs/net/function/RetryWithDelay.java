/*
 * Decides, for an RxJava retryWhen stream of errors, whether a failed request is subscribed again
 * and after how long. Each error is paired with its attempt number. Connection, timeout and HTTP
 * errors within the retry limit yield a timer, which re-subscribes the source when it fires. Any
 * other error, or an error on the last allowed attempt, is passed on and ends the stream.
 */
package com.galsatra.baselibs.net.function;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 1;//最大重试次数
    /**
     * The delay before retry n is baseDelayMillis + (n - 1) * delayIncrement, so with the defaults
     * the single retry waits 5000 ms.
     */
    private long baseDelayMillis = 5000;//重试等待5s * count
    private long delayIncrement = 5000;//累加

    @Override
    public Observable<?> apply(@NonNull Observable<? extends Throwable> observable) throws Exception {
        return buildRetryObservable(observable);
    }

    public RetryWithDelay() {
        super();
    }

    /**
     * Only the base delay is set and the increment stays 5000, so new RetryWithDelay(3, 1000)
     * waits 1000, 6000 and 11000 ms, and the fourth failure is passed on.
     */
    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        super();
        this.maxRetries = maxRetries;
        this.baseDelayMillis = retryDelayMillis;
    }

    /**
     * 构建一个处理方法，这里会根据错误进行处理
     */
    public Observable<?> buildRetryObservable(@NonNull Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                //将一个ThrowableObservable与输入的两个Obserable 类型：参数一：上一个Observable输入的类型，参数二：需要组合的Observable的泛型类型，参数三：最后经过组合后返回的值类型
                .zipWith(Observable.range(1, maxRetries + 1),
                        new BiFunction<Throwable, Integer, Wrapper>() {
                            @Override
                            public Wrapper apply(Throwable throwable, Integer attempt) throws Exception {
                                return wrapError(throwable, attempt);
                            }

                            public Wrapper wrapError(Throwable throwable, Integer attempt) {
                                return new Wrapper(throwable, attempt);
                            }

                        })
                .flatMap(new Function<Wrapper, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Wrapper wrapper) throws Exception {
                        return retryOrFail(wrapper);
                    }

                    public Observable<?> retryOrFail(Wrapper wrapper) throws Exception {
                        if (((wrapper.error instanceof ConnectException)                  //网络超时
                                || (wrapper.error instanceof SocketTimeoutException)        //请求超时
                                || (wrapper.error instanceof TimeoutException)              //响应超时
                                || (wrapper.error instanceof HttpException))
                                && wrapper.retryCount < maxRetries + 1) {
                            Logger.d("request retry at " + wrapper.retryCount);
                            return Observable.timer(baseDelayMillis + ((wrapper.retryCount - 1) * delayIncrement),
                                    TimeUnit.MILLISECONDS);
                        }
                        return Observable.error(wrapper.error);
                    }

                });
    }

    private class Wrapper {
        private int retryCount;
        private Throwable error;

        Wrapper(Throwable error, int retryCount) {
            this.retryCount = retryCount;
            this.error = error;
        }
    }
}
