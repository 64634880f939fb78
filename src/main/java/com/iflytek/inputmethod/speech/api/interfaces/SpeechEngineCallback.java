package com.iflytek.inputmethod.speech.api.interfaces;

import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

import java.util.List;

/**
 * What the speech engine asks of its host: language, logs, contacts and input state.
 */
public interface SpeechEngineCallback {
    int getSpeechLanguage();
    void collectResearchStatLog(AssistProcessService assistService, String key, int value);
    void collectOpLog(AssistProcessService assistService, String opCode, String key, String value);
    /**
     * Raw List: the element type is not declared, so callers must cast each item.
     */
    List getLastImportContactsSync(boolean async);
    void saveCurrentImportContacts(String[] names, boolean async);
    String getText(boolean flag);
    boolean checkIsInGame(String packageName);
}
