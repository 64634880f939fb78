package com.iflytek.inputmethod.depend.recovery.internal;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.recovery.CrashRepairer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Repairs the app after crashes. Repairers are registered by type (the same type numbers the app
 * records as recovery actions through onAction, e.g. 4 theme change, 8 layout change, 32 offline
 * speech use); on a crash each repairer is asked in registration order, and the first that
 * accepts repairs. The clean-up repairers (type 128) are asked only from the CLEAN_CRASH_COUNT-th
 * crash in a row on. A repair that undoes a recorded action removes that action. Actions are kept
 * by RecoveryProvider so every process sees them.
 */
public final class RecoveryManager {

    private static final String TAG = "RecoveryManager";

    /** Type of the clean-up repairers. */
    public static final int TYPE_CLEAN = 128;

    /** Crashes in a row before the clean-up repairers are asked. */
    public static final int CLEAN_CRASH_COUNT = 6;

    /** How long a recorded action counts as the likely cause of a crash. */
    public static final long ACTION_VALID_TIME = 10 * 60 * 1000L;

    /**
     * LinkedHashMap keeps the types in the order each was first added, and that is the order
     * onCrash asks them in.
     */
    private static final Map<Integer, List<CrashRepairer>> sRepairers = new LinkedHashMap<>();
    private static final List<CrashRepairer> sAnrRepairers = new ArrayList<>();

    private RecoveryManager() {
    }

    /**
     * Guarded by the class lock; onCrash copies the map under the same lock before walking it.
     */
    public static synchronized void addRepair(int type, CrashRepairer repairer) {
        if (repairer == null) {
            return;
        }
        List<CrashRepairer> list = sRepairers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            sRepairers.put(type, list);
        }
        list.add(repairer);
    }

    public static synchronized void addANRRepair(CrashRepairer repairer) {
        if (repairer != null) {
            sAnrRepairers.add(repairer);
        }
    }

    /**
     * Records that the app just did something of this type (see the class comment).
     */
    public static void onAction(Context context, int type) {
        // Without a provider uri nothing is recorded, and the action is lost quietly.
        Uri uri = RecoveryProvider.getRecoveryUri(context);
        if (uri == null) {
            return;
        }
        Bundle extras = new Bundle();
        // Stamped with wall-clock time, so the age checks rely on the clock not being moved.
        extras.putParcelable(RecoveryProvider.KEY_ACTION, new RecoveryAction(type, System.currentTimeMillis()));
        // Provider failures are swallowed so that recording an action never crashes the caller;
        // debug builds log them.
        try {
            context.getContentResolver().call(uri, RecoveryProvider.METHOD_ADD_ACTION, null, extras);
        } catch (RuntimeException e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "add recovery action failed", e);
            }
        }
    }

    /**
     * Whether an action of this type was recorded within ACTION_VALID_TIME.
     */
    public static boolean hasRecentAction(Context context, int type) {
        // One now for the whole scan, so every action is judged against the same moment.
        long now = System.currentTimeMillis();
        for (RecoveryAction action : getActions(context)) {
            if (isRecent(action, type, now)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the recent actions of this type once a repair has undone them, so a later crash is
     * not put down to them again (RecoveryProvider finds each stored action by type and time).
     */
    public static void removeRecentActions(Context context, int type) {
        Uri uri = RecoveryProvider.getRecoveryUri(context);
        if (uri == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (RecoveryAction action : getActions(context)) {
            if (isRecent(action, type, now)) {
                Bundle extras = new Bundle();
                extras.putParcelable(RecoveryProvider.KEY_ACTION, action);
                try {
                    // One provider call per matching action; a failure skips only that action.
                    context.getContentResolver().call(uri, RecoveryProvider.METHOD_REMOVE_ACTION, null, extras);
                } catch (RuntimeException e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "remove recovery action failed", e);
                    }
                }
            }
        }
    }

    private static boolean isRecent(RecoveryAction action, int type, long now) {
        // An action stamped in the future is not recent. With now at 1,000,000, an action at
        // 400,000 is exactly 600,000 ms (ten minutes) old and still counts; one at 399,999 does
        // not.
        return action.mType == type && now - action.mTime >= 0 && now - action.mTime <= ACTION_VALID_TIME;
    }

    /**
     * Never null: the list is empty when there is no uri, no result, or the call fails.
     */
    static List<RecoveryAction> getActions(Context context) {
        List<RecoveryAction> actions = new ArrayList<>();
        Uri uri = RecoveryProvider.getRecoveryUri(context);
        if (uri == null) {
            return actions;
        }
        try {
            Bundle result = context.getContentResolver().call(uri, RecoveryProvider.METHOD_GET_ACTIONS, null, null);
            if (result != null) {
                // RecoveryAction's own class loader is set so the Bundle can unparcel the actions.
                result.setClassLoader(RecoveryAction.class.getClassLoader());
                ArrayList<RecoveryAction> list = result.getParcelableArrayList(RecoveryProvider.KEY_ACTIONS);
                if (list != null) {
                    actions.addAll(list);
                }
            }
        } catch (RuntimeException e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "get recovery actions failed", e);
            }
        }
        return actions;
    }

    /**
     * @return the result of the repair done, or 0 when no repairer took the crash
     */
    public static int onCrash(Context context, Map<String, String> params) {
        // Null params answer 0 without asking any repairer.
        if (params == null) {
            return 0;
        }
        int crashCount = ConvertUtils.getInt(params.get("count"));
        // Repairers get the pid of the process running onCrash as their processId.
        int processId = Process.myPid();
        List<Map.Entry<Integer, List<CrashRepairer>>> entries;
        synchronized (RecoveryManager.class) {
            // Copied under the lock and walked outside it, so an addRepair on another thread can't
            // break the walk, and repairers run without the lock held.
            entries = new ArrayList<>(sRepairers.entrySet());
        }
        for (Map.Entry<Integer, List<CrashRepairer>> entry : entries) {
            // With CLEAN_CRASH_COUNT at 6, the clean-up repairers are first asked on the sixth
            // crash in a row; crashes 1 to 5 skip them.
            if (entry.getKey() == TYPE_CLEAN && crashCount < CLEAN_CRASH_COUNT) {
                continue;
            }
            for (CrashRepairer repairer : new ArrayList<>(entry.getValue())) {
                if (repairer.accept(processId, params)) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "repair by " + repairer.getClass().getSimpleName());
                    }
                    // The first repairer that accepts ends the search, and later ones are not
                    // asked, whatever its repair returns.
                    return repairer.repair(processId, params);
                }
            }
        }
        return 0;
    }

    /**
     * @return the result of the repair done, or 0 when no repairer took the ANR
     */
    public static int onANR(Context context, Map<String, String> params) {
        if (params == null) {
            return 0;
        }
        // ANRs have no crash-count gate. Every ANR repairer is asked, in the order added.
        int processId = Process.myPid();
        List<CrashRepairer> repairers;
        synchronized (RecoveryManager.class) {
            repairers = new ArrayList<>(sAnrRepairers);
        }
        for (CrashRepairer repairer : repairers) {
            if (repairer.accept(processId, params)) {
                return repairer.repair(processId, params);
            }
        }
        return 0;
    }
}
