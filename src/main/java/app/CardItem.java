package app;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the data of one card of a card page (CardListAdapter): the card's id and page type, its
 * kind, how many content rows it shows and in how many columns, its footer items, its banner
 * count, and whether it has been taken for display already.
 */
public abstract class CardItem {

    private String id;
    private int pageType;
    /**
     * A card has one column until setColumnCount changes it.
     */
    private int columnCount = 1;
    private boolean taken;
    /**
     * Cards start visible until setVisible(false).
     */
    private boolean visible = true;

    /** Kind of card, which picks its layout. */
    public abstract int getCardType();

    /** Number of content rows the card shows under its header row. */
    public abstract int getContentCount();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /** Whether the card shows a header row (its title) above its content; it does by default. */
    public boolean hasHeader() {
        return true;
    }

    /** Items shown in the card's footer row; none by default. */
    public List<?> getFooterItems() {
        // Returns a new empty list on every call, so getFooterCount and hasFooter build a list
        // each time.
        return new ArrayList<Object>();
    }

    /**
     * Follows getFooterItems, so a subclass that overrides only that method also changes the count
     * and hasFooter.
     */
    public int getFooterCount() {
        return getFooterItems().size();
    }

    public boolean hasFooter() {
        return getFooterCount() > 0;
    }

    /** Number of banners the card pages through; none by default. */
    public int getBannerCount() {
        return 0;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public boolean isTaken() {
        return taken;
    }

    public void setTaken(boolean taken) {
        this.taken = taken;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
