package com.iflytek.inputmethod.depend.input.customphrase.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of custom phrases, as read from an imported phrase file.
 */
public class CustomPhraseGroupData {

    private String mName;
    private List<CustomPhraseData> mItems;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public List<CustomPhraseData> getItems() {
        return mItems;
    }

    /**
     * Keeps the given list itself; later addItem calls append to it.
     */
    public void setItems(List<CustomPhraseData> items) {
        mItems = items;
    }

    public void addItem(CustomPhraseData item) {
        // The list is made on first use, so getItems returns null until addItem or setItems is
        // called.
        if (mItems == null) {
            mItems = new ArrayList<CustomPhraseData>();
        }
        mItems.add(item);
    }
}
