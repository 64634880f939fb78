package app;

// A view type packs a high type in the upper 16 bits and a low type in the lower 16 bits.
final class ViewTypeUtils {
    /**
     * lowType must fit in 16 bits or it overwrites the high type; for example combine(3, 5) is
     * 196613.
     */
    public static int combine(int highType, int lowType) {
        return (highType << 16) | lowType;
    }

    public static int getLowBits(int viewType) {
        return viewType & 0xffff;
    }

    public static int getHighBits(int viewType) {
        // Masking after the shift drops the sign bits that an arithmetic shift copies down from a
        // negative type.
        return (viewType >> 16) & 0xffff;
    }

    public static void checkViewType(int viewType) {
        // The range actually checked is 0 to 65520, whatever the message says.
        if (viewType < 0 || viewType > 65520) {
            throw new IllegalArgumentException("View type must between 0 and 200!");
        }
    }
}
