// Stand-in for the vendor SDK class com.color.splitscreen.ColorSplitScreenManager (not served by any registry): split-screen state of the vendor ROM; here the screen is never split.
package com.color.splitscreen;

public class ColorSplitScreenManager {

    private static final ColorSplitScreenManager INSTANCE = new ColorSplitScreenManager();

    public static ColorSplitScreenManager getInstance() {
        return INSTANCE;
    }

    public boolean isInSplitScreenMode() {
        return false;
    }
}
