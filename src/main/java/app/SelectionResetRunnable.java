package app;

import com.iflytek.inputmethod.common.support.gallery.EcoGallery;

/**
 * Re-enables selection changed events and dispatches a selection change.
 */
public class SelectionResetRunnable implements Runnable {

    final EcoGallery gallery;

    public SelectionResetRunnable(EcoGallery ecoGallery) {
        gallery = ecoGallery;
    }

    @Override
    public void run() {
        // Cleared first, so selectionChanged runs with suppression already off.
        gallery.mSuppressSelectionChanged = false;
        gallery.selectionChanged();
    }
}
