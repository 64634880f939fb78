/*
 * A Runnable that tells the EcoGallery fixed at construction to dispatch its unpress when run.
 */
package app;

import com.iflytek.inputmethod.common.support.gallery.EcoGallery;

/**
 * Dispatches the unpress to the gallery.
 */
public class UnpressRunnable implements Runnable {

    final EcoGallery gallery;

    public UnpressRunnable(EcoGallery ecoGallery) {
        gallery = ecoGallery;
    }

    @Override
    public void run() {
        gallery.dispatchUnpress();
    }
}
