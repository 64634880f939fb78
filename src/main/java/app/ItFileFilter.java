/*
 * Filename filter accepting only non-null names that end in ".it", with case-sensitive matching.
 * Used when listing sdcard themes.
 */
package app;

import java.io.File;
import java.io.FilenameFilter;

class ItFileFilter implements FilenameFilter {
    final InnerThemeEnableTask enableTask;

    ItFileFilter(InnerThemeEnableTask innerThemeEnableTask) {
        enableTask = innerThemeEnableTask;
    }

    @Override
    public boolean accept(File file, String filename) {
        return filename != null && filename.endsWith(".it");
    }
}
