package app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a card data source: keeps the loaded cards and hands each load result to the presenter
 * on the main thread. A subclass runs a load in onLoadResult and reports it through
 * notifyLoadSuccess or notifyLoadFailure; cards of a later load are merged into the loaded ones.
 */
public abstract class BaseCardDataSource implements CardProvider {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BaseCardPresenter presenter;

    private CardLoadResult<CardItem> cards;

    protected void init() {
        // Must run before any other method: until then cards is null and every call that reads it
        // throws.
        cards = new CardLoadResult<CardItem>();
    }

    @Override
    public void setPresenter(BaseCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void load(final boolean requestNetwork) {
        runTask(new CardLoadRunnable(this, requestNetwork));
    }

    final void startLoad(boolean requestNetwork) {
        // Each load starts from an empty result. The subclass fills it and must report through
        // notifyLoadSuccess or notifyLoadFailure.
        onLoadResult(new CardLoadResult(), requestNetwork);
    }

    @Override
    public int findPosition(CardItem card) {
        return cards.indexOf(card);
    }

    @Override
    public CardItem removeCard(int position) {
        if (position < 0 || position >= cards.size()) {
            return null;
        }
        // Removes from the live list the presenter was given, so the presenter sees the removal
        // without a reload.
        return cards.getCards().remove(position);
    }

    @Override
    public void clear() {
        cards.setCards(null);
        onClear();
    }

    /** The cards of a load, merged into the loaded ones, go to the presenter. */
    protected void notifyLoadSuccess(CardLoadResult result) {
        // A load counts as "more" once cards are present: the first load replaces, later ones
        // append through mergeCards.
        final boolean loadMore = cards.size() > 0;
        // A null result counts as an empty page. The copy keeps later changes to the result's list
        // out of the stored cards.
        List<CardItem> loaded = new ArrayList<CardItem>(result == null ? new ArrayList<CardItem>() : result.getCards());
        cards.setCards(loadMore ? mergeCards(cards.getCards(), loaded) : loaded);
        // The presenter hears of it on the main thread, while the cards are already set on the
        // thread that ran the load.
        mainHandler.post(new CardLoadedRunnable(this, true, loadMore));
    }

    protected void notifyLoadFailure(CardLoadResult result) {
        mainHandler.post(new CardLoadedRunnable(this, false, cards.size() > 0));
    }

    final void deliver(boolean success, boolean loadMore) {
        // With no presenter set, the result is dropped.
        if (presenter == null) {
            return;
        }
        if (success) {
            presenter.onCardsLoaded2(cards, loadMore);
        } else {
            presenter.onCardsLoadFailed(loadMore);
        }
    }

    /** The loaded cards followed by the new ones. */
    protected List<CardItem> mergeCards(List<CardItem> original, List<CardItem> newCards) {
        List<CardItem> merged = new ArrayList<CardItem>(original);
        merged.addAll(newCards);
        return merged;
    }

    protected abstract boolean handleCardAction(int actionId, CardItem card, int buttonIndex, CardCommandListener listener);

    protected abstract void runTask(Runnable r);

    protected abstract void onClear();

    protected abstract void onLoadResult(CardLoadResult loadResult, boolean requestNetwork);
}
