/*
 * State flags for tab titles. isSelectedState masks the bits 0xff0, so states 0x10 and 0x11 both
 * count as selected.
 */
package app;

public class TabStateUtil {
    
    public static final int STATE_NORMAL_FLAG = 0x0;
    public static final int STATE_SELECTED_FLAG = 0x00000010;

    /**
     * 取状态位(0xff0)判断是否为选中状态
     */
    public static boolean isSelectedState(int state) {
        return (state & 0xff0) == STATE_SELECTED_FLAG;

    }

}
