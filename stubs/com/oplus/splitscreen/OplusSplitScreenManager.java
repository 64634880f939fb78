// Stand-in for the vendor SDK class com.oplus.splitscreen.OplusSplitScreenManager (not served by any registry): split-screen state of the vendor ROM; here the screen is never split.
package com.oplus.splitscreen;

public class OplusSplitScreenManager {

    private static final OplusSplitScreenManager INSTANCE = new OplusSplitScreenManager();

    public static OplusSplitScreenManager getInstance() {
        return INSTANCE;
    }

    public boolean isInSplitScreenMode() {
        return false;
    }
}
