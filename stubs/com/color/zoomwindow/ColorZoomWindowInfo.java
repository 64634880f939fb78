// Stand-in for the vendor SDK class com.color.zoomwindow.ColorZoomWindowInfo (not served by any registry): state of the ROM's floating (zoom) window.
package com.color.zoomwindow;

import android.graphics.Rect;

public class ColorZoomWindowInfo {
    public boolean windowShown;

    /** Bounds of the zoom window on screen; empty while none is shown. */
    public Rect zoomRect = new Rect();
}
