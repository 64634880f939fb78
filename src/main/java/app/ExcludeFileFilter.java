/*
 * File filter that rejects any file equal to one in a given list and accepts every other file.
 */
package app;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class ExcludeFileFilter implements FileFilter {
    private List<File> excludedFiles;

    public ExcludeFileFilter(List<File> excludedFiles) {
        this.excludedFiles = excludedFiles;
    }

    @Override
    public boolean accept(File file) {
        for (File excludedFile : excludedFiles) {
            // File.equals compares path names, not the files on disk.
            if (excludedFile.equals(file)) {
                return false;
            }
        }
        return true;
    }
}
