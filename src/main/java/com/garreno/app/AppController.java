/*
 * Keeps the running Application and the most recently created or resumed activity in static
 * fields, so code without a screen can reach both. onCreate stores the instance and registers this
 * object for lifecycle callbacks. After that, created and resumed events set the current activity,
 * and destroying that same activity clears it.
 */
package com.garreno.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The application: gives code without a screen (the network layer, presenters) the app context and
 * the activity in front, which loading dialogs need.
 */
public class AppController extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until onCreate has run; getContext returns this value unchanged.
     */
    private static AppController instance;
    private static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public static Context getContext() {
        return instance;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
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
        // Compares by identity, so destroying an older activity after a newer one has resumed
        // leaves the newer one as current.
        if (currentActivity == activity) currentActivity = null;
    }
}
