package app;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable.FontConfig;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.service.data.interfaces.font.IFontDrawableManager;

/**
 * 本地字体管理实现。
 * <p/>
 * 接口{@link #applyFontConfig(TextDrawable)}用于给{@link TextDrawable}
 * 对象设置对应的{@link TextDrawingProxy}，依据其{@link com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable.FontConfig}。
 *
 */
class LocalFontStore {

    private Context context;

    private LocalFontItem font; // 当前使用的字体。

    private TextDrawingProxy proxy; // 应用于 TextDrawableManager 上的 TextDrawingProxy 实例。

    private TextDrawingProxyCache proxyCache;

    private FontDrawableManager drawableManager;

    private IconFontValidator iconValidator;

    private Handler mainHandler;  // used for setTypeface

    LocalFontStore(Context context) {
        this.context = context;
        drawableManager = new FontDrawableManager(this);
        proxyCache = new TextDrawingProxyCache();
        iconValidator = new IconFontValidator(context, proxyCache);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    LocalFontItem getFont() {
        return font;
    }

    void setFont(LocalFontItem font) {
        if (proxy != null) {
            proxy.release();
            proxy = null;
        }
        this.font = font;
        proxy = createCurrentProxy();
        drawableManager.applyProxy(proxy);
        Paint p = proxy.getPaint().getDelegatedPaint();
        if (p != null) {
            // Apply typeface to the paints of the composing data.
            applyTypefaceToManager(p.getTypeface());

            // Additional code is for owner alternative paint.
            applyTypefaceToAlt(p.getTypeface());
        } else {
            applyTypefaceToManager(null);

            // Additional code is for owner alternative paint.
            applyTypefaceToAlt(null);
        }
    }

    void release() {
        if (proxy != null) {
            proxy.release();
        }
        font = null;
        proxy = null;
        drawableManager.applyProxy(null);

        applyTypefaceToManager(null);

        // Additional code is for owner alternative paint.
        applyTypefaceToAlt(null);
    }

    void reset() {
        if (proxy != null) {
            proxy.release();
        }
        font = null;
        proxy = null;
        drawableManager.applyProxy(null);
        applyTypefaceToManager(null);
        applyTypefaceToAlt(null);
    }

    IFontDrawableManager getDrawableManager() {
        return drawableManager;
    }

    /**
     * 实现外部的调用，设置 TextDrawable 的 TextDrawingProxy 实例。
     * @param drawable The target drawable.
     */
    void applyFontConfig(TextDrawable drawable) {
        FontConfig config = drawable.getFontConfig();
        if (config != null) {
            if (!config.isIcon() && proxy != null) {
                drawable.setTextDrawingProxy(proxy);
            } else {
                drawable.setTextDrawingProxy(resolveProxy(config));
            }
        }
    }

    /**
     * 按配置选择图标字体、系统字体、配置文件字体或当前本地字体。
     */
    private TextDrawingProxy resolveProxy(FontConfig config) {
        TextDrawingProxy p = null;
        if (config.isIcon()) {
            p = loadCachedProxy(config);
        } else {
            if (getFont() == null) {
                if (TextUtils.isEmpty(config.getFontPath())) {
                    // Create system typeface font.
                    p = createSystemProxy(config.getSystemFontname());
                } else {
                    // Create configuration file specified font.
                    p = createProxy(config);
                }
            } else {
                // Must honor local font as first priority.
                proxy = createCurrentProxy();
                p = proxy;
            }
        }
        return p;
    }

    /**
     * This method uses caches to avoid recreating {@link TextDrawingProxy}
     * objects for the same font path.
     *
     * @param config The specified FontConfig.
     * @return the cached or freshly created {@link TextDrawingProxy}.
     */
    private TextDrawingProxy loadCachedProxy(FontConfig config) {
        TextDrawingProxy p;
        String assetPath = config.getFontPath();
        if (config.isInAsset()) {
            p = proxyCache.getAssetProxy(assetPath);
            if (p == null) {
                p = FontProxyFactory.createAssetFont(context, assetPath);
                // try to replace the typeface of font from assets
                Paint pt = p.getPaint().getDelegatedPaint();
                if (pt != null) {
                    iconValidator.applyIconTypeface(pt, assetPath);
                }
                proxyCache.putAssetProxy(assetPath, p);
            }
        } else {
            p = proxyCache.getFileProxy(assetPath);
            if (p == null) {
                p = FontProxyFactory.createFromPath(context, assetPath, false);
                proxyCache.putFileProxy(assetPath, p);
            }
        }
        return p;
    }

    /**
     * Create a {@link TextDrawingProxy} with the specified system font name.
     *
     * @param name The font name.
     * @return a freshly created {@link TextDrawingProxy} object.
     */
    TextDrawingProxy createSystemProxy(String name) {
        return FontProxyFactory.createTypefaceFont(name);
    }

    /**
     * Create a {@link TextDrawingProxy} with the specified config information.
     *
     * @param config {@link FontConfig} block.
     * @return the cached or freshly created {@link TextDrawingProxy} object.
     */
    TextDrawingProxy createProxy(FontConfig config) {
        TextDrawingProxy p;
        String path = config.getFontPath();
        p = proxyCache.getFileProxy(path);
        if (p == null) {
            p = FontProxyFactory.createFromPath(context, path, config.isInAsset());
            proxyCache.putFileProxy(path, p);
        }
        return p;
    }

    /**
     * Create a {@link TextDrawingProxy} for current {@link LocalFontItem}.
     *
     * @return a newly created {@link TextDrawingProxy}.
     */
    private TextDrawingProxy createCurrentProxy() {
        return FontProxyFactory.createFromItem(context, font);
    }

    /**
     * 清理缓存的文件字体。
     */
    void clearCache() {
        proxyCache.clearFileCache();
    }

    /**
     * 将当前字体的 typeface 应用到给定的 {@link ComposingDrawingInfo} 画笔上。
     * @param composingText The {@link ComposingDrawingInfo} used for composing text.
     * @param composingCandidate The {@link ComposingDrawingInfo} used for composing candidate.
     */
    void applyPaintTypeface(ComposingDrawingInfo composingText, ComposingDrawingInfo composingCandidate) {
        if (proxy != null) {
            Paint p = proxy.getPaint().getDelegatedPaint();
            if (p != null) {
                applyPaintTypefaces(composingText, composingCandidate, p.getTypeface());
            }
        }
    }

    private void applyTypefaceToManager(Typeface typeface) {
        applyPaintTypefaces(drawableManager.getComposingText(),
                drawableManager.getComposingCandidates(),
                typeface);
    }

    private void applyPaintTypefaces(
            ComposingDrawingInfo composingText,
            ComposingDrawingInfo composingCandidate,
            Typeface typeface) {
        if (composingText != null) {
            setTypefaceSafely(composingText.getTextPaint(), typeface);
        }
        if (composingCandidate != null) {
            setTypefaceSafely(composingCandidate.getTextPaint(), typeface);
        }
    }

    private void setTypefaceSafely(Paint paint, Typeface typeface) {
        if (paint != null) {
            if (ThreadUtils.isUiThread()) {
                paint.setTypeface(typeface);
            } else {
                mainHandler.post(new TypefaceSetter(this, paint, typeface));
            }
        }
    }

    /**
     * Applies the current font's typeface to the paint of the given
     * {@link PaintOwner}.
     *
     * @param p the target data, may be null.
     */
    void applyOwnerTypeface(PaintOwner p) {
        if (proxy != null) {
            Paint r = proxy.getPaint().getDelegatedPaint();
            if (r != null) {
                setOwnerTypeface(p, r.getTypeface());
            }
        }
    }

    private void applyTypefaceToAlt(Typeface typeface) {
        setOwnerTypeface(drawableManager.getPinyinCloudData(), typeface);
    }

    private void setOwnerTypeface(PaintOwner ownerData, Typeface typeface) {
        if (ownerData != null) {
            Paint alt = ownerData.getPaint();
            if (alt != null) {
                alt.setTypeface(typeface);
            }
        }
    }

    /**
     * Revalidate/refresh icon fonts.
     */
    void revalidateIcons() {
        iconValidator.refresh();
    }
    
}
