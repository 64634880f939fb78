package app;

import com.iflytek.inputmethod.depend.input.emojinotsticker.INEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;

/**
 * The keyboard's data services as the input session reaches them: skin, plug-ins, emoji,
 * contacts, e-mail candidates and the keyboard settings.
 */
public interface ImeSessionHolder {

    ISkin getSkin();

    IPluginWrapper getPlugins();

    INEmoji getEmoji();

    ContactImportEngine getContactsHelper();

    IEmailCandidate getEmailCandidate();

    /**
     * The settings used for the input mode.
     */
    KeyboardSettings getInputModeConfig();

    KeyboardSettings getKeyboardSettings();

    /**
     * Asks for the hot-word dictionary download to be tried again; nothing is returned.
     */
    void retryDownloadHotDict();
}
