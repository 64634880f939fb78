package app;

import android.content.Context;

/**
 * Base of a card page's presenter: joins a card view to the card data source the subclass
 * creates, shows what the source loads, asks it for the next page and keeps the view in step when
 * cards change.
 */
public abstract class BaseCardPresenter implements CardPresenter {

    private final CardListView view;

    private final CardProvider provider;

    private boolean destroyed;

    public BaseCardPresenter(Context context, CardListView view) {
        this.view = view;
        // createCardProvider runs inside this constructor, before the subclass's own field
        // initialisers, so it must not rely on them.
        this.provider = createCardProvider(context);
        provider.setPresenter(this);
        view.setPresenter(this);
    }

    protected abstract CardProvider createCardProvider(Context context);

    /** First load: the cards the source already has. */
    public void prepare() {
        provider.load(false);
    }

    /** After the first load: the page's cards from the network. */
    protected void loadInitialCards() {
        provider.load(true);
    }

    @Override
    public void loadNextPage() {
        // After onDestroy no further page is requested.
        if (!destroyed) {
            provider.load(true);
        }
    }

    /** Shows the loaded cards; returns whether they were taken. */
    public boolean onCardsLoaded2(CardLoadResult result, boolean loadMore) {
        if (loadMore) {
            // On a later page the view gets only the result's size; on the first load it gets the
            // whole result.
            view.onPageLoaded(result.size());
        } else {
            view.showCards(result, false);
        }
        // Always true.
        return true;
    }

    /** A failed first load shows the footer (the page's empty state). */
    public void onCardsLoadFailed(boolean loadMore) {
        // A failed later page leaves the shown cards in place. Only a failed first load shows the
        // footer, and not after destroy.
        if (!destroyed && !loadMore) {
            view.showFooter(0, false);
        }
    }

    protected void removeCard(int position) {
        if (provider.removeCard(position) != null) {
            view.onPageLoaded(position);
        }
    }

    /** Shows the card's item at the position again (a banner's page). */
    protected void addCard(CardItem card, int position) {
        view.notifyCardChanged(card, position);
    }

    /** Shows the rows from (card, row) to (card2, row2) again. */
    protected void swapCards(CardItem card, int row, CardItem card2, int row2) {
        view.notifyCardMoved(card, row, card2, row2);
    }

    protected int[] getTouchCoordinates() {
        return view.getTouchCoordinates();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onDestroy() {
        // destroyed is set before the cards are cleared, so loadNextPage stops from here on.
        destroyed = true;
        provider.clear();
    }
}
