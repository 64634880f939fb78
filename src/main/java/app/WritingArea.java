/*
 * Holds the four edges of a handwriting area in mutable int fields with plain getters and setters;
 * DecoderManager fills one in while its handwriting engine is not ready and updates it in place.
 */
package app;

/**
 * 手写书写区域
 */
public class WritingArea {
    /** 左边界 */
    int left;
    /** 上边界 */
    int top;
    /** 右边界 */
    int right;
    /** 下边界 */
    int bottom;

    /**
     * 构造一个书写区域对象
     *
     * @param left   左边界
     * @param top    上边界
     * @param right  右边界
     * @param bottom 下边界
     */
    public WritingArea(int left, int top, int right, int bottom) {
        // Values are stored as given, with no check that left ≤ right or top ≤ bottom.
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    
    public int getLeft() {
        return left;
    }

    
    public void setLeft(int left) {
        this.left = left;
    }

    
    public int getTop() {
        return top;
    }

    
    public void setTop(int top) {
        this.top = top;
    }

    
    public int getRight() {
        return right;
    }

    
    public void setRight(int right) {
        this.right = right;
    }

    
    public int getBottom() {
        return bottom;
    }

    
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

}
