// Stand-in for the vendor SDK class com.oplus.zoomwindow.OplusZoomWindowManager (not served by any registry): the ROM's floating (zoom) window service; here no window is shown.
package com.oplus.zoomwindow;

public class OplusZoomWindowManager {

    private static final OplusZoomWindowManager INSTANCE = new OplusZoomWindowManager();

    public static OplusZoomWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportZoomWindowMode() {
        return false;
    }

    public OplusZoomWindowInfo getCurrentZoomWindowState() {
        return new OplusZoomWindowInfo();
    }
}
