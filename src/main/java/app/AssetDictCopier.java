/*
 * Installs a dictionary file from the app's assets onto disk and checks it only by its expected
 * byte length. installDict is the entry point: it copies into a ".tmp" file, first through
 * copyWithRetry, which copies from assets via FileUtils. If that fails it uses
 * copyFromApkOrPlugin, which reads the entry straight out of the APK or a plugin archive as a zip.
 * It then renames or copies the temp file into place, and if that cannot succeed it tries a path
 * on the SD card. copyWithRetry and copyAttempt write a step log into one static StringBuilder,
 * which is cleared at the start and end of copyWithRetry and sent to CrashHelper. Asset names take
 * the form "<assetPath>/<dictName>", or numbered ".cut" parts taken in order when a file is split.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.common.util.system.SdCardUtils;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;
import com.iflytek.inputmethod.smart.api.entity.EngineConstants;

import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AssetDictCopier {
    /**
     * Shared by copyWithRetry and copyAttempt. copyAttempt only appends, so its lines land in
     * whatever log copyWithRetry is building.
     */
    private static StringBuilder logBuilder = new StringBuilder();

    /**
     * Returns true at once when destPath already holds exactly expectSize bytes. Otherwise it
     * deletes the file, then tries the APK and then the plugin archive, deleting a partial file
     * after each failed try.
     */
    public static boolean copyFromApkOrPlugin(Context context, String assetPath, String dictName, String destPath, int expectSize) {
        boolean copyResult = false;
        File dictFile = new File(destPath);
        if (dictFile.exists()) {
            if (dictFile.length() == ((long) expectSize)) {
                copyResult = true;
            } else {
                dictFile.delete();
            }
        }
        if (!copyResult) {
            // sourceDir is the installed APK path, and an APK is a zip, so the asset can be read
            // as the entry "assets/<assetPath>/<dictName>".
            copyResult = extractFromZip(context.getApplicationInfo().sourceDir, assetPath, dictName, destPath, 1);
            if (!copyResult) {
                dictFile.delete();
            }
        }
        if (!copyResult) {
            // The plugin is only looked up after the APK attempt has failed, and it is skipped
            // when its file does not exist.
            String pluginPath = getPluginLibPath(context);
            if (pluginPath != null) {
                copyResult = extractFromZip(pluginPath, assetPath, dictName, destPath, 1);
                if (!copyResult) {
                    dictFile.delete();
                }
            }
        }
        return copyResult;
    }

    /**
     * Builds the path of a bundled library file inside the app's private file directory and
     * returns it only if that file exists. extractFromZip then opens the result as a zip.
     */
    private static String getPluginLibPath(Context context) {
        String pluginPath = null;
        String pluginDir = FilePathUtils.getPrivateFileDir(context);
        if (pluginDir != null) {
            String pluginFilePath = pluginDir + "lib" + File.separator + "libcom_iflytek_inputmethod_smartres.so";
            if (new File(pluginFilePath).exists()) {
                pluginPath = pluginFilePath;
            }
        }
        return pluginPath;
    }

    /**
     * With cutCount 1 it reads the single entry "assets/<assetPath>/<dictName>". With a larger
     * count it reads "<dictName>.cut0" up to ".cut<cutCount-1>" in order; for example, cutCount 3
     * reads .cut0, .cut1 and .cut2. A missing entry, a failed save or a failure to open the
     * archive ends in false.
     */
    private static boolean extractFromZip(String sourceFile, String assetPath, String dictName, String destPath, int cutCount) {
        boolean copyResult = false;
        ZipFile zipFile = null;
        try {
            // Mode 1 is ZipFile.OPEN_READ.
            zipFile = new ZipFile(new File(sourceFile), 1);
            ZipEntry zipEntry;
            if (cutCount == 1) {
                zipEntry = zipFile.getEntry(("assets" + File.separator + assetPath + File.separator + dictName));
                if (zipEntry == null) {
                    return false;
                }
                InputStream inputStream = null;
                try {
                    inputStream = zipFile.getInputStream(zipEntry);
                    copyResult = FileUtils.saveStreamToFile(destPath, inputStream, true, true);
                } catch (Exception e) {
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e2) {
                        }
                    }
                }
                return copyResult;
            }
            // Parts are written one after another to the same destPath, in index order.
            String entryPrefix = ("assets" + File.separator + assetPath + File.separator + dictName + ".cut");
            for (int i = 0; i < cutCount; i++) {
                zipEntry = zipFile.getEntry(entryPrefix + i);
                if (zipEntry == null) {
                    return false;
                }
                InputStream inputStream = null;
                try {
                    inputStream = zipFile.getInputStream(zipEntry);
                    if (!FileUtils.saveStreamToFile(destPath, inputStream, true, false, true)) {
                        return false;
                    }
                } catch (Exception e) {
                    // a part that cannot be read is skipped
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e2) {
                        }
                    }
                }
            }
            // Reached once the loop has gone through every index without a missing entry or a
            // failed save.
            return true;
        } catch (Exception e) {
            return copyResult;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Returns 1 when destPath already has expectSize bytes or the temp copy was moved into place,
     * and 2 when the dictionary went to the SD card dictionary path instead. It returns -1 when
     * moving the temp file failed, or when no SD card is available and destPath does not exist. It
     * returns -2 when the SD copy also failed and destPath does not exist, and 3 when every copy
     * failed but some file remains at destPath.
     */
    public static int installDict(Context context, String assetPath, String dictName, String destPath, int expectSize) {
        int result = 3;
        File dictFile = new File(destPath);
        // isFile is also checked, so a directory with that name never counts as installed.
        if (dictFile.exists() && dictFile.isFile() && dictFile.length() == ((long) expectSize)) {
            result = 1;
        } else {
            boolean copyResult;
            // Copying to a sibling ".tmp" file keeps a failed or partial copy from replacing
            // destPath. Only a completed copy is moved over it.
            String tempPath = destPath + ".tmp";
            if (copyWithRetry(context, assetPath, dictName, tempPath, expectSize, 3)) {
                copyResult = true;
            } else {
                copyResult = copyFromApkOrPlugin(context, assetPath, dictName, tempPath, expectSize);
            }
            if (copyResult) {
                // If the rename fails, the temp file is copied over destPath and then deleted
                // either way, so no ".tmp" file is left behind.
                if (FileUtils.renameFile(tempPath, destPath, true)) {
                    result = 1;
                } else {
                    boolean copied = FileUtils.copyFile(tempPath, destPath, true);
                    FileUtils.deleteFile(tempPath);
                    result = copied ? 1 : -1;
                }
            } else {
                FileUtils.deleteFile(tempPath);
                // The fallback target is the SD dictionary directory plus dictName, and destPath
                // is not touched on this path.
                if (SdCardUtils.checkSDCardStatus()) {
                    tempPath = EngineConstants.getDictPathInSd() + dictName;
                    if (copyWithRetry(context, assetPath, dictName, tempPath, expectSize, 3)) {
                        copyResult = true;
                    } else {
                        copyResult = copyFromApkOrPlugin(context, assetPath, dictName, tempPath, expectSize);
                    }
                    if (copyResult) {
                        result = 2;
                    } else {
                        FileUtils.deleteFile(tempPath);
                        // A file already at destPath is kept and reported as 3, even though its
                        // size did not match expectSize.
                        result = !FileUtils.isExist(destPath) ? -2 : 3;
                    }
                } else {
                    result = !FileUtils.isExist(destPath) ? -1 : 3;
                }
            }
        }
        return result;
    }

    /**
     * retry is the total number of attempts, not the number of extra ones. With retry 3 the
     * do-while runs with i at 0, 1 and 2 and stops when i reaches 3, and retry 0 or 1 still makes
     * one attempt. A file that already has expectSize bytes returns true with no copy and no
     * CrashHelper log.
     */
    public static boolean copyWithRetry(Context context, String assetPath, String dictName, String destPath, int expectSize, int retry) {
        logBuilder.delete(0, logBuilder.length());
        logBuilder.append(assetPath).append(',').append(dictName).append(',').append(destPath).append(',').append(expectSize).append(',').append(retry).append('\n');
        boolean copyResult;
        File dictFile = new File(destPath);
        if (dictFile.exists()) {
            if (dictFile.length() == ((long) expectSize)) {
                logBuilder.append("same dict size\n");
                return true;
            }
            dictFile.delete();
            logBuilder.append("delete old\n");
        }
        logBuilder.append("cnt:").append(1).append('\n');
        int i = 0;
        do {
            // Each attempt passes 1, so it copies the single unsplit asset.
            copyResult = copyAttempt(context, assetPath, dictName, destPath, 1);
        } while (!copyResult && (i = i + 1) < retry);
        if (!copyResult) {
            logBuilder.append("retry fail,dele\n");
            dictFile.delete();
        }
        // The success log reads the file again to report its length and MD5.
        if (copyResult) {
            dictFile = new File(destPath);
            if (dictFile.exists()) {
                logBuilder.append("cp succ,").append(dictFile.length()).append(",md5:").append(Md5Utils.md5EncodeFile(dictFile));
            } else {
                logBuilder.append("cp succ, file not exit\n");
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d("engine", logBuilder.toString());
        }
        // Sent to CrashHelper whether or not debug logging is on, then cleared, so the next call
        // starts with an empty log.
        CrashHelper.log("engine", logBuilder.toString());
        CrashHelper.log("engine", "cp result:" + copyResult);
        logBuilder.delete(0, logBuilder.length());
        return copyResult;
    }

    /**
     * With cnt 1 it copies "<assetPath>/<dictName>" as one file. Otherwise it copies the parts
     * "<assetPath>/<dictName>.cut0" onward to destPath, logs length and MD5 after each part, and
     * returns false at the first part that fails.
     */
    private static boolean copyAttempt(Context context, String assetPath, String dictName, String destPath, int cnt) {
        logBuilder.append(assetPath).append('\n').append(dictName).append(',').append(destPath).append(',').append(cnt).append('\n');
        if (cnt == 1) {
            dictName = assetPath + File.separator + dictName;
            logBuilder.append("cnt one\n");
            if (FileUtils.copySingleFileFromAssets(context, dictName, destPath, false, true)) {
                return true;
            }
            return false;
        }
        assetPath = assetPath + File.separator + dictName + ".cut";
        File dictFile = new File(destPath);
        if (dictFile.exists()) {
            logBuilder.append(dictFile.length()).append(",origin md5:").append(Md5Utils.md5EncodeFile(dictFile)).append('\n');
        }
        for (int i = 0; i < cnt; i++) {
            if (FileUtils.copySingleFileFromAssets(context, assetPath + i, destPath, true, false)) {
                logBuilder.append(i).append(",cp part success").append(dictFile.length()).append(',').append(Md5Utils.md5EncodeFile(dictFile)).append('\n');
            } else {
                logBuilder.append("part cp fail");
                if (dictFile.exists()) {
                    logBuilder.append(i).append(",cp fail but file exist:").append(dictFile.length()).append(',').append(Md5Utils.md5EncodeFile(dictFile)).append('\n');
                }
                return false;
            }
        }
        return true;
    }
}
