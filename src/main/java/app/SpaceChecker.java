/*
 * Decides whether a failure came from low storage, using a live free-space test, the throwable's
 * text or the static lowStorage flag. registerStorageReceiver listens for the low and OK storage
 * broadcasts with a LowStorageReceiver; a null context registers nothing.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public class SpaceChecker {

    static boolean lowStorage;
    private static LowStorageReceiver receiver;

    public static void registerStorageReceiver(Context context) {
        if (context != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
            intentFilter.addAction(Intent.ACTION_DEVICE_STORAGE_OK);
            receiver = new LowStorageReceiver();
            context.registerReceiver(receiver, intentFilter);
        }
    }

    public static boolean isStorageError(Throwable throwable) {
        return isLowStorage() || isNoSpaceError(throwable) || lowStorage;
    }

    /**
     * Low means free space on the data partition is below 10% of its size, capped at 100 MB.
     * Example: 8000 MB total gives 800, which is capped to 100; 500 MB total gives a threshold of
     * 50.
     */
    public static boolean isLowStorage() {
        int available = getAvailableMb(false);
        int total = getTotalMb(false);
        int threshold10 = total * 10 / 100;
        int threshold100 = 100 <= threshold10 ? 100 : threshold10;
        return available < threshold100;
    }

    public static boolean isNoSpaceError(Throwable throwable) {
        return throwable == null ? false : throwable.toString().contains("No space left");
    }

    public static int getAvailableMb(boolean isExternal) {
        File root = isExternal ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(root.getPath());
        long blockSize = (long)statFs.getBlockSize();
        // Blocks times block size is computed in long before dividing down to megabytes, then cast
        // to int.
        return (int)(statFs.getAvailableBlocks() * blockSize / 1024L / 1024L);
    }

    public static int getTotalMb(boolean isExternal) {
        File root = isExternal ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
        StatFs statFs = new StatFs(root.getPath());
        long blockSize = (long)statFs.getBlockSize();
        return (int)(statFs.getBlockCount() * blockSize / 1024L / 1024L);
    }

    public static boolean getLowStorageFlag() {
        return lowStorage;
    }

}
