/*
 * Tracks text drawables, composing text holders and pinyin cloud paint holders so that the font
 * store can apply the current font to them. Each text drawable that is registered, either directly
 * or as a direct child of a container, first receives the store's font config. It is then kept in
 * a weak map, so drawables that are no longer referenced elsewhere drop out on their own.
 * applyProxy walks that set to replace each drawable's text drawing proxy.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawableContainer;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable.FontConfig;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawingProxy;
import com.iflytek.inputmethod.service.data.interfaces.font.IFontDrawableManager;

import java.util.Collection;
import java.util.WeakHashMap;

class FontDrawableManager implements IFontDrawableManager {

    /**
     * A static lock guards the weak map across all instances; an empty byte array serves only as
     * an object to lock on.
     */
    private static final byte[] lock = new byte[0];

    private LocalFontStore fontStore;
    /**
     * The Boolean values are never read, so the map acts as a weak set.
     */
    private WeakHashMap<TextDrawable, Boolean> drawables;
    private ComposingDrawingInfo composingText;
    private ComposingDrawingInfo composingCandidates;
    private PaintOwner pinyinCloudData;

    FontDrawableManager(LocalFontStore fontStore) {
        this.fontStore = fontStore;
    }

    @Override
    public void putDrawable(AbsDrawable drawable) {
        if (drawable instanceof TextDrawable) {
            cacheDrawable((TextDrawable) drawable);
        } else if (drawable instanceof AbsDrawableContainer) {
            AbsDrawableContainer container = (AbsDrawableContainer) drawable;
            int count = container.getChildCount();
            // Only direct children are scanned; a container nested inside a container is not
            // descended into.
            for (int i = 0; i < count; i++) {
                AbsDrawable absDrawable = container.getChildAt(i);
                if (absDrawable instanceof TextDrawable) {
                    cacheDrawable((TextDrawable) absDrawable);
                }
            }
        }
    }

    /**
     * The method holds the instance lock for the lazy creation of the map and the static lock for
     * the put, which applyProxy also takes while iterating.
     */
    private synchronized void cacheDrawable(TextDrawable drawable) {
        fontStore.applyFontConfig(drawable);
        if (drawables == null) {
            drawables = new WeakHashMap<TextDrawable, Boolean>();
        }

        synchronized (lock) {
            drawables.put(drawable, Boolean.TRUE);
        }
    }

    /**
     * Returns the live key view, not a copy, so callers must iterate it while holding the lock.
     */
    private Collection<TextDrawable> drawableKeys() {
        return drawables == null ? null : drawables.keySet();
    }

    /**
     * Chooses each drawable's proxy. A drawable with no font config gets the default system proxy,
     * and icon configs are left alone. A non-null proxy is applied to every other drawable. With a
     * null proxy, each drawable gets one built from its own config: by system font name when it
     * has no font path, or from the font file otherwise.
     */
    void applyProxy(TextDrawingProxy proxy) {
        Collection<TextDrawable> drawables = drawableKeys();
        if (drawables != null) {
            synchronized (lock) {
                for (TextDrawable drawable : drawables) {
                    FontConfig fontConfig = drawable.getFontConfig();
                    if (fontConfig == null) {// system font
                        drawable.setTextDrawingProxy(fontStore.createSystemProxy(null));
                    } else {
                        if (!fontConfig.isIcon()) {
                            if (proxy != null) {
                                drawable.setTextDrawingProxy(proxy);
                            } else {
                                if (TextUtils.isEmpty(fontConfig.getFontPath())) {
                                    drawable.setTextDrawingProxy(fontStore.createSystemProxy(fontConfig.getSystemFontname()));
                                } else {
                                    drawable.setTextDrawingProxy(fontStore.createProxy(fontConfig));
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void clearThemeDrawables() {
        // Only the store's cache is cleared; the drawables tracked here are kept.
        fontStore.clearCache();
    }

    @Override
    public void putComposingData(ComposingDrawingInfo composingText, ComposingDrawingInfo composingCandidates) {
        this.composingText = composingText;
        this.composingCandidates = composingCandidates;
        fontStore.applyPaintTypeface(composingText, composingCandidates);
    }

    ComposingDrawingInfo getComposingText() {
        return composingText;
    }

    ComposingDrawingInfo getComposingCandidates() {
        return composingCandidates;
    }

    @Override
    public void putPinyinCloudData(PaintOwner pinyinCloudData) {
        this.pinyinCloudData = pinyinCloudData;
        fontStore.applyOwnerTypeface(pinyinCloudData);
    }

    PaintOwner getPinyinCloudData() {
        return pinyinCloudData;
    }
}
