package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.recovery.internal.RecoveryAction;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the recovery provider's actions in a private file: a count, then each action's type and
 * time.
 */
public final class RecoveryStorage {

    private static final String TAG = "RecoveryStorage";
    /**
     * loadActions and saveActions must agree on this file's layout: an int count, then an int type
     * and a long time for each action.
     */
    private static final String FILE_NAME = "recovery_actions";

    private RecoveryStorage() {
    }

    /**
     * Returns null when nothing was saved yet or the file cannot be read.
     */
    public static ArrayList<RecoveryAction> loadActions(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // A negative count gives an empty list: Math.max guards the capacity and the loop does
            // not run.
            int count = in.readInt();
            ArrayList<RecoveryAction> actions = new ArrayList<RecoveryAction>(Math.max(0, count));
            for (int i = 0; i < count; i++) {
                // Read in the order saveActions writes. A truncated file throws EOFException, an
                // IOException, so the whole load returns null, never a partial list.
                int type = in.readInt();
                long time = in.readLong();
                actions.add(new RecoveryAction(type, time));
            }
            return actions;
        } catch (IOException e) {
            if (Logging.isDebugLogging()) {
                Logging.w(TAG, "load actions failed", e);
            }
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static void saveActions(Context context, List<RecoveryAction> actions) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        DataOutputStream out = null;
        try {
            // The old file is truncated first; a write that fails midway leaves a short file,
            // which loadActions then reads as null.
            out = new DataOutputStream(new FileOutputStream(file));
            // A null list is saved as count 0, which later loads as an empty list, not null.
            int count = actions == null ? 0 : actions.size();
            out.writeInt(count);
            for (int i = 0; i < count; i++) {
                RecoveryAction action = actions.get(i);
                out.writeInt(action.actionType);
                out.writeLong(action.timeMillis);
            }
            out.flush();
        } catch (IOException e) {
            if (Logging.isDebugLogging()) {
                Logging.w(TAG, "save actions failed", e);
            }
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
