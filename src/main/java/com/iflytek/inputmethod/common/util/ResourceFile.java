/*
 * Central registry of file names and absolute paths for dictionaries, preferences, black and white
 * lists, logs and backup or recover temporaries. Names are compile-time constants. Paths under
 * external storage are built once, when the class initializes, by joining
 * FilePathUtils.getExternalStorageDirectory with the iFlyIME folder and a subfolder or name. Paths
 * inside the app's own storage need a Context and are built on each call through getPathInAppFiles
 * or the private directory. The list and personal dictionary getters create the shared puser
 * folder on demand before returning a precomputed path.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;

import com.iflytek.common.util.system.FilePathUtils;

import java.io.File;

/**
 * 输入法程序及数据文件常用名称
 */
public final class ResourceFile {

    public static final String BAK = ".bak";

    public static final String TMP = ".tmp";

    /**
     * 默认配置文件名称
     */
    public static final String DEFAULT_PREFERENCE_FILE_NAME = "preferences.xml";

    /**
     * inner 配置文件名称
     */
    public static final String INNER_PREFERENCE_FILE_NAME = "inner_preferences.xml";

    /**
     * 新版本笔迹识别模拟器内置的笔顺数据文件名称
     */
    public static final String STROKE_INNER_FILE = "raw";

    /**
     * 新版本笔迹识别模拟器内置的笔顺数据文件名称
     */
    public static final String STROKE_ROM_FILE = "/files/st_map.jet";

    /**
     * 新版本笔迹识别模拟器内置的笔顺数据文件名称
     */
    public static final String STROKE_File_NAME = "st_map";

    /**
     * 热门词库名称
     */
    public static final String HOT_DICTIONARY_NAME = "hot_dict.dic";

    /**
     * 用户词库名称
     */
    public static final String USER_DICTIONARY_NAME = "user_dict.dic";

    /**
     * 用户词典排序和删除的临时文件
     */
    public static final String TEMP_USER_DICTIONARY_NAME = "temp_user_dict.dic";

    /**
     * 旧版本用户联想文件名称
     */
    public static final String USER_ASSOCIATE_NAME = "userAss.bin";

    /**
     * 新版本用户联想文件名称
     */
    public static final String USER_ASSOCIATE_NAME_NEW = "userAss_new.bin";

    /**
     * 自定义短语
     */
    public static final String CUSTOM_PHRASE_NAME = "cphrase";

    /**
     * 外部存储上的输入法目录
     */
    public static final String FLYIME_DIR = "iFlyIME";

    /**
     * 用户词路径
     */
    public static final String USER_DICT_FOLDER = "puser";

    /**
     * 用户短语(新词发现)文件名称
     */
    public static final String USER_DICT_NAME = "user.bin";

    /**
     * 黑名单文件名称
     */
    public static final String BLACK_LIST_NAME = "blacklist.bin";

    /**
     * 特殊黑名单文件名称
     */
    public static final String OEM_BLACK_LIST_NAME = "oemBlacklist.bin";

    /**
     * 白名单文件名称
     */
    public static final String WHITE_LIST_NAME = "whitelist.txt";

    /**
     * smart目录
     */
    public static final String SMART_DIR = "smart";

    /**
     * smart log日志
     */
    public static final String SMART_LOG_NAME = "smart_crash.log";

    /**
     * 用户词路径
     */
    public static final String PERSONAL_DICT_PATH;

    /**
     * 用户词路径
     */
    public static final String PERSONAL_DICT_FOLDER;

    /**
     * 黑名单存储路径
     */
    public static final String BLACK_LIST_PATH;

    /**
     * 特殊黑名单路径
     */
    public static final String OEM_BLACK_LIST_PATH;

    /**
     * 白名单存储路径
     */
    public static final String WHITE_LIST_PATH;

    /**
     * Smart log日志路径
     */
    public static final String SMART_LOG_FILE_PATH;
    /**
     * Like the other paths below, this is assigned once in the static block and stays fixed for
     * the life of the process, so a later change of the external storage root is not reflected.
     */
    public static final String SMART_LOG_DIR_PATH;

    static {
        // 用户词路径
        PERSONAL_DICT_FOLDER = FilePathUtils.getExternalStorageDirectory() +
                File.separator + FLYIME_DIR + File.separator + USER_DICT_FOLDER;
        // PERSONAL_DICT_FOLDER must be assigned first because the four paths after it append their
        // file names to it; this one resolves to <external root>/iFlyIME/puser/user.bin.
        PERSONAL_DICT_PATH = PERSONAL_DICT_FOLDER + File.separator + USER_DICT_NAME;

        // 黑名单存储路径
        BLACK_LIST_PATH = PERSONAL_DICT_FOLDER + File.separator + BLACK_LIST_NAME;

        // 特殊黑名单路径
        OEM_BLACK_LIST_PATH = PERSONAL_DICT_FOLDER + File.separator + OEM_BLACK_LIST_NAME;

        // 白名单存储路径
        WHITE_LIST_PATH = PERSONAL_DICT_FOLDER + File.separator + WHITE_LIST_NAME;

        // Smart log日志路径
        SMART_LOG_DIR_PATH = FilePathUtils.getExternalStorageDirectory() + File.separator +
                FLYIME_DIR + File.separator + SMART_DIR;

        // Resolves to <external root>/iFlyIME/smart/smart_crash.log, the value getEngineLogFile
        // hands out.
        SMART_LOG_FILE_PATH = SMART_LOG_DIR_PATH + File.separator + SMART_LOG_NAME;
    }

    /**
     * These field initializers run after the static block above in source order, but they depend
     * only on FilePathUtils and compile-time constants, so the order does not matter. Unlike the
     * others, this log and the zip below sit directly in the external root, not in iFlyIME.
     */
    public static final String CRASH_LOG_FILE_PATH = FilePathUtils.getExternalStorageDirectory()
            + File.separator + "FlyIMEUncaughtException.log";

    public static final String SMART_LOG_TMP_PATH = FilePathUtils.getExternalStorageDirectory()
            + File.separator + "SmartException.zip";

    public static final String EMOTICON_BACKUP_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "emo_backup.json";

    public static final String EMOTICON_RECOVER_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "emo_recover.json";

    public static final String USER_PHRASE_BACKUP_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "pha_backup.json";

    public static final String USER_PHRASE_RECOVER_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "pha_recover.json";

    public static final String SPEECH_DICT_TEMP = FilePathUtils.getExternalStorageDirectory() +
            File.separator + FLYIME_DIR + File.separator + "speech_dict.json";

    /**
     * Unlike the neighbouring backup and recover paths, this value has no extension and ends in an
     * underscore.
     */
    public static final String DOU_TU_RECOVER_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "dou_tu_";

    public static final String CUSTOM_PHRASE_BACKUP_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "cp_backup.json";

    public static final String CUSTOM_PHRASE_RECOVER_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "cp_recover.json";

    public static final String CLIP_BOARD_BACKUP_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "cb_backup.tmp";

    public static final String CLIP_BOARD_RECOVER_TEMP = FilePathUtils.getExternalStorageDirectory()
            + File.separator + FLYIME_DIR + File.separator + "cb_recover.tmp";

    /**
     * Get the engine log file name
     *
     * @return engine log file name
     */
    public static String getEngineLogFile() {
        // Unlike the list getters below, this does not create the smart directory before returning
        // the path.
        return SMART_LOG_FILE_PATH;
    }

    /**
     * 用户词库全名路径 /data/data/package/files/user_dict.dic
     *
     * @param context context
     * @return 用户词库全名路径
     */
    public static String getUserDictFullName(Context context) {
        return getPathInAppFiles(context, USER_DICTIONARY_NAME);
    }

    public static String getHotDictFullName(Context context) {
        return getPathInAppFiles(context, HOT_DICTIONARY_NAME);
    }

    public static String getUserAssociateFullName(Context context) {
        // The current associate file is userAss_new.bin; getUserAssociateFullOldName resolves the
        // userAss.bin name instead.
        return getPathInAppFiles(context, USER_ASSOCIATE_NAME_NEW);
    }

    /**
     * 旧版本用户联想文件路径
     *
     * @param context context
     * @return 旧版本用户联想文件全名路径
     */
    public static String getUserAssociateFullOldName(Context context) {
        return getPathInAppFiles(context, USER_ASSOCIATE_NAME);
    }

    public static String getCustomPhraseFullName(Context context) {
        return getPathInAppFiles(context, CUSTOM_PHRASE_NAME);
    }

    /**
     * Joins the directory from FilePathUtils.getFilesDir with the name by plain string
     * concatenation, so fileName must be a bare name or a relative path; for HOT_DICTIONARY_NAME
     * the result ends in /hot_dict.dic.
     */
    public static String getPathInAppFiles(Context context, String fileName) {
        return FilePathUtils.getFilesDir(context) + File.separator + fileName;
    }

    /**
     * Resolves to "<private dir>/shared_prefs/preferences.xml", the same name
     * getSettingsFileName returns.
     */
    public static File getUserSettingsFile(Context context) {
        String baseDirName = FilePathUtils.getPrivateFileDir(context);
        String fileName = getSettingsFileName(context);
        // The file sits in a shared_prefs subfolder of the private directory, the folder name
        // Android's SharedPreferences uses; nothing here creates the folder or checks that the
        // file exists.
        File sharedPrefsDir = new File(baseDirName, "shared_prefs");
        return new File(sharedPrefsDir, fileName);
    }

    /**
     * The file of the "setting" config group, as FlyApp names it ("preferences.xml"; the package's
     * own "<package>_preferences.xml" is the preference screens' default file).
     */
    public static String getSettingsFileName(Context context) {
        return DEFAULT_PREFERENCE_FILE_NAME;
    }

    public static String getRunConfigFileName(Context context) {
    	// Prefixes the package name, so for a package a.b the name is a.b_inner_preferences.xml;
    	// unlike getSettingsFileName, the result differs from package to package.
    	return context.getPackageName() + "_" + INNER_PREFERENCE_FILE_NAME;
    }

    /**
     * 获取个人词典存放路径
     * 如果不存在，则新建个人词典目录文件夹
     *
     * @return 个人词典路径
     */
    public static String getPersonalDictPath() {
        // mkdirs also creates any missing parents such as iFlyIME; only the folder is created
        // here, never user.bin itself, and the path is returned whether or not mkdirs succeeds.
        File personalFolder = new File(PERSONAL_DICT_FOLDER);
        if (!personalFolder.exists()) {
            personalFolder.mkdirs();
        }
        return PERSONAL_DICT_PATH;
    }

    /**
     * 获取黑名单存放路径
     * 如果不存在，则新建黑名单目录文件夹
     *
     * @return 黑名单路径
     */
    public static String getBlackListPath(Context context) {
        // Each list getter repeats the same puser folder check, so whichever is called first
        // creates the folder shared by the black, OEM black and white lists and the personal
        // dictionary.
        File personalFolder = new File(PERSONAL_DICT_FOLDER);
        if (!personalFolder.exists()) {
            personalFolder.mkdirs();
        }
        return BLACK_LIST_PATH;
    }

    /**
     * 获取特殊黑名单存放路径
     * 如果不存在，则新建黑名单目录文件夹
     *
     * @return 特殊黑名单路径
     */
    public static String getOemBlackListPath(Context context) {
        // Same folder as BLACK_LIST_PATH; only the file name oemBlacklist.bin differs.
        File personalFolder = new File(PERSONAL_DICT_FOLDER);
        if (!personalFolder.exists()) {
            personalFolder.mkdirs();
        }
        return OEM_BLACK_LIST_PATH;
    }

    /**
     * 获取白名单词典存放路径
     * 如果不存在，则新建白名单目录文件夹
     *
     * @return 白名单路径
     */
    public static String getWhiteListPath() {
        // Takes no Context, unlike the two black list getters, but resolves inside the same puser
        // folder.
        File personalFolder = new File(PERSONAL_DICT_FOLDER);
        if (!personalFolder.exists()) {
            personalFolder.mkdirs();
        }
        return WHITE_LIST_PATH;
    }

}
