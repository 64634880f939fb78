/*
 * Job that IconFontValidator.refresh hands to AsyncExecutor to rebuild the validator's per-font
 * validity map. It works directly on the validator's package-visible fields. charWidths holds
 * reference widths measured with reflectively loaded typefaces, and iconValid records for each of
 * the four asset font paths whether a normally loaded typeface measures the same. Nothing happens
 * unless updateBounds reports that the measured test bounds changed.
 */
package app;

import android.util.SparseArray;

import java.util.HashMap;

class IconFontValidationTask implements Runnable {
    final IconFontValidator validator;

    IconFontValidationTask(IconFontValidator iconfontvalidator) {
        validator = iconfontvalidator;
    }

    @Override
    public void run() {
        if (validator.updateBounds()) {
            // Reference widths are measured only when none are stored. If any of the four fonts
            // fails to load reflectively, the partial widths are dropped and iconValid is left
            // untouched.
            if (validator.charWidths == null || validator.charWidths.size() == 0) {
                if (validator.charWidths == null) {
                    validator.charWidths = new SparseArray();
                }
                if (!validator.allIconsValid()) {
                    validator.charWidths.clear();
                    return;
                }
            }
            if (validator.iconValid == null) {
                validator.iconValid = new HashMap();
            } else {
                validator.iconValid.clear();
            }
            // Besides returning false here, checkIconFont posts a TypefaceUpdateTask for any path
            // whose widths differ.
            validator.iconValid.put(IconFontValidator.S_ICON_CAND,
                    Boolean.valueOf(validator.checkIconFont(IconFontValidator.S_TEST_STR, IconFontValidator.S_ICON_CAND)));
            validator.iconValid.put(IconFontValidator.S_ICON_LAYOUT,
                    Boolean.valueOf(validator.checkIconFont(IconFontValidator.S_TEST_STR, IconFontValidator.S_ICON_LAYOUT)));
            validator.iconValid.put(IconFontValidator.S_ICON_OPLUS,
                    Boolean.valueOf(validator.checkIconFont(IconFontValidator.S_TEST_STR, IconFontValidator.S_ICON_OPLUS)));
            validator.iconValid.put(IconFontValidator.S_ICON_MENU,
                    Boolean.valueOf(validator.checkIconFont(IconFontValidator.S_TEST_STR, IconFontValidator.S_ICON_MENU)));
        }
    }
}
