// Stand-in for the vendor SDK class com.oplus.zoomwindow.OplusZoomWindowInfo (not served by any registry): state of the ROM's floating (zoom) window.
package com.oplus.zoomwindow;

public class OplusZoomWindowInfo {
    public boolean windowShown;
}
