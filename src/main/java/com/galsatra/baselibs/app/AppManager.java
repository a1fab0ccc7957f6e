/*
 * A lazily created singleton holds every registered Activity in a Stack, oldest at the bottom.
 * getInstance uses double-checked locking, and volatile makes the constructed instance visible to
 * other threads. finishActivity and finishAllActivity take activities out of the stack before
 * finishing them. As a result, the later removeActivity from onActivityDestroyed finds nothing
 * left to remove.
 */
package com.galsatra.baselibs.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity栈管理：BaseApplication登记每个创建的Activity，销毁时移除。
 */
public class AppManager {

    private static volatile AppManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    public static AppManager getAppManager() {
        return getInstance();
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity（不结束它）
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束栈中所有该类的Activity
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                // Removing through the iterator avoids a ConcurrentModificationException; only
                // exact class matches count, not subclasses.
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            // pop takes from the top, so the newest Activity finishes first.
            activityStack.pop().finish();
        }
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void exitApp() {
        finishAllActivity();
    }
}
