package app;

import android.content.Context;
import android.os.RemoteException;

import com.iflytek.aitalk.AitalkResource;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.datacollect.entity.SpeechEngineSublog;
import com.iflytek.inputmethod.depend.input.aitalk.interfaces.IAitalkListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;
import com.iflytek.inputmethod.speech.api.util.SpeechAitalkEntity;

/**
 * The offline (aitalk) recognizer as AsrInputImpl drives it: binds the aitalk bundle's
 * OnAitalkRecognizer service, loads and initialises the engine when the listener is told of the
 * binding, and runs one recognition at a time on it.
 */
public class AitalkClient implements BundleServiceListener {
    /**
     * The code checkResourceFile returns for a resource that fails. checkResource passes it on in
     * place of a version.
     */
    private static final int AIR_INIT_ERROR = 800016;

    private BundleContext bundleContext;
    private IAitalkListener listener;
    private final AsrInputImpl owner;
    private OnAitalkRecognizer recognizer;
    private boolean binding;
    private String config;
    private SpeechEngineSublog sublog = new SpeechEngineSublog("esr");

    public AitalkClient(BundleContext bundleContext, IAitalkListener listener, AsrInputImpl owner) {
        this.bundleContext = bundleContext;
        this.owner = owner;
        this.bind(listener);
    }

    /** The sub version of the resource at path, or 800016 when the resource does not check out. */
    public static int checkResource(String path, int version) {
        AitalkResource resource = new AitalkResource();
        int code = resource.checkResourceFile(path, version);
        // The sub version is read only when the check passed. Callers must compare against 800016
        // before treating the value as a version.
        int ver = code != AIR_INIT_ERROR ? resource.getSubVersion() : AIR_INIT_ERROR;
        resource.close();
        return ver;
    }

    /** Binds the recognizer service; the listener hears onBind once it is there. */
    public void bind(IAitalkListener listener) {
        this.listener = listener;
        // When already bound, the new listener is attached and told of the binding at once, just
        // as onServiceConnected would do.
        if (this.recognizer != null) {
            this.recognizer.setAitalkListener(listener);
            try {
                listener.onBind();
            } catch (RemoteException e) {
            }
        } else if (!this.binding && this.bundleContext != null) {
            // binding stays true until the service connects or disconnects, so repeated calls
            // while waiting issue only one bindService. Without a bundle context nothing happens
            // until initBusiness supplies one.
            this.binding = true;
            this.bundleContext.bindService(OnAitalkRecognizer.class.getName(), this);
        }
    }

    /** The business bundle is ready: binds the service if that has not happened yet. */
    public void initBusiness(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
        // Binds only if a listener was given earlier and no service is there yet.
        if (this.recognizer == null && this.listener != null) {
            this.bind(this.listener);
        }
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        // Cleared before the type check, so an unexpected service object still lets a later bind
        // try again.
        this.binding = false;
        if (!(service instanceof OnAitalkRecognizer)) {
            return;
        }
        this.recognizer = (OnAitalkRecognizer) service;
        this.recognizer.setAitalkListener(this.listener);
        if (this.listener != null) {
            try {
                // onBind is sent only when a listener is set.
                this.listener.onBind();
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        this.binding = false;
        // Every later call that needs the recognizer then does nothing or returns its failure
        // value, until a new binding arrives.
        this.recognizer = null;
        if (this.listener != null) {
            try {
                this.listener.onUnBind();
            } catch (RemoteException e) {
            }
        }
    }

    /** The engine libraries to load, as copied into the app's files directory. */
    public String[] getLibraryPaths() {
        Context context = AsrInputImpl.getContext(this.owner);
        // This is a single library path, the files directory joined directly with the so path. The
        // so path must therefore begin with a separator.
        return new String[] {context.getFilesDir() + SpeechAitalkEntity.getDirLibAitalkSo()};
    }

    /** The engine type (4 to 9), which picks the engine accessor. */
    public int getInitMode() {
        return SpeechAitalkEntity.getAitalkType();
    }

    public String getInitResource() {
        return SpeechAitalkEntity.getDirAitalkRes();
    }

    /** The engine version, which the resource package's header must carry. */
    public int getInitOptions() {
        return SpeechAitalkEntity.getAitalkVer();
    }

    /** The audio type the engine is told with parameter 110. */
    public int getRecognizeOption() {
        SessionConfig sessionConfig = AsrInputImpl.getSessionConfig(this.owner);
        // Returns 0 when no session config is set.
        return sessionConfig != null ? sessionConfig.getAudioType() : 0;
    }

    public String getRecognizeConfig() {
        SessionConfig sessionConfig = AsrInputImpl.getSessionConfig(this.owner);
        return sessionConfig != null ? sessionConfig.getAitalkConfig() : null;
    }

    /**
     * While no recognizer is bound, these accessors report false or -1 and the setters do nothing;
     * none of them throws.
     */
    public boolean loadLibrary(String path) {
        return this.recognizer != null && this.recognizer.loadLibrary(path);
    }

    public void init(int type, String resource, int options) {
        if (this.recognizer != null) {
            this.recognizer.initEngine(type, resource, options, this.listener);
        }
    }

    public boolean isInited() {
        return this.recognizer != null && this.recognizer.isInited();
    }

    public int getSubVersion() {
        return this.recognizer != null ? this.recognizer.getAitalkSubVer() : -1;
    }

    public void setParam(int key, int value) {
        if (this.recognizer != null) {
            this.recognizer.setAitalkParam(key, value);
        }
    }

    public void setParameter(int key, int value) {
        this.setParam(key, value);
    }

    /** The engine configuration sent with the next recognition. */
    public void setAitalkConfig(String config) {
        this.config = config;
    }

    public void setConfig(String config) {
        this.setAitalkConfig(config);
    }

    public void addLexicon(String[] words) {
        if (this.recognizer != null) {
            this.recognizer.addLexicon(words);
        }
    }

    /**
     * Starts a recognition with the given grammar resource; the configuration, when set, follows
     * the resource name after a comma.
     */
    public boolean start(IAitalkListener listener, String resourceName, boolean progressive) {
        if (this.recognizer == null) {
            return false;
        }
        // Each recognition gets a fresh log, and getSublog returns it until the next start.
        this.sublog = new SpeechEngineSublog("esr");
        // For example, resource "a" and config "b" give "a,b". A null or empty config sends "a"
        // alone.
        String param = this.config == null || this.config.length() == 0 ? resourceName : resourceName + "," + this.config;
        // The listener here serves this talk only and may differ from the one given to bind.
        return this.recognizer.startTalk(listener, param);
    }

    public int appendData(byte[] data, int length) {
        return this.recognizer != null ? this.recognizer.appendData(data, length) : -1;
    }

    public int endData() {
        return this.recognizer != null ? this.recognizer.endData() : -1;
    }

    public void stop() {
        if (this.recognizer != null) {
            this.recognizer.stopTalk();
        }
    }

    /** The log of the current recognition. */
    public SpeechEngineSublog getSublog() {
        return this.sublog;
    }

    /** Destroys the engine and unbinds the service; a second call does nothing. */
    public void release() {
        OnAitalkRecognizer current = this.recognizer;
        if (current != null) {
            // The field is cleared before destroy, so a repeated or re-entrant call finds null and
            // returns.
            this.recognizer = null;
            current.destroy();
            if (this.bundleContext != null) {
                this.bundleContext.unBindService(this);
            }
        }
    }
}
