package com.iflytek.inputmethod.depend.main.services;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.OnCustomCandFinishListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;

import java.util.List;

/**
 * The main (keyboard) process's services as the other bundles see them, bound under this
 * interface's name: settings, skins, emoji, fonts, custom candidates, speech data, account.
 */
public interface IMainProcess {

    // settings
    int getInt(int key);
    /**
     * Settings of every type are addressed by int key, with one getter and one setter per type.
     */
    void setInt(int key, int value);
    boolean getBoolean(int key);
    void setBoolean(int key, boolean value);
    long getLong(int key);
    void setLong(int key, long value);
    float getFloat(int key);
    void setFloat(int key, float value);
    String getString(int key);
    void setString(int key, String value);
    void setDebugLogging(boolean enable);
    int getBackupCount(int type);
    boolean handleRecoverAllSettings();

    // skins and layouts
    void addOnSkinOperationListener(OnSkinOperationListener listener);
    void removeOnSkinOperationListener(OnSkinOperationListener listener);
    void enableTheme(String id, String resPath, boolean isNeedScale, boolean isNeedUnzip);
    void unistallTheme(String id);
    void enableLayout(int layoutId);
    boolean isCarouselFrequencyEditable();
    void updateCapital();
    void updateDrawableContent();
    void playKeySound(float volume);
    String getAssetLayoutInfoPath();
    String getAssetThemeManifestPath();

    // emoji and expression pictures
    void addOnEmojiDataListener(OnEmojiOperationListener listener);
    void removeOnEmojiDataListener(OnEmojiOperationListener listener);
    void addOnExpPictureOperationListener(OnExpPictureOperationListener listener);
    /**
     * Removes what addOnExpPictureOperationListener adds. It takes the same listener type despite
     * the different name.
     */
    void removeOnEmojiPictureDataListener(OnExpPictureOperationListener listener);
    void loadEmoji();
    void loadEmojiPicture();
    boolean syncInstallEmoji(String path);
    void updateEmoji(List<EmojiConfigItem> items);
    void uninstallEmoji(List<EmojiConfigItem> items);
    void installExpPictureData(String path, String name, DownloadExtraBundle extra);
    void uninstallExpPictureData(List<ExpPictureData> list);
    IRemoteEmoticon getEmoticon();

    // user phrases and custom symbols
    IRemoteUserPhrase getUserPhraseData();
    void releaseUserPhraseData();
    /**
     * Not the same signature as IRemoteCustomSymbol.saveCustomSymbolData, which takes data, device
     * and md5. Keep the two apart.
     */
    void saveCustomSymbolData(String showName, String inputContent, String originalSymbol);
    void recoverCustomSymbolData();

    // fonts
    void loadFonts(ListLoadCallback<LocalFontItem> callback);
    void registerFontDataObserver(FontDataObserver observer);
    void unregisterFontDataObserver(FontDataObserver observer);
    boolean isFontInstalled(String fontId);
    void uninstallFont(List<String> fontIds);
    void enableFont(String fontId);
    void disableCurrentFont();
    LocalFontItem getCurrentEnableFont();

    // custom candidates
    void addOnCustomCandFinishListener(OnCustomCandFinishListener listener);
    void removeOnCustomCandFinishListener(OnCustomCandFinishListener listener);
    boolean isSupportCustom();
    void loadCustomCand();
    boolean updateCustomCand(CustomCandData data);
    float getCustomCandScale();

    // offline speech
    void addOnAitalkSetListener(OnAitalkSetListener listener);
    void removeOnAitalkSetListener(OnAitalkSetListener listener);
    boolean isAitalkInited();
    boolean isAitalkSupportHotWord();
    void aitalkInstallInit();
    /**
     * Returns an int result rather than a boolean, unlike the other aitalk queries.
     */
    int enableAitalk();
    int installAitalkSo(String path);
    void disableAitalk();

    // speech data upload
    void updateAuthInfo();
    boolean uploadUserWord(String content, String[] words);
    List<String> getMScUploadUserword();
    boolean mscUploadContact(String[] contacts);
    boolean clearUserCorrection();
    void deleteCurrentImportContacts(boolean deleteCache);

    // account and points
    IAccountBinder getAccount();
    /**
     * Returns a typed mode object, whereas IRemoteIntegralTask.getUserStatus returns a raw Map.
     */
    IntegralUserStatusMode getUserStatus(String userId);
    /**
     * Many positional ints and strings. Swapping two of the same type still compiles, so keep the
     * order exactly. Dates and the integral are passed as strings.
     */
    boolean updateUserStatus(int flag, String userId, String integral, int signStatus, String signDate,
            int requestIntegralStatus, String requestIntegralDate);
    /**
     * Uses the same positional order as IRemoteIntegralTask.updateTask. A swapped pair of
     * same-typed arguments is not caught by the compiler.
     */
    boolean updateTask(String userId, int taskType, int taskStatus, String taskContentId, int taskTimes,
            String taskBeginTime, String taskRecentTime, int data1, String data2, String taskDes);
    String getTaskParams();
    int getTaskStatus(int taskType);
}
