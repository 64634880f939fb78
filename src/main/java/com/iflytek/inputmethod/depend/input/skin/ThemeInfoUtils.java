package com.iflytek.inputmethod.depend.input.skin;

import android.content.Context;

import app.ThemeInfoAssetLoader;
import app.ThemeInfoFileLoader;

import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads the ThemeInfo of a theme: from a theme package (.it zip or unpacked folder) on the sdcard,
 * from a theme folder in the assets, or from the theme unpacked in the app's data folder.
 */
public class ThemeInfoUtils {

    private static final String INFO_FILE = "info.ini";

    /**
     * Returns the info of the theme package at path, or null when it has none or can't be read.
     */
    public static ThemeInfo getSdcardThemeInfo(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (file.isDirectory()) {
            return loadFromDir(null, false, path);
        }
        if (!file.isFile()) {
            return null;
        }
        File tempDir = null;
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);
            ZipEntry infoEntry = null;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                if (!entry.isDirectory() && (name.equalsIgnoreCase(INFO_FILE) || name.toLowerCase().endsWith("/" + INFO_FILE))) {
                    infoEntry = entry;
                    break;
                }
            }
            if (infoEntry == null) {
                return null;
            }
            tempDir = File.createTempFile("themeinfo", "");
            tempDir.delete();
            if (!tempDir.mkdirs()) {
                return null;
            }
            InputStream in = zip.getInputStream(infoEntry);
            OutputStream out = new FileOutputStream(new File(tempDir, INFO_FILE));
            try {
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) > 0) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
                in.close();
            }
            return loadFromDir(null, false, tempDir.getAbsolutePath());
        } catch (IOException e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
            if (tempDir != null) {
                new File(tempDir, INFO_FILE).delete();
                tempDir.delete();
            }
        }
    }

    /**
     * Returns the info of the built-in theme in the folder path of the assets' theme folder (as the
     * theme manifest names it).
     */
    public static ThemeInfo getAssetsThemeInfo(String path, Context context) {
        return loadFromDir(context, true, "theme" + File.separator + path);
    }

    /**
     * Returns the info of the theme unpacked in the app's data folder, or null when none is.
     */
    public static ThemeInfo getDataDirThemeInfo(Context context) {
        String dir = SkinDirUtils.getThemeDirPath(context);
        // An older theme keeps its info in theme_info.ini; one copied from the assets in info.ini.
        if (new File(dir, SkinConstants.COMPATIBLE_FILENAME_THEME_INFO).exists()) {
            ThemeInfoAssetLoader loader = new ThemeInfoAssetLoader();
            loader.setThemePath(dir);
            return loader.loadThemeInfo();
        }
        return loadFromDir(context, false, dir);
    }

    private static ThemeInfo loadFromDir(Context context, boolean inAssets, String dir) {
        ThemeInfoFileLoader loader = new ThemeInfoFileLoader(context);
        loader.setThemeSource(inAssets, dir);
        return loader.loadThemeInfo();
    }
}
