/*
 * Forwards every custom symbol change to the manager's input view as code 16777216, with no
 * payload.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnCustomSymbolChangeListener;

class CustomSymbolChangeAdapter implements OnCustomSymbolChangeListener {
    final ImeManager2 manager;

    CustomSymbolChangeAdapter(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged() {
        this.manager.inputViewManager.accept(16777216, null);
    }
}
