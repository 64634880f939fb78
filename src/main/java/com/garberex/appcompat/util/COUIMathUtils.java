package com.garberex.appcompat.util;

public class COUIMathUtils {
    /**
     * Returns the mathematical modulus of {@code dividend} and {@code divisor}
     *
     * @param dividend Dividend
     * @param divisor  Divisor
     * @return the mathematical modulus of {@code dividend} and {@code divisor}
     */
    public static int floorMod(int dividend, int divisor) {
        // The result takes the divisor's sign, so floorMod(-7, 2) is 1 rather than -1.
        return dividend - floorDiv(dividend, divisor) * divisor;
    }

    /**
     * Returns the largest integer value that is less than or equal to the algebraic quotient.
     *
     * @param dividend Dividend
     * @param divisor  Divisor
     * @return the largest integer value that is less than or equal to the algebraic quotient
     */
    public static int floorDiv(int dividend, int divisor) {
        int r = dividend / divisor;
        // Java division truncates toward zero; when the signs differ and there is a remainder,
        // step down once. Example: -7 / 2 gives -3, adjusted to -4. A zero divisor throws
        // ArithmeticException.
        if ((dividend ^ divisor) < 0 && (r * divisor != dividend)) {
            r--;
        }
        return r;
    }
}
