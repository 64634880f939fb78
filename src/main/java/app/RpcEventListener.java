package app;

import android.net.Uri;

/**
 * Told of config changes the degrade service reports.
 */
public interface RpcEventListener {

    void onConfigDataChange(String key, String newValue);

    /**
     * A change as the service sends it: content://&lt;authority&gt;/&lt;type&gt;/&lt;key&gt;?value=&lt;new value&gt;.
     */
    default void handleConfigChange(Uri uri) {
        // Key is the last path segment; value is null when the query has no value parameter.
        onConfigDataChange(uri.getLastPathSegment(), uri.getQueryParameter("value"));
    }
}
