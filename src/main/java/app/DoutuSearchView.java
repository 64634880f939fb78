package app;

/**
 * Abilities for the Doutu search view.
 */
public interface DoutuSearchView extends BaseView<DoutuSearchPresenter> {

    /**
     * Sets the search text displayed by the view.
     *
     * @param keyword the text to set. May be null.
     */
    void setSearchText(String keyword);
}
