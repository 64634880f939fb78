package app;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Small helpers: a list copy of a collection, and the hex text of bytes.
 */
public final class CollectionUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private CollectionUtils() {
    }

    /**
     * A new list holding the collection's items, so the collection may change while the list is
     * walked; null for a null collection.
     */
    public static <T> List<T> toList(Collection<T> collection) {
        return collection == null ? null : new ArrayList<T>(collection);
    }

    /**
     * Two lower-case hex digits per byte.
     */
    public static String toHexString(byte[] bytes) {
        // A null array throws NullPointerException; an empty one gives an empty string.
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking turns a signed byte into 0..255, so -1 becomes 0xFF and prints as ff.
            int v = bytes[i] & 0xFF;
            chars[i * 2] = HEX_DIGITS[v >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[v & 0x0F];
        }
        return new String(chars);
    }
}
