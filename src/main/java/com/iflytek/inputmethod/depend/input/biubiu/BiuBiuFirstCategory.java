package com.iflytek.inputmethod.depend.input.biubiu;

import java.util.ArrayList;

/**
 * A top tab of the biubiu (quick phrase) panel: its name, its sub-categories, and whether its
 * "new" mark is shown.
 */
public class BiuBiuFirstCategory {

    public boolean isSuperscriptShow;

    private String mName;

    /**
     * Starts as an empty list. setValues keeps the list it is given, not a copy, and a null list
     * makes getValues return null.
     */
    private ArrayList<BiuBiuSecordCategory> mValues = new ArrayList<BiuBiuSecordCategory>();

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public ArrayList<BiuBiuSecordCategory> getValues() {
        return mValues;
    }

    public void setValues(ArrayList<BiuBiuSecordCategory> values) {
        mValues = values;
    }
}
