package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.figi.osgi.BundleInfo;

import java.io.File;

/**
 * The files of a bundle that ships as its own archive: the version's zip (the bundle apk), the
 * folder its dex is optimised into, and whether the archive has been unpacked there.
 */
public class BundleFile {
    private final BundleInfo info;
    private final File file;
    private final File optimizedDir;

    public BundleFile(BundleInfo info) {
        this.info = info;
        this.file = BundleFiles.getDefaultVersionZipFile(info.getPackageName(), info.getVersion());
        // oat sits beside the zip; its presence alone is what isExtracted checks.
        this.optimizedDir = new File(file.getParentFile(), "oat");
    }

    public File getFile() {
        return file;
    }

    public String getOptimizedDir() {
        return optimizedDir.getAbsolutePath();
    }

    public boolean isExtracted() {
        return optimizedDir.isDirectory();
    }

    /**
     * Makes the folder the class loader writes the optimised dex into.
     */
    public void extract() {
        // Throws rather than make a folder that would mark a missing bundle as extracted.
        if (!file.exists()) {
            throw new RuntimeException("bundle file not found: " + file + " of " + info.getPackageName());
        }
        // The result of mkdirs is ignored; isExtracted tells whether it worked.
        optimizedDir.mkdirs();
    }
}
