package app;

import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;

/**
 * An online emoticon kept in the database: its content, its state, its order (stored as
 * "update_time", read newest first) and where it came from.
 */
@Table(name = "content_record")
public class ContentRecord extends SymbolItem {

    /**
     * Unique, so the same content can be stored only once in the table.
     */
    @Column(unique = true, name = "data_content")
    private String content;
    @Column(name = "state")
    private int state;
    /**
     * The field is named order but stored in the update_time column; setOrder writes it, and
     * records are read newest first.
     */
    @Column(name = "update_time")
    private long order;
    @Column(name = "source_type")
    private int sourceType;

    public ContentRecord() {
    }

    /**
     * The word is both the SymbolItem word and the stored content; with the no-argument
     * constructor content stays null until it is filled in.
     */
    public ContentRecord(String word, int state) {
        super(word, 0);
        this.content = word;
        this.state = state;
    }

    @Override
    public String getWord() {
        return content;
    }

    @Override
    public String getText() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public int getSourceType() {
        return sourceType;
    }
}
