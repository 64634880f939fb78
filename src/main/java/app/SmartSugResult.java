package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * One smart search suggestion from the server: the word, the link it opens, and how it is acted
 * on and shown.
 */
public class SmartSugResult implements ISearchSmartSugWord {

    /**
     * item is the text getWord returns.
     */
    private String item;
    private String url;
    private String actionType;
    private String showType;
    private String source;

    public void setItem(String item) {
        this.item = item;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * showType and source are kept as the server sent them, unparsed.
     */
    public String getShowType() {
        return showType;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String getWord() {
        return item;
    }

    /**
     * The action type as a number; 0 when it is missing or not a number.
     */
    @Override
    public int getAction() {
        if (TextUtils.isEmpty(actionType)) {
            return 0;
        }
        try {
            // Surrounding spaces are trimmed first. For example, " 12 " gives 12, while "abc" or
            // "1.5" gives 0.
            return Integer.parseInt(actionType.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getLinkUrl() {
        return url;
    }
}
