/*
 * Parses a layout string into a layout number and maps that number to a card type.
 */
package app;

public final class CardUtils {
    /**
     * Reads the last three characters, so "card004" gives 4. A null string, a string under four
     * characters, or non-numeric characters there all give 0.
     */
    public static int parseCardNumber(String layout) {
        int i = 0;
        if (layout != null && layout.length() >= 4) {
            try {
                int length = layout.length();
                i = Integer.parseInt(layout.substring(length - 3, length));
            } catch (NumberFormatException e) {
            }
        }
        return i;
    }

    /**
     * Layout 1 maps to type 1, layout 6 to type 2, and layouts 4, 5, 7 and 8 to type 3. Any other
     * layout maps to 0.
     */
    public static int layoutToCardType(int layout) {
        switch (layout) {
            case 1:
                return 1;
            case 4:
            case 5:
            case 7:
            case 8:
                return 3;
            case 6:
                return 2;
            default:
                return 0;
        }
    }
}
