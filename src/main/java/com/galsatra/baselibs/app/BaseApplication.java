/*
 * Stores itself in a static field in onCreate and registers lifecycle callbacks. Through them,
 * AppManager gains each Activity when it is created and loses it when it is destroyed. getInstance
 * and getContext both return that field, so they give null until onCreate has run.
 */
package com.galsatra.baselibs.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Application基类：保存全局实例，并把每个Activity登记到AppManager。
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the callbacks are registered, so code they reach can already call
        // getInstance.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Leaves the stack unchanged when finishActivity or finishAllActivity has already
                // removed the Activity.
                AppManager.getInstance().removeActivity(activity);
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
