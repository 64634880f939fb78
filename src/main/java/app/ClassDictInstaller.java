/*
 * Installs class dictionaries. installClassDict hands the work to a ClassDictInstallTask run by
 * AsyncExecutor, and that task calls back into the helpers here to extract the package, look up an
 * installed dictionary by id, free the destination file name, and save the enabled id list.
 * Dictionary ids are compared case-insensitively, and dictionary file paths are built from
 * directory, id and suffix through FilePathUtils.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.interfaces.KeystokeCommon;
import com.iflytek.inputmethod.smart.api.util.ClassifiedDictUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.InputStream;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Class dictionary installer.
 */
public class ClassDictInstaller {

    private static final String TAG = ClassDictInstaller.class.getSimpleName();

    /**
     * Install class dictionary from a zip package.
     */
    public void installClassDict(final Context mAppContext, final KeystokeCommon keystokeCommon,
            final boolean isDeleteSrc, final int installType, final String typeVal,
            final String fileName, final ImeInstallResultListener listenerRef) {
        // Returns straight away; the result arrives later through listenerRef from the task.
        AsyncExecutor.execute(new ClassDictInstallTask(this, fileName, isDeleteSrc,
                listenerRef, installType, typeVal, keystokeCommon, mAppContext));
    }

    public static void saveEnabledClassDictIds(final Collection<ClassDictInfo> loadedClassDictList,
            final ClassDictInfo dictInfo) {
        // A null list stores null, and dictInfo's id is not saved.
        if (loadedClassDictList == null) {
            RunConfig.setEnableClassDictIds(null);
        } else {
            // Ids are joined with "|" and the new id goes last with no trailing separator. For
            // example, loaded a and b plus new c gives "a|b|c". A repeated id is not removed.
            StringBuffer enableClassDict = new StringBuffer();
            for (ClassDictInfo info : loadedClassDictList) {
                enableClassDict.append(info.getDictId());
                enableClassDict.append("|");
            }
            enableClassDict.append(dictInfo.getDictId());
            RunConfig.setEnableClassDictIds(enableClassDict.toString());
        }
    }

    public static String unzipClassDictPkg(String destPathName, boolean isDeleteSrc) {
        String unzipFileName = null;
        File extZIPFile = null;
        ZipFile extZipFile = null;

        try {
            // destPathName is the zip archive to read.
            extZIPFile = new File(destPathName);
            extZipFile = new ZipFile(extZIPFile);
            Enumeration<?> entries = extZipFile.entries();
            // The extracted file is written next to the archive.
            String destFileDir = extZIPFile.getParent();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                // Only the first non-directory entry ending in .bin is extracted, because the loop
                // breaks after it.
                if (name.endsWith(".bin")) { // 解压类词库
                    if (!entry.isDirectory()) {
                        // The substring starts at the separator itself. So "dict/abc.bin" gives
                        // "/abc", while a flat "abc.bin" has no separator, starts at 0 and gives
                        // "abc".
                        int startIndex = name.lastIndexOf(File.separator);
                        if (startIndex < 0) {
                            startIndex = 0;
                        }
                        String dictFile = name.substring(startIndex,
                                name.length() - ".bin".length());
                        String destFilePath = FilePathUtils.createFilePath(destFileDir, dictFile,
                                ".tmp");
                        InputStream inStream = extZipFile.getInputStream(entry);
                        FileUtils.copyFile(inStream, destFilePath, true);
                        unzipFileName = destFilePath;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "unzipClassDictPkg error", e);
            }
        } finally {
            if (extZipFile != null) {
                try {
                    extZipFile.close();
                } catch (Exception e) {}
            }
            // The archive is deleted when isDeleteSrc is false and kept when it is true.
            if (!isDeleteSrc && extZIPFile != null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "on line installn delete file : " + destPathName);
                }
                FileUtils.deleteFile(extZIPFile);
            }
        }
        return unzipFileName;
    }

    final ClassDictInfo findInstalledDictInfo(Context mAppContext, KeystokeCommon keystokeCommon,
            String dictId) {
        Map<String, ClassDictInfo> installedDictInfoMap = ClassifiedDictUtils
                .getAllInstalledDictInfo(mAppContext, keystokeCommon);
        // The lookup uses the exact key, and then the entry's own id must match
        // case-insensitively. A mismatch returns null, as if nothing were installed.
        ClassDictInfo info = installedDictInfoMap.get(dictId);
        if (info != null && dictId.equalsIgnoreCase(info.getDictId())) {
            return info;
        }
        return null;
    }

    final void renameDictFile(final KeystokeCommon keystokeCommon, String dictDir, String dictId,
            String suffix) {
        // Frees the name dictId plus suffix in dictDir. A file that is unreadable or invalid is
        // deleted. A valid file whose own id differs is moved to its own id's name, and that name
        // is first freed by a recursive call. A file whose id already matches is left for the
        // caller to overwrite.
        if (!TextUtils.isEmpty(dictId)) {
            String filePath = FilePathUtils.createFilePath(dictDir, dictId, suffix);
            File file = new File(filePath);
            if (file.exists()) {
                ClassDictInfo currentInfo = keystokeCommon.getClassDictInfo(filePath, false);
                if (currentInfo == null || currentInfo.isInvalidDict()) {
                    file.delete();
                } else if (!dictId.equalsIgnoreCase(currentInfo.getDictId())) {
                    // The target name is cleared first, so the rename below does not land on
                    // another dictionary's file.
                    renameDictFile(keystokeCommon, dictDir, currentInfo.getDictId(), suffix);
                    String newFileName = FilePathUtils.createFilePath(dictDir,
                            currentInfo.getDictId(), suffix);
                    File newFile = new File(newFileName);
                    file.renameTo(newFile);
                }
            }
        }
    }
}
