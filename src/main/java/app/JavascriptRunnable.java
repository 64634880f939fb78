package app;

import com.iflytek.mmp.core.webcore.BrowserCore;

/**
 * Runs a script on the browser core by loading it as a javascript: URL.
 */
public class JavascriptRunnable implements Runnable {

    /**
     * Browser core.
     */
    final BrowserCore core;

    /**
     * Script.
     */
    final String script;

    /**
     * Constructor.
     * @param core Browser core.
     * @param script JavaScript.
     */
    public JavascriptRunnable(BrowserCore core, String script) {
        this.core = core;
        this.script = script;
    }

    /**
     * Run the runnable.
     */
    @Override
    public void run() {
        // Throwable is caught so a failed load is logged and does not crash the posting thread.
        try {
            BrowserCore.callLoadUrl(core, "javascript:" + script);
        } catch (Throwable t) {
            MmpLogger.warn(BrowserCore.getLogTag(), "loadUrl error", t);
        }
    }
}
