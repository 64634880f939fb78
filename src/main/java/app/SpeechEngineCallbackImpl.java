package app;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.service.data.interfaces.IGameNameRes;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechEngineCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the speech engine from the keyboard's settings, logs, contacts, editor and game list.
 */
public class SpeechEngineCallbackImpl implements SpeechEngineCallback {

    private final ImeSessionHolder holder;
    private final ImeManager editor;
    private final DataProvider dataProvider;

    public SpeechEngineCallbackImpl(ImeSessionHolder holder, ImeManager editor, DataProvider dataProvider) {
        this.holder = holder;
        this.editor = editor;
        this.dataProvider = dataProvider;
    }

    @Override
    public int getSpeechLanguage() {
        // the language the dialog and the settings page set, through the keyboard's settings
        // (which turn Cantonese to its Mandarin translation when that is on)
        KeyboardSettings settings = holder.getKeyboardSettings();
        // Written before it is read back, so every call goes through the keyboard settings'
        // conversion.
        settings.setSpeechLanguage(dataProvider.getSettingManager().getSpeechLanguage());
        return settings.getSpeechLanguage();
    }

    @Override
    public void collectResearchStatLog(AssistProcessService assistService, String key, int value) {
        LogAgent.collectStatLog(key, value);
    }

    @Override
    public void collectOpLog(AssistProcessService assistService, String opCode, String key, String value) {
        // Each op log carries just this one key and value.
        Map<String, String> extras = new HashMap<>();
        extras.put(key, value);
        LogAgent.collectOpLog(opCode, extras);
    }

    @Override
    public List getLastImportContactsSync(boolean async) {
        // The async flag is passed on unchanged.
        return holder.getContactsHelper().getLastImportContactsSync(async);
    }

    @Override
    public void saveCurrentImportContacts(String[] names, boolean async) {
        // The async flag is passed on unchanged.
        holder.getContactsHelper().saveCurrentImportContacts(names, async);
    }

    /**
     * The text being edited; none once the semantic context has been cleared.
     */
    @Override
    public String getText(boolean cleared) {
        return cleared ? null : SpeechUtils.getInputText(editor);
    }

    @Override
    public boolean checkIsInGame(String packageName) {
        // The game list may be absent.
        IGameNameRes gameNames = dataProvider.getGameNameRes();
        // With no game list, no package counts as a game.
        return gameNames != null && gameNames.checkIsInGame(packageName);
    }
}
