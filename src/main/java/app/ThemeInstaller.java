/*
 * Installs skin themes on storage in two ways: unpacking a theme zip into a fresh folder, or
 * checking a .it theme package and moving or copying it into the theme folder under its own theme
 * ID. The second path reports a numeric result to an optional listener. Before the copy,
 * installSdcardTheme calls renameThemeById to free the target name; that helper moves a file
 * stored under the wrong ID to the name its own metadata gives. The methods share no state and
 * work only on the paths they are given.
 */
package app;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;
import java.util.Locale;

public class ThemeInstaller {

    /**
     * Returns false, with targetDir deleted, when unzipping yields nothing or the unpacked folder
     * cannot be renamed to theme. On success targetDir holds theme and, if layoutName is given and
     * present, a layout entry moved up out of theme/layout.
     */
    public boolean installThemeZip(String themeZip, String targetDir, String dirInZip, String layoutName) {
        boolean result = true;

        String originalThemeDir = targetDir + File.separator + "theme";
        // 删除目标文件夹
        FileUtils.deleteFile(targetDir);
        String newThemeDir = ZipUtils.unZip(themeZip, targetDir, dirInZip);

        if (newThemeDir != null) {
            // 检查解压成功
            newThemeDir = targetDir + File.separator + newThemeDir;
            File tempFile = new File(newThemeDir);
            // 判断是否能正常改名为theme
            if (tempFile.exists() && tempFile.renameTo(new File(originalThemeDir))) {
                if (layoutName != null) {
                     // Moves theme/layout/<layoutName> to targetDir/layout, so the chosen layout
                     // sits beside the theme folder.
                     String sourceFile = originalThemeDir + File.separator + "layout" + File.separator + layoutName;
                    String destFile = targetDir + File.separator + "layout";
                    tempFile = new File(sourceFile);
                    // 布局移动失败时忽略
                    if (tempFile.exists() && tempFile.renameTo(new File(destFile))) {
                    }
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        // Any failure removes the half-unpacked folder, so no partial install is left behind.
        if (!result) {
            FileUtils.deleteFile(targetDir);
        }
        return result;
    }

    /**
     * Returns the result code together with the parsed info. Codes are set as follows: 2 for a
     * null path or one without a usable dot; 1 when the package cannot be parsed; 3 when it is not
     * for the Android platform; 4 or 5 from isValidVersion; 7 when an installed copy has a higher
     * version; 0 when installed; 6 or 255 when the copy or move fails.
     */
    public Pair<Integer, ThemeInfo> installSdcardTheme(String originSkinZipPath, String skinZipPath, String themeFolderPath,
                                                 ImeInstallResultListener installResultListener, boolean isDeleteOriginalFile) {

        int result = 1;
        String targetFilePath = null;
        ThemeInfo info = null;

        // A null path reports 2 to the listener and returns at once, without touching any file.
        if (skinZipPath == null) {
            result = 2;

            if (null != installResultListener) {
                installResultListener.onImeInstallFinish(7, originSkinZipPath, skinZipPath, result);
            }

            return new Pair<Integer, ThemeInfo>(result, null);
        } else {
            // A package not ending in .it, in any case, is renamed to that extension before
            // parsing; for example /sd/a.zip becomes /sd/a.it, and every later step uses the new
            // path.
            if (!skinZipPath.toLowerCase(Locale.getDefault()).endsWith(".it")) {
                int pos = skinZipPath.lastIndexOf(".");
                // A pos of -1 (no dot) or 0 (dot as the first character) leaves no base name, so
                // the call ends with 2.
                if (pos <= 0) {
                    result = 2;

                    if (null != installResultListener) {
                        installResultListener.onImeInstallFinish(7, originSkinZipPath, skinZipPath, result);
                    }

                    return new Pair<Integer, ThemeInfo>(result, null);
                }

                File originFile = new File(skinZipPath);
                String newFilePath = skinZipPath.substring(0, pos) + ".it";
                File newFile = new File(newFilePath);
                originFile.renameTo(newFile);
                skinZipPath = newFilePath;
            }

            info = ThemeInfoUtils.getSdcardThemeInfo(skinZipPath);

            if (info != null) {
                if (info.isAndroidPlatform()) {
                    int isValidVersion = info.isValidVersion();
                    // isValidVersion returning 1 ends with 4 and returning -1 ends with 5; any
                    // other value goes on to install.
                    if (isValidVersion != 1) {
                        if (isValidVersion == -1) {
                            result = 5;
                        } else {
                            ThemeInfo destInfo = ThemeInfoUtils.getSdcardThemeInfo(themeFolderPath + File.separator + info.getThemeID() + ".it");

                            // Equal versions still reinstall; only a strictly higher installed
                            // version blocks the install.
                            if (destInfo != null && destInfo.getThemeVersion() > info.getThemeVersion()) {
                                //更低版本的主题不能覆盖更高版本的主题
                                result = 7;
                            } else {
                                //安装主题到主题目录
                                ThemeInfo newtInfo = info;
                                String newThemeId = newtInfo.getThemeID();
                                String newThemeName = newThemeId + ".it";

                                // Frees ID.it in the theme folder: a file there whose own ID
                                // differs is moved to its proper name, and an unreadable or
                                // invalid one is deleted, so the install below does not replace
                                // another theme.
                                renameThemeById(themeFolderPath, newThemeId, ".it");

                                    targetFilePath = themeFolderPath + File.separator + newThemeName;

                                boolean installFlag = true;
                                int failResult;

                                File srcFile = new File(skinZipPath);

                                String srcFileParent = srcFile.getParent();


                                // The parent folder is compared ignoring case; a source anywhere
                                // else is copied, so the original stays where it was.
                                if (srcFileParent.equalsIgnoreCase(SkinConstants.getSdcardSkinThemeFileDir())) {
                                    //皮肤目录内的文件直接移动
                                    File targetFile = new File(targetFilePath);

                                    if (srcFile.renameTo(targetFile))
                                        installFlag = true;
                                    else {
                                        // After a failed first rename, the target is deleted and
                                        // the rename is tried once more, because an existing file
                                        // can block it.
                                        targetFile.delete();
                                        if (srcFile.renameTo(targetFile))
                                            installFlag = true;
                                        else
                                            installFlag = false;
                                    }
                                    // 移动失败
                                    failResult = 255;

                                } else {
                                    installFlag = FileUtils.copyFile(skinZipPath, targetFilePath, true);
                                    // 复制失败
                                    failResult = 6;
                                }

                                if (installFlag) {
                                    result = 0;
                                } else {
                                    result = failResult;
                                }
                            }
                        }
                    } else {
                        result = 4;
                    }
                } else {
                    result = 3;
                }
            }

            // skinZipPath may already be the renamed .it path; after a successful move the file
            // now lives at targetFilePath.
            if (isDeleteOriginalFile) {
                FileUtils.deleteFile(new File(skinZipPath));
            }
            if (installResultListener != null) {
                // targetFilePath is still null unless the install step was reached, so failed
                // attempts report no destination.
                installResultListener.onImeInstallFinish(7, originSkinZipPath, targetFilePath, result);
            }
            return new Pair<Integer, ThemeInfo>(result, info);
        }

    }

    public boolean removeTheme(String themeDir) {
        return FileUtils.deleteFile(themeDir);
    }

    /**
     * If the file at themeDir/<themeIdSrc><suffix> is unreadable or invalid, it is deleted. If its
     * metadata ID differs, it is moved aside to .tmp, the name for its real ID is cleared by
     * recursion, and the file is then renamed to that name.
     */
    private static void renameThemeById(String themeDir, String themeIdSrc, String suffix) {
        if (!TextUtils.isEmpty(themeIdSrc)) {
            String path = themeDir + File.separator + themeIdSrc + suffix;
            File srcFile = new File(path);
            if (srcFile.exists()) {
                ThemeInfo oldThemeInfo = ThemeInfoUtils.getSdcardThemeInfo(path);
                if (oldThemeInfo != null && !oldThemeInfo.isInvalid()) {
                    // IDs are compared ignoring case, so a file whose ID differs only in case
                    // stays put.
                    if (!(themeIdSrc.equalsIgnoreCase(oldThemeInfo.getThemeID()))) {
                        // Recursing first clears the destination name; the file is set aside
                        // beforehand so files pointing at each other's names end up swapped.
                        File movedFile = new File(path + ".tmp");
                        if (!srcFile.renameTo(movedFile)) {
                            // If the file cannot be set aside, nothing is moved and the name stays
                            // occupied.
                            return;
                        }
                        // Trace: A.it holds B and B.it holds A. A.it goes to A.it.tmp, and the
                        // recursion moves B.it to B.it.tmp. The inner call finds no A.it and
                        // returns, B.it.tmp becomes A.it, and finally A.it.tmp becomes B.it.
                        renameThemeById(themeDir, oldThemeInfo.getThemeID(), suffix);
                        String renamePath = themeDir + File.separator + oldThemeInfo.getThemeID() + suffix;
                        movedFile.renameTo(new File(renamePath));
                    }
                } else {
                    srcFile.delete();
                }
            }
        }
    }

}
