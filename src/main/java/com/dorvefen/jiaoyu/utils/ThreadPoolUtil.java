/*
 * Holds sizing values, a bounded work queue and a naming thread factory, and builds a
 * ThreadPoolExecutor from them in the static initializer. The private constructor blocks
 * instances.
 */
package com.dorvefen.jiaoyu.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtil {
    private static int corePoolSize = 5;
    /**
     * Passed with TimeUnit.SECONDS, so idle threads above the core of 5 end after 10000 seconds.
     */
    private static int keepAliveTime = 10000;
    private static int maximumPoolSize = 100;
    private static ThreadFactory threadFactory;
    private static BlockingQueue workQueue;

    static {
        // With capacity 10, tasks beyond the 5 core threads wait here. Only a full queue makes the
        // executor add threads, up to 100, so the 111th task running at once is rejected.
        workQueue = new ArrayBlockingQueue(10);
        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadNumber = new AtomicInteger();

            @Override // java.util.concurrent.ThreadFactory
            public Thread newThread(Runnable r) {
                // The atomic counter gives each thread a distinct name, starting at "myThreadPool
                // thread:0".
                return new Thread(r, "myThreadPool thread:" + this.threadNumber.getAndIncrement());
            }
        };
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, (long) keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    private ThreadPoolUtil() {
    }
}
