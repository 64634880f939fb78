/*
 * Turns emoticon change callbacks into input view codes with no payload. Custom emoticon changes
 * send 4194305, while common and all-emoticon changes share 4194304.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnEmoticonChangeListener;

class EmoticonChangeAdapter implements OnEmoticonChangeListener {
    final ImeManager2 manager;

    EmoticonChangeAdapter(ImeManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onCustomEmoticonChanged() {
        this.manager.inputViewManager.accept(4194305, null);
    }

    @Override
    public void onCommonEmoticonChanged() {
        this.manager.inputViewManager.accept(4194304, null);
    }

    @Override
    public void onAllEmoticonChanged() {
        this.manager.inputViewManager.accept(4194304, null);
    }
}
