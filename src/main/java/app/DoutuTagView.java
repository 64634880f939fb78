package app;

/**
 * Abilities for the tag page of the Doutu panel.
 */
public interface DoutuTagView extends BaseView<DoutuTagPresenter> {

    /**
     * Sets the title of the page.
     *
     * @param tagName the name of the tag.
     */
    void setTagTitle(String tagName);

    /**
     * Shows the already loaded pictures again.
     */
    void reloadTags();

    /**
     * Clears the adapter's items and attaches it to the grid again.
     */
    void resetAdapter();
}
