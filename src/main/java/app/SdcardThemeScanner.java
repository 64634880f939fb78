/*
 * Installs theme files from sdcard directories into a destination folder and registers each
 * installed theme with the SettingThemeDataLoader as type 280. syncDirectories drives this through
 * ThemeFileInstaller; findRecord maps a theme file path to a FileEntry of id, version and info, or
 * to null when no theme info is read.
 */
package app;

import android.util.Pair;

import com.iflytek.common.util.system.FilePathUtils;
import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;

public class SdcardThemeScanner extends FileSyncer {    private SettingThemeDataLoader installer;
    private ThemeFileInstaller themeParser;
    public SdcardThemeScanner(SettingThemeDataLoader settingThemeDataInstaller) {
        this.installer = settingThemeDataInstaller;
        this.themeParser = new ThemeFileInstaller();
    }    @Override
    protected void saveRecord(String dirPath, String fileName, Object data) {
        this.installer.addTheme((ThemeInfo) data, dirPath + File.separator + fileName, 280);
    }    @Override
    protected FileEntry findRecord(String path) {
        ThemeInfo themeInfo = ThemeInfoUtils.getSdcardThemeInfo(path);
        if (themeInfo != null) {
            return new FileEntry(this, themeInfo.getThemeID(), themeInfo.getThemeVersion(), themeInfo);
        }
        return null;
    }    @Override
    public void syncDirectories(String[] directories, String destination, String extension, boolean overwrite) {
        // Directories with no matching files are skipped.
        for (String dir : directories) {
            String[] files = FilePathUtils.getFilesFromDirectory(dir, extension);
            if (files != null && files.length > 0) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    String path = dir + File.separator + files[i];
                    Pair<Integer, ThemeInfo> result = this.themeParser.installTheme(null, path, destination, null, overwrite);
                    // Only a result whose first value is 0 and whose theme info is present is
                    // recorded, under the theme id plus ".it": id abc with destination /dest gives
                    // the path /dest/abc.it in saveRecord.
                    if (result != null && result.first == 0 && result.second != null) {
                        saveRecord(destination, result.second.getThemeID() + ".it", result.second);
                    }
                }
            }
        }
    }
}
