/*
 * Creates the normal and the edit-state composing drawing data from one shared environment, skin
 * and nav bar state, and registers both with the session font's drawable manager when the session
 * has a font. Callers then fetch them through the getters, and each read of the edit data first
 * reapplies its theme tint.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.service.data.interfaces.font.IFont;

/**
 * 编码id资源绑定
 */
public class ComposingDrawingBinder {
    private ComposingDrawingProvider composingDrawing;
    private ComposingDrawingConfig editDrawing;

    public ComposingDrawingBinder(Context context, ComposingGrid skin,
            ComposingEnvironment environment, NavBarState layoutConifg) {
        this.composingDrawing = new ComposingDrawingDataImpl(environment, skin, layoutConifg);
        
        this.editDrawing = new ComposingEditDrawingImpl(environment, skin, layoutConifg);

        // 将资源绑定到字体管理类中
        IFont font = environment.getSession().getFont();
        if (font != null) {
            font.getFontDrawableManager().putComposingData(composingDrawing, editDrawing);
        }
    }

    public ComposingDrawingProvider getComposingDrawing() {
        return composingDrawing;
    }

    public ComposingDrawingConfig getEditDrawing() {
        editDrawing.applyThemeTint();
        return editDrawing;
    }
}
