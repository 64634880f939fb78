/*
 * Runs a skin editing session. onStart creates the SkinConfig and the SkinPreviewView resource
 * loader and binds the assist and main process services. Their listeners then fill the
 * package-private service and controller fields. Style lists come from the assist repository
 * through callbacks, and downloads go through the download manager; neither exists until the
 * assist service first connects. Each apply or set method records the choice in the config and
 * mirrors it into the loader. Because config and resourceLoader stay null until onStart, that must
 * run first, and release unbinds both listeners.
 */
package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.service.data.entity.ResData;

import java.util.List;

public class SkinServiceManager extends SkinServiceBase {
    /**
     * Package-private fields are written directly by the two binding listeners.
     */
    Context context;
    private SkinPreviewView resourceLoader;
    IMainProcess mainProcess;
    SkinDiyRepository assistController;
    ThemeDownloadManager downloadController;
    AssistProcessService assistService;
    /**
     * The listeners exist from construction, so the same instances are bound in onStart and
     * unbound in release.
     */
    private BundleServiceListener assistListener = new AssistServiceListener32(this);
    private BundleServiceListener mainListener = new MainProcessServiceListener9(this);
    private SkinConfig config;
    private BundleContext bundleContext;

    public SkinServiceManager(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    protected void onStart(Context context) {
        this.context = context;
        this.config = new SkinConfig();
        this.resourceLoader = new SkinPreviewView(context);
        this.bundleContext.bindService(AssistProcessService.class.getName(), this.assistListener);
        this.bundleContext.bindService(IMainProcess.class.getName(), this.mainListener);
    }

    @Override
    protected void onStop() {
    }

    @Override
    public void release() {
        this.bundleContext.unBindService(this.assistListener);
        this.bundleContext.unBindService(this.mainListener);
        // After this, calling onStart again would dereference the null bundle context.
        this.bundleContext = null;
        this.context = null;
    }

    public AssistProcessService getAssistService() {
        return this.assistService;
    }

    public IMainProcess getMainProcess() {
        return this.mainProcess;
    }

    /**
     * With a null callback the call does nothing. Before the assist service has connected, the
     * callback gets null at once; otherwise the repository answers through the callback.
     */
    public void fetchStyles(ResultCallback2<List<SkinStyleItem>> callback) {
        if (callback != null) {
            if (this.assistController == null) {
                callback.onResult(null);
            } else {
                this.assistController.loadKeyItems(callback);
            }
        }

    }

    /**
     * Same pattern as fetchStyles, delegating to the repository's loadAnimItems.
     */
    public void fetchCustomStyles(ResultCallback2<List<SkinStyleItem>> callback) {
        if (callback != null) {
            if (this.assistController == null) {
                callback.onResult(null);
            } else {
                this.assistController.loadAnimItems(callback);
            }
        }

    }

    /**
     * Same pattern again, delegating to loadFontItems.
     */
    public void fetchRecommendStyles(ResultCallback2<List<SkinStyleItem>> callback) {
        if (callback != null) {
            if (this.assistController == null) {
                callback.onResult(null);
            } else {
                this.assistController.loadFontItems(callback);
            }
        }

    }

    /**
     * isPicture chooses type 3 or 4 in the shared picture slot, and the loader receives the same
     * flag.
     */
    public void applyImagePath(String path, boolean isPicture) {
        if (isPicture) {
            this.config.setPicturePath(path);
        } else {
            this.config.setBackgroundPath(path);
        }

        this.resourceLoader.selectBackground(path, isPicture);
    }

    public void setSkinPath(String path) {
        this.config.setSkinPath(path);
        this.resourceLoader.selectCustomText(path);
    }

    /**
     * A dbId of -1 marks the default entry: it clears both the stored style and the font path and
     * passes null to the loader. Other styles resolve to a file path through
     * SkinDiyUtils.getSkinFilePath, and a null style is ignored.
     */
    public void applyFontStyle(SkinStyleItem style) {
        if (style != null) {
            if (style.getDbId() == -1) {
                this.config.setCurrentStyle(null);
                this.config.setFontPath(null);
                this.resourceLoader.selectKeyStyle(null);
            } else {
                String path = SkinDiyUtils.getSkinFilePath(style);
                this.config.setFontPath(path);
                this.config.setCurrentStyle(style);
                this.resourceLoader.selectKeyStyle(path);
            }
        }

    }

    /**
     * Same -1 convention as applyFontStyle, for the logo slot and selectedStyle, driving the
     * loader's animation selection.
     */
    public void applyLogoStyle(SkinStyleItem style) {
        if (style != null) {
            if (style.getDbId() == -1) {
                this.config.setSelectedStyle(null);
                this.config.setLogoPath(null);
                this.resourceLoader.selectAnimation(null);
            } else {
                String path = SkinDiyUtils.getSkinFilePath(style);
                this.config.setLogoPath(path);
                this.config.setSelectedStyle(style);
                this.resourceLoader.selectAnimation(path);
            }
        }

    }

    /**
     * Before the download manager exists, this does nothing and the load listener is never called.
     */
    public void loadStyleResource(SkinStyleItem style, SkinLoadListener loadListener) {
        if (this.downloadController != null) {
            this.downloadController.loadStyle(style, loadListener);
        }

    }

    public SkinPreviewView getResourceLoader() {
        return this.resourceLoader;
    }

    /**
     * Loading is handed to the preview view, and results arrive through the callback.
     */
    public void loadResources(LoadCallback<SkinResourceResult> callback) {
        this.resourceLoader.load(callback);
    }

    public ResData getResData() {
        return this.resourceLoader.getResData();
    }

    public void deleteStyle(SkinStyleItem style) {
        if (this.assistController != null) {
            this.assistController.saveItem(style);
        }

    }

    /**
     * Same -1 convention, storing the path in the custom slot (type 5) and the style as
     * pendingStyle.
     */
    public void applyCustomStyle(SkinStyleItem style) {
        if (style != null) {
            if (style.getDbId() == -1) {
                this.config.setPendingStyle(null);
                this.config.setCustomPath(null);
                this.resourceLoader.applyStylePath(null);
            } else {
                String path = SkinDiyUtils.getSkinFilePath(style);
                this.config.setCustomPath(path);
                this.config.setPendingStyle(style);
                this.resourceLoader.applyStylePath(path);
            }
        }

    }

    public void setAlpha(int alpha) {
        this.config.setAlpha(alpha);
        this.resourceLoader.applyKeyStyleIndex(alpha);
    }

    public SkinConfig getConfig() {
        return this.config;
    }

    public void setProgress(int progress) {
        this.config.setProgress(progress);
        this.resourceLoader.setAlpha(progress);
    }
}
