/*
 * Answers the smart input engine's callbacks from three places. Saved values come from RunConfig,
 * Settings and AssistSettings. Session state such as the input mode config, emoji history,
 * contacts, email candidate and hot dictionary comes from the holder. Cursor text and commit
 * actions go to the editor, and search-suggestion state to searchSug. Most holder and editor calls
 * are null-checked, but isMixInputEnable, the contacts methods and the cursor text methods require
 * non-null holder and editor. The decoder is set after construction and is only used by
 * checkEmoji.
 */
package app;

import android.Manifest;
import android.content.Context;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.api.search.interfaces.ISmartSearchSug;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.emojinotsticker.EmojiNormalItem;
import com.iflytek.inputmethod.depend.input.emojinotsticker.INEmoji;
import com.iflytek.inputmethod.depend.main.services.ime.IInputSessionData;
import com.iflytek.inputmethod.depend.privacypolicy.PrivacyPolicyPermissionUtils;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.smart.api.interfaces.SmartEngineCallback;

import java.util.List;

public class SmartEngineCallbackImpl implements SmartEngineCallback {

    /**
     * The decoder is not passed here; it stays null until setDecoder is called.
     */
    public SmartEngineCallbackImpl(ImeSessionHolder holder, ImeManager editor, ISmartSearchSug searchSug) {
        this.holder = holder;
        this.editor = editor;
        this.searchSug = searchSug;
    }

    /**
     * Until this is called, checkEmoji still changes the setting but does not notify the decoder.
     */
    public void setDecoder(SmartDecode decoder) {
        this.decoder = decoder;
    }

    @Override
    public long getLastLocalSyncContactTime() {
        return RunConfig.getLastLocalSyncContactTime();
    }

    @Override
    public boolean isLastContactsImportDel() {
        return RunConfig.isLastContactsImportDel();
    }

    @Override
    public String getEnableClassDictIds() {
        return RunConfig.getEnableClassDictIds();
    }


    @Override
    public void setEnableClassDictIds(String ids) {
        RunConfig.setEnableClassDictIds(ids);
    }

    @Override
    public String getRnnEngineCheckString() {
        return RunConfig.getRnnEngineCheckString();
    }

    @Override
    public String getAiEngineCheckString() {
        return RunConfig.getAiEngineCheckString();
    }

    @Override
    public int getNeonCheckStatus() {
        return RunConfig.getNeonCheckStatus();
    }

    @Override
    public int getRnnVersion() {
        return RunConfig.getRnnVersion();
    }


    @Override
    public int getRnnSubVersion() {
        // The engine's RNN sub-version is read from RunConfig's RNN engine sub-version value, the
        // same value setRnnEngineSubVersion writes.
        return RunConfig.getRnnEngineSubVersion();
    }

    @Override
    public int getAiVersion() {
        return RunConfig.getAiVersion();
    }

    @Override
    public void setLastLocalSyncContactTime(long timestamp) {
        RunConfig.setLastLocalSyncContactTime(timestamp);
    }

    @Override
    public void setUsePersonalDict(boolean use) {
        RunConfig.setUsePersonalDict(use);
    }

    @Override
    public void setRnnEngineCheckString(String string) {
        RunConfig.setRnnEngineCheckString(string);
    }

    @Override
    public void setRnnVersion(int version) {
        RunConfig.setRnnVersion(version);
    }

    @Override
    public void setRnnEngineSubVersion(int version) {
        RunConfig.setRnnEngineSubVersion(version);
    }

    @Override
    public void setAiEngineCheckString(String string) {
        RunConfig.setAiEngineCheckString(string);
    }

    @Override
    public void setAiVersion(int version) {
        RunConfig.setAiVersion(version);
    }

    @Override
    public void setAiEngineSubVersion(int version) {
        RunConfig.setAiEngineSubVersion(version);
    }

    @Override
    public void setNeonCheckStatus(int status) {
        RunConfig.setNeonCheckStatus(status);
    }

    @Override
    public int getFuzzyRule() {
        return Settings.getFuzzyRule();
    }

    @Override
    public boolean isHcrGestureEnable() {
        return Settings.isHcrGestureEnable();
    }

    @Override
    public boolean isSpaceSelectPredictEnable() {
        return Settings.isSpaceSelectPredictEnable();
    }

    @Override
    public boolean canShowSuggestions() {
        return Settings.canShowSuggestions();
    }

    @Override
    public boolean isQwertyCorrectionEnable() {
        return Settings.isQwertyCorrectionEnable();
    }

    @Override
    public boolean isMixInputEnable() {
        // Unlike the other switches, this comes from the holder's current input mode config rather
        // than Settings, so the holder must be non-null.
        return holder.getInputModeConfig().isMixInputEnable();
    }

    @Override
    public boolean isSwypeEnable() {
        return Settings.isSwypeEnable();
    }

    @Override
    public int getHcrRecgMannerForEngine() {
        return Settings.getHcrRecgMannerForEngine();
    }

    @Override
    public int getHcrFinishDelayed() {
        return Settings.getHcrFinishDelayed();
    }

    @Override
    public int getHcrCloudSetting() {
        return Settings.getHcrCloudSetting();
    }

    @Override
    public boolean isTraditionalChinese() {
        return Settings.isTraditionalChinese();
    }

    @Override
    public boolean isHcrPronunciationTipEnbale() {
        return Settings.isHcrPronunciationTipEnbale();
    }

    @Override
    public int getPinyinCloudSetting() {
        return Settings.getPinyinCloudSetting();
    }

    @Override
    public int getShuangpinSetting() {
        return Settings.getShuangpinSetting();
    }

    @Override
    public boolean isMemorySingleWordEnable() {
        return Settings.isMemorySingleWordEnable();
    }

    @Override
    public int getEngineEmojiInput() {
        return Settings.getEngineEmojiInput();
    }

    @Override
    public int getEngineEmojiAssociate() {
        return Settings.getEngineEmojiAssociate();
    }

    @Override
    public void checkEmoji() {
        // Acts only while the engine emoji input setting is -1. Example: the setting is -1, the
        // SDK level is 21 and the history holds 3 items, so the setting becomes 1 and the decoder
        // gets updateDictStatus(1, true). With an empty or null history the setting stays -1 and
        // the check runs again on the next call.
        if (Settings.getEngineEmojiInput() == -1) {
            // Below SDK level 19 the setting is never changed here.
            if (PhoneInfoUtils.getTelephoneSDKVersionInt() >= 19) {
                int emojiCount;
                INEmoji ineMoji = holder.getEmoji();
                EmojiNormalItem[] textArray = ineMoji == null ? null : ineMoji.getHistory();
                // A missing emoji source or a null history both count as 0 items, so nothing is
                // enabled.
                emojiCount = textArray == null ? 0 : textArray.length;
                if (emojiCount > 0) {
                    Settings.setEngineEmojiInput(1);
                    // The setting is saved even when no decoder has been set yet; only the decoder
                    // update is skipped.
                    if (decoder != null) {
                        decoder.updateDictStatus(1, true);
                    }
                }
            }
        }
    }

    @Override
    public List<String> getLastImportContactsSync(boolean reset) {
        // No null check: a null holder throws NullPointerException here and in
        // saveCurrentImportContacts.
        return holder.getContactsHelper().getLastImportContactsSync(reset);
    }

    @Override
    public void saveCurrentImportContacts(String[] contacts) {
        holder.getContactsHelper().saveCurrentImportContacts(contacts, true);
    }

    @Override
    public String getCursorPretext(int size) {
        // Unlike getCursorPos, this and getCursorPosttext call the editor without a null check.
        return editor.getTextBeforCursor(size);
    }

    @Override
    public String getCursorPosttext(int size) {
        return editor.getTextAfterCursor(size);
    }

    @Override
    public int getCursorPos() {
        // Returns -1 when there is no editor or no input session data, so callers must treat -1 as
        // an unknown position.
        int position = -1;
        if (editor != null) {
            IInputSessionData inputSessionData = editor.getInputSessionData();
            if (inputSessionData != null) {
                position = inputSessionData.getCursorPos();
            }
        }

        return position;
    }

    @Override
    public boolean isNumberExtendViewOpen() {
        return editor != null && editor.isNumberExtendViewOpen();
    }

    @Override
    public int getHcrAdapteLevel() {
        return Settings.getHcrAdapteLevel();
    }

    @Override
    public void setHcrAdapteLevel(int level) {
        Settings.setHcrAdapteLevel(level);
    }

    @Override
    public boolean isSearchSugOpen() {
        // Reports false when no search-suggestion source was supplied.
        return null != searchSug ? searchSug.isSmartSearchSugOn() : false;
    }

    @Override
    public void retryDownloadHotDict() {
        if (null != holder)
            holder.retryDownloadHotDict();
    }

    @Override
    public void setUserWordInfo(String word, int freq, boolean vip) {
        if(null != editor)
            editor.setUserWordInfo(word, freq, vip);
    }

    @Override
    public IEmailCandidate getIEmailCandidate() {
        // Returns null when there is no holder, so the engine must accept a missing email
        // candidate.
        return null != holder ? holder.getEmailCandidate() : null;
    }

    @Override
    public boolean isEmailCommit() {
        return null != editor ? editor.isEmailCommit() : false;
    }

    @Override
    public boolean isPreinputText() {
        return null != editor ? editor.isPreinputText() : false;
    }

    @Override
    public void precommitText(int state, String predictString) {
        if (null != editor)
            editor.precommitText(state, predictString);
    }

    @Override
    public void commit() {
        // Commits with the flag true, and does nothing without an editor.
        if (null != editor)
            editor.commit(true);
    }

    @Override
    public boolean isNumberCommitScene() {
        return null != editor ? editor.isNumberCommitScene() : false;
    }
    @Override
    public long getLastContactsChangedTime(){
        // Contact change time comes from AssistSettings, while the last sync time comes from
        // RunConfig.
        return AssistSettings.getContactChangeTime();
    }

    @Override
    public boolean isAccessibilityEnable() {
        return editor != null && editor.isAccessibilityEnable();
    }

    @Override
    public void downloadCandidateAdWord() {
        if (editor != null) {
            editor.downloadCandidateAdWord();
        }
    }

    @Override
    public boolean isHcrProgressiveOpen() {
        return Settings.isHcrProgressiveOpen();
    }

    @Override
    public boolean isEnableCursorAssociate() {
        // All three must hold: the cursor-associate setting is on, RunConfig's IME flag is on, and
        // English typing mode is off. In English mode this returns false even with the setting on.
        return Settings.isCursorChangeAssociateEnable() && RunConfig.getIsIMEEnableCursorAssociate() &&
                !RunConfig.getIsCurTypingEnMode();
    }

    @Override
    public boolean isBackspaceDeleteAssociateAndScreen() {
        // Reads the same setting as isEnableCursorAssociate but skips its runtime checks, so it
        // can be true while cursor association is off.
        return Settings.isCursorChangeAssociateEnable();
    }

    @Override
    public boolean isContactAuthorized(Context context) {
        // The answer depends on the given context and on READ_CONTACTS passing the privacy-policy
        // permission check.
        return PrivacyPolicyPermissionUtils.checkPermission(context, Manifest.permission.READ_CONTACTS);
    }

    @Override
    public void setEnabledRnnVersion(int version) {
        // The enabled RNN main and sub versions are saved under their own keys and read back with
        // a default of 0 when never set.
        RunConfig.setInt("key_enabled_rnn_main_version", version);
    }

    @Override
    public int getEnabledRnnVersion() {
        return RunConfig.getInt("key_enabled_rnn_main_version", 0);
    }

    @Override
    public void setEnabledRnnSubVersion(int version) {
        RunConfig.setInt("key_enabled_rnn_sub_version", version);
    }

    @Override
    public int getEnabledRnnSubVersion() {
        return RunConfig.getInt("key_enabled_rnn_sub_version", 0);
    }

    @Override
    public boolean isRnnReallyDownload() {
        // Reads false until the flag has been saved under this key.
        return RunConfig.getBoolean("key_rnn_really_download", false);
    }

    /**
     * Set only through setDecoder and may be null; checkEmoji checks it before use.
     */
    private SmartDecode decoder;
    /**
     * Gives access to session objects: input mode config, emoji, contacts helper, email candidate
     * and hot dictionary retry.
     */
    private ImeSessionHolder holder;
    private ImeManager editor;
    private ISmartSearchSug searchSug;
}
