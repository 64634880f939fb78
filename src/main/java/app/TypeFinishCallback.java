/*
 * Receives loaded menu data, installs the preferences' drawable and every item in the grid, and
 * then handles at most one pending scroll request from the user settings.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.List;

class TypeFinishCallback implements OnTypeFinishListener {
    final KeyboardGrid grid;
    final ConfigProvider configProvider;
    final int position;

    TypeFinishCallback(KeyboardGrid grid, ConfigProvider configProvider, int position) {
        this.grid = grid;
        this.configProvider = configProvider;
        this.position = position;
    }

    @Override
    public void onFinish(int type, boolean success, Object data) {
        handleResult(type, success, (MenuData) data);
    }

    public void handleResult(int type, boolean success, MenuData data) {
        grid.setDrawable(configProvider.getPreferences().getMultiColorDrawable());
        final List<MenuContentItem> cells = data.getItems();
        grid.setItems(cells, 0, cells.size());
        final SuperscriptHandler profile = configProvider.getUserSettings();
        if (profile != null) {
            // An enabled flag is cleared, and the grid scrolls to the first superscript item.
            // Otherwise a nonzero state is reset to 0, and the grid scrolls to the item with that
            // key code.
            if (profile.isEnabled()) {
                profile.setEnabled(false);
                grid.scrollToFirstHit(cells, position);
            } else {
                final int idx = profile.getState();
                if (idx != 0) {
                    profile.setState(0);
                    grid.scrollToIndexOf(cells, idx);
                }
            }
        }
    }
}
