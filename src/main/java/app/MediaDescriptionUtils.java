/*
 * Casts an untyped object to MediaDescription and returns its media URI; any other type throws
 * ClassCastException.
 */
package app;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionUtils {
    public static Uri toUri(Object descObject) {
        MediaDescription md = (MediaDescription) descObject;
        return md.getMediaUri();
    }
}
