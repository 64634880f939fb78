/*
 * Wipes app-private data in escalating tiers chosen by how many times the app has crashed, then
 * kills every process of the app. repair reads the crash count and maps it to a clean level. It
 * runs one of four wipe methods, records the level through RecoveryUtils and finally kills sibling
 * processes and itself. Each wipe walks the app data root, the parent of getFilesDir, through the
 * recursive deleteFile with an ExcludeFileFilter built from the paths to keep. The lib directory,
 * the clean-count file and the user dictionary are in every keep list that uses the filter.
 */
package com.iflytek.inputmethod.depend.recovery;

import android.app.ActivityManager;
import android.content.Context;

import app.BundleFiles;
import app.CleanCountUploadTask;
import app.ExcludeFileFilter;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ResourceFile;
import com.iflytek.inputmethod.depend.recovery.internal.RecoveryUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 清理修复。
 */
public class CleanRepairer implements CrashRepairer
{
    /** 锁 */
    public static final byte[] SYNC = new byte[0];
    /** lib文件夹 */
    private static final String LIB_DIR = "lib";
    /** sp文件夹 */
    private static final String SHARED_PREFS_DIR = "shared_prefs";
    /** db文件夹 */
    private static final String DATABASES_DIR = "databases";
    /** 缓存数据库 */
    public static final String IME_CACHE = "ime_cache.db";
    /** 自学习词库 */
    public static final String CT = "ct.db";
    /** 变长词库 */
    public static final String USER_PHRASE = "user_phrase.db";
    /** 崩溃分析收集数据库*/
    public static final String CRASH_COLLECTOR = "crash_collector.db";
    /** 记录解决启动崩溃的SharePreference*/
    public static final String CRASH_SDK_STARTUP_COUNT = "crash_sdk_startup_count.xml";
    /** 上下文 */
    public Context mContext;

    @Override
    public int repair(
            int state, Map<String, String> params)
    {
        // The "count" param is the crash count, and cleanLevel shifts it so that count 6 gives
        // level 1, 7 gives 2 and 8 gives 3.
        int crashCount = ConvertUtils.getInt(params.get("count"));
        int cleanLevel = crashCount - 6 + 1;

        if(Logging.isDebugLogging())Logging.e("RecoveryManager","clean use data level : " + cleanLevel);

        // Level 1 removes only the bundle area. Any level outside 1 to 3 (a count below 6, or
        // count 9 giving level 4) falls to the last branch, which keeps the fewest paths.
        if(cleanLevel == 1)
        {
            cleanBundleData();
        }
        // 一级清理
        else if(cleanLevel == 2)
        {
            cleanAllExcludeConfigData();
        }
        // 二级清理
        else if(cleanLevel == 3)
        {
            cleanAllExcludeUserData();
        }
        // 三级清理
        else
        {
            cleanAllExcludeUserDictData();
        }

        // The level is saved before the kill, since killing its own pid ends this process.
        RecoveryUtils.writeCleanCount(mContext, cleanLevel);

        killAllProcesses();

        return -1;
    }

    @Override
    public boolean accept(int enviroment, Map<String, String> params)
    {
        // Returns true for every environment and params, so this repairer never declines.
        return true;
    }

    /**
     * 清理bundle数据。
     */
    private void cleanBundleData()
    {
        // Deletes the parent of the bundle install directory, the whole folder holding it, with no
        // exclusions.
        FileUtils.deleteFile(BundleFiles.getInstallDir(mContext).getParentFile());
    }

    /**
     * 清理所有除了用户词典及云文件存放文件夹。
     */
    private void cleanAllExcludeUserDictData()
    {
        // Deleting from the data root covers files, databases, shared_prefs and every other
        // subfolder except the kept paths.
        File rootFile = mContext.getFilesDir().getParentFile();
        File libDir = new File(rootFile, LIB_DIR);

        List<File> excludeFileList = new ArrayList<File>();
        excludeFileList.add(libDir);
        excludeFileList.add(RecoveryUtils.getCleanFile(mContext));
        excludeFileList.add(new File(ResourceFile.getUserDictFullName(mContext)));

        deleteFile(rootFile, new ExcludeFileFilter(excludeFileList));
    }

    /**
     * 清理所有除了用户数据外的文件。
     */
    private void cleanAllExcludeUserData()
    {
        File rootFile = mContext.getFilesDir().getParentFile();
        File libDir = new File(rootFile, LIB_DIR);

        List<File> excludeFileList = new ArrayList<File>();
        //除去lib
        excludeFileList.add(libDir);
        // 除网络变更数据库
        excludeFileList.add(mContext.getDatabasePath(IME_CACHE));
        // 除自学习数据库
        excludeFileList.add(mContext.getDatabasePath(CT));
        //除去变长数据库
        excludeFileList.add(mContext.getDatabasePath(USER_PHRASE));
        //崩溃分析收集数据库
        excludeFileList.add(mContext.getDatabasePath(CRASH_COLLECTOR));
        // 除清理次数标识文件
        excludeFileList.add(RecoveryUtils.getCleanFile(mContext));
        //记录解决启动崩溃的SharePreference
        excludeFileList.add(new File(rootFile,SHARED_PREFS_DIR +"/" +CRASH_SDK_STARTUP_COUNT));
        // 除用户词典及云文件存放文件夹
        excludeFileList.add(new File(ResourceFile.getUserDictFullName(mContext)));

        deleteFile(rootFile, new ExcludeFileFilter(excludeFileList));
    }

    /**
     * 清理所有除了配置数据文件。
     */
    private void cleanAllExcludeConfigData()
    {
        File rootFile = mContext.getFilesDir().getParentFile();
        File libDir = new File(rootFile, LIB_DIR);
        // Here the whole shared_prefs and databases directories are kept, while level 3 keeps only
        // four named databases and one prefs file.
        File sharedPrefsFile = new File(rootFile, SHARED_PREFS_DIR);
        File databasesFile = new File(rootFile, DATABASES_DIR);

        List<File> excludeFileList = new ArrayList<File>();
        //除去lib
        excludeFileList.add(libDir);
        //除去sp配置
        excludeFileList.add(sharedPrefsFile);
        //除去数据库
        excludeFileList.add(databasesFile);
        // 除清理次数标识文件
        excludeFileList.add(RecoveryUtils.getCleanFile(mContext));
        // 除用户词典及云文件存放文件夹
        excludeFileList.add(new File(ResourceFile.getUserDictFullName(mContext)));

        deleteFile(rootFile, new ExcludeFileFilter(excludeFileList));
    }

    /**
     * 杀掉所有进程。
     */
    private void killAllProcesses()
    {
        ActivityManager manager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);

        if(manager != null)
        {
            List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
            if(appProcesses != null)
            {
                for(ActivityManager.RunningAppProcessInfo processInfo : appProcesses)
                {
                    // Only processes with this app's uid are matched, and the current pid is
                    // skipped, so the caller survives the loop and is killed last.
                    if(processInfo.uid == android.os.Process.myUid()
                            && processInfo.pid != android.os.Process.myPid())
                    {
                        android.os.Process.killProcess(processInfo.pid);
                    }
                }
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 构造。
     *
     * @param context
     *            上下文
     */
    public CleanRepairer(Context context)
    {
        mContext = context;
        // Queues a CleanCountUploadTask on the async executor at construction, handing it this
        // instance, independent of any repair call.
        AsyncExecutor.execute(new CleanCountUploadTask(this));
    }

    /**
     * 删除文件或文件夹。
     *
     * @param file
     *          文件或文件夹
     *
     * @param filter
     *          过滤器
     *
     *@return true 删除成功，false 删除失败
     */
    private static boolean deleteFile(File file, FileFilter filter)
    {
        // Returns true only when the path is absent or it and everything under it was deleted.
        // filter.accept decides per entry, and a rejected child makes its parent's result false,
        // so every directory above a kept file stays.
        boolean success = true;
        if(file.exists())
        {
            success = filter.accept(file);

            if(success)
            {
                if(file.isDirectory())
                {
                    boolean delete = true;
                    File[] files = file.listFiles();
                    if(files != null)
                    {
                        for(File child : files)
                        {
                            // &= still visits all children after a failure, so every deletable
                            // sibling is removed.
                            delete &= deleteFile(child, filter);
                        }
                    }

                    if(delete)
                    {
                        // The delete() result is not checked, and success stays true once all
                        // children were handled.
                        file.delete();
                    }
                    else
                    {
                        success = false;
                    }
                }
                else
                {
                    file.delete();
                }
            }
        }

        return success;
    }
}
