package app;

import java.io.File;

/**
 * A folder bundle files can be unpacked into, with the space left there.
 */
public class HackSpace {
    private final File dir;

    public HackSpace(File dir) {
        this.dir = dir;
    }

    public File getDir() {
        return dir;
    }

    public boolean isAvailable() {
        // The first check creates the folder. A failed mkdirs or a folder that cannot be written
        // to counts as unavailable.
        return dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite();
    }

    public long getFreeSpace() {
        // Gives 0 when there is no folder. File.getFreeSpace also gives 0 when the path does not
        // exist.
        return dir != null ? dir.getFreeSpace() : 0L;
    }
}
