/*
 * Holds detached views for reuse by an EcoGalleryAbsSpinner in a SparseArray. Views are stored
 * under a given position or appended, and getScrap returns and removes the entry with the smallest
 * key.
 */
package app;

import android.util.SparseArray;
import android.view.View;

import com.iflytek.inputmethod.common.support.gallery.EcoGalleryAbsSpinner;

/**
 * Regroups the functions necessay to use the SparseArray of scrap views.
 */
public class ScrapViewRecycler {

    final EcoGalleryAbsSpinner spinner;

    public ScrapViewRecycler(EcoGalleryAbsSpinner ecoGalleryAbsSpinner) {
        spinner = ecoGalleryAbsSpinner;
        scrapViews = new SparseArray<View>();
    }

    /**
     * The scrap views, keyed by position.
     */
    private SparseArray<View> scrapViews;

    public void putScrap(int i, View view) {
        scrapViews.put(i, view);
        return;
    }

    public void addScrap(int i, View view) {
        // Appends under a key equal to the current entry count; for example, with keys 0, 1 and 2
        // the view goes to key 3.
        scrapViews.put(scrapViews.size(), view);
        return;
    }

    public View getScrap() {
        View view;
        if (scrapViews.size() < 1)
            return null;
        // SparseArray keeps keys sorted, so index 0 holds the smallest key. A null value is
        // returned without its entry being deleted.
        view = scrapViews.valueAt(0);
        int i = scrapViews.keyAt(0);
        if (view != null)
            scrapViews.delete(i);
        return view;
    }

}
