package app;

import android.content.Context;
import android.content.Intent;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Local font page logic over the font manager (service 37): loads the installed fonts, keeps the
 * page in step with font changes, enables a tapped font, and in manage mode selects fonts and
 * uninstalls the selection. The manager button first offers the options (edit, purchased fonts).
 */
class LocalFontControllerImpl implements LocalFontController, ListLoadCallback<LocalFontItem>,
        FontDataObserver, FontOperationCallback {

    private final Context context;

    private final LocalFontViewContract view;

    private final FontManager fontManager;

    private final List<LocalFontItem> fonts = new ArrayList<>();

    private final List<LocalFontItem> selected = new ArrayList<>();

    private boolean manageMode;

    private boolean destroyed;

    /**
     * Registers as observer before any load, so font callbacks can arrive while the list is still
     * empty.
     */
    LocalFontControllerImpl(Context context, LocalFontViewContract view) {
        this.context = context;
        this.view = view;
        // Service 37 is acquired here and released in onDestroy.
        fontManager = (FontManager) ServiceLocator.acquireService(context, 37);
        fontManager.registerObserver(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        loadFonts();
    }

    @Override
    public void handleNewIntent(Intent intent) {
        loadFonts();
    }

    @Override
    public void onResume() {
        view.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        // Set first: loads and callbacks already in flight check it and leave the view alone.
        destroyed = true;
        fontManager.unregisterObserver(this);
        // Releases the service acquired in the constructor.
        ServiceLocator.unregisterService(context, 37);
    }

    @Override
    public List<LocalFontItem> getFontList() {
        return fonts;
    }

    @Override
    public void onRetryLoad() {
        loadFonts();
    }

    private void loadFonts() {
        fontManager.loadLocalFonts(this);
    }

    @Override
    public void onLoadSuccess(List<LocalFontItem> data, boolean fromCache) {
        if (destroyed) {
            return;
        }
        // The page appends what it is given, so it gets only the fonts it does not show yet.
        List<LocalFontItem> added = new ArrayList<>();
        if (data != null) {
            for (LocalFontItem item : data) {
                if (indexOf(fonts, item) < 0) {
                    fonts.add(item);
                    added.add(item);
                }
            }
        }
        view.showFonts(added);
        view.setManagerVisible(!fonts.isEmpty());
    }

    /**
     * A failed load keeps the current list; only the manager button's visibility is refreshed.
     */
    @Override
    public void onLoadFail() {
        if (!destroyed) {
            view.setManagerVisible(!fonts.isEmpty());
        }
    }

    @Override
    public void onManageClick() {
        // Outside manage mode this opens the options: edit only when there are fonts, purchased
        // always.
        if (manageMode) {
            setManageMode(false);
        } else {
            view.setOptionState(!fonts.isEmpty(), true);
        }
    }

    @Override
    public void onManageOptionClick() {
        view.hideOptions();
    }

    @Override
    public void onEditClick() {
        view.hideOptions();
        setManageMode(true);
    }

    @Override
    public void onPurchasedClick() {
        view.hideOptions();
        view.openFontShop();
    }

    @Override
    public void onBackClick() {
        // Back first leaves manage mode; only outside it does it open the purchased page.
        if (manageMode) {
            setManageMode(false);
        } else {
            view.openPurchased();
        }
    }

    @Override
    public void onSelectClick() {
        // Toggle: a full selection is cleared, anything less selects every font. Example: 3 fonts
        // with 1 selected selects all 3; with no fonts the selection stays empty.
        boolean allSelected = !fonts.isEmpty() && selected.size() == fonts.size();
        selected.clear();
        if (!allSelected) {
            selected.addAll(fonts);
        }
        refreshSelection();
    }

    @Override
    public void onDeleteClick() {
        if (selected.isEmpty()) {
            return;
        }
        // Copied first, because setManageMode clears selected.
        List<LocalFontItem> uninstall = new ArrayList<>(selected);
        setManageMode(false);
        fontManager.uninstallFonts(uninstall, this);
    }

    @Override
    public void onFontItemClick(LocalFontItem item) {
        if (item == null) {
            return;
        }
        if (manageMode) {
            // Membership is by id, so a tap toggles the item in or out.
            int index = indexOf(selected, item);
            if (index >= 0) {
                selected.remove(index);
            } else {
                selected.add(item);
            }
            refreshSelection();
        } else if (!fontManager.isFontEnabled(item.getId())) {
            fontManager.enableFont(item.getId());
            view.notifyDataChanged();
        }
    }

    private void setManageMode(boolean manage) {
        manageMode = manage;
        // Entering and leaving manage mode both start with an empty selection.
        selected.clear();
        view.setManageMode(manage);
        view.setGridBottomSpace(manage);
        if (manage) {
            refreshSelection();
        }
    }

    private void refreshSelection() {
        boolean allSelected = !fonts.isEmpty() && selected.size() == fonts.size();
        view.setSelectText(allSelected ? StringRes4.exp_convert_select_none_text
                : StringRes4.exp_convert_select_all_text);
        view.setDeleteEnabled(!selected.isEmpty());
        view.notifyDataChanged();
    }

    /**
     * Matches by id; a null id on either side never matches.
     */
    private static int indexOf(List<LocalFontItem> list, LocalFontItem item) {
        for (int i = 0; i < list.size(); i++) {
            String id = list.get(i).getId();
            if (id != null && id.equals(item.getId())) {
                return i;
            }
        }
        return -1;
    }

    // font manager callbacks

    @Override
    public void onDataChanged() {
        if (!destroyed) {
            view.setManagerVisible(!fonts.isEmpty());
            view.notifyDataChanged();
        }
    }

    @Override
    public void onFontSelected(String clientId) {
        if (!destroyed) {
            view.notifyDataChanged();
        }
    }

    @Override
    public void onFontDeleted(String clientId) {
        if (destroyed) {
            return;
        }
        // Walks backwards so removals keep the remaining indexes valid. Every entry with that id
        // is removed and reported in its own list.
        for (int i = fonts.size() - 1; i >= 0; i--) {
            if (clientId != null && clientId.equals(fonts.get(i).getId())) {
                List<LocalFontItem> removed = new ArrayList<>();
                removed.add(fonts.remove(i));
                view.removeFonts(removed);
            }
        }
    }

    @Override
    public void onFontInstalled(LocalFontItem font) {
        // Skipped when a font with the same id is already listed.
        if (!destroyed && font != null && indexOf(fonts, font) < 0) {
            fonts.add(font);
            view.addFont(font);
            view.setManagerVisible(true);
        }
    }

    @Override
    public void onFontUninstalled(List<LocalFontItem> list) {
        if (list != null) {
            for (LocalFontItem item : list) {
                // Each removal goes through onFontDeleted, which checks destroyed itself.
                onFontDeleted(item.getId());
            }
            onDataChanged();
        }
    }

    @Override
    public void onFontEnabled(LocalFontItem font) {
        // The id is passed, but onFontSelected only refreshes, so the enable, disable and system
        // callbacks all behave alike.
        onFontSelected(font == null ? null : font.getId());
    }

    @Override
    public void onFontDisabled(LocalFontItem font) {
        onFontSelected(null);
    }

    @Override
    public void onSystemFontEnabled() {
        onFontSelected(null);
    }
}
