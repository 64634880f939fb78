/*
 * Sets the media URI on a MediaDescription.Builder that is passed as a plain Object. An argument
 * of any other type throws ClassCastException.
 */
package app;

import android.media.MediaDescription;
import android.net.Uri;

public class MediaDescriptionHelper {
    public static void setBuilderUri(Object builder, Uri uri){
        ((MediaDescription.Builder)builder).setMediaUri(uri);
    }
}
