package app;

import java.util.List;

/**
 * One tab of the emoticon / symbol panel: its id, type (e.g. 10 favourites, 100 latest), names in
 * the display languages, and its items.
 */
public class EmoticonGroup {

    private int id;

    /**
     * A byte, so type codes must lie within -128..127. For example, 100 fits.
     */
    private byte type;

    private String name;

    private String enName;

    private String traditionalName;

    private String label;

    /**
     * Null until setItems is called.
     */
    private List<SymbolItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public String getTraditionalName() {
        return traditionalName;
    }

    public void setTraditionalName(String traditionalName) {
        this.traditionalName = traditionalName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<SymbolItem> getItems() {
        return items;
    }

    public void setItems(List<SymbolItem> items) {
        this.items = items;
    }

    /**
     * The items of a symbol tab; the same list as getItems().
     */
    public List<SymbolItem> getSymbols() {
        // The same list object, so a change made through either getter shows in the other.
        return items;
    }
}
