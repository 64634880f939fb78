/*
 * Accepts only file names ending in ".tag" and rejects null names; the directory argument plays no
 * part in the check.
 */
package app;

import com.iflytek.inputmethod.common.datamoving.DataMovingManager;

import java.io.File;
import java.io.FilenameFilter;

public class TagFileFilter implements FilenameFilter {

    final DataMovingManager manager;

    public TagFileFilter(DataMovingManager mgr) {
        manager = mgr;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename != null && filename.endsWith(".tag");
    }
}
