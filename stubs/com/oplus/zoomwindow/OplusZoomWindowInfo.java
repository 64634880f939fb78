// Stand-in for the vendor SDK class com.oplus.zoomwindow.OplusZoomWindowInfo (not served by any registry): state of the ROM's floating (zoom) window.
package com.oplus.zoomwindow;

import android.graphics.Rect;

public class OplusZoomWindowInfo {
    public boolean windowShown;

    /** Bounds of the zoom window on screen; empty while none is shown. */
    public Rect zoomRect = new Rect();
}
