/*
 * Fronts the speech engine: init builds the data provider, a SpeechEnvironmentImpl that answers
 * session settings from this object's fields, and the shared AsrInputImpl engine, then sizes
 * threadCount on a worker thread. Most methods forward straight to the engine; a few guard against
 * engine being null, the rest assume init ran first. The input-view calls record the current
 * editor's type, flags and title for the environment and, on hide, may start a background contact
 * sync guarded by the syncing flag.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.speech.api.interfaces.INewSemanticSolveCallback;
import com.iflytek.inputmethod.speech.api.interfaces.AitalkInputListener;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInputListenner;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechEngineCallback;
import com.iflytek.msc.constants.MscType;
import com.iflytek.sdk.thread.AsyncExecutor;

public class SpeechDecodeImpl implements SpeechDecode
{
    /**
     * Bundle app context taken in init and passed to provider calls and the environment.
     */
    Context context;
    /**
     * Null before init; the unguarded forwarding methods need it set.
     */
    AsrInputImpl engine;
    SpeechEngine dataProvider;
    /**
     * Set by initSpeechStatus; while true the environment's isMuted, getServerUrl and formatResult
     * return their defaults.
     */
    boolean initSpeechFlag;
    /**
     * The environment tests bit 2 of this in getBufferSize and returns it as the retry limit and
     * start flags.
     */
    int speechMode = 1;
    /**
     * The three input fields keep the last startInputView values after the view hides; the
     * environment reads them back.
     */
    int inputType;
    int inputFlags;
    String inputTitle;
    /**
     * Construction time; below Android M isExpired waits 24 hours from it before any sync.
     */
    private long startTime;
    /**
     * Set before a sync is scheduled and cleared by ContactSyncTask on its worker thread, hence
     * volatile so each thread sees the latest write.
     */
    volatile boolean syncing;
    private BundleContext bundleContext;
    /**
     * While true no background sync starts; startInputView sets it and hideInputView clears it.
     */
    private volatile boolean inputViewShown;
    /**
     * Starts at 3 in init and is replaced by CpuLevelTask with 1, 3 or 5; the environment returns
     * it from getVolume.
     */
    int threadCount;

    public SpeechDecodeImpl(BundleContext bundleContext)
    {
        this.bundleContext = bundleContext;
        startTime = System.currentTimeMillis();
    }

    @Override
    public void initBusiness() {
        // The sync check runs before the engine's own business setup and the provider's start.
        if (dataProvider != null) {
            startBackgroundSync();
        }
        if (engine != null) {
            engine.initBusiness();
        }
        if (dataProvider != null) {
            dataProvider.start();
        }
    }

    @Override
    public void releaseContextReference()
    {
        // Needs init to have run, since recycleReference dereferences engine; the provider is then
        // unbound and the bundle context dropped.
        recycleReference();
        if (dataProvider != null) {
            dataProvider.stop();
        }
        bundleContext = null;
    }

    @Override
    public void init(BundleContext appBundleContext, SpeechEngineCallback callback)
    {
        // appBundleContext supplies only the app context; the provider and engine use the
        // bundleContext given to the constructor.
        context = appBundleContext.getBundleAppContext(this);
        dataProvider = new SpeechDataProviderImpl(bundleContext);
        dataProvider.setCallback(callback);
        SpeechEnvironmentImpl environment = new SpeechEnvironmentImpl(this);
        // The engine gets the environment as session config and the provider as environment, and
        // both read back through this object, so its fields must be set before the engine queries
        // them.
        engine = AsrInputImpl.getInstance(context, bundleContext);
        engine.setSessionConfig(environment);
        engine.setEnvironment(dataProvider);
        // Set before the CPU task is queued, so getVolume reads 3 until that task finishes.
        threadCount = 3;
        AsyncExecutor.execute(new CpuLevelTask(this));
    }

    @Override
    public void startInputView(int type, int flags, String title)
    {
        inputViewShown = true;
        inputType = type;
        inputFlags = flags;
        inputTitle = title;
    }

    @Override
    public void hideInputView()
    {
        inputViewShown = false;
        // Hiding the view is the usual trigger for a contact sync.
        startBackgroundSync();
    }

    // Syncs contacts in the background while the input view is hidden
    private void startBackgroundSync() {
        // isExpired is evaluated last, only when the view is hidden, no sync is running and a
        // provider exists; syncing is set before execute so a second hide before the task ends
        // does nothing.
        if (!inputViewShown && !syncing && dataProvider != null && dataProvider.isExpired(context, startTime)) {
            syncing = true;
            AsyncExecutor.execute(new ContactSyncTask(this));
        }
    }

    /**
     * Forwarders that call engine without a check need init first; only the methods with explicit
     * null checks tolerate a missing engine.
     */
    @Override
    public void initialize() {
        engine.initialize();
    }

    @Override
    public void recycle() {
        engine.recycle();
    }

    @Override
    public void createAitalkRecognize(AitalkInputListener listener) {
        engine.createAitalkRecognize(listener);
    }

    @Override
    public int checkAitalkResource(String resource, int type, int version) {
        return engine.checkAitalkResource(resource, type, version);
    }

    @Override
    public void setAitalkInputListener(AitalkInputListener listener) {
        engine.setAitalkInputListener(listener);
    }

    @Override
    public void releaseAitalkRecognize() {
        engine.releaseAitalkRecognize();
    }

    @Override
    public boolean isAitalkInited() {
        return engine.isAitalkInited();
    }

    @Override
    public int getAitalkSubVer() {
        return engine.getAitalkSubVer();
    }

    @Override
    public void setAitalkParam(int key, int value) {
        engine.setAitalkParam(key, value);
    }

    @Override
    public void addLexicon(String[] words) {
        engine.addLexicon(words);
    }

    @Override
    public void startSpeechRecognize(MscType type, int flag, String extra) {
        engine.startSpeechRecognize(type, flag, extra);
    }

    @Override
    public void startSpeechRecognize(MscType type) {
        engine.startSpeechRecognize(type);
    }

    @Override
    public void retrySpeechRecognize() {
        engine.retrySpeechRecognize();
    }

    @Override
    public void retrySpeechRecognize(int retryType) {
        engine.retrySpeechRecognize(retryType);
    }

    @Override
    public void setListener(AsrInputListenner listener) {
        engine.setListener(listener);
    }

    @Override
    public void stopSpeechRecognize() {
        engine.stopSpeechRecognize();
    }

    @Override
    public void finishSpeechRecognize(boolean flag) {
        engine.finishSpeechRecognize(flag);
    }

    @Override
    public void abortSpeechRecognize(boolean flag) {
        engine.abortSpeechRecognize(flag);
    }

    @Override
    public boolean uploadContact(String[] contacts) {
        return engine.uploadContact(contacts);
    }

    @Override
    public boolean uploadUserWord(String key, String[] words) {
        return engine.uploadUserWord(key, words);
    }

    @Override
    public void uploadUserCorrection(String correction) {
        // Null or empty corrections are ignored.
        if (!TextUtils.isEmpty(correction) && engine != null) {
            engine.uploadUserCorrection(correction);
        }
    }

    @Override
    public boolean clearUserCorrection() {
        return engine == null ? false : engine.clearUserCorrection();
    }

    @Override
    public void release() {
        engine.release();
    }

    @Override
    public void recycleReference() {
        engine.recycleReference();
    }

    @Override
    public void updateAuthInfo() {
        engine.updateAuthInfo();
    }

    @Override
    public void setSpeechMode(int mode) {
        // Only stored here; the engine learns of it through the environment's getBufferSize,
        // getRetryLimit and getStartFlags.
        speechMode = mode;
    }

    @Override
    public boolean isLongSpeechMode() {
        return engine.isLongSpeechMode();
    }

    @Override
    public String getCurrentEnt() {
        return engine.getCurrentEnt();
    }

    @Override
    public String getSpeechScene() {
        return engine.getSpeechScene();
    }

    @Override
    public void setSemanticJudge(INewSemanticSolveCallback judge) {
        engine.setSemanticJudge(judge);
    }

    @Override
    public int getAsrUrlType() {
        return engine.getAsrUrlType();
    }

    @Override
    public int getSpeechCommandStatus() {
        return engine.getSpeechCommandStatus();
    }

    @Override
    public void clearSemanticHistory() {
        engine.clearSemanticHistory();
    }

    @Override
    public boolean isSpeechProgressive() {
        return engine.isSpeechProgressive();
    }

    @Override
    public boolean isInGame() {
        return engine == null ? false : engine.isInGame();
    }

    @Override
    public void initSpeechStatus(boolean status, boolean speechFlag, boolean extraStatus) {
        // The flag is stored even without an engine, so the environment's gated answers follow it.
        initSpeechFlag = speechFlag;
        if (engine != null) {
            engine.initSpeechStatus(status, speechFlag, extraStatus);
        }
    }

    @Override
    public int getSpeechStatus() {
        // Returns 0 without an engine.
        return engine != null ? engine.getSpeechStatus() : 0;
    }

    @Override
    public boolean isAsrUserTextEmpty() {
        return engine == null ? false : engine.isAsrUserTextEmpty();
    }

    @Override
    public void mscLogin() {
        if (engine != null) {
            engine.mscLogin();
        }
    }

    @Override
    public void mscLogout() {
        if (engine != null) {
            engine.mscLogout();
        }
    }
}
