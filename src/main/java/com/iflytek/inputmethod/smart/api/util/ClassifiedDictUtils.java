package com.iflytek.inputmethod.smart.api.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.constants.ClassDictConstants;
import com.iflytek.inputmethod.smart.api.interfaces.IRemoteSmart;
import com.iflytek.inputmethod.smart.api.interfaces.KeystokeCommon;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;

/**
 * Finds the class (classified) dictionaries: the inner ones shipped under the assets' dict/
 * folder, the ones installed on the SD card (dicts/*.bin) and the district ones in the files
 * directory (district/*.bin).
 */
public final class ClassifiedDictUtils {

    /** File names of the inner class dictionaries under the assets' dict/ folder. */
    public static final String[] INNAL_DICT_NAMES = {"poem_associate.jet"};

    /**
     * Relative to the assets root, so an inner dictionary path reads as "dict/poem_associate.jet".
     */
    private static final String INNER_DICT_DIR = "dict" + File.separator;

    /** Setting key (IMainProcess string) of the enabled class dictionary ids, joined by "|". */
    private static final int KEY_ENABLED_CLASS_DICT_IDS = 20489;

    /** Location of getSpecificFormFile: the app's files directory. */
    private static final int LOCATION_FILES_DIR = 0;

    private ClassifiedDictUtils() {
    }

    /** Loads every inner dictionary into the engine and returns the ones that loaded. */
    public static List<ClassDictInfo> loadInnerDicts(Context context, KeystokeCommon common) {
        List<ClassDictInfo> dicts = new ArrayList<ClassDictInfo>();
        for (String name : INNAL_DICT_NAMES) {
            ClassDictInfo info = common.loadClassDict(INNER_DICT_DIR + name, true);
            // Null results and dictionaries that failed to load are left out, so the list holds
            // loaded ones only.
            if (info != null && info.isLoaded()) {
                info.setInner(true);
                dicts.add(info);
            }
        }
        return dicts;
    }

    /**
     * Reads the info of every installed dictionary, keyed by dictionary id. An id found more than
     * once keeps its highest version; at equal versions the first found (inner, then SD card,
     * then district) wins.
     */
    public static TreeMap<String, ClassDictInfo> getAllInstalledDictInfo(Context context, KeystokeCommon common) {
        // A TreeMap keeps the ids in sorted order for callers that walk the map.
        TreeMap<String, ClassDictInfo> dictMap = new TreeMap<String, ClassDictInfo>();
        for (String name : INNAL_DICT_NAMES) {
            ClassDictInfo info = common.getClassDictInfo(INNER_DICT_DIR + name, true);
            if (info != null) {
                info.setInner(true);
                putNewest(dictMap, info);
            }
        }
        // Scan order matters: putNewest keeps the first entry at equal versions, so inner wins
        // over SD card and SD card wins over district.
        addDictsInDir(dictMap, common, ClassDictConstants.SDCARD_CLASSDICT_PATH);
        // Without a context the district folder is skipped; inner and SD card dictionaries are
        // still returned.
        if (context != null) {
            addDictsInDir(dictMap, common, context.getFilesDir().getAbsolutePath() + File.separator + "district");
        }
        return dictMap;
    }

    /**
     * Names of the files ending with suffix in folder dir, which lies in the app's files
     * directory (location 0) or else in the IME folder on the SD card; null when there is none.
     */
    public static String[] getSpecificFormFile(Context context, String dir, final String suffix, int location) {
        // Only location 0 uses the files directory, and only that branch touches context; any
        // other value means the SD card folder.
        String base = location == LOCATION_FILES_DIR ? context.getFilesDir().getAbsolutePath() + File.separator
                : Environment.getSdcardFlyImePath();
        File[] files = new File(base + dir).listFiles();
        // listFiles gives null when the folder is missing, is not a directory or cannot be read.
        if (files == null) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        for (File file : files) {
            // Subfolders are skipped even when their names end with the suffix.
            if (file.isFile() && file.getName().endsWith(suffix)) {
                names.add(file.getName());
            }
        }
        // An empty result is reported as null, the same as a missing folder, so callers need only
        // the null check.
        return names.isEmpty() ? null : names.toArray(new String[names.size()]);
    }

    /**
     * Loads a dictionary into the engine and, once loaded, saves the ids of the loaded ones as
     * enabled. Returns the dictionary's load state (1 loaded; 17 to 21 a bad or unfit file), or 0
     * when nothing could be asked.
     */
    public static int enableClassDict(Context context, ClassDictInfo dictInfo, IMainProcess mainProcess, IRemoteSmart smart) {
        // 0 is also the result when the engine returns nothing, so it never means "loaded".
        if (dictInfo == null || smart == null) {
            return 0;
        }
        ClassDictInfo loaded = smart.loadClassDict(dictInfo.getDictPath(), dictInfo.isInAssets());
        if (loaded == null) {
            return 0;
        }
        // A failed load leaves the saved setting as it was.
        if (loaded.isLoaded()) {
            // The whole loaded list is written, not just this id, so the setting mirrors what the
            // engine holds.
            saveEnabledIds(mainProcess, smart.getLoadedClassDictList());
        }
        return loaded.getState();
    }

    /** Unloads a dictionary from the engine and saves the ids of the ones still loaded. */
    public static void disableClassDictList(Context context, ClassDictInfo dictInfo, IMainProcess mainProcess, IRemoteSmart smart) {
        if (dictInfo == null || smart == null) {
            return;
        }
        // The poem association dictionary is unloaded with engine id 10108, every other with -1.
        String path = dictInfo.getDictPath();
        // A null path falls to -1.
        int engineId = path != null && path.contains("poem_associate.jet") ? 10108 : -1;
        smart.unloadClassDict(engineId, dictInfo.getDictId());
        // Saved even if the unload changed nothing, so the setting is rewritten from the engine's
        // list each time.
        saveEnabledIds(mainProcess, smart.getLoadedClassDictList());
    }

    /**
     * Writes the ids as "a|b|c". An empty collection writes "", which clears the setting. Nothing
     * is written without mainProcess.
     */
    private static void saveEnabledIds(IMainProcess mainProcess, Collection<ClassDictInfo> loaded) {
        if (mainProcess == null || loaded == null) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (ClassDictInfo info : loaded) {
            if (ids.length() > 0) {
                ids.append('|');
            }
            ids.append(info.getDictId());
        }
        mainProcess.setString(KEY_ENABLED_CLASS_DICT_IDS, ids.toString());
    }

    private static void addDictsInDir(TreeMap<String, ClassDictInfo> dictMap, KeystokeCommon common, String dir) {
        // list gives bare names or null for a missing folder, so the folder is joined back on
        // below.
        String[] names = new File(dir).list();
        if (names == null) {
            return;
        }
        for (String name : names) {
            // The match is case sensitive; a file ending in ".BIN" is skipped.
            if (!name.endsWith(".bin")) {
                continue;
            }
            ClassDictInfo info = common.getClassDictInfo(dir + File.separator + name, false);
            if (info != null) {
                putNewest(dictMap, info);
            }
        }
    }

    private static void putNewest(TreeMap<String, ClassDictInfo> dictMap, ClassDictInfo info) {
        // A dictionary without an id can never be keyed, so it is dropped.
        if (TextUtils.isEmpty(info.getDictId())) {
            return;
        }
        ClassDictInfo old = dictMap.get(info.getDictId());
        // Strictly greater: inner v3 then SD card v3 keeps the inner one, while SD card v4
        // replaces it.
        if (old == null || info.getDictVersion() > old.getDictVersion()) {
            dictMap.put(info.getDictId(), info);
        }
    }
}
