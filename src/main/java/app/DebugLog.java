package app;

import android.content.Context;

import com.iflytek.common.util.log.Logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Debug traces of a speech session, written only while debug logging is on: messages go to the
 * log, and the recorded audio of the session is kept as raw PCM files in the app's files
 * directory (speechdebug/NAME.pcm), started afresh by init.
 */
public final class DebugLog {
    private static final String TAG = "SpeechDebug";
    private static final String DIR = "speechdebug";

    private DebugLog() {
    }

    /** Starts the traces of a new session: the PCM files of the previous one are removed. */
    public static void init(Context context) {
        if (!Logging.isDebugLogging() || context == null) {
            return;
        }
        // Only files directly in the directory are deleted. A missing directory gives null, and
        // nothing happens.
        File[] files = new File(context.getFilesDir(), DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    public static void log(String message) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, message);
        }
    }

    /** Appends size bytes of audio to the session's NAME.pcm file. */
    public static void writePcm(Context context, String name, byte[] data, int size) {
        if (!Logging.isDebugLogging() || context == null || data == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), DIR);
        // Nothing is written when the directory cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opened in append mode, so a session's audio builds up until init removes the files.
            out = new FileOutputStream(new File(dir, name + ".pcm"), true);
            // size is capped at data.length so a larger size cannot read past the array.
            out.write(data, 0, Math.min(size, data.length));
        } catch (IOException e) {
            Logging.d(TAG, "writePcm failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
