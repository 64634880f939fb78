/*
 * Holds a private int value that callers read through getValue.
 */
package app;

public class ViewportRange {
    public boolean isInRange( int left , int right ){
        return  false ;
    }

    private int value ;

    public int getValue() {
        return value;
    }
}
