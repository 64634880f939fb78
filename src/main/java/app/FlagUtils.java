package app;

/**
 * 状态的操作位，如位操作的判断、赋值，获取等
 *
 */
public class FlagUtils {

    /**
     * 判断给定的状态是否具有特定的标志位
     * @param flag 状态
     * @param mask 某个标志位
     * @return true 具有false 不包括
     */
    public static boolean hasFlag(int flag, int mask) {
        return (flag & mask) != 0;
    }

    /**
     * 清除指定的状态
     *
     * @param flag 状态
     * @param mask 需要清除的状态
     * @return 清除后的状态
     */
    public static int clearFlags(int flag, int mask) {
        int value = flag;
        // Only the bits present in both values are removed. For example, clearing 0b0110 from
        // 0b1100 gives 0b1000.
        int temp = flag & mask;
        value &= ~temp;
        return value;
    }

    public static int empty() {
        return 0;
    }
}
