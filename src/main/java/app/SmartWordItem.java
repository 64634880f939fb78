package app;

import org.json.JSONObject;

import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;

/**
 * One document of a local search response, read with the same field names as the server's
 * suggestion results ("item", "url", "actiontype").
 */
public class SmartWordItem implements ISearchSmartSugWord {

    final DocumentResponse response;
    private String word;
    private String linkUrl;
    private int action;

    public SmartWordItem(DocumentResponse response, JSONObject document) {
        this.response = response;
        // With org.json, optString gives "" rather than null for a missing field. optInt gives 0
        // when actiontype is missing or not a number.
        word = document.optString("item");
        linkUrl = document.optString("url");
        action = document.optInt("actiontype");
    }

    @Override
    public String getWord() {
        return word;
    }

    @Override
    public int getAction() {
        return action;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }
}
