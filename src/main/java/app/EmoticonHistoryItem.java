package app;

import com.iflytek.sdk.dbcache.annotation.Table;

/**
 * A recently committed emoticon, kept apart from the symbol history.
 */
@Table(name = "emoticon_history")
public class EmoticonHistoryItem extends SymbolItem {

    public EmoticonHistoryItem() {
    }

    /**
     * Same text and type as SymbolItem. Only the table differs.
     */
    public EmoticonHistoryItem(String text, int type) {
        super(text, type);
    }
}
