/*
 * Entry point for crash recovery. init registers repairers with RecoveryManager under integer
 * keys, while crash reports, ANR reports and user actions are forwarded to RecoveryManager or run
 * on the async executor.
 */
package com.iflytek.inputmethod.depend.recovery;

import android.content.Context;

import app.RecoveryActionRunnable;

import com.iflytek.inputmethod.depend.recovery.internal.RecoveryManager;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Map;

/**
 * 自动修复辅助类。
 */
public class RecoveryHelper
{
    /**
     * 初始化自动修复。
     *
     * @param context
     *            上下文
     * @param isImeInstance
     *            true 输入法进程初始化自动修复，false 其他进程初始化自动修复
     */
    public static void init(Context context, boolean isImeInstance)
    {
        // In any other process init registers nothing.
        if (isImeInstance)
        {
            RecoveryManager.addRepair(
                    32,
                    new AitalkRepairer(context));
            RecoveryManager.addRepair(
                    4, new ThemeRepairer(context));
            RecoveryManager.addRepair(
                    8, new LayoutRepairer(context));
            RecoveryManager.addRepair(
                                1,
                                new GPPluginRepairer(context));
            RecoveryManager.addRepair(
                                1,
                                new BundleRepairer());
            // Constructing CleanRepairer also queues its clean-count upload task, so that work
            // starts during init.
            RecoveryManager.addRepair(
                    128, new CleanRepairer(context));
            RecoveryManager.addANRRepair(new GPPluginANRRepairer(context));
        }
    }

    /**
     * 相应用户的手动操作的类型
     *
     * @param context 上下文
     * @param type 操作类型
     */
    public static void onAction(Context context, int type)
    {
        // Runs on the async executor, so the caller returns at once and the action is handled
        // later.
        AsyncExecutor.execute(new RecoveryActionRunnable(context, type));
    }

    /**
     * 崩溃上报时调用该方法触发自动修复。<br>
     * 注意：主线程禁止调用该方法。
     *
     * @param context
     *            上下文
     *
     * @param params
     *            崩溃上报参数
     *
     * @return 修复状态
     */
    public static int onCrash(Context context, Map<String, String> params)
    {
        // Delegates directly to RecoveryManager and returns its state unchanged.
        return RecoveryManager.onCrash(context, params);
    }

    /**
     * ANR 上报时调用该方法触发自动修复。<br>
     * 注意：主线程禁止调用该方法。
     *
     * @param context
     *            上下文
     *
     * @param params
     *            ANR 上报参数
     *
     * @return 修复状态
     */
    public static int onANR(Context context, Map<String, String> params)
    {
        return RecoveryManager.onANR(context, params);
    }
}
