package app;

import android.text.TextUtils;

/**
 * A user's mapping for a symbol key: the symbol it replaces, the name shown on the key and the
 * content typed when the key is pressed.
 */
public class CustomSymbol {

    private final String originalSymbol;

    private final String customShowName;

    private final String customInputContent;

    /**
     * All fields are final, so a changed mapping needs a new object.
     */
    public CustomSymbol(String originalSymbol, String customShowName, String customInputContent) {
        this.originalSymbol = originalSymbol;
        this.customShowName = customShowName;
        this.customInputContent = customInputContent;
    }

    public String getOriginalSymbol() {
        return originalSymbol;
    }

    public String getCustomShowName() {
        return customShowName;
    }

    public String getCustomInputContent() {
        return customInputContent;
    }

    /**
     * The text shown on the key.
     */
    public String getDisplayText() {
        // Same value as getCustomShowName.
        return customShowName;
    }

    /**
     * The text committed when the key is pressed.
     */
    public String getCommitText() {
        // Same value as getCustomInputContent.
        return customInputContent;
    }

    /**
     * True when other maps the same symbol to the same name and content.
     */
    public boolean isSameAs(CustomSymbol other) {
        // TextUtils.equals treats two nulls as equal, so symbols missing the same field still
        // match.
        return other != null
                && TextUtils.equals(originalSymbol, other.originalSymbol)
                && TextUtils.equals(customShowName, other.customShowName)
                && TextUtils.equals(customInputContent, other.customInputContent);
    }
}
