package app;

/**
 * Abilities for commanding a Doutu search panel.
 */
public interface DoutuSearchPresenter extends DoutuNetPresenter {

    /**
     * Sets the keyword to search for.
     *
     * @param keyword the search term.
     */
    void search(String keyword);
}
