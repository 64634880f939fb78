/*
 * Keeps a pair of int values whose order can be flipped, with Integer.MIN_VALUE meaning "not
 * given" throughout. setDefaultValues fills the defaults and the current values and forgets
 * explicit values. setValues records explicit values and places them by the current order.
 * setSwapped rebuilds the current values from the explicit values or from the defaults.
 */
package app;

public class OrientedPair {

    /**
     * 第一个数值
     */
    private int firstValue = 0;

    /** 第二个数值 */
    private int secondValue = 0;

    /** 设置的第一个数值 */
    private int firstSetValue = Integer.MIN_VALUE;

    /** 设置的第二个数值 */
    private int secondSetValue = Integer.MIN_VALUE;

    /** 第一个默认值 */
    private int firstDefault = 0;
    /** 第二个默认值 */
    private int secondDefault = 0;

    /** 是否交换了 */
    private boolean swapped = false;

    /** 是否设置过值 */
    private boolean hasSetValues = false;

    /**
     * 获取第一个数值
     *
     * @return 第一个数值
     */
    public int getFirstValue() {
        return firstValue;
    }

    /**
     * 获取第二个数值
     *
     * @return 第二个数值
     */
    public int getSecondValue() {
        return secondValue;
    }

    /**
     * 获取前置值，如果没有交换则返回第一个值，如果交换则返回第二个值
     *
     * @return 前置值
     */
    public int getLeadValue() {
        // Lead always follows the first argument of setValues: setValues(10, 20) gives lead 10 and
        // trail 20 whether or not the pair is swapped, since swapping also reverses where the
        // values are stored.
        return swapped ? secondValue : firstValue;
    }

    /**
     * 获取后置值，如果没有交换则返回第二个值，如果交换则返回第一个值
     *
     * @return 后置值
     */
    public int getTrailValue() {
        return swapped ? firstValue : secondValue;
    }

    /**
     * 设置这对值
     *
     * @param first 第一个数值
     * @param second 第二个数值
     */
    public void setValues(int first, int second) {
        this.firstSetValue = first;
        this.secondSetValue = second;
        hasSetValues = true;
        if (swapped) {
            // 如果交换了，则第二个值填充第一个，第一个值填充第二个
            if (second != Integer.MIN_VALUE) {
                // A MIN_VALUE argument leaves that slot at its previous value, not at its default.
                firstValue = second;
            }
            if (first != Integer.MIN_VALUE) {
                secondValue = first;
            }
        } else {
            // 如果没有交换，则第一个值填充第一个，第二个值填充第二个
            if (first != Integer.MIN_VALUE) {
                firstValue = first;
            }
            if (second != Integer.MIN_VALUE) {
                secondValue = second;
            }
        }
    }

    /**
     * 注册默认值
     *
     * @param first 第一个默认值
     * @param second 第二个默认值
     */
    public void setDefaultValues(int first, int second) {
        // Explicit values stay stored but are ignored by setSwapped until setValues is called
        // again.
        hasSetValues = false;
        if (first != Integer.MIN_VALUE) {
            this.firstDefault = first;
            this.firstValue = first;
        }
        if (second != Integer.MIN_VALUE) {
            this.secondDefault = second;
            this.secondValue = second;
        }
    }

    /**
     * 设置是否交换
     *
     * @param swapped 是否交换
     */
    public void setSwapped(boolean swapped) {

        // 如果交换值不同，则进行交换值
        if (swapped != this.swapped) {
            this.swapped = swapped;
            // 如果设置过值，则将设置的值互换
            if (hasSetValues) {
                // With defaults (1, 2) and setValues(MIN_VALUE, 20), swapping on gives firstValue
                // 20 and secondValue 2, because an unset side falls back to the default of the
                // opposite position.
                if (swapped) {
                    // 首先查看第二个值
                    int second = secondSetValue != Integer.MIN_VALUE ? secondSetValue : firstDefault;
                    // 第一个值，可能是首选值，也可能是默认值
                    int first = firstSetValue != Integer.MIN_VALUE ? firstSetValue : secondDefault;
                    // 设置相应值
                    this.firstValue = second;
                    this.secondValue = first;
                } else {
                    // 首先查看第一个值
                    int first = firstSetValue != Integer.MIN_VALUE ? firstSetValue : firstDefault;
                    // 第二个值
                    int second = secondSetValue != Integer.MIN_VALUE ? secondSetValue : secondDefault;
                    // 设置相应的值
                    this.firstValue = first;
                    this.secondValue = second;
                }
            } else {
                // 在没设置的情况下，采用默认值
                this.firstValue = firstDefault;
                // Defaults are restored to unswapped slots even when swapping on, so defaults (1,
                // 2) give lead 2 while swapped.
                this.secondValue = secondDefault;
            }
        }
    }
}
