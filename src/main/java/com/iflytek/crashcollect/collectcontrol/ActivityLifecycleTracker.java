/*
 * Tracks which activities are currently started and remembers the class name of the last resumed
 * one, driven by the platform's activity lifecycle callbacks. onActivityStarted and
 * onActivityStopped add and remove the same activity object, so a non-empty list means at least
 * one activity has started and not yet stopped. onActivityResumed records the name, and no
 * callback ever clears it.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;

import java.util.LinkedList;

/**
 * 应用状态跟踪类
 * <p/>
 * 通过ActivityLifecycleCallbacks监控Activity状态，保存已启动且尚未停止的Activity引用，并记录最近resume的Activity类名
 */
class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds one entry per start; remove takes out the first equal entry, so balanced start and
     * stop calls leave the list empty.
     */
    volatile LinkedList<Activity> startedActivities = new LinkedList<>();
    volatile String foregroundActivityName;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.add(activity);
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_ForegroundStateHolder", "current activity start count: " + startedActivities.size());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (null != activity) {
            foregroundActivityName = activity.getClass().getName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities.remove(activity);
        if (Logging.isDebugLogging()) {
            Logging.d("crashcollector_ForegroundStateHolder", "current activity stop count: " + startedActivities.size());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    boolean hasStartedActivities() {
        return startedActivities.size() > 0;
    }

    /**
     * Before any activity has resumed the name is null, so "keyboard" is returned; after that the
     * last resumed name stays even once every activity has stopped.
     */
    String getActivityNameOrKeyboard() {
        return TextUtils.isEmpty(foregroundActivityName) ? "keyboard" : foregroundActivityName;
    }
}
