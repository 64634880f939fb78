/*
 * Orders keys by ascending z-index for KeyLayer.setKeys, returning -1, 0 or 1. For z 2 against z 5
 * it returns -1, so the lower key is added and drawn first.
 */
package app;

import java.util.Comparator;

/**
 * 键盘按键Z轴排序比较器
 */
class ZIndexComparator implements Comparator {

    final KeyLayer keyLayer;

    ZIndexComparator(KeyLayer viewgroup) {
        keyLayer = viewgroup;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareZIndex((KeyView2) lhs, (KeyView2) rhs);
    }

    public int compareZIndex(KeyView2 keyview, KeyView2 keyview1) {
        return keyview.getZIndex() >= keyview1.getZIndex() ? keyview.getZIndex() <= keyview1.getZIndex() ? 0 : 1 : -1;
    }
}
