/*
 * Application subclass that publishes itself as a process-wide singleton, tracks live activities
 * through lifecycle callbacks, and starts third-party libraries only once privacy consent is
 * stored. getInstance returns a value only after onCreate has run; exit finishes every tracked
 * activity.
 */
package com.peldatro.pictureps.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.peldatro.pictureps.BuildConfig;
import com.viterbi.common.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class App extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Read by the request header interceptor on every request, so reassigning it changes the
     * "channel" header of later requests.
     */
    public static String viterbi_app_channel = BuildConfig.FLAVOR;
    private static App instance;
    /**
     * Holds each activity from onActivityCreated until onActivityDestroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Returns null until onCreate has run.
     */
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registering in onCreate, before any activity is created, lets the list see every
        // activity of the process.
        registerActivityLifecycleCallbacks(this);
        // Consent given on an earlier start: the third-party packages start at once.
        if (SharedPreferencesUtil.getArgeePrivacy(this)) {
            initThirdSdk();
        }
    }

    /**
     * Initialises the third-party packages the app uses; only after the user's consent.
     */
    public void initThirdSdk() {
        Utils.init(this);
    }

    /**
     * Closes every open screen of the app.
     */
    public void exit() {
        // Loops over a copy so removals made by onActivityDestroyed cannot disturb the iteration;
        // finish only requests closing, so entries leave the list later.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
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
}
