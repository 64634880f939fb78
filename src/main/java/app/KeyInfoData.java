package app;

/**
 * Drawing order of a key in a theme: keys with a higher z-index are drawn over lower ones.
 */
public class KeyInfoData {

    private int zIndex;

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    /**
     * Returns the z-index given to setZIndex; 0 until one is set.
     */
    public int getZOrder() {
        return zIndex;
    }
}
