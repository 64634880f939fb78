package com.iflytek.crashcollect;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Process;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugEntity;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.collectcontrol.ForegroundStateHolder;
import com.iflytek.crashcollect.crashdata.io.CrashCacheHelper;
import com.iflytek.crashcollect.entity.CrashSnapshot;
import com.iflytek.crashcollect.listener.CrashConfigChangeListener;
import com.iflytek.crashcollect.mimosa.MimosaConfig;
import com.iflytek.crashcollect.mimosa.MimosaReceiver;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.sdk.thread.AsyncExecutor;
import com.iflytek.statssdk.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entry of the crash collector. init installs a handler for uncaught exceptions: each crash is
 * passed to the app's CrashCallback, saved to the cache directory and reported to the BugListener,
 * and then handed on to the handler that was there before. Cached crashes are uploaded on
 * flush(), through the stats sdk. The memory monitor (mimosa) is switched by the stats sdk's config.
 */
public final class CrashCollector {
    private static final String TAG = "crashcollector_CrashCollector";
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    private static Context context;
    private static String appId;
    private static CrashCallback crashCallback;
    /**
     * Volatile because the crashing thread reads it without taking the class lock.
     */
    private static volatile BugListener bugListener;
    private static CrashCacheHelper cacheHelper;
    private static Thread.UncaughtExceptionHandler previousHandler;
    private static Thread.UncaughtExceptionHandler crashHandler;

    /**
     * These maps keep insertion order. They are guarded by the class lock, which buildUserData
     * also takes.
     */
    private static final Map<String, String> crashSetups = new LinkedHashMap<String, String>();
    private static final Map<String, String> callStacks = new LinkedHashMap<String, String>();
    private static final Map<String, String> userData = new LinkedHashMap<String, String>();
    private static final Set<Integer> oomModels = new HashSet<Integer>();

    private CrashCollector() {
    }

    /**
     * A null ctx is ignored. A repeated init updates appId and the callback but keeps the first
     * cache helper and installs no second handler.
     */
    public static synchronized void init(Context ctx, String id, CrashCallback callback) {
        if (ctx == null) {
            return;
        }
        // The application context is preferred so that the static field does not hold on to a
        // passed activity.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = id;
        crashCallback = callback;
        if (cacheHelper == null) {
            cacheHelper = new CrashCacheHelper(context);
        }
        ForegroundStateHolder.register(context);
        // Only the first init installs the handler, so previousHandler never becomes the
        // collector's own handler and no crash is handed on twice.
        if (crashHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            crashHandler = new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable ex) {
                    handleUncaught(thread, ex);
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
            // the memory monitor follows the "mimosa" params of the stats sdk's near-line config
            Logger.addConfigChangeListener(new CrashConfigChangeListener(context), "mimosa");
            // The mimosa receiver is registered only when shrinking is allowed and the config
            // enables it, and only on the first install. Enabling model 2 later does not register
            // it here.
            if (UserStrategy.isEnableShrinkHawProcess() && MimosaConfig.getInstance(context).isEnabled()) {
                MimosaReceiver.register(context);
            }
        }
    }

    /** Takes the handler out again and drops the state; init may be called again later. */
    public static synchronized void stop() {
        // The old handler is restored only if nobody replaced ours since; otherwise the later
        // handler stays in place.
        if (crashHandler != null && Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        crashHandler = null;
        previousHandler = null;
        ForegroundStateHolder.unregister();
        // context itself is not cleared, so getContext still returns it after stop.
        MimosaReceiver.unregister(context);
        if (cacheHelper != null) {
            cacheHelper.release();
            cacheHelper = null;
        }
        bugListener = null;
    }

    public static Context getContext() {
        return context;
    }

    /** Uploads the cached crashes in the background. */
    public static void flush() {
        // Local copy: the task uses the helper read here, even if stop clears the field before the
        // task runs.
        final CrashCacheHelper helper = cacheHelper;
        if (helper == null) {
            return;
        }
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                helper.checkCache();
            }
        });
    }

    /** Records an exception the app caught; it is uploaded with the next flush. */
    public static void postCatchedException(Throwable e) {
        // Nothing is recorded before init or while the exception monitor is off. Type 4 marks a
        // caught exception.
        if (e == null || cacheHelper == null || !UserStrategy.isEnableExceptionMonitor()) {
            return;
        }
        try {
            CrashInfo info = collect(4, Thread.currentThread(), e);
            cacheHelper.addCrash(info);
        } catch (Throwable t) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "postCatchedException error", t);
            }
        }
    }

    /**
     * Runs on the crashing thread. The crash is saved before the listener sees it. When the
     * listener returns true, the previous handler is skipped. With the monitor off or before init,
     * the crash goes straight on to the previous handler.
     */
    private static void handleUncaught(Thread thread, Throwable ex) {
        boolean handled = false;
        if (UserStrategy.isEnableExceptionMonitor() && cacheHelper != null) {
            try {
                CrashInfo info = collect(0, thread, ex);
                cacheHelper.addCrash(info);
                BugListener listener = bugListener;
                if (listener != null) {
                    handled = listener.onBug(toBugEntity(info), UserStrategy.isEnableUpload() ? 1 : 0);
                }
            } catch (Throwable t) {
                if (Logging.isDebugLogging()) {
                    Logging.e(TAG, "handle crash error", t);
                }
            }
        }
        if (!handled && previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        }
    }

    private static CrashInfo collect(int type, Thread thread, Throwable ex) {
        long now = System.currentTimeMillis();
        CrashSnapshot snapshot = new CrashSnapshot(type, ex, thread != null ? thread.getName() : null, now);
        CrashCallback callback = crashCallback;
        if (callback != null) {
            // doFastWork runs first, before any of the slower collecting below.
            callback.doFastWork(snapshot, now);
        }
        CrashInfo info = new CrashInfo();
        info.type = type;
        info.crashTime = TimeUtils.getSimpleDateFormatTime(TIME_PATTERN, now);
        // Walks to the innermost cause; the self check stops at a cause that names itself. exname
        // and the message come from that root, while the stack text comes from ex with all its
        // causes.
        Throwable root = ex;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        info.exname = root.getClass().getName();
        info.crashMsg = root.getMessage();
        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        info.crashStack = sw.toString();
        // feature is the hex hashCode of the root's class name joined with its top frame, so equal
        // crashes at the same place share it and BugRecorder counts uploads by it. A negative hash
        // gives 8 digits, e.g. -1 gives "ffffffff".
        info.feature = Integer.toHexString((info.exname + stackHead(root)).hashCode());
        info.appId = appId;
        info.uid = UserStrategy.getUid();
        info.channel = UserStrategy.getChannelId();
        info.usedApp = UserStrategy.getUsedApp();
        // context is set whenever cacheHelper is, and both callers check cacheHelper first.
        info.packageName = context.getPackageName();
        info.version = getVersionName();
        info.processName = PackageUtils.getProcessName(context);
        info.threadName = snapshot.threadName;
        info.origin = "app";
        info.foreground = ForegroundStateHolder.isForeground();
        info.foregroundActivity = ForegroundStateHolder.getForegroundActivityName();
        info.userData = buildUserData(root);
        // The XLog lines present at collection time.
        info.log = XLog.getCache();
        if (callback != null) {
            // fillExtraInfo runs last, so the app can override origin and foreground set above.
            callback.fillExtraInfo(snapshot, info);
        }
        return info;
    }

    private static String stackHead(Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();
        return trace != null && trace.length > 0 ? trace[0].toString() : "";
    }

    /**
     * Synchronized with the add and put methods, so the maps do not change while they are copied.
     */
    private static synchronized String buildUserData(Throwable root) {
        JSONObject json = new JSONObject();
        try {
            json.put("setup", new JSONObject(crashSetups));
            json.put("callstack", new JSONObject(callStacks));
            json.put("user", new JSONObject(userData));
            // Memory figures are added only for an OutOfMemoryError and only while model 1 is
            // enabled.
            if (root instanceof OutOfMemoryError && oomModels.contains(1)) {
                Runtime rt = Runtime.getRuntime();
                json.put("memory", "max=" + rt.maxMemory() + ",total=" + rt.totalMemory()
                        + ",free=" + rt.freeMemory() + ",pid=" + Process.myPid());
            }
        } catch (JSONException e) {
            // keeps what was written
        }
        return json.toString();
    }

    private static String getVersionName() {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    private static BugEntity toBugEntity(CrashInfo info) {
        BugEntity bug = new BugEntity();
        bug.uid = info.uid;
        bug.version = info.version;
        bug.channel = info.channel;
        bug.crashtime = info.crashTime;
        bug.type = info.type;
        bug.crashstack = info.crashStack;
        bug.exname = info.exname;
        bug.feature = info.feature;
        // Copied from info.id, which collect does not set.
        bug.bugid = info.id;
        bug.progressname = info.processName;
        bug.threadname = info.threadName;
        bug.extra = info.packageName;
        return bug;
    }

    public static void setBugListener(BugListener listener) {
        bugListener = listener;
    }

    /**
     * @param listener also set as the bug listener when not null
     */
    public static void setEnableUpload(boolean enable, BugListener listener) {
        // The upload setting changes even when listener is null. A null listener leaves the
        // current one in place.
        UserStrategy.setEnableUpload(enable);
        if (listener != null) {
            bugListener = listener;
        }
    }

    public static void setMaxOptimizeUploadBugCount(int count) {
        UserStrategy.setMaxOptimizeUploadBugCount(count);
    }

    public static void setEnableNativeCrashMonitor(boolean enable) {
        UserStrategy.setEnableNativeCrashMonitor(enable);
    }

    public static void setEnableAnrCrashMonitor(boolean enable) {
        UserStrategy.setEnableAnrCrashMonitor(enable);
    }

    public static void setEnableExceptionMonitor(boolean enable) {
        UserStrategy.setEnableExceptionMonitor(enable);
    }

    public static void setEnableCrashNotification(boolean enable) {
        UserStrategy.setEnableCrashNotification(enable);
    }

    public static void setUploadTypeByMobile(int type) {
        UserStrategy.setUploadTypeByMobile(type);
    }

    public static void setUploadTypeByWifi(int type) {
        UserStrategy.setUploadTypeByWifi(type);
    }

    /**
     * Memory models: 1 adds the memory state to out-of-memory crashes; the shrinking of heap dumps
     * (model 2) is allowed in this process only while it is enabled.
     */
    public static synchronized void setOomMimosaModel(int model, boolean enable) {
        // model is stored as given; only 1 and 2 have an effect in this class.
        if (enable) {
            oomModels.add(model);
        } else {
            oomModels.remove(model);
        }
        // Switches the shrink setting at once. init reads it only when the handler is first
        // installed.
        if (model == 2) {
            UserStrategy.setEnableShrinkHawProcess(enable);
        }
    }

    public static void setChannelId(String channelId) {
        UserStrategy.setChannelId(channelId);
    }

    public static void setUid(String uid) {
        UserStrategy.setUid(uid);
    }

    public static void setUsedApp(String usedApp) {
        UserStrategy.setUsedApp(usedApp);
    }

    public static synchronized void addCrashSetup(String module, String name, String value) {
        // The key is module.name, e.g. ("asr", "engine", "v2") is stored under "asr.engine". The
        // same key again replaces the value.
        crashSetups.put(module + "." + name, value);
    }

    public static synchronized void addCallStack(String module, String value) {
        // One call stack per module; a later value replaces the earlier one.
        callStacks.put(module, value);
    }

    public static synchronized void putUserData(String key, String value) {
        userData.put(key, value);
    }
}
