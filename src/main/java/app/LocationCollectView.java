package app;

import android.view.View;

/**
 * A panel view that logs the on-screen bounds of its keys when offline location collection is on
 * (see {@link LocationLogs}); positions are relative to the given root.
 */
public interface LocationCollectView {

    /**
     * root: the view that key positions are measured against.
     */
    void collectLocations(View root);
}
