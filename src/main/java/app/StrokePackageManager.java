/*
 * Tracks whether stroke input data is available and installs it from a downloaded zip.
 * Availability is computed once and cached in two static flags: data counts as ready when the
 * extracted data file passes a digest check against a bundled key resource, or when a raw resource
 * of the data is packaged. Installing moves the zip to a fixed external path, unzips it beside the
 * data file, renames the extracted entry into place, verifies it and stores the outcome in the
 * cache.
 */
package app;

import android.content.Context;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class StrokePackageManager {
    /**
     * The ready value only means something once the checked flag is true; both are static, so one
     * check serves the whole process until an install overwrites them.
     */
    private static boolean strokeReady = false;
    private static boolean strokeChecked = false;

    public static boolean isStrokeReady(Context context) {
        if (strokeChecked) {
            return strokeReady;
        }
        strokeChecked = true;
        // The digest check runs first; the packaged raw resource is looked up only when that check
        // fails.
        if (isJetValid(context) || hasRawResource(context)) {
            strokeReady = true;
            return true;
        }
        strokeReady = false;
        return false;
    }

    public static boolean isStrokeFileExists(Context context) {
        File file = new File(getZipPath());
        return file.exists();
    }

    public static boolean installStrokeZip(String filePath, Context context) {
        boolean success = false;
        String zipPath = getZipPath();
        // The source is copied to the fixed zip path and then deleted only when it lives
        // elsewhere; any old zip at that path is removed before the copy.
        if (!zipPath.equals(filePath)) {
            if (FileUtils.isExist(zipPath)) {
                FileUtils.deleteFile(zipPath);
            }
            FileUtils.copyFile(filePath, zipPath, true);
            FileUtils.deleteFile(filePath);
        }

        String jetPath = getJetPath(context);
        String basePath = new File(jetPath).getParent();
        File extractedFile;
        // The result is used as a name under the data file's folder; success needs that name to be
        // an existing regular file and the rename onto the data file name to succeed.
        String unzipResult = ZipUtils.unZip(zipPath, basePath);
        if (unzipResult != null) {
            extractedFile = new File(basePath, unzipResult);
            if (extractedFile.exists() && extractedFile.isFile()) {
                success = extractedFile.renameTo(new File(jetPath));
            }
        }

        if (success) {
            success = verifyMd5(context, jetPath);
        }

        // On failure the zip is deleted, so isStrokeFileExists stops reporting it; the cache is
        // updated with the outcome either way.
        if (!success) {
            FileUtils.deleteFile(zipPath);
        }

        strokeChecked = true;
        strokeReady = success;
        return success;
    }

    /**
     * Returns true only when the 16 bytes at offset 20 of the file equal the 16 bytes taken from
     * the key resource; a missing file or any IO error gives false.
     */
    private static boolean verifyMd5(Context context, String filePath) {
        byte[] fileMd5 = new byte[16];
        byte[] resourceMd5 = new byte[16];
        byte[] buffer = new byte[4];
        RandomAccessFile raf = null;

        try {
            raf = new RandomAccessFile(new File(filePath), "r");
            long fileLength = raf.length();
            raf.seek(fileLength - 4);
            raf.read(buffer);
            // A file of exactly this size ending with this stamp is rejected
            if (fileLength == 941222 && ConvertUtils.bytes2Int(buffer) == 20110124) {
                raf.close();
                return false;
            }
            // The 16-byte digest at offset 20 must match the one stored near the end of the key resource
            raf.seek(20L);
            raf.read(fileMd5);
            InputStream is = context.getResources().openRawResource(RawResources.key_sym);
            // Skipping to 24 bytes before the end means that with 1000 bytes available the digest
            // is read from bytes 976 to 991.
            is.skip(is.available() - 24);
            is.read(resourceMd5);

            boolean match = true;
            for (int i = 0; i < 16; i++) {
                if (fileMd5[i] != resourceMd5[i]) {
                    Logging.e("IME_StrokePackageManager", "strok data file md5 check faild.");
                    match = false;
                    break;
                }
            }
            raf.close();
            return match;
        } catch (FileNotFoundException e) {
            Logging.e("IME_StrokePackageManager", "strok data file not found");
        } catch (IOException e) {
            Logging.e("IME_StrokePackageManager", "strok data file IOException");
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }
        // Reached only after one of the exceptions above has been logged.
        return false;
    }

    public static String getZipPath() {
        return Environment.getSdcardFlyImePath() + "st_map_spz.zip";
    }

    private static String getJetPath(Context context) {
        return FileUtils.getFilesDir(context) + "/st_map_spz.jet";
    }

    private static boolean isJetValid(Context context) {
        if (verifyMd5(context, getJetPath(context))) {
            return true;
        }
        return false;
    }

    private static boolean hasRawResource(Context context) {
        // getIdentifier gives 0 when the app package has no raw resource of that name.
        if (getRawResourceId(context) != 0) {
            return true;
        }
        return false;
    }

    private static int getRawResourceId(Context context) {
        return context.getResources().getIdentifier("st_map_spz", "raw", context.getPackageName());
    }
}
