/*
 * Installs one class dictionary from a downloaded zip in the background and reports exactly one
 * result code to the ImeInstallResultListener. It extracts the first .bin entry through
 * ClassDictInstaller and reads its info through KeystokeCommon. It refuses a version older than
 * the installed one, copies the file into the directory for the install type and loads it, then
 * records the enabled dictionary ids. The reported path is the destination file once one was
 * chosen, otherwise the source archive.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;
import com.iflytek.inputmethod.smart.api.constants.ClassDictConstants;
import com.iflytek.inputmethod.smart.api.interfaces.KeystokeCommon;

import java.io.File;
import java.util.Collection;

class ClassDictInstallTask implements Runnable {
    final ClassDictInstaller installer;
    final String sourcePath;
    /**
     * Passed on as unzipClassDictPkg's isDeleteSrc; the archive is deleted there when this is
     * false.
     */
    final boolean keepSource;
    final ImeInstallResultListener listener;
    /**
     * Selects the destination: 2 uses the SD card class-dictionary path, 35 uses files/district/
     * in app storage, and any other value leaves the directory empty.
     */
    final int installType;
    final String dictName;
    final KeystokeCommon common;
    final Context context;

    ClassDictInstallTask(ClassDictInstaller installer, String sourcePath, boolean keepSource,
            ImeInstallResultListener listener, int installType, String dictName,
            KeystokeCommon common, Context context) {
        this.installer = installer;
        this.sourcePath = sourcePath;
        this.keepSource = keepSource;
        this.listener = listener;
        this.installType = installType;
        this.dictName = dictName;
        this.common = common;
        this.context = context;
    }

    @Override public void run() {
        execute();
    }

    private void execute() {
        String unzipFileName = ClassDictInstaller.unzipClassDictPkg(sourcePath, keepSource);
        // An empty name means no .bin entry was extracted; this reports 1 with the source path.
        if (TextUtils.isEmpty(unzipFileName)) {
            listener.onImeInstallFinish(installType, dictName, sourcePath, 1);
        } else if (common == null) {
            listener.onImeInstallFinish(installType, dictName,
                    sourcePath, 255);
        } else {
            // ret stays 1 unless a later branch sets it. For example, a load that comes back
            // unloaded or invalid reports 1 after deleting the copied file.
            int ret = 1;
            String dstFileName = null;
            ClassDictInfo info = common.getClassDictInfo(unzipFileName, false);
            // Only local dictionaries go on to install; anything else falls to the state mapping
            // below.
            if (info != null && info.isLocalDict()) {
                String dictId = info.getDictId();
                if (Logging.isDebugLogging()) {
                    Logging.i("DistrictDictDownloadHelper", "install dict id : " + dictId);
                }
                ClassDictInfo installedInfo = installer.findInstalledDictInfo(context, common, dictId);
                // Equal versions reinstall: installed 3 with incoming 3 proceeds, while installed
                // 4 with incoming 3 reports 7.
                if (installedInfo == null || installedInfo.getDictVersion() <= info.getDictVersion()) {
                    String installDir = "";
                    if (installType == 2) {
                        installDir = ClassDictConstants.SDCARD_CLASSDICT_PATH;
                    } else if (installType == 35) {
                        installDir = context.getFilesDir().getAbsolutePath() + File.separator
                                + "district" + File.separator;
                    }
                    // Any file already holding this id's name is first moved to its own id's name,
                    // or deleted if unreadable, before the copy writes there.
                    installer.renameDictFile(common, installDir, dictId, ".bin");
                    String dstFile = FilePathUtils.createFilePath(installDir, dictId,
                            ".bin");
                    dstFileName = dstFile;
                    if (Logging.isDebugLogging()) {
                        Logging.e("DistrictDictDownloadHelper", "词库安装路径" + dstFile);
                    }
                    boolean isSuccess = false;
                    isSuccess = FileUtils.copyFile(unzipFileName, dstFile, true);
                    // A failed copy reports 6 with the destination path.
                    if (!isSuccess) {
                        ret = 6;
                    } else {
                        Collection<ClassDictInfo> loadedClassDictList = common.getLoadedClassDictList();
                        // With 63 or more dictionaries loaded, the new one is copied but not
                        // loaded and 20 is reported; the copied file stays on disk.
                        if (loadedClassDictList != null
                                && loadedClassDictList.size() >= 63) {
                            ret = 20;
                        } else {
                            info = common.loadClassDict(dstFile, false);
                            if (Logging.isDebugLogging()) {
                                Logging.e("DistrictDictDownloadHelper", "启用词库");
                            }
                            // A failed or invalid load deletes the copied file and leaves ret at
                            // 1.
                            if (!info.isLoaded() || info.isInvalidDict()) {
                                File dstFileInfo = new File(dstFile);
                                dstFileInfo.delete();
                            } else {
                                ret = 0;
                                // The list was fetched before loading, so the new id is appended
                                // to it when the enabled ids are saved.
                                ClassDictInstaller.saveEnabledClassDictIds(loadedClassDictList, info);
                                if (Logging.isDebugLogging()) {
                                    Logging.e("DistrictDictDownloadHelper",
                                            "保存已启用词库的id到本地");
                                }
                            }
                        }
                    }
                } else {
                    ret = 7;
                }
            } else {
                // Without info the state defaults to 17. Only 18 maps to 4 and 19 to 5; every
                // other state keeps ret at 1.
                int state = 17;
                if (info != null) {
                    state = info.getState();
                }
                if (state == 18) {
                    ret = 4;
                } else if (state == 19) {
                    ret = 5;
                }
            }
            // The temp file from extraction is removed before reporting on every path that got
            // past the KeystokeCommon check.
            FileUtils.deleteFile(new File(unzipFileName));
            listener.onImeInstallFinish(installType, dictName,
                    dstFileName == null ? sourcePath : dstFileName, ret);
        }
    }
}
