package app;

import android.text.TextUtils;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.core.CacheSupport;

/**
 * One entry of the symbol and emoticon panels: its text and its type (for the favourites, the
 * rank).
 */
public class SymbolItem extends CacheSupport {

    @Column(name = "text")
    private String text;
    @Column(name = "type")
    private int type;

    public SymbolItem() {
    }

    public SymbolItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getWord() {
        return text;
    }

    public int getType() {
        return type;
    }

    /**
     * Rank is the type field, so favourites store their rank as the type.
     */
    public int getRank() {
        return type;
    }

    /**
     * The same symbol when the texts are equal: a used symbol is moved to the front of the recent
     * list, not repeated (HistoryLoadListener).
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SymbolItem && TextUtils.equals(text, ((SymbolItem) o).text);
    }

    @Override
    public int hashCode() {
        // Hashes the text only, matching equals; a null text hashes to 0 and equals another null
        // text.
        return text == null ? 0 : text.hashCode();
    }
}
