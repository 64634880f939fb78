package app;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.nio.charset.Charset;
import java.util.List;

/**
 * The client info content (type 47): one line "package:versionName:versionCode" for each installed
 * non-system app, in UTF-8.
 */
public class DataEncoder {

    /**
     * Returns null when no such app is found.
     */
    public static byte[] encode(Context context) {
        List<PackageInfo> packages = InputLogCollector.getInstalledPackages2(context, false);
        if (packages == null || packages.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (PackageInfo info : packages) {
            // Fields are joined with ':' unescaped, and a null versionName appears as "null".
            // Example: "a.b:1.0:3\n".
            builder.append(info.packageName).append(':').append(info.versionName).append(':')
                    .append(info.versionCode).append('\n');
        }
        // Every line ends in '\n', the last one too.
        return builder.toString().getBytes(Charset.forName("UTF-8"));
    }
}
