/*
 * Orders map entries by the string form of their keys, using natural String order.
 */
package app;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {
    final ShareUploadBridge owner;

    EntryKeyComparator(ShareUploadBridge owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        return this.compareKeys((Map.Entry<String, String>) first, (Map.Entry<String, String>) second);
    }

    /**
     * The casts are unchecked, so a non-entry argument throws ClassCastException and a null key
     * throws NullPointerException from toString.
     */
    public int compareKeys(Map.Entry<String, String> first, Map.Entry<String, String> second) {
        return first.getKey().toString().compareTo(second.getKey().toString());
    }
}
