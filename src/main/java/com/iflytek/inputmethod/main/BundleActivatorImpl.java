/*
 * Builds the main process's services when the bundle starts and tears them down when it stops.
 * start registers a shared data provider and creates the remote callback lists. It then attaches a
 * lifecycle fan-out manager to ImeManager2 and publishes five services: the input-method proxy,
 * account, main-process, remote-IME and language services. Last, it hooks the system vibration
 * setting and the offline speech download listener. stop removes those five services, unregisters
 * the observers, kills the callback lists and releases the provider. The binder classes in package
 * app read and write this state only through the static accessors, which take the activator as a
 * parameter, and the two engines are looked up from the bundle context on first access.
 */
package com.iflytek.inputmethod.main;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.Settings;

import app.AitalkHelper;
import app.AitalkSilentDownloadListener;
import app.CustomCandBinder;
import app.DataProvider;
import app.LanguageManagerImpl;
import app.EmojiServiceBinder;
import app.ImeLifeCycleBinder;
import app.ImeManager2;
import app.AccountBackupManager;
import app.AssistProcessServiceProxy;
import app.MainSettingsImpl;
import app.RemoteAitalk;
import app.RemoteBinderPlugin;
import app.RemoteCustomSymbolImpl;
import app.RemoteEmoticonService;
import app.RemoteFont;
import app.RemoteIntegralTask;
import app.RemoteMsc;
import app.RemoteSkin;
import app.RemoteUserPhraseService;
import app.ServiceRegistry;
import app.SettingMainConcrete;
import app.VibrateSettingObserver;

import com.iflytek.common.util.log.Logging;
import com.iflytek.depend.common.ime.interfaces.IImeLifeCycleListener;
import com.iflytek.figi.osgi.BundleActivator;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.ipc.BinderFucker;
import com.iflytek.inputmethod.depend.download2.DownloadHelper;
import com.iflytek.inputmethod.depend.download2.RemoteDownloadHelper;
import com.iflytek.inputmethod.depend.download2.SilentlyEventListener;
import com.iflytek.inputmethod.depend.input.customcand.entities.CustomCandData;
import com.iflytek.inputmethod.depend.input.customcand.interfaces.ICustomCandFinishListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.OnExpPictureOperationListener;
import com.iflytek.inputmethod.depend.input.font.interfaces.FontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;
import com.iflytek.inputmethod.depend.input.speechdecode.interfaces.IAitalkSetListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper$Wrapper;
import com.iflytek.inputmethod.depend.input.language.LanguageOpBinderSubType;
import com.iflytek.inputmethod.depend.main.services.IMainProcess$Wrapper;
import com.iflytek.inputmethod.depend.main.services.IRemoteAccountService;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme$Wrapper;
import com.iflytek.inputmethod.depend.main.services.ImeProxy;
import com.iflytek.inputmethod.depend.main.services.ime.IImeLifeCycle;
import com.iflytek.inputmethod.depend.speech.SilentDownloadHelper;
import com.iflytek.inputmethod.service.data.impl.RemoteEmoticon;
import com.iflytek.inputmethod.service.data.impl.RemoteUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.ISkin;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

import android.view.inputmethod.EditorInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry point of the main (keyboard) bundle. On start it builds the main process's services: the
 * ImeProxy the input method service forwards to (ImeManager2), the IMainProcess binder the
 * settings and other processes call, and the IRemoteIme binder for the input method's lifecycle.
 * The remote callback lists and engines are kept here; the binder implementations in package app
 * reach them through the static accessors below.
 */
public class BundleActivatorImpl implements BundleActivator {

    /**
     * Log tag, used only when registering the vibration observer fails and debug logging is on.
     */
    private static final String TAG = "BundleActivatorImpl";

    /**
     * System setting the vibration observer follows.
     */
    private static final String KEY_VIBRATION = "input_method_key_vibration";

    /**
     * Set from the bundle in start and left set by stop, which still needs it to unregister the
     * vibration observer and release the registry entry.
     */
    private Context context;
    /**
     * Kept so the engine getters can look services up later; while it is null (before start) those
     * getters return the cached value without a lookup.
     */
    private BundleContext bundleContext;

    /**
     * Main-thread handler; settings syncs are posted to it.
     */
    public Handler handler;

    /**
     * Obtained from ServiceRegistry in start and cleared in stop; InputFeedback reads this field
     * on every call instead of keeping its own reference.
     */
    private DataProvider dataService;
    /**
     * Taken from the data provider in start, so it is only available after that registration.
     */
    private SettingMainConcrete imeSettings;
    private SmartDecode engine;
    private SpeechDecode speechEngine;
    private InputFeedback inputFeedback;
    private LearningConfig learningConfig;
    private int dictBackupCount;
    /**
     * Written by both space-speech setters below.
     */
    private boolean spaceSpeechEnabled;

    /**
     * Published as ImeProxy and also wrapped into the remote-IME binder, so local and remote
     * callers drive the same manager.
     */
    private ImeManager2 imeManager;
    /**
     * Attached to imeManager as its lifecycle listener in start; events reach its listeners only
     * after that call.
     */
    private ImeLifeCycleManager imeLifeCycleManager;
    /**
     * Held for the app binders through getImeLifeCycleListener and setImeLifeCycleListener; start
     * leaves it null.
     */
    private IImeLifeCycle imeLifeCycleListener;

    private RemoteCallbackList<IImeLifeCycleListener> lifeCycleListeners;
    private RemoteCallbackList<IAitalkSetListener> aitalkSetCallbacks;
    private RemoteCallbackList<ISkinOperationListener> skinOperationCallbacks;
    /**
     * Unlike the other six lists, start does not create this one; it is only assigned through
     * setEmojiOperationCallbacks, which is why stop checks it for null before killing it.
     */
    private RemoteCallbackList<IEmojiOperationListener> emojiOperationCallbacks;
    private RemoteCallbackList<IEmojiPictureOperationListener> emojiPictureOperationCallbacks;
    private RemoteCallbackList<IFontDataObserver> fontDataObservers;
    private RemoteCallbackList<ICustomCandFinishListener> customCandFinishCallbacks;

    /**
     * These five objects are stored by the app binders through the setters below; start leaves
     * them null.
     */
    private OnEmojiOperationListener emojiListener;
    private OnExpPictureOperationListener expPictureListener;
    private FontDataObserver fontDataBroadcaster;
    private RemoteEmoticon remoteEmoticon;
    private RemoteUserPhrase remoteUserPhrase;

    /**
     * Registered with the content resolver in start, then unregistered and cleared in stop so that
     * a second stop skips it.
     */
    private VibrateSettingObserver vibrateObserver;

    /**
     * The listener for the silent download of the offline speech engine; it unregisters this same
     * instance when the download has succeeded.
     */
    public SilentlyEventListener aitalkSilentDownloadListener;

    // Accessors used by the binder implementations in package app

    public static Context getContext(BundleActivatorImpl impl) {
        return impl.context;
    }

    public static DataProvider getDataService(BundleActivatorImpl impl) {
        return impl.dataService;
    }

    /**
     * getDataServices and getImeCore return the same provider as getDataService, so all three
     * names give callers one shared object.
     */
    public static DataProvider getDataServices(BundleActivatorImpl impl) {
        return impl.dataService;
    }

    public static DataProvider getImeCore(BundleActivatorImpl impl) {
        return impl.dataService;
    }

    public static SettingMainConcrete getImeSettings(BundleActivatorImpl impl) {
        return impl.imeSettings;
    }

    /**
     * Alias of getImeSettings; both return the manager taken from the provider.
     */
    public static SettingMainConcrete getSettingsManager(BundleActivatorImpl impl) {
        return impl.imeSettings;
    }

    /**
     * The keystroke engine, fetched from the smartengine bundle on first use.
     */
    public static SmartDecode getEngine(BundleActivatorImpl impl) {
        // The lookup runs only while nothing is cached and a bundle context exists; a null result
        // is not cached, so the next call tries again. start calls this while building the account
        // service, so the first lookup usually happens there.
        if (impl.engine == null && impl.bundleContext != null) {
            impl.engine = (SmartDecode) impl.bundleContext.getServiceSync(SmartDecode.class.getName());
        }
        return impl.engine;
    }

    /**
     * Alias that goes through the same lazy lookup and cache.
     */
    public static SmartDecode getInputEngine(BundleActivatorImpl impl) {
        return getEngine(impl);
    }

    /**
     * The speech engine, fetched from the speechengine bundle on first use.
     */
    public static SpeechDecode getSpeechEngine(BundleActivatorImpl impl) {
        // Same pattern as getEngine: a null result is not kept, so the lookup is retried on the
        // next call.
        if (impl.speechEngine == null && impl.bundleContext != null) {
            impl.speechEngine = (SpeechDecode) impl.bundleContext.getServiceSync(SpeechDecode.class.getName());
        }
        return impl.speechEngine;
    }

    public static InputFeedback getInputFeedback(BundleActivatorImpl impl) {
        return impl.inputFeedback;
    }

    public static LearningConfig getLearningConfig(BundleActivatorImpl impl) {
        return impl.learningConfig;
    }

    public static int getDictBackupCount(BundleActivatorImpl impl) {
        return impl.dictBackupCount;
    }

    /**
     * Both space-speech setters store the flag and return the value they were given, so
     * setSpaceSpeechEnable(impl, true) returns true.
     */
    public static boolean setSpaceSpeechEnable(BundleActivatorImpl impl, boolean enable) {
        impl.spaceSpeechEnabled = enable;
        return enable;
    }

    public static boolean setSpaceSpeechEnabled(BundleActivatorImpl impl, boolean enable) {
        impl.spaceSpeechEnabled = enable;
        return enable;
    }

    public static ImeLifeCycleManager getImeLifeCycleManager(BundleActivatorImpl impl) {
        return impl.imeLifeCycleManager;
    }

    public static IImeLifeCycle getImeLifeCycleListener(BundleActivatorImpl impl) {
        return impl.imeLifeCycleListener;
    }

    /**
     * Returns the listener it stored, so the call can be used as an expression.
     */
    public static IImeLifeCycle setImeLifeCycleListener(BundleActivatorImpl impl, IImeLifeCycle listener) {
        impl.imeLifeCycleListener = listener;
        return listener;
    }

    /**
     * Remote clients register here (ImeLifeCycleBinder) and the dispatcher broadcasts to the same
     * list (ImeLifeCycleDispatcher).
     */
    public static RemoteCallbackList<IImeLifeCycleListener> getImeLifeCycleCallbacks(BundleActivatorImpl impl) {
        return impl.lifeCycleListeners;
    }

    /**
     * Alias of getImeLifeCycleCallbacks; both return the one list.
     */
    public static RemoteCallbackList<IImeLifeCycleListener> getLifeCycleListeners(BundleActivatorImpl impl) {
        return impl.lifeCycleListeners;
    }

    public static RemoteCallbackList<IAitalkSetListener> getAitalkSetCallbacks(BundleActivatorImpl impl) {
        return impl.aitalkSetCallbacks;
    }

    /**
     * Alias of getAitalkSetCallbacks.
     */
    public static RemoteCallbackList<IAitalkSetListener> getAitalkSetListeners(BundleActivatorImpl impl) {
        return impl.aitalkSetCallbacks;
    }

    public static RemoteCallbackList<ISkinOperationListener> getSkinOperationCallbacks(BundleActivatorImpl impl) {
        return impl.skinOperationCallbacks;
    }

    /**
     * Alias of getSkinOperationCallbacks.
     */
    public static RemoteCallbackList<ISkinOperationListener> getSkinOperationListeners(BundleActivatorImpl impl) {
        return impl.skinOperationCallbacks;
    }

    public static RemoteCallbackList<IEmojiOperationListener> getEmojiOperationCallbacks(BundleActivatorImpl impl) {
        return impl.emojiOperationCallbacks;
    }

    /**
     * stop kills whichever list is stored here at the time it runs.
     */
    public static RemoteCallbackList<IEmojiOperationListener> setEmojiOperationCallbacks(BundleActivatorImpl impl,
            RemoteCallbackList<IEmojiOperationListener> callbacks) {
        impl.emojiOperationCallbacks = callbacks;
        return callbacks;
    }

    public static RemoteCallbackList<IEmojiPictureOperationListener> getEmojiPictureOperationCallbacks(BundleActivatorImpl impl) {
        return impl.emojiPictureOperationCallbacks;
    }

    public static RemoteCallbackList<IFontDataObserver> getFontDataObservers(BundleActivatorImpl impl) {
        return impl.fontDataObservers;
    }

    public static RemoteCallbackList<ICustomCandFinishListener> getCustomCandFinishCallbacks(BundleActivatorImpl impl) {
        return impl.customCandFinishCallbacks;
    }

    public static OnEmojiOperationListener getEmojiListener(BundleActivatorImpl impl) {
        return impl.emojiListener;
    }

    public static OnEmojiOperationListener setEmojiListener(BundleActivatorImpl impl, OnEmojiOperationListener listener) {
        impl.emojiListener = listener;
        return listener;
    }

    public static OnExpPictureOperationListener getExpPictureListener(BundleActivatorImpl impl) {
        return impl.expPictureListener;
    }

    public static OnExpPictureOperationListener setExpPictureListener(BundleActivatorImpl impl,
            OnExpPictureOperationListener listener) {
        impl.expPictureListener = listener;
        return listener;
    }

    public static FontDataObserver getFontDataBroadcaster(BundleActivatorImpl impl) {
        return impl.fontDataBroadcaster;
    }

    public static FontDataObserver setFontDataBroadcaster(BundleActivatorImpl impl, FontDataObserver broadcaster) {
        impl.fontDataBroadcaster = broadcaster;
        return broadcaster;
    }

    public static RemoteEmoticon getRemoteEmoticon(BundleActivatorImpl impl) {
        return impl.remoteEmoticon;
    }

    public static RemoteEmoticon setRemoteEmoticon(BundleActivatorImpl impl, RemoteEmoticon emoticon) {
        impl.remoteEmoticon = emoticon;
        return emoticon;
    }

    public static RemoteUserPhrase getRemoteUserPhrase(BundleActivatorImpl impl) {
        return impl.remoteUserPhrase;
    }

    public static RemoteUserPhrase setRemoteUserPhrase(BundleActivatorImpl impl, RemoteUserPhrase userPhrase) {
        impl.remoteUserPhrase = userPhrase;
        return userPhrase;
    }

    /**
     * Tells every registered remote listener that loading (load true) or updating (load false) the
     * custom candidates has finished; data is null when there was nothing to load.
     */
    public static void notifyCustomCandFinish(BundleActivatorImpl impl, CustomCandData data, boolean load) {
        // Read once into a local so the null check and the broadcast use the same list; it is null
        // before start.
        RemoteCallbackList<ICustomCandFinishListener> callbacks = impl.customCandFinishCallbacks;
        if (callbacks == null) {
            return;
        }
        // Locking the list serializes broadcasts from different threads, because
        // RemoteCallbackList allows only one beginBroadcast/finishBroadcast pair at a time.
        synchronized (callbacks) {
            // beginBroadcast takes a snapshot of the registered callbacks and returns their count;
            // with none registered, n is 0, the loop is skipped and finishBroadcast still runs.
            int n = callbacks.beginBroadcast();
            for (int i = 0; i < n; i++) {
                try {
                    if (load) {
                        callbacks.getBroadcastItem(i).onLoadFinish(data);
                    } else {
                        callbacks.getBroadcastItem(i).onUpdateFinish(data);
                    }
                } catch (RemoteException e) {
                    // a failed remote callback is skipped
                }
            }
            // Must follow every beginBroadcast, or the next broadcast on this list fails; catching
            // RemoteException inside the loop keeps one dead client from skipping this step.
            callbacks.finishBroadcast();
        }
    }

    @Override
    public void start(BundleContext bundleContext) {
        // Stored first because getEngine, called further down while the account service is built,
        // reads it.
        this.bundleContext = bundleContext;
        this.context = bundleContext.getBundleAppContext(this);
        // Bound to the main looper, so anything posted to it runs on the main thread regardless of
        // which thread calls start.
        handler = new Handler(Looper.getMainLooper());

        // The business data (skins, symbols, emoji, fonts, settings) is a ref-counted singleton
        // shared with the input method's own ImeManager2.
        dataService = (DataProvider) ServiceRegistry.register(context, 19);
        // Depends on the provider registered just above, so this line must stay after that
        // registration.
        imeSettings = dataService.getSettingManager();
        // Receives this activator instead of a skin, so its sound player tracks the current
        // provider and returns null once stop clears it.
        inputFeedback = new InputFeedback(this);
        learningConfig = new LearningConfig();

        // Created before any binder that reaches these lists through the accessors is built or
        // published.
        lifeCycleListeners = new RemoteCallbackList<IImeLifeCycleListener>();
        aitalkSetCallbacks = new RemoteCallbackList<IAitalkSetListener>();
        skinOperationCallbacks = new RemoteCallbackList<ISkinOperationListener>();
        emojiPictureOperationCallbacks = new RemoteCallbackList<IEmojiPictureOperationListener>();
        fontDataObservers = new RemoteCallbackList<IFontDataObserver>();
        customCandFinishCallbacks = new RemoteCallbackList<ICustomCandFinishListener>();

        // The input method service forwards every callback to this proxy.
        imeManager = new ImeManager2(bundleContext);
        // The manager is attached before the proxy is published, so every lifecycle event
        // forwarded through the proxy reaches its listener list.
        imeLifeCycleManager = new ImeLifeCycleManager();
        imeManager.setLifeCycleListener(imeLifeCycleManager);
        bundleContext.publishService(ImeProxy.class.getName(), imeManager);

        // One settings object is shared by the account service and the main-process binder below.
        MainSettingsImpl mainSettings = new MainSettingsImpl(this);
        // the account service reaches the assist process through its own connection; the
        // keyboard's one is made only when the input method is created
        AssistProcessServiceProxy accountAssist = new AssistProcessServiceProxy(bundleContext);
        // Both connection callbacks are empty; AccountBackupManager receives the proxy object
        // itself and uses it from there.
        accountAssist.connect(new BundleServiceListener() {
            @Override
            public void onServiceConnected(String name, Object service, int state) {
            }

            @Override
            public void onServiceDisconnected(String name, int state) {
            }
        });
        // getEngine(this) triggers the engine lookup at this point; if that lookup finds nothing,
        // the account service is built with null.
        AccountBackupManager accountService = new AccountBackupManager(context, accountAssist, dataService, getEngine(this),
                mainSettings);
        // This same account object is also passed into the main-process binder, so the published
        // service and the binder share one instance.
        bundleContext.publishService(IRemoteAccountService.class.getName(), accountService);
        // Each sub-binder takes this activator and reaches the shared lists, listeners and
        // provider only through the static accessors.
        MainBinderStub mainBinderStub = new MainBinderStub(
                mainSettings,
                new RemoteAitalk(this),
                new CustomCandBinder(this),
                new RemoteCustomSymbolImpl(this),
                new EmojiServiceBinder(this),
                new RemoteMsc(this),
                new RemoteBinderPlugin(this),
                new RemoteSkin(this),
                new RemoteUserPhraseService(this),
                new RemoteEmoticonService(this),
                accountService,
                new RemoteFont(this),
                new RemoteIntegralTask(this));
        // Wrapped together with the interface name it is published under, matching the key stop
        // removes.
        bundleContext.publishService(IMainProcess.class.getName(),
                new IMainProcess$Wrapper(mainBinderStub, IMainProcess.class.getName()));

        // Combines the proxy that receives input-method calls with the binder that registers
        // remote lifecycle listeners.
        ImeBinderStub imeBinderStub = new ImeBinderStub(imeManager, new ImeLifeCycleBinder(this));
        bundleContext.publishService(IRemoteIme.class.getName(),
                new IRemoteIme$Wrapper(imeBinderStub, IRemoteIme.class.getName()));
        // the language screens reach the keyboard's languages through this helper
        bundleContext.publishService(InputLanguageHelper.class.getName(), new InputLanguageHelper$Wrapper(
                new LanguageOpBinderSubType(new LanguageManagerImpl(context, dataService.getLanguage(), accountAssist)),
                InputLanguageHelper.class.getName()));

        // Follows the system key-vibration switch.
        vibrateObserver = new VibrateSettingObserver(this, handler);
        // Any failure during registration is caught so that start still goes on to the download
        // listener; vibrateObserver stays non-null either way, so stop unregisters it.
        try {
            context.getContentResolver().registerContentObserver(Settings.System.getUriFor(KEY_VIBRATION), false,
                    vibrateObserver);
        } catch (Throwable e) {
            // Failures are logged only when debug logging is on; otherwise they are dropped
            // silently.
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "register vibration observer failed", e);
            }
        }

        // Logs the silent download of the offline speech engine until it has succeeded once.
        aitalkSilentDownloadListener = new AitalkSilentDownloadListener(this);
        // Registers only when the shared static flag is clear and the offline speech resource is
        // not ready yet; setting the flag makes a later start skip this block until stop clears
        // it.
        if (!SilentDownloadHelper.mProcessedRegistered && !AitalkHelper.isAitalkResReady()) {
            DownloadHelper.registerGlobalSilentlyDownloadListener(aitalkSilentDownloadListener);
            SilentDownloadHelper.mProcessedRegistered = true;
        }
    }

    @Override
    public void stop(BundleContext bundleContext) {
        // All five published services are removed before the callback lists are killed and the
        // provider is released.
        bundleContext.removeService(InputLanguageHelper.class.getName());
        bundleContext.removeService(IRemoteIme.class.getName());
        bundleContext.removeService(IRemoteAccountService.class.getName());
        bundleContext.removeService(IMainProcess.class.getName());
        bundleContext.removeService(ImeProxy.class.getName());
        // The null check, together with clearing the field, keeps a repeated stop from
        // unregistering the observer twice.
        if (vibrateObserver != null) {
            context.getContentResolver().unregisterContentObserver(vibrateObserver);
            vibrateObserver = null;
        }
        // Unregisters only when the flag shows a registration and a listener exists; clearing the
        // flag lets a later start register again.
        if (SilentDownloadHelper.mProcessedRegistered && aitalkSilentDownloadListener != null) {
            DownloadHelper.unregisterGlobalSilentlyDownloadListener(aitalkSilentDownloadListener);
            SilentDownloadHelper.mProcessedRegistered = false;
        }
        // kill unregisters every callback and disables the list, so later register calls on it
        // fail.
        lifeCycleListeners.kill();
        aitalkSetCallbacks.kill();
        skinOperationCallbacks.kill();
        emojiPictureOperationCallbacks.kill();
        fontDataObservers.kill();
        customCandFinishCallbacks.kill();
        if (emojiOperationCallbacks != null) {
            emojiOperationCallbacks.kill();
        }
        // Uses the same key as the register call in start, so the two calls pair up.
        ServiceRegistry.release(context, 19);
        // Clearing the field makes InputFeedback.getSoundPlayer return null from here on.
        dataService = null;
    }

    /**
     * Key feedback of the main process: the key sound is played by the current skin while feedback
     * is enabled.
     */
    public static class InputFeedback {
        private final BundleActivatorImpl activator;
        /**
         * Feedback starts enabled and is changed only through setEnable.
         */
        private boolean enable = true;

        InputFeedback(BundleActivatorImpl activator) {
            this.activator = activator;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public boolean isEnable() {
            return enable;
        }

        /**
         * Null while feedback is off or no skin is loaded.
         */
        public ISkin getSoundPlayer() {
            // Checks the switch and the provider on every call, so toggling either takes effect on
            // the next key without any rebinding.
            if (!enable || activator.dataService == null) {
                return null;
            }
            return activator.dataService.getSkin();
        }
    }

    /**
     * Installs asked for by the download process report their result back to it through the
     * binder of its IRemoteDownloadManager service (see ImeInstallResultHandler).
     */
    public static class DownloadInstallHelper {
        /**
         * Evaluated when a helper is constructed, so each instance fetches the remote binder once
         * and keeps it.
         */
        public final BinderFucker communicator = RemoteDownloadHelper.getRemoteBinder();
    }

    /**
     * Flags of the engine's language-model learning; 0 means off.
     */
    public static class LearningConfig {
        /**
         * Both flags start at the int default 0, which means off.
         */
        private int lmEnableFlag;
        private int offlineLearningFlag;

        public int getLmEnableFlag() {
            return lmEnableFlag;
        }

        public int getOfflineLearningFlag() {
            return offlineLearningFlag;
        }
    }

    /**
     * Receives the input method's lifecycle from ImeManager2 and hands each event to every
     * registered listener (the remote broadcaster among them).
     */
    public static class ImeLifeCycleManager implements IImeLifeCycle {
        /**
         * Iteration runs on a snapshot, so a listener can register or unregister itself inside a
         * callback without a ConcurrentModificationException; that change takes effect from the
         * next event.
         */
        private final List<IImeLifeCycle> listeners = new CopyOnWriteArrayList<IImeLifeCycle>();

        public void registerImeLifeCycleListener(IImeLifeCycle listener) {
            // Null and already-registered listeners are ignored, so registering the same listener
            // twice still produces one call per event.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void unregisterImeLifeCycleListener(IImeLifeCycle listener) {
            // Removing a listener that is not registered leaves the list unchanged.
            listeners.remove(listener);
        }

        @Override
        public void onCreate() {
            // Each event method calls the listeners in registration order with no catch; an
            // exception from one listener propagates, and the rest are not called for that event.
            for (IImeLifeCycle l : listeners) {
                l.onCreate();
            }
        }

        @Override
        public void onCreateInputView() {
            for (IImeLifeCycle l : listeners) {
                l.onCreateInputView();
            }
        }

        @Override
        public void onCreateCandidatesView() {
            for (IImeLifeCycle l : listeners) {
                l.onCreateCandidatesView();
            }
        }

        @Override
        public void onStartInput(EditorInfo editorinfo) {
            // The same EditorInfo object is handed to every listener unchanged.
            for (IImeLifeCycle l : listeners) {
                l.onStartInput(editorinfo);
            }
        }

        @Override
        public void onStartInputView(EditorInfo editorinfo) {
            for (IImeLifeCycle l : listeners) {
                l.onStartInputView(editorinfo);
            }
        }

        @Override
        public void onFinishInputView() {
            for (IImeLifeCycle l : listeners) {
                l.onFinishInputView();
            }
        }

        @Override
        public void onFinishInput() {
            for (IImeLifeCycle l : listeners) {
                l.onFinishInput();
            }
        }

        @Override
        public void onWindowHidden() {
            for (IImeLifeCycle l : listeners) {
                l.onWindowHidden();
            }
        }

        @Override
        public void onDestroy() {
            // Listeners stay registered after onDestroy; only unregisterImeLifeCycleListener
            // removes them.
            for (IImeLifeCycle l : listeners) {
                l.onDestroy();
            }
        }
    }
}
