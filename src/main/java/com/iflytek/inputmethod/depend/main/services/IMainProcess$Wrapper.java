package com.iflytek.inputmethod.depend.main.services;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.depend.mainapp.IAccountBinder;
import com.iflytek.depend.mainapp.IAppMainBinder;
import com.iflytek.depend.mainapp.IAppMainBinder$Stub;
import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener$Stub;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.OnCustomCandFinishListener;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener$Stub;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener$Stub;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.input.aitalk.constants.AiTalkInstallConstants;
import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticon;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver$Stub;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback$Stub;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener$Stub;
import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener$Stub;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.OnAitalkSetListener;
import com.iflytek.inputmethod.depend.input.userphrase.IRemoteUserPhrase;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IMainProcess over the main process's binder (IAppMainBinder, served by MainBinderStub): each
 * call goes to the sub-binder it belongs to (settings, skin, emoji, font, custom candidates,
 * aitalk, msc, user phrases, emoticons, account, integral tasks). Local listeners are handed over
 * as binder callbacks. Without a binder, or when a call fails, reads give their empty value.
 */
public class IMainProcess$Wrapper extends ServiceWrapper implements IMainProcess {

    /**
     * Volatile so a binder swapped in onBinderChange or cleared in onDestroy is seen by calls on
     * any thread; null sends every call into its catch.
     */
    private volatile IAppMainBinder mMainBinder;
    /**
     * Maps each local listener to the binder of the stub registered for it, so remove can
     * unregister that same stub. Guarded by synchronizing on the map itself.
     */
    private final Map<Object, IBinder> mCallbacks = new HashMap<>();

    public IMainProcess$Wrapper(IBinder binder, String name) {
        super(binder, name);
        mMainBinder = IAppMainBinder$Stub.asInterface(binder);
    }

    @Override
    protected void onBinderChange() {
        // Listeners added earlier are not registered again here; mCallbacks keeps their stubs from
        // before the change.
        mMainBinder = IAppMainBinder$Stub.asInterface(mBinder);
    }

    @Override
    protected void onDestroy() {
        // After this every call fails into its catch; the map is cleared without unregistering, so
        // later remove calls do nothing.
        mMainBinder = null;
        synchronized (mCallbacks) {
            mCallbacks.clear();
        }
    }

    /**
     * May return null; the NullPointerException that follows is a RuntimeException, so each
     * caller's catch turns a missing binder into its empty value.
     */
    private IAppMainBinder binder() {
        return mMainBinder;
    }

    // settings

    @Override
    public int getInt(int key) {
        try {
            // 0 on failure cannot be told apart from a stored 0.
            return binder().getSettings().getInt(key);
        } catch (RemoteException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public void setInt(int key, int value) {
        try {
            // A failed write is dropped with no signal to the caller.
            binder().getSettings().setInt(key, value);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean getBoolean(int key) {
        try {
            return binder().getSettings().getBoolean(key);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void setBoolean(int key, boolean value) {
        try {
            binder().getSettings().setBoolean(key, value);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public long getLong(int key) {
        try {
            return binder().getSettings().getLong(key);
        } catch (RemoteException | RuntimeException e) {
            return 0L;
        }
    }

    @Override
    public void setLong(int key, long value) {
        try {
            binder().getSettings().setLong(key, value);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public float getFloat(int key) {
        try {
            return binder().getSettings().getFloat(key);
        } catch (RemoteException | RuntimeException e) {
            return 0f;
        }
    }

    @Override
    public void setFloat(int key, float value) {
        try {
            binder().getSettings().setFloat(key, value);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public String getString(int key) {
        try {
            return binder().getSettings().getString(key);
        } catch (RemoteException | RuntimeException e) {
            // null on failure, even for a key that holds a value.
            return null;
        }
    }

    @Override
    public void setString(int key, String value) {
        try {
            binder().getSettings().setString(key, value);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void setDebugLogging(boolean enable) {
        try {
            binder().getSettings().setDebugLogging(enable);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public int getBackupCount(int type) {
        try {
            return binder().getSettings().getBackupCount(type);
        } catch (RemoteException | RuntimeException e) {
            return 0;
        }
    }

    @Override
    public boolean handleRecoverAllSettings() {
        try {
            return binder().getSettings().handleRecoverAllSettings();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    // skins and layouts

    @Override
    public void addOnSkinOperationListener(final OnSkinOperationListener listener) {
        // A null listener registers nothing, so it never gets a map entry.
        if (listener == null) {
            return;
        }
        // Each add makes a new stub that forwards every event straight to the listener.
        ISkinOperationListener$Stub callback = new ISkinOperationListener$Stub() {
            @Override
            public void onSkinInstalled(String skinId, int result, String path) {
                listener.onSkinInstalled(skinId, result, path);
            }

            @Override
            public void onSkinUnistalled(boolean success) {
                listener.onSkinUnistalled(success);
            }

            @Override
            public void onSkinEnabled(String skinId, boolean success) {
                listener.onSkinEnabled(skinId, success);
            }

            @Override
            public void onLayoutEnabled(boolean success, int layoutId) {
                listener.onLayoutEnabled(success, layoutId);
            }
        };
        try {
            // Register first and remember only after success, so the map never holds a stub the
            // service did not receive.
            binder().getSkin().regesterSkinOperationCallback(callback);
            // A second add of the same listener replaces its entry; only the latest stub can then
            // be removed.
            remember(listener, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void removeOnSkinOperationListener(OnSkinOperationListener listener) {
        // The entry is dropped before the remote call, so it is gone even if unregistering fails.
        IBinder callback = forget(listener);
        // Unknown or already removed listeners cause no remote call.
        if (callback == null) {
            return;
        }
        try {
            // For a local stub, asInterface returns that stub itself, so the service receives the
            // object it registered.
            binder().getSkin().unregesterSkinOperationCallback(ISkinOperationListener$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void enableTheme(String id, String resPath, boolean isNeedScale, boolean isNeedUnzip) {
        try {
            binder().getSkin().enableTheme(id, resPath, isNeedScale, isNeedUnzip);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void unistallTheme(String id) {
        try {
            binder().getSkin().unistallTheme(id);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void enableLayout(int layoutId) {
        try {
            binder().getSkin().enableLayout(layoutId);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean isCarouselFrequencyEditable() {
        try {
            return binder().getSkin().isCarouselFrequencyEditable();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void updateCapital() {
        try {
            binder().getSkin().updateCapital();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void updateDrawableContent() {
        try {
            binder().getSkin().updateDrawableContent();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void playKeySound(float volume) {
        try {
            binder().getSkin().playKeySound(volume);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public String getAssetLayoutInfoPath() {
        try {
            return binder().getSkin().getAssetLayoutInfoPath();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public String getAssetThemeManifestPath() {
        try {
            return binder().getSkin().getAssetThemeManifestPath();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    // emoji and expression pictures

    @Override
    public void addOnEmojiDataListener(final OnEmojiOperationListener listener) {
        if (listener == null) {
            return;
        }
        IEmojiOperationListener$Stub callback = new IEmojiOperationListener$Stub() {
            @Override
            public void onEmojiAdd(EmojiConfigItem item) {
                listener.onEmojiAdd(item);
            }

            @Override
            public void onEmojiUpdate(EmojiConfigItem item) {
                listener.onEmojiUpdate(item);
            }

            @Override
            public void onLoadFinish() {
                listener.onLoadFinish();
            }

            @Override
            public void onEmojiDelete(String id, int retCode) {
                listener.onEmojiDelete(id, retCode);
            }
        };
        try {
            // Same register-then-remember order as the skin listener.
            binder().getEmoji().regesterEmojiOperationCallback(callback);
            remember(listener, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void removeOnEmojiDataListener(OnEmojiOperationListener listener) {
        // Same forget-then-unregister order as removeOnSkinOperationListener.
        IBinder callback = forget(listener);
        if (callback == null) {
            return;
        }
        try {
            binder().getEmoji().unregesterEmojiOperationCallback(IEmojiOperationListener$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void addOnExpPictureOperationListener(final OnExpPictureOperationListener listener) {
        if (listener == null) {
            return;
        }
        IEmojiPictureOperationListener$Stub callback = new IEmojiPictureOperationListener$Stub() {
            @Override
            public void onExpPictureAdd(ExpPictureData item) {
                listener.onExpPictureAdd(item);
            }

            @Override
            public void onExpPictureDelete(List<ExpPictureData> items, int retCode) {
                listener.onExpPictureDelete(items, retCode);
            }

            @Override
            public void onExpPictureLoadFinish(List<ExpPictureData> items) {
                listener.onExpPictureLoadFinish(items);
            }
        };
        try {
            // Same register-then-remember order as the skin listener.
            binder().getEmoji().regesterEmojiPictureOperationCallback(callback);
            remember(listener, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void removeOnEmojiPictureDataListener(OnExpPictureOperationListener listener) {
        // Same forget-then-unregister order as the other listeners.
        IBinder callback = forget(listener);
        if (callback == null) {
            return;
        }
        try {
            binder().getEmoji().unregesterEmojiPictureOperationCallback(
                    IEmojiPictureOperationListener$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void loadEmoji() {
        try {
            binder().getEmoji().loadEmoji();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void loadEmojiPicture() {
        try {
            binder().getEmoji().loadEmojiPicture();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean syncInstallEmoji(String path) {
        try {
            return binder().getEmoji().syncInstallEmoji(path);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void updateEmoji(List<EmojiConfigItem> items) {
        try {
            binder().getEmoji().updateEmoji(items);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void uninstallExpPictureData(List<ExpPictureData> list) {
        try {
            // Failures are dropped, as in the other writes.
            binder().getEmoji().uninstallEmojiPictureByList(list);
        } catch (RemoteException | RuntimeException e) {
        }
    }

    /**
     * Passes the whole list in one call to uninstallEmojiByList.
     */
    public void uninstallEmoji(List<EmojiConfigItem> items) {
        try {
            binder().getEmoji().uninstallEmojiByList(items);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void installExpPictureData(String path, String name, DownloadExtraBundle extra) {
        try {
            binder().getEmoji().installExpPicture(path, name, extra);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public IRemoteEmoticon getEmoticon() {
        try {
            // null when the call fails; callers must check before use.
            return binder().getEmoticon().getEmoticon();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    // user phrases and custom symbols

    @Override
    public IRemoteUserPhrase getUserPhraseData() {
        try {
            // null when the call fails; callers must check before use.
            return binder().getUserPhrase().getUserPhraseData();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public void releaseUserPhraseData() {
        try {
            binder().getUserPhrase().releaseUserPhraseData();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void saveCustomSymbolData(String showName, String inputContent, String originalSymbol) {
        // The binder side takes the symbol first, as CustomSymbol does.
        try {
            // e.g. ("show", "in", "sym") goes out as ("sym", "show", "in").
            binder().getCustomSymbol().saveCustomSymbolData(originalSymbol, showName, inputContent);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void recoverCustomSymbolData() {
        try {
            binder().getCustomSymbol().recoverCustomSymbolData();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    // fonts

    @Override
    public void loadFonts(final ListLoadCallback<LocalFontItem> callback) {
        try {
            // A null callback still starts loading; each event checks it and reports nothing.
            binder().getFont().loadFonts(new IFontLoadCallback$Stub() {
                @Override
                public void onLoadSuccess(List<LocalFontItem> fontList, boolean updateFlag) {
                    if (callback != null) {
                        callback.onLoadSuccess(fontList, updateFlag);
                    }
                }

                @Override
                public void onLoadFail() {
                    if (callback != null) {
                        callback.onLoadFail();
                    }
                }
            });
        } catch (RemoteException | RuntimeException e) {
            // A failed call reports onLoadFail at once on the calling thread.
            if (callback != null) {
                callback.onLoadFail();
            }
        }
    }

    @Override
    public void registerFontDataObserver(final FontDataObserver observer) {
        if (observer == null) {
            return;
        }
        IFontDataObserver$Stub callback = new IFontDataObserver$Stub() {
            @Override
            public void onFontInstalled(LocalFontItem font) {
                observer.onFontInstalled(font);
            }

            @Override
            public void onFontUninstalled(List<LocalFontItem> fontList) {
                observer.onFontUninstalled(fontList);
            }

            @Override
            public void onFontEnabled(LocalFontItem font) {
                observer.onFontEnabled(font);
            }

            @Override
            public void onFontDisabled(LocalFontItem font) {
                observer.onFontDisabled(font);
            }

            @Override
            public void onSystemFontEnabled() {
                observer.onSystemFontEnabled();
            }
        };
        try {
            // Same register-then-remember order as the skin listener.
            binder().getFont().registerObserver(callback);
            remember(observer, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void unregisterFontDataObserver(FontDataObserver observer) {
        // Same forget-then-unregister order as the other listeners.
        IBinder callback = forget(observer);
        if (callback == null) {
            return;
        }
        try {
            binder().getFont().unregisterObserver(IFontDataObserver$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean isFontInstalled(String fontId) {
        try {
            return binder().getFont().isFontInstalled(fontId);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void uninstallFont(List<String> fontIds) {
        try {
            binder().getFont().uninstallFont(fontIds);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void enableFont(String fontId) {
        try {
            binder().getFont().enableFont(fontId);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void disableCurrentFont() {
        try {
            binder().getFont().disableCurrentFont();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public LocalFontItem getCurrentEnableFont() {
        try {
            return binder().getFont().getCurrentEnableFont();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    // custom candidates

    @Override
    public void addOnCustomCandFinishListener(final OnCustomCandFinishListener listener) {
        if (listener == null) {
            return;
        }
        ICustomCandFinishListener$Stub callback = new ICustomCandFinishListener$Stub() {
            @Override
            public void onLoadFinish(CustomCandData data) {
                listener.onLoadFinish(data);
            }

            @Override
            public void onUpdateFinish(CustomCandData data) {
                listener.onUpdateFinish(data);
            }
        };
        try {
            // Same register-then-remember order as the skin listener.
            binder().getCustomCand().regesterCustomCandFinishCallback(callback);
            remember(listener, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void removeOnCustomCandFinishListener(OnCustomCandFinishListener listener) {
        // Same forget-then-unregister order as the other listeners.
        IBinder callback = forget(listener);
        if (callback == null) {
            return;
        }
        try {
            binder().getCustomCand().unregesterCustomCandFinishCallback(
                    ICustomCandFinishListener$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean isSupportCustom() {
        try {
            return binder().getCustomCand().isSupportCustom();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void loadCustomCand() {
        try {
            binder().getCustomCand().loadCustomCand();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean updateCustomCand(CustomCandData data) {
        try {
            return binder().getCustomCand().updateCustomCand(data);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public float getCustomCandScale() {
        try {
            // 0f on failure, which would shrink anything multiplied by it.
            return binder().getCustomCand().getCustomCandScale();
        } catch (RemoteException | RuntimeException e) {
            return 0f;
        }
    }

    // offline speech

    @Override
    public void addOnAitalkSetListener(final OnAitalkSetListener listener) {
        if (listener == null) {
            return;
        }
        IAitalkSetListener$Stub callback = new IAitalkSetListener$Stub() {
            @Override
            public void onAitalkInit(int errorCode) {
                listener.onAitalkInit(errorCode);
            }

            @Override
            public void onAitalkDestroy() {
                listener.onAitalkDestroy();
            }

            @Override
            public void onAitalkAddLexicon(int errorCode) {
                listener.onAitalkAddLexicon(errorCode);
            }
        };
        try {
            // Same register-then-remember order as the skin listener.
            binder().getAiTalk().regesterAitalkSetCallback(callback);
            remember(listener, callback);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public void removeOnAitalkSetListener(OnAitalkSetListener listener) {
        // Same forget-then-unregister order as the other listeners.
        IBinder callback = forget(listener);
        if (callback == null) {
            return;
        }
        try {
            binder().getAiTalk().unregesterAitalkSetCallback(IAitalkSetListener$Stub.asInterface(callback));
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean isAitalkInited() {
        try {
            // false on failure reads the same as not initialised.
            return binder().getAiTalk().isAitalkInited();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean isAitalkSupportHotWord() {
        try {
            return binder().getAiTalk().isAitalkSupportHotWord();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void aitalkInstallInit() {
        try {
            binder().getAiTalk().aitalkInstallInit();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public int enableAitalk() {
        try {
            // Failure maps to AITALK_ENABLE_ERROR_OTHER, so callers see an ordinary error code.
            return binder().getAiTalk().enableAitalk();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
            return AiTalkInstallConstants.AITALK_ENABLE_ERROR_OTHER;
        }
    }

    @Override
    public int installAitalkSo(String path) {
        try {
            return binder().getAiTalk().installAitalkSo(path);
        } catch (RemoteException | RuntimeException e) {
            // not reachable: not installed
            return -1;
        }
    }

    @Override
    public void disableAitalk() {
        try {
            binder().getAiTalk().disableAitalk();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    // speech data upload

    @Override
    public void updateAuthInfo() {
        try {
            binder().getMsc().updateAuthInfo();
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    @Override
    public boolean uploadUserWord(String content, String[] words) {
        try {
            return binder().getMsc().uploadUserWord(content, words);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public List<String> getMScUploadUserword() {
        try {
            // null, not an empty list, on failure.
            return binder().getMsc().getMScUploadUserword();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean mscUploadContact(String[] contacts) {
        try {
            return binder().getMsc().mscUploadContact(contacts);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean clearUserCorrection() {
        try {
            return binder().getMsc().clearUserCorrection();
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public void deleteCurrentImportContacts(boolean deleteCache) {
        try {
            binder().getMsc().deleteCurrentImportContacts(deleteCache);
        } catch (RemoteException | RuntimeException e) {
            // not reachable
        }
    }

    // account and points

    @Override
    public IAccountBinder getAccount() {
        try {
            // null on failure; callers must check before use.
            return binder().getAccount();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public IntegralUserStatusMode getUserStatus(String userId) {
        // Raw Map: values arrive as Objects and are converted by asString and asInt below.
        Map status;
        try {
            status = binder().getIntegralBinder().getUserStatus(userId);
        } catch (RemoteException | RuntimeException e) {
            // A failed call and an absent record both give null.
            return null;
        }
        if (status == null) {
            return null;
        }
        IntegralUserStatusMode mode = new IntegralUserStatusMode();
        // Keys must match the ones the integral binder writes; a missing key gives null or 0.
        mode.setmUid(asString(status.get("user_id")));
        mode.setmIntegral(asString(status.get("integral")));
        // Status values must arrive as Numbers; a String "1" becomes 0 here.
        mode.setmSignStatus(asInt(status.get("sign_status")));
        mode.setmSignDate(asString(status.get("sign_date")));
        mode.setmRequestIntegralStatus(asInt(status.get("request_integral_status")));
        mode.setmRequestIntegralDate(asString(status.get("request_integral_date")));
        return mode;
    }

    @Override
    public boolean updateUserStatus(int flag, String userId, String integral, int signStatus, String signDate,
            int requestIntegralStatus, String requestIntegralDate) {
        try {
            // Arguments go through in the order of IntegralUserStatusMode's fields.
            return binder().getIntegralBinder().updateUserStatus(flag, userId, integral, signStatus, signDate,
                    requestIntegralStatus, requestIntegralDate);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    @Override
    public String getTaskParams() {
        try {
            // null on failure.
            return binder().getIntegralBinder().getTaskParams();
        } catch (RemoteException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public boolean updateTask(String userId, int taskType, int taskStatus, String taskContentId, int taskTimes,
            String taskBeginTime, String taskRecentTime, int data1, String data2, String taskDes) {
        try {
            // Arguments go through in the order of IntegralTaskMode's fields.
            return binder().getIntegralBinder().updateTask(userId, taskType, taskStatus, taskContentId, taskTimes,
                    taskBeginTime, taskRecentTime, data1, data2, taskDes);
        } catch (RemoteException | RuntimeException e) {
            return false;
        }
    }

    public int getTaskStatus(int taskType) {
        try {
            // 0 on failure, the same value as an unset status.
            return binder().getIntegralBinder().getTaskStatus(taskType);
        } catch (RemoteException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * Stores the binder rather than the stub, so forget hands back the IBinder that asInterface
     * turns into the stub again.
     */
    private void remember(Object listener, android.os.IInterface callback) {
        synchronized (mCallbacks) {
            mCallbacks.put(listener, callback.asBinder());
        }
    }

    private IBinder forget(Object listener) {
        // A null listener never has an entry, since every add returns early on null.
        if (listener == null) {
            return null;
        }
        synchronized (mCallbacks) {
            return mCallbacks.remove(listener);
        }
    }

    private static String asString(Object value) {
        // Any non-null value becomes its text, e.g. Integer 120 gives "120"; null stays null
        // rather than "null".
        return value != null ? String.valueOf(value) : null;
    }

    private static int asInt(Object value) {
        // Numbers of any width narrow to int, e.g. Long 5 gives 5; anything else, including null
        // or a String, gives 0.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
