/*
 * Contract for reading a layout tree, layout info and several kinds of style data, each looked up
 * by layout name, plus clearCache to drop cached parsed data.
 */
package app;

import android.util.SparseArray;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;

public interface LayoutDataSource {
    void clearCache();

    ColorStyle getColorStyle(boolean z, String layoutName);

    ItemStyle getItemStyle(boolean z, String layoutName);

    SparseArray<ItemStyle> getItemStyles(boolean z, String layoutName);

    LayoutBlock getLayout(LanguageInfo languageInfo, int rimeId, int layoutType, int layoutInnerType, int pageType, boolean landLayout, String layoutName);

    LayoutInfo getLayoutInfo();

    KeyGridBuilder getMainStyle(boolean z, String layoutName);

    ColorStyle getIconStyle(boolean z, String layoutName);

    TextStyle getTextStyle(boolean z, String layoutName);
}
