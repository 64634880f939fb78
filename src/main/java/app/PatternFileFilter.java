package app;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * Accepts the files whose whole name matches the pattern.
 */
public final class PatternFileFilter implements FileFilter {
    private final Pattern pattern;

    public PatternFileFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File file) {
        // matches() needs the whole name, so "a.txt" fails the pattern "txt". Folders never pass.
        return file.isFile() && pattern.matcher(file.getName()).matches();
    }
}
