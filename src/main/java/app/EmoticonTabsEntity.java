package app;

import java.util.ArrayList;

/**
 * The emoticon tabs read from the emoticon data, in display order.
 */
public class EmoticonTabsEntity {

    private ArrayList<EmoticonGroup> tabs;

    public EmoticonTabsEntity(ArrayList<EmoticonGroup> tabs) {
        // The list is kept as given, not copied; getTabs returns this same object.
        this.tabs = tabs;
    }

    public ArrayList<EmoticonGroup> getTabs() {
        return tabs;
    }
}
