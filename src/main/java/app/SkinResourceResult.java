package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.service.data.interfaces.IDrawableLoader;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

/**
 * Puts a theme's drawables on the DIY preview keyboard: the keyboard's background is the theme's
 * style 201, each key's background the style of the key's id, and a key style keeps the DIY
 * custom text. Work done off the UI thread is handed over as tasks through the task callback.
 */
public class SkinResourceResult {

    /**
     * Style id of the keyboard background. The same number is passed as the id when the keyboard's
     * own background is set.
     */
    static final int STYLE_KEYBOARD_BACKGROUND = 201;

    /** First look of the preview, before it is shown: the drawables are set at once. */
    public void applyTheme(Context context, SkinPreviewView preview, StyleTarget theme) {
        KeyLayer keyboard = preview.keyboardView;
        // A preview without a keyboard view, or with no theme, is left unchanged.
        if (keyboard == null || theme == null) {
            return;
        }
        // Drawables are set directly here, not queued as tasks. A missing style passes null.
        keyboard.setKeyBackground(STYLE_KEYBOARD_BACKGROUND, 0,
                loadStyle(context, preview, theme, STYLE_KEYBOARD_BACKGROUND));
        for (int i = 0, count = keyboard.getChildCount(); i < count; i++) {
            View child = keyboard.getChildAt(i);
            if (child instanceof KeyView2) {
                KeyView2 key = (KeyView2) child;
                // Only direct children that are KeyView2 are styled. Each key's style id is its
                // view id.
                key.setKeyBackground(key.getID(), 0, loadStyle(context, preview, theme, key.getID()));
            }
        }
    }

    public void applyKeyTheme(Context context, KeyLayer keyboard, SkinTaskCallback callback,
            IDrawableLoader loader, StyleTarget theme, float ratio) {
        // Key styles are queued first, then the custom text is placed over key 1112.
        applyKeyStyles(context, keyboard, callback, loader, theme);
        // The DIY custom text stays on its key (view 1112, foreground 6209/607) under a new style.
        String customText = theme == null ? null : theme.getCustomText();
        View customKey = keyboard == null ? null : keyboard.findViewById(1112);
        if (!TextUtils.isEmpty(customText) && customKey instanceof KeyView2) {
            AbsDrawable text = ((KeyView2) customKey).getForeground(6209, 607);
            if (text instanceof TextDrawable) {
                ((TextDrawable) text).setText(customText);
                // The task carries the drawable whose text was already set.
                callback.add(new HideDrawableTask((KeyView2) customKey, 6209, 607, text));
            }
        }
    }

    public void applyAnimationTheme(Context context, KeyLayer keyboard, SkinTaskCallback callback,
            AnimationProvider provider, IDrawableLoader loader, StyleTarget theme) {
        // Animation keys get the same per-key styles as a key theme.
        applyKeyStyles(context, keyboard, callback, loader, theme);
    }

    public void applyBackgroundTheme(Context context, KeyLayer keyboard, SkinTaskCallback callback,
            IDrawableLoader loader, StyleTarget theme, float ratio) {
        AbsDrawable drawable = loadStyle(context, loader, theme, STYLE_KEYBOARD_BACKGROUND);
        if (keyboard != null && drawable != null) {
            // Queued through the callback instead of set at once, so the view changes when the
            // task runs.
            callback.add(new ShowDrawableTask(keyboard, STYLE_KEYBOARD_BACKGROUND, 0, drawable));
        }
    }

    private void applyKeyStyles(Context context, KeyLayer keyboard, SkinTaskCallback callback,
            IDrawableLoader loader, StyleTarget theme) {
        if (keyboard == null) {
            return;
        }
        for (int i = 0, count = keyboard.getChildCount(); i < count; i++) {
            View child = keyboard.getChildAt(i);
            if (child instanceof KeyView2) {
                KeyView2 key = (KeyView2) child;
                AbsDrawable drawable = loadStyle(context, loader, theme, key.getID());
                if (drawable != null) {
                    // A key with no matching style keeps what it already shows.
                    callback.add(new ShowDrawableTask(key, key.getID(), 0, drawable));
                }
            }
        }
    }

    private AbsDrawable loadStyle(Context context, IDrawableLoader loader, StyleTarget theme, int styleId) {
        // Read with the same false flag the animation parser stores under. A theme without this id
        // gives null.
        BaseStyleData style = theme == null ? null : theme.getStyles(false).get(styleId);
        // Loaded at scale 1.0.
        return style == null ? null : style.loadDrawable(context, loader, false, true, 1.0f);
    }
}
