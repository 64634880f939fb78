/*
 * Sets or clears the custom text on the key foreground with ids 6209/607 inside view 1112. Empty
 * text restores what was in place before: the override drawable with its saved size and font when
 * one exists, or else the first text drawable the owner captured, reset to its captured font, its
 * original size and the fixed glyph string. Non-empty text is written into the current foreground
 * text drawable, or into the captured one as a fallback, with a default font config and a size
 * based on the text length.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;

class CustomTextApplyTask implements Runnable {
    final SkinPreviewView owner;
    final String text;

    CustomTextApplyTask(SkinPreviewView owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // Stored first so that later key-theme applies in ThemeZipApplyTask carry the same text.
        owner.customText = text;
        KeyView2 view = (KeyView2) owner.keyboardView
                .findViewById(1112);
        SkinTaskCallback taskCallback = new SkinTaskCallback();
        if (TextUtils.isEmpty(text)) {
            if (owner.drawableOverride != null) {
                // -1 means no override size was recorded; ThemeZipApplyTask resets it to -1.
                if (owner.overrideTextSize != -1) {
                    ((TextDrawable) owner.drawableOverride)
                            .setTextSize(owner.overrideTextSize);
                }
                if (owner.overrideFontConfig != null) {
                    ((TextDrawable) owner.drawableOverride)
                            .setFontConfig(owner.overrideFontConfig);
                }
                owner.applyTextStyle(6209, owner.drawableOverride);
                taskCallback.add(new HideDrawableTask(view,
                        6209, 607,
                        owner.drawableOverride));
            } else {
                owner.textDrawable.setFontConfig(owner.textFontConfig);
                owner.textDrawable.setText("\uee8a");
                owner.textDrawable.setTextSize(owner.textOriSize);
                owner.applyTextStyle(6209, owner.textDrawable);
                taskCallback.add(new HideDrawableTask(view,
                        6209, 607,
                        owner.textDrawable));
            }
            owner.handler.obtainMessage(5, taskCallback).sendToTarget();
        } else {
            AbsDrawable drawable = view.getForeground(6209, 607);
            TextDrawable d = null;
            if (drawable instanceof TextDrawable) {
                d = (TextDrawable) drawable;
            }
            // Custom text is drawn with a fresh config built from null and false arguments instead
            // of the key's own font config.
            TextDrawable.FontConfig cfg = new TextDrawable.FontConfig(
                    null, false, false, null);
            if (d != null) {
                d.setText(text);
                d.setFontConfig(cfg);
                // Size comes from the text length; for example, three characters on a 1080-wide
                // screen give min(165/3, 55) = 55.
                int size = owner.computeTextSize(text);
                d.setTextSize(size);
                owner.applyTextStyle(6209, d);
                taskCallback.add(new HideDrawableTask(view,
                        6209, 607, d));
                // Message 5 posts the built tasks so the handler refreshes the key view, as the
                // restore branch above also does.
                owner.handler.obtainMessage(5, taskCallback).sendToTarget();
            } else if (owner.textDrawable != null) {
                // Reached when the current foreground is not a TextDrawable; if there is no
                // captured drawable either, nothing is posted.
                owner.textDrawable.setFontConfig(cfg);
                owner.textDrawable.setText(text);
                int size = owner.computeTextSize(text);
                owner.textDrawable.setTextSize(size);
                owner.applyTextStyle(6209, owner.textDrawable);
                taskCallback.add(new HideDrawableTask(view,
                        6209, 607,
                        owner.textDrawable));
                owner.handler.obtainMessage(5, taskCallback).sendToTarget();
            }
        }
    }
}
