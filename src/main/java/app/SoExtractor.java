package app;

import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Copies a bundle apk's native libraries for this device out of its lib/<abi>/ folder. The first
 * supported ABI (in the device's order) that the apk carries is used.
 */
public final class SoExtractor {

    private SoExtractor() {
    }

    public static List<File> extract(File apk, File libDir) throws IOException {
        List<File> result = new ArrayList<>();
        ZipFile zip = new ZipFile(apk);
        try {
            String abiDir = null;
            // The first ABI in the device's order that has any entry wins. Other ABIs are ignored,
            // even ones holding libraries the chosen one lacks.
            for (String abi : Build.SUPPORTED_ABIS) {
                if (hasEntries(zip, "lib/" + abi + "/")) {
                    abiDir = "lib/" + abi + "/";
                    break;
                }
            }
            // No matching ABI returns an empty list, and libDir is left uncreated.
            if (abiDir == null) {
                return result;
            }
            if (!libDir.exists() && !libDir.mkdirs()) {
                throw new IOException("can't create " + libDir);
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Only .so files directly in the ABI folder are copied. For example,
                // "lib/arm64-v8a/libx.so" becomes libDir/libx.so, and files in subfolders are
                // skipped.
                if (entry.isDirectory() || !name.startsWith(abiDir) || !name.endsWith(".so")
                        || name.indexOf('/', abiDir.length()) >= 0) {
                    continue;
                }
                File out = new File(libDir, name.substring(abiDir.length()));
                // A file already in libDir with the same name is overwritten.
                copy(zip.getInputStream(entry), out);
                result.add(out);
            }
        } finally {
            // The zip is closed on every path, including the early return and a failed copy.
            zip.close();
        }
        return result;
    }

    private static boolean hasEntries(ZipFile zip, String prefix) {
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            if (entries.nextElement().getName().startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static void copy(InputStream in, File out) throws IOException {
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            // Both streams are closed even when a read or write fails.
            os.close();
            in.close();
        }
    }
}
