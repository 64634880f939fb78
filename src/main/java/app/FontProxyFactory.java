/*
 * Builds TextDrawingProxy objects for candidate text. Fonts from the two listed sources, or files
 * whose name starts with "hanyi_", get an initialised EtrumpTextDrawingProxy; every other font is
 * loaded into a Paint and wrapped in a PlainTextDrawingProxy.
 */
package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.depend.input.font.constants.FontConstants;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.io.File;

public class FontProxyFactory {
    public static TextDrawingProxy createEmpty() {
        // Uses a default Paint with no typeface set.
        return new PlainTextDrawingProxy(new Paint());
    }

    /**
     * The font file is expected at enabled-font-dir/id/ttfFileName. Both listed source strings
     * build and initialise the same proxy type with the context, and any other source, including
     * null, falls back to a Paint loaded from that file.
     */
    public static TextDrawingProxy createFromItem(Context context, LocalFontItem localFontItem) {
        TextDrawingProxy textDrawingProxy;
        String ttfFilePath = FontConstants.getEnabledFontDirPath(context) + File.separator + localFontItem.getId() + File.separator + localFontItem.getTtfFileName();
        if ("汉仪字体".equals(localFontItem.getSource())) {
            EtrumpTextDrawingProxy hanyiFontProxy = new EtrumpTextDrawingProxy(ttfFilePath);
            textDrawingProxy = hanyiFontProxy;
            hanyiFontProxy.init(context);
        } else if ("汉仪动态字体".equals(localFontItem.getSource())) {
            EtrumpTextDrawingProxy dynamicFontProxy = new EtrumpTextDrawingProxy(ttfFilePath);
            textDrawingProxy = dynamicFontProxy;
            dynamicFontProxy.init(context);
        } else {
            Paint fontLoader = new Paint();
            FontUtils.setFileFont(ttfFilePath, fontLoader);
            textDrawingProxy = new PlainTextDrawingProxy(fontLoader);
        }
        return textDrawingProxy;
    }

    /**
     * Only the last path segment is checked, so ".../hanyi_a.ttf" gets an Etrump proxy while
     * ".../hanyi_dir/a.ttf" does not. isAssets is ignored on that Etrump branch.
     */
    public static TextDrawingProxy createFromPath(Context context, String ttfFilePath, boolean isAssets) {
        TextDrawingProxy textDrawingProxy;
        String[] arr = StringUtils.splitString(ttfFilePath, File.separator);
        if (arr.length > 0 && arr[arr.length - 1].startsWith("hanyi_")) {
            EtrumpTextDrawingProxy dynamicFontProxy = new EtrumpTextDrawingProxy(ttfFilePath);
            textDrawingProxy = dynamicFontProxy;
            dynamicFontProxy.init(context);

        } else {
            Paint fontLoader = new Paint();

            if (isAssets) {
                FontUtils.setAssetFont(context, ttfFilePath, fontLoader);
            } else {
                FontUtils.setFileFont(ttfFilePath, fontLoader);
            }
            textDrawingProxy = new PlainTextDrawingProxy(fontLoader);
        }
        return textDrawingProxy;
    }

    public static TextDrawingProxy createAssetFont(Context context, String path) {
        // Loads the font from the app's assets at path into a new Paint and wraps it.
        Paint fontLoader = new Paint();
        FontUtils.setAssetFont(context, path, fontLoader);
        return new PlainTextDrawingProxy(fontLoader);
    }

    /**
     * A proxy drawing with the system typeface of the given family name.
     */
    public static TextDrawingProxy createTypefaceFont(String familyName) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(familyName, Typeface.NORMAL));
        return new PlainTextDrawingProxy(paint);
    }
}
