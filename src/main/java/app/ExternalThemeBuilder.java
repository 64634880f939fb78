package app;

import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.HashMap;

/**
 * The builder of external themes (theme source 2): built as the common themes; afterwards
 * applyTo lets the theme file's own letter case (KEYBOADR_LETTER_CAPITAL) decide over the theme
 * info's lower-case flag.
 */
public class ExternalThemeBuilder extends CommonThemeBuilder {

    private LayoutSet layoutSet;

    @Override
    protected void applyAllStyles(LayoutSet layoutSet, StyleTarget styleTarget,
                                  HashMap<String, ImageData> imageDataMap, float density) {
        // Kept before the common build runs, so applyTo can read the theme file's letter case
        // afterwards.
        this.layoutSet = layoutSet;
        super.applyAllStyles(layoutSet, styleTarget, imageDataMap, density);
    }

    public void applyTo(StyleTarget styleTarget) {
        // This can only turn lower case off; without a build, or when the file doesn't ask for
        // capitals, the theme info's flag stays.
        if (styleTarget != null && layoutSet != null && layoutSet.isLetterCapital()) {
            styleTarget.setLetterLowerCase(false);
        }
    }
}
