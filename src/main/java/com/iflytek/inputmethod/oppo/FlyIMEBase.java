/*
 * An abstract input-method service that connects the keyboard UI manager, the input session and
 * the decoder, and forwards the platform's input lifecycle to them. onCreate builds the shared
 * managers and calls the subclass's initManagers. It then hands inputViewManager to the session,
 * registers a broadcast receiver and a call-state listener, and binds the adapter, decoder and
 * plugin services. The decoder arrives later, either through onInputDecode or pulled from
 * imeHelper in onStartInputView, and setInputDecode accepts only the first one. onDestroy undoes
 * each registration and binding, and subclasses supply receiver actions, broadcast and message
 * handling, and the input-view refresh.
 */
package com.iflytek.inputmethod.oppo;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.inputmethodservice.InputMethodService;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.iflytek.business.operation.entity.BlcConfig;
import com.iflytek.business.operation.entity.UpdateInfo;
import com.iflytek.cache.manager.CacheManager;
import com.iflytek.inputmethod.adapter.ImeAdapterService;
import com.iflytek.inputmethod.adapter.helper.AdapterHelper;
import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInput;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeInput;
import com.iflytek.inputmethod.business.inputdecode.interfaces.InputDecode;
import com.iflytek.inputmethod.download.DownloadManager;
import com.iflytek.inputmethod.newui.view.display.impl.ToastDataManager;
import com.iflytek.inputmethod.newui.view.menu.MenuDataManager;
import com.iflytek.inputmethod.newui.view.menu.MenuListener;
import com.iflytek.inputmethod.newui.view.skin.SkinDisplayManager;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.pretest.ImeiEncoder;
import com.iflytek.inputmethod.process.DecodeHandle;
import com.iflytek.inputmethod.process.DecoderCallback;
import com.iflytek.inputmethod.process.ImeDecoderService;
import com.iflytek.inputmethod.process.InputViewManager;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.session.ImeCallback;
import com.iflytek.inputmethod.session.ImeSession;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.sound.SoundManager;
import com.iflytek.logcollection.IFlyLogger;
import com.iflytek.util.CheckDialog;
import com.iflytek.util.DebugLog;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DialogOnCheckListener;

/**
 * 输入法服务基类
 * <p>FlyIMEBase继承自android的{@link android.inputmethodservice.InputMethodService}，在SDK中，
 * InputMethodService是输入法实现的基础。
 */
public abstract class FlyIMEBase extends InputMethodService implements ImeCallback, MenuListener, DecoderCallback,
        DialogOnCheckListener {
    /**
     * The process-wide ProcessManager singleton, set in onCreate; it keeps the configuration and
     * landscape state that configuration changes are compared against.
     */
    protected ProcessManager imeProcessManager;
    protected InputViewManager inputViewManager = null;
    /**
     * Stays null until a decoder is delivered; setInputDecode fills it at most once, and onCreate
     * binds the decoder service only while it is still null.
     */
    protected InputDecode inputDecode = null;
    protected ImeSession imeSession = null;
    protected ImeHandler handler;
    protected BroadcastReceiver imeBroadcastReceiver;
    protected PhoneListener phoneStateListener;
    protected PluginServiceBinder pluginManager;
    protected DownloadManager downloadManager;
    protected ImeiEncoder pretestManager = null;
    /**
     * Set in onCreate when the app sits on external storage and the install check is not yet done;
     * showCheckDialog clears it, so the dialog appears at most once per service instance.
     */
    protected boolean shouldShowCheckDialog;

    /**
     * Not assigned in this class; onStartInputView and setInputDecode read imeHelper, and
     * onDestroy releases either helper only when it is non-null.
     */
    DecodeHandle imeHelper = null;
    AdapterHelper adapterHelper = null;
    /**
     * Created lazily in onCreate and kept so that onDestroy can unbind the same connection objects
     * that were bound.
     */
    private DecoderConnection decoderConnection = null;
    private AdapterConnection adapterConnection = null;
    private PluginConnection pluginConnection = null;

    protected FlyIMEBase() {
        super();
        // The receiver exists from construction, so onCreate can register it and onDestroy can
        // unregister the same instance.
        this.imeBroadcastReceiver = new ImeBroadcastReceiver(this);
    }

    // Shows the authority dialog over the input view.
    static void showAuthorityDialog(FlyIMEBase ime) {
        // The service is passed both as the context and as the dialog's check listener, so
        // confirming or dismissing the dialog reaches onCheck or onDismiss below.
        AlertDialog dialog = DialogBuilder.createAuthority(ime, true, ime);
        ime.inputViewManager.showSystemDialog(dialog, true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The stored configuration is still the old one here, because applyConfiguration updates
        // it only later; for example, a rotation that also changes hard-keyboard visibility yields
        // flags 1 | 2 = 3.
        Configuration oldConfig = imeProcessManager.getConfiguration();
        int flags = 0;
        if (oldConfig.orientation != newConfig.orientation) {
            flags |= 1;
            // Orientation changes are reported to the view manager at once, before the layout is
            // rebuilt in applyConfiguration.
            inputViewManager.onOrientationChanged();
        }
        if (oldConfig.hardKeyboardHidden != newConfig.hardKeyboardHidden) {
            flags |= 2;
        }
        if (oldConfig.touchscreen != newConfig.touchscreen) {
            flags |= 4;
        }
        applyConfiguration(newConfig, flags);
    }

    /**
     * Applies a configuration and a change mask (1 orientation, 2 hard keyboard, 4 touchscreen) by
     * updating the process manager, then refreshing the layout, applying the layout with the mask,
     * refreshing the view and updating the keyboard layout, in that order; the platform's own
     * handling runs last.
     */
    public final void applyConfiguration(Configuration newConfig, int flags) {
        // Must be read before the next line overwrites the stored configuration, so that
        // applyLayout can compare the old and new orientation.
        boolean oldLandscape = imeProcessManager.isScreenLandscape();
        imeProcessManager.onConfigurationChanged(newConfig, getApplication());
        inputViewManager.refreshLayout();
        inputViewManager.applyLayout(flags, oldLandscape);
        inputViewManager.refreshView();
        inputViewManager.updateKeyboardLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.downloadManager = new DownloadManager(getApplicationContext());
        this.downloadManager.start();
        this.handler = new ImeHandler(this);
        imeProcessManager = ProcessManager.getInstance();
        // Seeds the process manager with the starting configuration, so the first
        // onConfigurationChanged has an old configuration to compare against.
        imeProcessManager.onConfigurationChanged(getResources()
                .getConfiguration(), getApplication());
        imeProcessManager.networkConnectionChange(this);
        MenuDataManager.getInstance().register((MenuListener) this);

        // Runs before the session receives inputViewManager, so a subclass must assign that field
        // here or the session gets null.
        initManagers();

        this.imeSession = imeProcessManager.getImeSession();
        this.imeSession.setCallback(this);
        this.imeSession.setViewManager(this.inputViewManager);

        IntentFilter intentFilter = new IntentFilter();
        // The subclass fills the filter; the receiver registered with it is unregistered in
        // onDestroy.
        addReceiverActions(intentFilter);
        registerReceiver(imeBroadcastReceiver, intentFilter);

        phoneStateListener = new PhoneListener(this);
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state events go to PhoneListener until onDestroy switches the listener to
        // LISTEN_NONE.
        telManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        if (adapterConnection == null) {
            adapterConnection = new AdapterConnection(this);
        }
        bindService(new Intent(this, ImeAdapterService.class),
                adapterConnection, Context.BIND_AUTO_CREATE);

        // pretestManager is not assigned in this class, so prepare runs unless initManagers set
        // it.
        if (pretestManager == null) {
            ImeiEncoder.prepare();
        }

        // The decoder service is bound only when no decoder is held yet; its connection later
        // delivers one through onInputDecode.
        if (inputDecode == null) {
            if (decoderConnection == null) {
                decoderConnection = new DecoderConnection(this);
            }
            bindService(new Intent(this, ImeDecoderService.class),
                    decoderConnection, Context.BIND_AUTO_CREATE);
        }

        if (pluginConnection == null) {
            pluginConnection = new PluginConnection(this);
        }
        bindService(new Intent(this, PluginService.class),
                pluginConnection, Context.BIND_AUTO_CREATE);

        // Evaluated once per service creation; showCheckDialog consumes it.
        this.shouldShowCheckDialog = isInstalledOnExternalStorage()
                && !SettingPrefs.isCheckDone();

        IFlyLogger.collectCrashLog();
    }

    protected final void showCheckDialog() {
        // The flag is cleared before the dialog is built, so repeated calls show at most one
        // dialog; the negative button has no listener and only closes it.
        if (shouldShowCheckDialog) {
            shouldShowCheckDialog = false;
            CheckDialog dialog = new CheckDialog(this);
            dialog.setTitle(R.string.ime_name);
            dialog.setMessage(getString(R.string.check_install_msg));
            dialog.setCheckText(R.string.check_install_check_text);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                    getString(R.string.check_install_confirm),
                    new ConfirmClickListener(this));
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    getString(R.string.alert_dialog_cancel), (DialogInterface.OnClickListener) null);
            dialog.setOnCheckedChangeListener(new CheckChangeListener(this));
            this.inputViewManager.showDialog(dialog);
        }
    }

    /**
     * Opens the system app-details screen for a package through the view manager. API 9 and above
     * use ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI. Older levels start the settings
     * component directly, with extra key "pkg" on API 8 and
     * "com.android.settings.ApplicationPkgName" below that.
     */
    public final void openAppDetails(String packageName) {
        Intent intent = new Intent();
        int apiLevel = ProcessManager.getInstance().getSdkVersion();
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(
                    "package", packageName, null);
            intent.setData(uri);
        } else {
            final String key = apiLevel == Build.VERSION_CODES.FROYO
                    ? "pkg"
                    : "com.android.settings.ApplicationPkgName";
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(
                    "com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            intent.putExtra(key, packageName);
        }
        this.inputViewManager.showIntent(intent);
    }

    /**
     * Returns false when the package is not found. On API 8 and above it tests
     * FLAG_EXTERNAL_STORAGE; below that, any sourceDir not under /data/app/ counts as external,
     * and a null sourceDir counts as internal.
     */
    private boolean isInstalledOnExternalStorage() {
        PackageManager manager = getPackageManager();
        ApplicationInfo info = null;
        try {
            info = manager.getApplicationInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean onExtrnal = false;
        if (DebugLog.isDebugLogging()) {
            DebugLog.d("FlyIMEBase", "sourceDir : " + info.sourceDir);
            DebugLog.d("FlyIMEBase", "flags : " + info.flags);
        }
        int apiLevel = ProcessManager.getInstance().getSdkVersion();
        if (apiLevel >= Build.VERSION_CODES.FROYO) {
            if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                onExtrnal = true;
                if (DebugLog.isDebugLogging()) {
                    DebugLog.d("FlyIMEBase",
                            "install on sdcard, api level : " + apiLevel);
                }
            }
        } else {
            String dir = info.sourceDir;
            if (dir != null && !dir.startsWith("/data/app/")) {
                onExtrnal = true;
            }
        }
        return onExtrnal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending handler messages are dropped before the view manager is released.
        this.handler.removeMessages(2);
        this.handler.removeMessages(8);
        this.inputViewManager.release();

        if (this.inputDecode != null) {
            // User words are saved while the decoder is still available, before the session is
            // released and the services are unbound.
            KeystokeInput input = this.inputDecode.getKeystokeInput();
            if (input != null) {
                input.saveUserWordsToDictionary();
            }
        }

        if (this.imeSession != null) {
            this.imeSession.release();
        }
        IFlyLogger.saveAllLog();
        MenuDataManager.getInstance().release();
        CacheManager.releaseInstance();
        SoundManager.getInstance(this).release();
        // Matches the registration in onCreate.
        unregisterReceiver(this.imeBroadcastReceiver);

        if (this.imeHelper != null) {
            this.imeHelper.unbind(this);
        }
        unbindService(this.decoderConnection);

        if (this.adapterHelper != null) {
            this.adapterHelper.release();
        }
        unbindService(this.adapterConnection);
        unbindService(this.pluginConnection);
        this.downloadManager.release();
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        this.phoneStateListener = null;
    }

    @Override
    public View onCreateInputView() {
        return inputViewManager.createInputView();
    }

    @Override
    public View onCreateCandidatesView() {
        return inputViewManager.createCandidatesView();
    }

    @Override
    public void onStartInput(EditorInfo editorInfo, boolean restarting) {
        // The view manager first sees the new editor and resets its state, and only then does the
        // session start.
        super.onStartInput(editorInfo, restarting);
        inputViewManager.onStartInput(editorInfo);
        inputViewManager.resetInputState();
        imeSession.onStartInput();
        if (AppPlatform.needsMenuRefresh()) {
            MenuDataManager.getInstance().refresh();
        }
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // Falls back to pulling the decoder from imeHelper when the service connection has not yet
        // delivered one; setInputDecode ignores the call if a decoder is already set.
        if (inputDecode == null && imeHelper != null) {
            setInputDecode(imeHelper.getDecode());
        }
        imeSession.onStartInputView();
        ToastDataManager.getInstance(this).register(this);

        inputViewManager.onStartInputView(attribute);
        updateInputView();

        if (imeHelper != null) {
            imeHelper.onInputStart();
        }
        // When the blc state is not 1, the code counts at most one tick per 24 hours. With no tick
        // recorded (time 0), message 11 is posted after 800 ms. Once the count exceeds 10,
        // background mode is switched on. For example, a count of 10 with the last tick 25 hours
        // ago becomes 11, and the next start enables background mode.
        int blc = SettingPrefs.getBlcState();
        if (blc != 1) {
            if (SettingPrefs.getLastTickTime() == 0)
                handler.sendEmptyMessageDelayed(11, 800);
            int tickCount = SettingPrefs.getTickCount();
            if (tickCount > 10 && !BlcConfig.isBlcBackground())
                BlcConfig.setBlcBackground(true);
            else if (tickCount <= 10) {
                long curTime = System.currentTimeMillis();
                long lastStart = SettingPrefs.getLastTickTime();
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int before widening to
                // long.
                if (curTime - lastStart > 24 * 60 * 60 * 1000) {
                    SettingPrefs.setTickCount(++tickCount);
                    SettingPrefs.setLastTickTime(curTime);
                }
            }
        }
        // Time since the last recorded start; for example, a timeoutMinutes of 30 gives a
        // threshold of 1,800,000 ms.
        long elapse = System.currentTimeMillis() - SettingPrefs.getLastStartTime();
        // timeoutMinutes is converted to milliseconds before it is compared to elapse.
        if (BlcConfig.isBlcBackground() && elapse > ImeSession.timeoutMinutes * 60L * 1000L) {
            // Background mode plus an expired timeout moves the blc state to 3.
            SettingPrefs.setBlcState(3);
        }
    }

    @Override
    public void onFinishInput() {
        // The view manager is told before the platform finishes the input connection.
        inputViewManager.onFinishInput();
        super.onFinishInput();
    }

    @Override
    public void onFinishInputView(boolean finishingInput) {
        // Pending messages 1, 8 and 2 are dropped so none of them runs after the input view has
        // finished.
        this.handler.removeMessages(1);
        this.handler.removeMessages(8);
        this.handler.removeMessages(2);

        inputViewManager.onFinishInputView();

        super.onFinishInputView(finishingInput);

        if (imeHelper != null) {
            imeHelper.onInputFinish();
        }
    }

    @Override
    public void onComputeInsets(Insets outInsets) {
        // Outside fullscreen, the app's content inset is set to the visible top of the input area
        // rather than the platform's default.
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public boolean onEvaluateInputViewShown() {
        // Returning true keeps the input view shown even where the default evaluation would hide
        // it, such as with a hardware keyboard attached.
        return true;
    }

    @Override
    public boolean onShowInputRequested(int flags, boolean configChange) {
        return super.onShowInputRequested(flags, configChange);
    }

    @Override
    public boolean onEvaluateFullscreenMode() {
        // The checks run in order: input disabled, then platform or process-level fullscreen bans,
        // then the editor's no-extract flag, then the landscape setting. For example, in landscape
        // with the setting on and no earlier check returning false, the result is true whatever
        // the platform's answer was.
        if (inputViewManager.getInputState().isInputDisabled()) {
            return false;
        }
        // A platform check from AppPlatform that vetoes fullscreen together with the process
        // manager's flag.
        boolean macWorkOS10 = AppPlatform.isFullscreenUnsupported();
        if (imeProcessManager.isFullscreenDisabled() || macWorkOS10) {
            return false;
        }
        boolean currentFullscreenMode = super.onEvaluateFullscreenMode();
        if (currentFullscreenMode) {
            EditorInfo ei = getCurrentInputEditorInfo();
            if (ei != null
                    && ((ei.imeOptions & EditorInfo.IME_FLAG_NO_EXTRACT_UI) != 0)) {
                // The editor asks for no extract UI.
                return false;
            }
        }
        boolean fullscreen = currentFullscreenMode;
        // In landscape the user setting decides
        if (imeProcessManager.isScreenLandscape()) {
            fullscreen = SettingPrefs.isFullscreenEnabled();
        }
        return fullscreen;
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd,
                                  int newSelStart, int newSelEnd, int candidatesStart,
                                  int candidatesEnd) {
        // The platform updates its own state first, then the view manager reacts to the new
        // selection and composing range.
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                candidatesStart, candidatesEnd);
        inputViewManager.onSelectionUpdated(oldSelStart, oldSelEnd, newSelStart,
                newSelEnd, candidatesStart, candidatesEnd);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With the keyboard neither shown nor requested, keys in a phone-class editor or one with
        // inputType 0 go straight to the default handling. Otherwise the view manager gets the key
        // first, and the platform handles it only when the view manager declines.
        if (!isInputViewShown() && !isShowInputRequested() && getCurrentInputEditorInfo() != null
                && ((getCurrentInputEditorInfo().inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE
                || getCurrentInputEditorInfo().inputType == 0)) {
            return super.onKeyDown(keyCode, event);
        } else {
            return inputViewManager.onKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Mirrors the routing in onKeyDown, so down and up events of one key take the same path.
        if (!isInputViewShown() && !isShowInputRequested() && getCurrentInputEditorInfo() != null
                && ((getCurrentInputEditorInfo().inputType & EditorInfo.TYPE_MASK_CLASS) == EditorInfo.TYPE_CLASS_PHONE
                || getCurrentInputEditorInfo().inputType == 0)) {
            return super.onKeyUp(keyCode, event);
        } else {
            return inputViewManager.onKeyEvent(keyCode, event) ? true : super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void hideWindow() {
        if (DebugLog.isDebugLogging()) {
            DebugLog.i("FlyIMEBase", "hideWindow");
        }
        ImeiEncoder.prepare();
        // Pending messages 8 and 2 are dropped before the window hides.
        this.handler.removeMessages(8);
        this.handler.removeMessages(2);
        super.hideWindow();
        inputViewManager.onHideWindow();

        // Reduces to: fullscreen disabled and either the decoder is not ready or the window state
        // is already 2. In that case the state is set to 2, and a default Configuration is applied
        // with mask 2, the hard-keyboard bit.
        if ((!ProcessManager.getInstance().isDecoderReady() && ProcessManager.getInstance()
                .isFullscreenDisabled())
                || (ProcessManager.getInstance().getWindowState() == 2
                && ProcessManager.getInstance().isDecoderReady() && ProcessManager.getInstance()
                .isFullscreenDisabled())) {
            ProcessManager.getInstance().setWindowState(2);
            applyConfiguration(new Configuration(), 2);
        }

        SkinDisplayManager.getInstance().reset();
    }

    @Override
    public final void notifyRefresh() {
        // The refresh is posted as message 32 to the handler instead of being done inline.
        this.handler.sendEmptyMessage(32);
    }

    @Override
    public final void onUpdateInfo(UpdateInfo info) {
        // The update info travels as the message object of message 33.
        Message msg = Message.obtain();
        msg.what = 33;
        msg.obj = info;
        this.handler.sendMessage(msg);
    }

    @Override
    public final void resetSession() {
        if (this.imeSession != null) {
            this.imeSession.refreshSession();
        }
    }

    @Override
    public final void onInputDecode(InputDecode decode) {
        setInputDecode(decode);
    }

    /**
     * Accepts only the first decoder, and only once the view manager exists. A null decode still
     * reaches the view manager and session but leaves the field null, so a later call can set a
     * real one. When the view is already shown, onStartInputView has already passed, so the
     * input-start notice is sent here.
     */
    private void setInputDecode(InputDecode decode) {
        if (this.inputDecode != null || inputViewManager == null) {
            return;
        }
        this.inputDecode = decode;
        inputViewManager.bindDecode(this.inputDecode);
        if (this.inputDecode != null) {
            AsrInput asrInput = this.inputDecode.getAsrInput();
            if (asrInput != null) {
                asrInput.initSpeechRecognize(15000, 16000);
            }
            KeystokeInput keystokeInput = this.inputDecode.getKeystokeInput();
            if (keystokeInput != null) {
                // The code-convert type is 1 when the setting is enabled and 0 otherwise.
                keystokeInput.setCodeConvertType(SettingPrefs.isCodeConvertEnabled() ? 1 : 0);
            }
        }
        this.imeSession.bindDecode(this.imeHelper, this.inputDecode, this);
        if (isInputViewShown()) {
            this.imeHelper.onInputStart();
        }
    }

    @Override
    public void onCheck() {
        // Both dialog callbacks only redraw the input view.
        inputViewManager.refreshView();
    }

    @Override
    public void onDismiss() {
        inputViewManager.refreshView();
    }

    /**
     * Called from onCreate before the session is wired; it must create inputViewManager.
     */
    protected abstract void initManagers();

    /**
     * Called from onCreate to fill the filter used when registering imeBroadcastReceiver.
     */
    protected abstract void addReceiverActions(IntentFilter filter);

    protected abstract void onBroadcast(Context context, Intent intent);

    protected abstract void handleMessage(FlyIMEBase ime, Message msg);

    /**
     * Called from onStartInputView after the view manager has seen the new editor.
     */
    protected abstract void updateInputView();
}
