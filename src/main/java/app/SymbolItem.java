package app;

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

    public int getRank() {
        return type;
    }
}
