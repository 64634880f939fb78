/*
 * Holds a ColorStateList paired with a Configuration in final fields that the constructor sets
 * once.
 */
package app;

import android.content.res.ColorStateList;
import android.content.res.Configuration;

class ThemeSnapshot {

    final ColorStateList colorStateList;

    final Configuration configuration;

    ThemeSnapshot(final ColorStateList colorStateList, final Configuration configuration) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
    }
}
