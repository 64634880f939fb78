package app;

import java.util.List;

/**
 * A card built from server card content: its id and layout number, its item rows, its bottom
 * buttons and the extra data its header shows.
 */
public abstract class BaseCardData extends CardItem {

    public abstract String getCardId();

    public abstract int getLayout();

    public abstract List<CardItemData> getCards();

    public abstract List<ButtonData> getBottomButtons();

    public abstract Object getExtra();

    /**
     * The row the card's item rows follow: its leading row, row 0 of the card in the card list.
     */
    public int getStartPosition() {
        // Always 0 here, so the item rows start at the card's first row.
        return 0;
    }

    /**
     * The number of the card's item rows.
     */
    public int getCount() {
        // Delegates to getContentCount, so both report the same number unless a subclass overrides
        // one of them.
        return getContentCount();
    }
}
