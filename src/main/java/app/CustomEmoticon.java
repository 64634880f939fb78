package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;

/**
 * A favourite emoticon: its text, rank and its position in the favourites list (smaller first;
 * restored items get negative positions so they come before local ones).
 */
@Table(name = "custom_emoticon")
public class CustomEmoticon extends SymbolItem {

    /**
     * Stored in column "position". The store sorts ascending on it, so lower and negative values
     * come first.
     */
    @Column(name = "position")
    private int index;

    public CustomEmoticon() {
    }

    public CustomEmoticon(String word, int rank) {
        super(word, rank);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
