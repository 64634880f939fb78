/*
 * Routes a downloaded resource to the matching installer by an integer type code and reports the
 * outcome through an ImeInstallResultListener. startInstall does the dispatch. Some types call a
 * collaborator directly, many hand a task object to AsyncExecutor, and one path posts a request to
 * InstallHandler. The package-private on... methods take a finished ImeInstallRequest, enable the
 * related engine dictionary when state is 0, and pass a result code, path, url and state to the
 * request's listener. SmartDecode, the engine manager, IImeShow and the plugin DataProvider arrive
 * through setters after construction, and several paths dereference them without a null check.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.ErrorLogUtils;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.service.data.interfaces.IPluginWrapper;
import com.iflytek.inputmethod.service.data.interfaces.OnLogCollectListener;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

public class ImeInstallManager {
    static final String TAG = ImeInstallManager.class.getSimpleName();

    Context context;
    SmartDecode smartDecode;
    DataProvider pluginProvider;
    /**
     * Created once by initHandler from the constructor; dispatchAitalkInstall posts message 3
     * carrying an ImeInstallRequest to it.
     */
    InstallHandler handler;
    private InputHandler engineManager;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    IBiuBiu biuBiu;

    public ImeInstallManager(Context context, OnLogCollectListener listener) {
        this.context = context;
        this.initHandler();
    }

    /**
     * The null check keeps the first InstallHandler if this is ever called again.
     */
    private void initHandler() {
        if (this.handler == null) {
            this.handler = new InstallHandler(this);
        }

    }

    public void setPluginProvider(DataProvider pluginProvider) {
        this.pluginProvider = pluginProvider;
    }

    /**
     * Picks a toast from request.state, then reports code 2, the same value startInstall sends to
     * installViaInstaller. State 0 shows district_lexicon_install_success, 1 and 6 share
     * class_dict_file_damaged, 4 shows class_dict_version_high, 5 and 7 share
     * class_dict_version_low, and 20 shows class_dict_size_limit_tip. Any other state shows no
     * toast but still reaches the listener.
     */
    final void showInstallResultToast(ImeInstallRequest request) {
        int state = request.state;
        switch(state) {
            case 0:
                Toast.makeText(this.context, StringRes3.district_lexicon_install_success, Toast.LENGTH_SHORT).show();
                break;
            case 1:
            case 6:
                Toast.makeText(this.context, StringRes3.class_dict_file_damaged, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this.context, StringRes3.class_dict_version_high, Toast.LENGTH_SHORT).show();
                break;
            case 5:
            case 7:
                Toast.makeText(this.context, StringRes3.class_dict_version_low, Toast.LENGTH_SHORT).show();
                break;
            case 20:
                Toast.makeText(this.context, StringRes3.class_dict_size_limit_tip, Toast.LENGTH_SHORT).show();
        }

        request.installListener.onImeInstallFinish(2, request.path, request.url, request.state);
    }

    /**
     * Reports code 33 with the request's own state and no toast or engine change; 33 is also a
     * startInstall type that goes to installViaInstaller.
     */
    final void reportInstallCode33(ImeInstallRequest request) {
        request.installListener.onImeInstallFinish(33, request.path, request.url, request.state);
    }

    /**
     * Code 39 matches the startInstall case that goes to installOnlineGameZip.
     */
    final void reportInstallCode39(ImeInstallRequest request) {
        request.installListener.onImeInstallFinish(39, request.path, request.url, request.state);
    }

    /**
     * On state 0 it resets SmartDecode and calls the engine manager with 35 before the completion
     * toast; any other state shows the install-error toast. Code 5 is reported either way,
     * matching startInstall's case for installEngineAsync. Both smartDecode and engineManager must
     * already be set.
     */
    final void onStrokeDownloadFinished(ImeInstallRequest request) {
        if (request.state == 0) {
            this.smartDecode.reset();
            this.engineManager.isKeyAllowed(35);
            Toast.makeText(this.context, StringRes3.message_downlaod_stroke_complete, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.context, StringRes3.message_downlaod_stroke_install_error, Toast.LENGTH_SHORT).show();
        }

        request.installListener.onImeInstallFinish(5, request.path, request.url, request.state);
    }

    /**
     * Only a successful state enables engine dictionary type 1. Failures are still reported, as
     * code 23, the startInstall case for installClassDictAsync.
     */
    final void onEngineDictEnabled(ImeInstallRequest request) {
        if (request.state == 0) {
            this.smartDecode.setEngineDictEnableByType(1, true);
        }

        request.installListener.onImeInstallFinish(23, request.path, request.url, request.state);
    }

    /**
     * On success it stores request.name as the RNN check string when it is non-empty, then enables
     * dictionary type 2. An empty name leaves the stored string alone but still enables the
     * dictionary. Code 25 matches startInstall's installDictWithBundle case.
     */
    final void onRnnEngineInstalled(ImeInstallRequest request) {
        if (request.state == 0) {
            if (!TextUtils.isEmpty(request.name)) {
                RunConfig.setRnnEngineCheckString(request.name);
            }

            this.smartDecode.setEngineDictEnableByType(2, true);
        }

        if (request != null && request.installListener != null) {
            request.installListener.onImeInstallFinish(25, request.path, request.url, request.state);
        }

    }

    /**
     * Same pattern as onRnnEngineInstalled, but it writes the AI check string, enables dictionary
     * type 5 and reports 41, the installWithBundleAsync case.
     */
    final void onAiEngineInstalled(ImeInstallRequest request) {
        if (request.state == 0) {
            if (!TextUtils.isEmpty(request.name)) {
                RunConfig.setAiEngineCheckString(request.name);
            }

            this.smartDecode.setEngineDictEnableByType(5, true);
        }

        if (request != null && request.installListener != null) {
            request.installListener.onImeInstallFinish(41, request.path, request.url, request.state);
        }

    }

    /**
     * Enables dictionary type 3 on success and reports 26; startInstall sends both 26 and 44 to
     * installDictAsync.
     */
    final void onSmartDictInstalled(ImeInstallRequest request) {
        if (request.state == 0) {
            this.smartDecode.setEngineDictEnableByType(3, true);
        }

        if (request != null && request.installListener != null) {
            request.installListener.onImeInstallFinish(26, request.path, request.url, request.state);
        }

    }

    /**
     * InstallRunnable validates and reports from the AsyncExecutor worker, so the listener is
     * called on that thread rather than the caller's.
     */
    final void runInstallTask(ImeInstallRequest request) {
        AsyncExecutor.execute(new InstallRunnable(this, request));
    }

    /**
     * Several codes share a handler: 2, 33 and 35 go to installViaInstaller; 26 and 44 go to
     * installDictAsync; 7 and 20 go to installTheme2; 8, 37, 40 and 50 start an app install. For
     * example, type 17 calls installApplication and reports (17, url, path, 0) as soon as that
     * call returns. Unknown types are reported at once with state 255, the same state
     * installFontAsync uses when no font component exists.
     */
    public void startInstall(String url, int type, String path, DownloadExtraBundle bundle, ImeInstallResultListener listener) {
        switch(type) {
            case 2:
            case 33:
                this.installViaInstaller(type, url, path, listener);
                break;
            case 3:
            case 17:
                CommonSettingUtils.installApplication(this.context, path);
                listener.onImeInstallFinish(type, url, path, 0);
                break;
            case 5:
                this.installEngineAsync(type, url, path, listener);
                break;
            case 6:
                this.installHotwordDict(type, url, path, listener);
                break;
            case 7:
            case 20:
                this.installTheme2(url, path, listener);
                break;
            case 8:
            case 37:
            case 40:
            case 50:
                CommonSettingUtils.startInstallApp(this.context, path);
                listener.onImeInstallFinish(type, url, path, 0);
                break;
            case 13:
                this.dispatchAitalkInstall(type, url, path, bundle, listener);
                break;
            case 14:
                this.installPlugin(url, path, bundle, listener);
                break;
            case 15:
                this.installPluginPackage(url, path, bundle, listener);
                break;
            case 22:
                this.installEmojiPicture(url, path, bundle, listener);
                break;
            case 23:
                this.installClassDictAsync(type, url, path, listener);
                break;
            case 25:
                this.installDictWithBundle(type, url, path, listener, bundle);
                break;
            case 26:
                this.installDictAsync(type, url, path, listener);
                break;
            case 31:
                this.installUserDictAsync(type, url, path, listener);
                break;
            case 34:
                this.installFontAsync(type, url, path, listener);
                break;
            case 35:
                this.installViaInstaller(type, url, path, listener);
                break;
            case 36:
                this.installUserPhraseDict(type, url, path, listener);
                break;
            case 39:
                this.installOnlineGameZip(url, path, listener);
                break;
            case 41:
                this.installWithBundleAsync(type, url, path, listener, bundle);
                break;
            case 42:
                // Type 42 treats path as the ad word text and has no listener call; a null
                // SmartDecode makes it a no-op.
                this.loadCandidateAdWord(path);
                break;
            case 43:
                this.installDictAsyncIfPath(type, url, path, listener);
                break;
            case 44:
                this.installDictAsync(type, url, path, listener);
                break;
            case 45:
                // Type 45 passes only the path, so no listener reaches PathInstallTask.
                this.installAsyncFromPath(path);
                break;
            default:
                listener.onImeInstallFinish(type, url, path, 255);
        }

    }

    private void loadCandidateAdWord(String adWord) {
        SmartDecode decode = this.smartDecode;
        if (decode != null) {
            decode.loadCandidateAdWord(adWord);
        }

    }

    /**
     * Queued through executeSerial with a queue name rather than execute. An empty or null path
     * queues nothing and reports nothing to the listener.
     */
    private void installUserPhraseDict(int type, String url, String path, ImeInstallResultListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.d("UserPhraseDataImpl", "开启线程安装");
        }

        if (!TextUtils.isEmpty(path)) {
            AsyncExecutor.executeSerial(new UserPhraseInstallTask(this, path, type, url, listener), "UserPhraseDataImpl");
        }

    }

    /**
     * Unlike the user-phrase, user-dict and online-game paths, this one queues its task even when
     * path is empty.
     */
    private void installHotwordDict(int type, String url, String path, ImeInstallResultListener listener) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start install hotword dict, type:" + type + " ,url:" + url + " ,path:" + path);
        }

        AsyncExecutor.execute(new HotwordDictInstallTask(this, path, listener, type, url));
    }

    private void installClassDictAsync(int type, String url, String path, ImeInstallResultListener listener) {
        AsyncExecutor.execute(new EngineDictInstallTask(this, path, url, listener));
    }

    private void installDictWithBundle(int type, String url, String path, ImeInstallResultListener listener, DownloadExtraBundle bundle) {
        AsyncExecutor.execute(new BundleDictInstallTask(this, path, url, listener));
    }

    private void installWithBundleAsync(int type, String url, String path, ImeInstallResultListener listener, DownloadExtraBundle bundle) {
        AsyncExecutor.execute(new AiEngineInstallTask(this, path, url, listener));
    }

    private void installDictAsync(int type, String url, String path, ImeInstallResultListener listener) {
        AsyncExecutor.execute(new DictInstallTask(this, path, url, listener));
    }

    /**
     * For type 43, an empty path skips the task and the listener alike.
     */
    private void installDictAsyncIfPath(int type, String url, String path, ImeInstallResultListener listener) {
        if (!TextUtils.isEmpty(path)) {
            AsyncExecutor.execute(new PathDictInstallTask(this, path, url, listener));
        }

    }

    /**
     * Launches settings with type 22528 and the request's two strings in a Bundle, then reports
     * code 13 with state 0 without waiting for the settings screen. When the request came from
     * dispatchAitalkInstall, request.url holds startInstall's path argument, so FILE_PATH receives
     * that path and URL_PATH the url.
     */
    final void openInstallSettings(ImeInstallRequest request) {
        Bundle bundle = new Bundle();
        bundle.putString("FILE_PATH", request.url);
        bundle.putString("URL_PATH", request.path);
        this.imeShow.lanchSettings(bundle, 22528);
        request.installListener.onImeInstallFinish(13, request.path, request.url, 0);
    }

    /**
     * A bundle value of 1 for aitalk_download_from selects a serial background task. A null bundle
     * or any other value builds an ImeInstallRequest and hands it to InstallHandler as message 3.
     */
    private void dispatchAitalkInstall(int type, String url, String path, DownloadExtraBundle bundle, ImeInstallResultListener listener) {
        if (bundle != null && bundle.getInt("aitalk_download_from") == 1) {
            AsyncExecutor.executeSerial(new AitalkBackgroundInstallTask(this, path, listener, url));
        } else {
            ImeInstallRequest request = new ImeInstallRequest();
            // The fields are filled crosswise: request.path takes url and request.url takes path.
            // Readers of this request must keep that order in mind.
            request.path = url;
            request.url = path;
            request.installListener = listener;
            Message message = this.handler.obtainMessage(3, request);
            this.handler.sendMessage(message);
        }

    }

    /**
     * Calls ClassDictInstaller directly, without an AsyncExecutor task; its result returns through
     * InstallerResultCallback, which wraps the listener.
     */
    private void installViaInstaller(int type, String url, String path, ImeInstallResultListener listener) {
        (new ClassDictInstaller()).installClassDict(this.context.getApplicationContext(), this.smartDecode, false, type, url, path, new InstallerResultCallback(this, listener));
    }

    private void installEngineAsync(int type, String url, String path, ImeInstallResultListener listener) {
        AsyncExecutor.execute(new EngineInstallTask(this, path, listener, url));
    }

    /**
     * A null plugin wrapper ends the request with no listener call; pluginProvider itself must be
     * set first.
     */
    private void installPlugin(String url, String path, DownloadExtraBundle bundle, ImeInstallResultListener listener) {
        IPluginWrapper loader = this.pluginProvider.getPluginWrapper();
        if (loader != null) {
            loader.install(url, path, bundle, listener);
        }

    }

    private void installPluginPackage(String url, String path, DownloadExtraBundle bundle, ImeInstallResultListener listener) {
        this.pluginProvider.getEmoji().install(url, path, bundle, listener);
    }

    /**
     * Types 15 and 22 both use the emoji component; the picture install passes true as an extra
     * argument.
     */
    private void installEmojiPicture(String url, String path, DownloadExtraBundle bundle, ImeInstallResultListener listener) {
        this.pluginProvider.getEmoji().emojiPictureinstall(url, path, true, bundle, listener);
    }

    private void installTheme2(String url, String path, ImeInstallResultListener listener) {
        this.pluginProvider.getSkin().installTheme(url, path, listener);
    }

    /**
     * These setters must run before installs that use the values; smartDecode, engineManager and
     * imeShow are dereferenced directly in the on... methods and openInstallSettings.
     */
    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
    }

    public void setEngineManager(InputHandler engineManager) {
        this.engineManager = engineManager;
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setBiuBiu(IBiuBiu biuBiu) {
        this.biuBiu = biuBiu;
    }

    private void logRnnError(String message) {
        LogAgent.collectLog("errorlog", ErrorLogUtils.getErrorLog(this.context, "rnn", message));
    }

    /**
     * Type 31 hands only the path to UserDictInstallTask, so its listener is never called; an
     * empty path queues nothing.
     */
    private void installUserDictAsync(int type, String url, String path, ImeInstallResultListener listener) {
        if (!TextUtils.isEmpty(path)) {
            AsyncExecutor.execute(new UserDictInstallTask(this, path));
        }

    }

    private void installAsyncFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            AsyncExecutor.execute(new PathInstallTask(this, path));
        }

    }

    /**
     * Type 39 does nothing for an empty path; otherwise the path is logged in debug mode before
     * the task is queued.
     */
    private void installOnlineGameZip(String url, String path, ImeInstallResultListener listener) {
        if (!TextUtils.isEmpty(path)) {
            if (Logging.isDebugLogging()) {
                Logging.i(TAG, "OnlineGame zip has download , and path = " + path);
            }

            AsyncExecutor.execute(new OnlineGameInstallTask(this, path, url, listener));
        }

    }

    /**
     * Delegates to the font component when present. Otherwise it reports state 255 with the
     * original type, and skips that report if the listener is null.
     */
    private void installFontAsync(int type, String url, String path, ImeInstallResultListener listener) {
        IFont font = this.pluginProvider.getFont();
        if (font != null) {
            font.installFont(url, path, listener);
        } else if (listener != null) {
            listener.onImeInstallFinish(type, url, path, 255);
        }

    }
}
