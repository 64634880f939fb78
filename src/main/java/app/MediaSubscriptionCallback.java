/*
 * Base callback with empty defaults for the results of loading media children, so subclasses
 * override only the events they need.
 */
package app;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public abstract class MediaSubscriptionCallback {

    public void onChildrenLoaded(String parentId, Bundle options, List<MediaBrowserCompat.MediaItem> children) {
    }

    public void onChildError(String parentId, Bundle options) {
    }
}
