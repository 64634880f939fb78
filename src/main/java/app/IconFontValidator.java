package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Map;

/**
 * 一个验证icon字体是否更换类。
 *
 */
class IconFontValidator {

    Map<String, Boolean> iconValid;
    SparseArray<Float> charWidths;

    Context context;

    TextDrawingProxyCache proxyCache;

    private Paint paint;
    private Paint paintVer;
    private Paint paintW;
    private Rect rect;
    private Handler handler;


    IconFontValidator(Context context, TextDrawingProxyCache cache) {
        this.context = context;
        this.proxyCache = cache;

        handler = new Handler(Looper.getMainLooper());

        rect = new Rect();
        paint = new Paint();
        paint.setColor(0xffffffff);

        paint.setTextSize(10.0f);
        paint.setAntiAlias(true);

        paintVer = new Paint();
        paintVer.setTextSize(10.0f);
        paintW = new Paint();
        paintW.setTextSize(10.0f);
    }

    static final String S_ICON_CAND = "custom/cand/icon.ttf";
    static final String S_ICON_LAYOUT = "layout/icon.ttf";
    static final String S_ICON_OPLUS = "layout/icon_oplus.ttf";

    static final String S_ICON_MENU = "menu/menu.ttf";

    static final String S_TEST_STR = "";

    /**
     * Whether the validation task should run; always false, so
     * {@link #refresh()} does not start it.
     */
    private boolean isRefreshNeeded() {
        return false;
    }

    /**
     * Measure the new bounds of a rendered image in the current context.
     *
     * @return The update status.
     */
    final boolean updateBounds() {
        boolean updateStatus = false;
        Rect rt = new Rect();
        paint.getTextBounds(S_TEST_STR, 0, S_TEST_STR.length(), rt);
        if (!rt.equals(rect)) {
            rect = rt;
            updateStatus = true;
        }
        return updateStatus;
    }

    /**
     * Prepares a series of asynchronous methods to see if the specified font
     * is correctly loaded.
     */
    void refresh() {
        if (isRefreshNeeded()) {
            AsyncExecutor.executeSerial(new IconFontValidationTask(this),
                    "skin");
        }
    }

    /**
     * To check whether all icon fonts are created successfully.
     *
     * @return true if all fonts are correctly created. false otherwise.
     */
    final boolean allIconsValid() {
        boolean status;

        status = measureIconFont(S_TEST_STR, S_ICON_CAND)
                && measureIconFont(S_TEST_STR, S_ICON_LAYOUT)
                && measureIconFont(S_TEST_STR, S_ICON_OPLUS)
                && measureIconFont(S_TEST_STR, S_ICON_MENU);

        return status;
    }

    /**
     * If font file is existed, put the strings correspond to its metrics
     * to the cache.
     *
     * @param testText The test string.
     * @param path The font path.
     * @return  true if the font is loaded successfully, false otherwise.
     */
    private boolean measureIconFont(String testText, String path) {
        boolean status;

        status = false;
        Typeface tf = loadReflectiveTypeface(context, path);
        if (tf != null) {
            paintW.setTypeface(tf);
            final int length = testText.length();
            for (int i = 0; i < length; i++) {
                charWidths.put(testText.codePointAt(i), paintW.measureText(testText, i, i + 1));
            }
            status = true;
        }

        return status;
    }

    /**
     * Creates a typeface from assets reflectively.
     *
     * @param context The valid app context object.
     * @param path The local font path.
     * @return The created typeface, or null if creation failed.
     */
    static Typeface loadReflectiveTypeface(Context context, String path) {
        Typeface tf = null;
        try {
            tf = FontUtils.createFontFromAssetsReflective(context.getAssets(), path);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                // this is an user-hidden error, debug it only
                Logging.e("IconFontValidator", e.toString());
            }
        }
        return tf;
    }

    /**
     * Use this method to validate the specified font path font object.
     *
     * @param testText The test string.
     * @param path The font file path.
     * @return true if the font is loaded correctly, false otherwise.
     */
    boolean checkIconFont(String testText, String path) {
        boolean status = true;
        paintVer.setTypeface(loadNormalTypeface(context, path));
        final int length = testText.length();
        for (int i = 0; i < length; i++) {
            if (paintVer.measureText(testText, i, i + 1)
                    != charWidths.get(testText.codePointAt(i)).floatValue()) {
                scheduleReload(path);
                status = false;
                break;
            }
        }
        return status;
    }

    private void scheduleReload(String path) {
        handler.post(new TypefaceUpdateTask(this, path));
    }

    void applyIconTypeface(Paint paint, String path) {
        if (iconValid == null || iconValid.isEmpty()) {
            refresh();
        } else {
            final boolean isRefresh = !iconValid.get(path) && FontUtils.isAssetFontCreateStrategyNormal();
            if (isRefresh) {
                paint.setTypeface(loadReflectiveTypeface(context, path));
            }
        }
    }

    /**
     * As the counterpart of the method {@link #loadReflectiveTypeface(Context, String)},
     * this method is used mostly to create typeface as usual.
     * @param context   The valid app context object.
     * @param path  The local font path.
     * @return An font object created from {@link FontUtils#createFontFromAssetsNormal(android.content.res.AssetManager, String)}.
     */
    private static Typeface loadNormalTypeface(Context context, String path) {
        return FontUtils.createFontFromAssetsNormal(context.getAssets(), path);
    }
}
