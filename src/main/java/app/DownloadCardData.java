package app;

import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of an app download card (layout L005). It keeps every app the server sent; the card shows
 * the first ones of them (at most MAX_SHOWN), picked by prepareItems once the invalid and
 * installed apps have been filtered out of the full list.
 */
public class DownloadCardData extends OperationCardData {

    private static final int MAX_SHOWN = 9;

    private final List<CardItemData> appItems;

    public DownloadCardData(CardCommonProtos.CardContent cardContent) {
        super(cardContent);
        List<CardItemData> cards = super.getCards();
        // A copy, so clearing the shown cards in prepareItems keeps every app here.
        appItems = cards == null ? new ArrayList<CardItemData>() : new ArrayList<CardItemData>(cards);
    }

    /** All apps of the card, shown or not. */
    public List<CardItemData> getAppItems() {
        return appItems;
    }

    /** Puts the first apps of the full list on the card. */
    public void prepareItems() {
        List<CardItemData> cards = super.getCards();
        // Without a card list there is nothing to fill.
        if (cards == null) {
            return;
        }
        // Cleared first, so calling this again does not add the same apps twice.
        cards.clear();
        // Example: 12 apps show the first 9; 4 apps show all 4; none show an empty card list.
        for (int i = 0; i < appItems.size() && i < MAX_SHOWN; i++) {
            cards.add(appItems.get(i));
        }
    }

    /** The close button of the card: the card is no longer shown. */
    public void onCloseClicked() {
        setCardVisible(false);
    }
}
