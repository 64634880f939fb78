/*
 * Finishes a switch started from the language menu: it clears the decoder, may restore the lock
 * states captured before the switch, then hands both languages to the owner. The new language is
 * passed first and the old one second, the reverse of LanguageSwitchCallback's order.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.ILanguageOpLocalCallback;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.HashMap;

class LanguageSwitchResultCallback implements ILanguageOpLocalCallback {
    final LanguageInfo langOld;
    final LanguageInfo lanuage;
    final int nCapsLockEn;
    final int nSymbolLockEn;
    final LanguageChangeCallback owner;

    LanguageSwitchResultCallback(LanguageChangeCallback owner, LanguageInfo langOld, LanguageInfo lanuage, int nCapsLockEn, int nSymbolLockEn) {
        this.owner = owner;
        this.langOld = langOld;
        this.lanuage = lanuage;
        this.nCapsLockEn = nCapsLockEn;
        this.nSymbolLockEn = nSymbolLockEn;
    }

    @Override
    public void onSwitchCallBack(String id, int errorCode, HashMap map) {
        this.owner.owner.smartDecode.clear();
        // The locks are restored only when the ids differ and both languages are default
        // languages. For example, switching between two default languages copies caps lock into
        // field 512 and symbol lock into field 1024. If either language is not a default one, the
        // values set by the switch stay.
        if (!(this.langOld.getId() == this.lanuage.getId() || !this.langOld.isDefaultLanguage() || !this.lanuage.isDefaultLanguage())) {
            this.owner.owner.inputState.setFieldValue(512, this.nCapsLockEn);
            this.owner.owner.inputState.setFieldValue(1024, this.nSymbolLockEn);
        }
        FunctionKeyHandler.access$4300(this.owner.owner, this.lanuage, this.langOld);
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
