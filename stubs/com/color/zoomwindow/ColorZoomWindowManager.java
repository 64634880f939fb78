// Stand-in for the vendor SDK class com.color.zoomwindow.ColorZoomWindowManager (not served by any registry): the ROM's floating (zoom) window service; here no window is shown.
package com.color.zoomwindow;

public class ColorZoomWindowManager {

    private static final ColorZoomWindowManager INSTANCE = new ColorZoomWindowManager();

    public static ColorZoomWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportZoomWindowMode() {
        return false;
    }

    public ColorZoomWindowInfo getCurrentZoomWindowState() {
        return new ColorZoomWindowInfo();
    }
}
