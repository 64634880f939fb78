package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

/**
 * What the local font controller (LocalFontController) asks of the local font page.
 */
public interface LocalFontViewContract {

    /**
     * Receives only the fonts the page does not show yet, so the page appends them rather than
     * replacing its list.
     */
    void showFonts(List<LocalFontItem> fonts);

    void notifyDataChanged();

    void addFont(LocalFontItem localFontItem);

    void removeFonts(List<LocalFontItem> list);

    void setManagerVisible(boolean visible);

    void setManageMode(boolean isManage);

    void setGridBottomSpace(boolean space);

    /**
     * Takes a string resource id.
     */
    void setSelectText(int stringId);

    void setDeleteEnabled(boolean enabled);

    void setOptionState(boolean hasEdit, boolean hasPurchased);

    void hideOptions();

    void openFontShop();

    void openPurchased();
}
