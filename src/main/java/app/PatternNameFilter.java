package app;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

/**
 * Accepts the names, of files or folders, that wholly match the pattern.
 */
public final class PatternNameFilter implements FilenameFilter {
    private final Pattern pattern;

    public PatternNameFilter(Pattern pattern) {
        this.pattern = pattern;
    }

    @Override
    public boolean accept(File dir, String name) {
        // There is no file check, so folders pass as well when their name matches.
        return pattern.matcher(name).matches();
    }
}
