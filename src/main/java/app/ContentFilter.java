/*
 * Decides whether a string passes keyword rules. When an include list is set, the string must
 * contain at least one of its keywords, and when an exclude list is set, it must contain none of
 * them.
 */
package app;

import android.text.TextUtils;

class ContentFilter {
    private String[] includeKeywords;
    private String[] excludeKeywords;

    public void setIncludeKeywords(String[] includeKeywords) {
        this.includeKeywords = includeKeywords;
    }

    public void setExcludeKeywords(String[] excludeKeywords) {
        this.excludeKeywords = excludeKeywords;
    }

    /**
     * A null or empty target is always rejected. A null keyword array turns that check off, while
     * an empty include array rejects everything because nothing can match. Example: includes
     * {"ab"} and excludes {"c"} accept "abd" but reject "abc".
     */
    public boolean accepts(String target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        }
        final String[] includes = includeKeywords;
        if (includes != null) {
            boolean matched = false;
            for (String word : includes) {
                if (target.contains(word)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        final String[] excludes = excludeKeywords;
        if (excludes != null) {
            for (String word : excludes) {
                if (target.contains(word)) {
                    return false;
                }
            }
        }
        return true;
    }
}
