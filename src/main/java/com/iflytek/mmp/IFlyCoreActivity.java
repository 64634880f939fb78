/*
 * Abstract activity that creates a BrowserContainer in onCreate, forwards URL loading, background
 * color and layout size calls to it, and destroys it before the activity itself.
 */
package com.iflytek.mmp;

import android.app.Activity;
import android.os.Bundle;

import com.iflytek.mmp.core.webcore.BrowserContainer;
import com.iflytek.util.log.Logging;

public abstract class IFlyCoreActivity extends Activity {
    public BrowserContainer browserContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logging.i("MainActivity", "onCreate start");
        super.onCreate(savedInstanceState);
        // The null check keeps an already assigned container instead of replacing it.
        if (browserContainer == null) {
            browserContainer = new BrowserContainer(this);
        }
    }

    /**
     * These helpers need onCreate to have run first, since the container is null until then.
     */
    protected void loadUrl(String url) {
        browserContainer.loadUrl(url);
    }
    
    protected void setWebViewBackgroundColor(int color) {
        browserContainer.setWebViewBackgroundColor(color);
    }
    
    protected void setWebViewLayoutParams(int width, int height) {
        browserContainer.setWebViewLayoutParams(width, height);
    }
    
    @Override
    protected void onDestroy() {
        browserContainer.onDestroy();
        super.onDestroy();
    }
}
