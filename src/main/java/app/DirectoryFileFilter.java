/*
 * File filter that accepts directories only; deleteOldFiles uses it to count and remove unpacked
 * theme folders.
 */
package app;

import java.io.File;
import java.io.FileFilter;

class DirectoryFileFilter implements FileFilter {
    final SkinPreviewView owner;

    DirectoryFileFilter(SkinPreviewView owner) {
        this.owner = owner;
    }

    @Override
    public boolean accept(File pathname) {
        return pathname.isDirectory();
    }

}
