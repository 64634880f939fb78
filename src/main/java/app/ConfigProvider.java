/*
 * Declares what a provider of editor state must expose. It covers the current text, cursor,
 * committed text and language name, the input mode and candidates, and decode results and smart
 * suggestions. It also has getters for many data, theme, emoji, font, speech and settings objects.
 * The interface holds no state and orders no calls itself, so how these values relate is left to
 * implementations.
 */
package app;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.service.data.interfaces.IAdapter;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.ISpeechData;
import com.iflytek.inputmethod.service.data.interfaces.ITheme;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;

import java.util.ArrayList;

public interface ConfigProvider {
    String getCurrentText();
    int getCursorIndex();
    void setCursorPosition(int position);
    void setText(String text);
    String getLanguageName();

    /**
     * withoutBlank selects whether blanks are left out of the committed text returned.
     */
    String getCommittedText(boolean withoutBlank);

    boolean isEnabled();

    SuperscriptHandler getUserSettings();
    InputViewHandler getSettingsStore();

    ShareManager getThemeData();

    SkinManager getSymbolData();
    SymbolManager getLayoutData();
    CustomCandHandler getWordBank();

    IEmoji getEmojiData();
    EmojiManager getEmojiSettings();

    ITheme getTheme();

    IPluginWrapper getPluginWrapper();

    IAdapter getAdapter();

    IUserPhrase getUserPhrase();

    ResultSource getCloudConfig();

    /**
     * refreshState takes and returns nothing, so any change it makes shows only through the other
     * getters.
     */
    void refreshState();

    ISpeechData getSpeechData();

    float getScale();
    float getHeight();

    SettingMainConcrete getKeyboard();
    IFont getFont();
    MultiColorDrawableProvider getPreferences();

    ISearchSugManager getSearchSugManager();
    ThemeColorHelper getInputState();

    DecodeResult getDecodeResult();
    ArrayList<ISearchSmartSugWord> getSmartSugWords();

    /**
     * The mode is exchanged as a plain int, and no range is declared here.
     */
    int getInputMode();
    void setInputMode(int inputMode);

    InputLayoutConfig getCandidateList();
    /**
     * The index goes in and an int comes back rather than a candidate object; bounds handling is
     * up to implementations.
     */
    int getCandidateAt(int index);

}
