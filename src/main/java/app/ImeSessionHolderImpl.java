package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.emojinotsticker.INEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IContactImportEngine;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;

/**
 * The input session's data services, answered by the data provider (its skin, plug-ins, emoji
 * history, contacts and e-mail candidates) plus the keyboard settings read from the settings store.
 */
public class ImeSessionHolderImpl implements ImeSessionHolder {

    private final DataProvider dataProvider;
    private final Context context;
    private KeyboardSettings keyboardSettings;

    public ImeSessionHolderImpl(Context context, DataProvider dataProvider) {
        this.context = context;
        this.dataProvider = dataProvider;
    }

    @Override
    public ISkin getSkin() {
        return dataProvider.getSkin();
    }

    @Override
    public IPluginWrapper getPlugins() {
        return dataProvider.getPluginWrapper();
    }

    @Override
    public INEmoji getEmoji() {
        return dataProvider.getEmojiHistory();
    }

    @Override
    public ContactImportEngine getContactsHelper() {
        IContactImportEngine engine = dataProvider.getContactImportEngine();
        // Null when the provider has no engine or its engine is of another type, so callers must
        // check.
        return engine instanceof ContactImportEngine ? (ContactImportEngine) engine : null;
    }

    @Override
    public IEmailCandidate getEmailCandidate() {
        return dataProvider.getEmailCandidate();
    }

    @Override
    public KeyboardSettings getInputModeConfig() {
        // Returns the same object as getKeyboardSettings, so a change made through one shows in
        // the other.
        return getKeyboardSettings();
    }

    /**
     * Loaded from the settings store on first use and kept.
     */
    @Override
    public KeyboardSettings getKeyboardSettings() {
        // Built on the first call and never rebuilt, so the same instance is returned afterwards.
        if (keyboardSettings == null) {
            keyboardSettings = new KeyboardSettings(context, null);
        }
        return keyboardSettings;
    }

    /**
     * The hot-word dictionary comes from the app's servers, which are out of reach here; nothing
     * is downloaded again.
     */
    @Override
    public void retryDownloadHotDict() {
    }
}
