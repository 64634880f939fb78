/*
 * Completion handler for a language switch. When the switch callback arrives, it clears the
 * decoder and then passes the old and new languages, in that order, to the owner. The add,
 * progress and remove callbacks do nothing.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

class LanguageSwitchCallback implements ILanguageOpLocalCallback {
    final LanguageInfo newLang;
    final LanguageInfo oldLang;
    final FunctionKeyHandler owner;

    LanguageSwitchCallback(FunctionKeyHandler owner, LanguageInfo oldLang, LanguageInfo newLang) {
        this.owner = owner;
        this.oldLang = oldLang;
        this.newLang = newLang;
    }

    @Override
    public void onSwitchCallBack(String id, int errorCode, HashMap map) {
        // These steps run whatever id, errorCode and map hold.
        this.owner.smartDecode.clear();
        FunctionKeyHandler.access$4300(this.owner, this.oldLang, this.newLang);
    }

    @Override
    public void onAddCallBack(LanguageInfo languageInfo, String id, int errorCode, HashMap map) {
    }

    @Override
    public void onProgress(String id, int progress) {
    }

    @Override
    public void onRemoveCallBack(LanguageInfo languageInfo, String id, int errorCode, HashMap map) {
    }
}
