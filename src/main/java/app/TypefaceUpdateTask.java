/*
 * Posted to the main thread by IconFontValidator.checkIconFont when a normally loaded icon font
 * measures differently. It gives the cached asset proxy's paint the reflectively loaded typeface,
 * and does nothing if no proxy or delegated paint exists.
 */
package app;

import android.graphics.Paint;

import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;

class TypefaceUpdateTask implements Runnable {
    final IconFontValidator validator;
    final String fontPath;

    TypefaceUpdateTask(IconFontValidator iconFontValidator, String s) {
        validator = iconFontValidator;
        fontPath = s;
    }

    @Override
    public void run() {
        Paint p = null;
        TextDrawingProxy proxy = validator.proxyCache.getAssetProxy(fontPath);
        if (proxy != null)
            p = proxy.getPaint().getDelegatedPaint();
        if (p != null)
            p.setTypeface(IconFontValidator.loadReflectiveTypeface(validator.context, fontPath));
    }
}
