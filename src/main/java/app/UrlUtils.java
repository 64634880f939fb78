package app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Url checks for pages shown in a web view.
 */
public class UrlUtils {

    /**
     * True for a url a web view cannot load itself, one whose scheme is neither http, https,
     * file, about nor javascript (for example tel:, market: or an app's own scheme).
     */
    public static boolean isIntentUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A url without a scheme, such as a relative path, is not an intent url.
        if (scheme == null) {
            return false;
        }
        scheme = scheme.toLowerCase();
        return !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")
                && !scheme.equals("about") && !scheme.equals("javascript");
    }

    /** True when some installed activity takes the intent. */
    public static boolean canHandleIntent(Context context, Intent intent) {
        // Flags 0 means no filtering; an empty result means no activity would take the intent.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
