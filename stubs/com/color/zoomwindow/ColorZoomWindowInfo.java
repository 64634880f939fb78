// Stand-in for the vendor SDK class com.color.zoomwindow.ColorZoomWindowInfo (not served by any registry): state of the ROM's floating (zoom) window.
package com.color.zoomwindow;

public class ColorZoomWindowInfo {
    public boolean windowShown;
}
