package app;

import android.content.Context;
import android.view.View;

/**
 * Binds the font-size dialog's view (font_size_layout) to the keyboard's settings.
 */
class FontSizeSetting extends VolumeSettingsHost {

    /**
     * All binding is done by VolumeSettingsHost; this class adds no behavior of its own.
     */
    FontSizeSetting(Context context, View view, SettingMainConcrete settings, InputViewManager keyboardView, DetailRequestListener detailListener) {
        super(context, view, settings, keyboardView, detailListener);
    }
}
