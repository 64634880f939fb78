package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;

/**
 * Supplies a parsed layout and its styles. Each style getter takes a layout name, and the
 * implementation returns null when that name is empty.
 */
public interface LayoutDataSource {
    void clearCache();

    ColorStyle getColorStyle(boolean z, String str);

    ItemStyle getItemStyle(boolean z, String str);

    SparseArray<ItemStyle> getItemStyles(boolean z, String str);

    LayoutBlock getLayout(LanguageInfo languageInfo, int i, int i2, int i3, int i4, boolean z, String str);

    LayoutInfo getLayoutInfo();

    KeyGridBuilder getMainStyle(boolean z, String str);

    ColorStyle getIconStyle(boolean z, String str);

    TextStyle getTextStyle(boolean z, String str);
}
