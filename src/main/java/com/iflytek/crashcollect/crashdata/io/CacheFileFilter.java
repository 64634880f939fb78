/*
 * Accepts file names that contain the prefix anywhere, not only at the start, and rejects null
 * names.
 */
package com.iflytek.crashcollect.crashdata.io;

import java.io.File;
import java.io.FilenameFilter;

/** 缓存文件筛选器 */
final class CacheFileFilter implements FilenameFilter {
    final String prefix;

    CacheFileFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename != null && filename.contains(prefix);
    }
}
