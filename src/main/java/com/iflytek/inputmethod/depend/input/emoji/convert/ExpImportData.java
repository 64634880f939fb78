package com.iflytek.inputmethod.depend.input.emoji.convert;

import java.util.ArrayList;

/**
 * A package converted to the keyboard's expression format: its info, and the expressions of each
 * scene, in the order of the info's content entries.
 */
public class ExpImportData {

    private final NewExpressionInfo mExpressionInfoData;
    /**
     * One entry per scene; ExpressionConverter pairs entry i with the info's content entry i, so
     * both orders must match.
     */
    private final ArrayList<NewExpressionData> mPortExpressionData;

    public ExpImportData(NewExpressionInfo info, ArrayList<NewExpressionData> portData) {
        mExpressionInfoData = info;
        mPortExpressionData = portData;
    }

    public NewExpressionInfo getExpressionInfoData() {
        return mExpressionInfoData;
    }

    public ArrayList<NewExpressionData> getPortExpressionData() {
        // Returns the list itself, not a copy.
        return mPortExpressionData;
    }
}
