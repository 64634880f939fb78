package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.data.IniUtils;
import com.iflytek.common.util.system.FilePathUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Loads the downloaded candidate phrase files (the ad words under cphrase/) into the decoder's
 * custom phrases: each file is an ini file whose entries read key=phrase; the category is the
 * section's place in the file. A file already loaded is skipped unless forced.
 */
class CandidateLoader implements CustomPhraseLoader {
    private static final String PHRASE_DIR = "cphrase";

    private final Context context;
    private final Set<String> loadedFiles = new HashSet<String>();
    private CloudListener listener;

    CandidateLoader(Context context) {
        this.context = context;
    }

    void setListener(CloudListener listener) {
        this.listener = listener;
    }

    /** Loads the phrase files of the default folder. */
    void load(final boolean force, boolean async) {
        // For a files dir F this is F/cphrase/, ending in a separator.
        final String dir = FilePathUtils.getFilesDir(context) + File.separator + PHRASE_DIR + File.separator;
        if (!async) {
            loadFromDir(dir, force);
            return;
        }
        // Each async call starts a new thread. loadFile is synchronized, so concurrent loads of
        // one folder load each file once unless forced.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFromDir(dir, force);
            }
        }, "CandidateLoader").start();
    }

    /** Loads one phrase file given by its path. */
    void loadAdWord(String path, boolean force) {
        loadFile(path, force);
    }

    @Override
    public void loadFromDir(String dir, boolean force) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // list() gives null when the folder is missing or unreadable, which counts as nothing to
        // load.
        String[] names = new File(dir).list();
        if (names == null) {
            return;
        }
        for (String name : names) {
            // Only names ending in ".ini" are read, and the check is case-sensitive.
            if (name.endsWith(".ini")) {
                loadFile(new File(dir, name).getAbsolutePath(), force);
            }
        }
    }

    private synchronized void loadFile(String path, boolean force) {
        CloudListener l = listener;
        // With no listener the path is not marked as loaded, so a later call made after
        // setListener still loads it.
        if (l == null || TextUtils.isEmpty(path) || (!force && loadedFiles.contains(path))) {
            return;
        }
        HashMap<String, HashMap<String, String>> ini = IniUtils.parseIni(path);
        if (ini == null) {
            return;
        }
        // A file that fails to parse stays unmarked and is tried again on the next call. A parsed
        // file is marked before its phrases go out.
        loadedFiles.add(path);
        int category = 0;
        for (HashMap<String, String> section : ini.values()) {
            for (Map.Entry<String, String> entry : section.entrySet()) {
                // Entries with an empty key or phrase are skipped. Their section still uses up a
                // category number: for example, the third section visited gets 2 even if the first
                // had no usable entries.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    l.onPhrase(entry.getKey(), entry.getValue(), category);
                }
            }
            category++;
        }
    }
}
