package app;

/**
 * Presenter of a card page: told of card events from the view and asked for the next page.
 */
public interface CardPresenter {

    void onCardAction(int action, CardItem card, Object data, int arg);

    /**
     * Asks for the page after the ones already loaded.
     */
    void loadNextPage();
}
