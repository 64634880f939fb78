package app;

/**
 * A section row of the recommend list that can redraw itself from its data.
 */
public interface RecommendSection {

    /**
     * Redraws from the section's current data; RefreshableHeader does nothing until a view is
     * bound.
     */
    void refresh();
}
