package com.iflytek.inputmethod.depend.recovery.internal;

import android.content.Context;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Files of the recovery machinery in the app's files dir: the recent recovery actions (kept by
 * RecoveryProvider) and the level of the last clean-up (written by
 * CleanRepairer before it kills the processes, read and deleted once it has been reported).
 */
public final class RecoveryUtils {

    private static final String ACTIONS_FILE = "recovery_actions";
    private static final String CLEAN_FILE = "recovery_clean_count";

    private RecoveryUtils() {
    }

    /**
     * The stored actions, oldest first (the file holds a count, then each action's type and time,
     * as app.RecoveryStorage writes it); an empty list when there are none or the file can't be read.
     */
    public static List<RecoveryAction> readActions(Context context) {
        List<RecoveryAction> actions = new ArrayList<>();
        File file = new File(context.getFilesDir(), ACTIONS_FILE);
        if (!file.exists()) {
            return actions;
        }
        // Each action takes 12 bytes (a 4-byte type and an 8-byte time) after the 4-byte count, so
        // two actions make a 28-byte file.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // A negative count reads nothing. A count larger than the file holds stops at end of
            // file, keeping the actions read so far.
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int type = in.readInt();
                long time = in.readLong();
                actions.add(new RecoveryAction(type, time));
            }
        } catch (IOException e) {
            // unreadable or cut short: what was read
        }
        return actions;
    }

    /**
     * Replaces the stored actions with the given ones.
     */
    public static void writeActions(Context context, List<RecoveryAction> actions) {
        File file = new File(context.getFilesDir(), ACTIONS_FILE);
        // Opening the file truncates it, so a write that fails partway leaves a short file, and
        // readActions reads it up to the break.
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // A null list is written as a count of 0.
            int count = actions == null ? 0 : actions.size();
            out.writeInt(count);
            for (int i = 0; i < count; i++) {
                RecoveryAction action = actions.get(i);
                out.writeInt(action.mType);
                out.writeLong(action.mTime);
            }
            out.flush();
        } catch (IOException e) {
            // the actions stay in memory and are written with the next change
        }
    }

    /**
     * The file holding the last clean-up level; clean-ups leave it in place.
     */
    public static File getCleanFile(Context context) {
        return new File(context.getFilesDir(), CLEAN_FILE);
    }

    public static void writeCleanCount(Context context, int level) {
        // Overwrites the file with the level as decimal text; for example, level 3 is the single
        // character "3".
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(getCleanFile(context)),
                StandardCharsets.UTF_8)) {
            writer.write(String.valueOf(level));
        } catch (IOException e) {
            // nothing to report then
        }
    }

    /**
     * The last clean-up level, or 0 when none is stored.
     */
    public static int readCleanCount(Context context) {
        File file = getCleanFile(context);
        if (!file.exists()) {
            return 0;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line = reader.readLine();
            // Only the first line counts, and spaces around it are trimmed. Text that isn't a
            // number reads as 0, just like a missing file.
            return line != null ? Integer.parseInt(line.trim()) : 0;
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    public static void deleteCleanCount(Context context) {
        // The result of delete is ignored; a file that stays is read again as the last level.
        getCleanFile(context).delete();
    }
}
