package app;

import android.content.Context;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;

/**
 * Drives the skin DIY preview: the skin service's preview loader draws into the preview's surface,
 * video and a key layer, which is put into the preview once the skin resources are loaded.
 */
public class PreviewController implements LoadCallback<SkinResourceResult> {

    private final Context context;
    private SkinPreviewController preview;
    private SkinServiceManager skinManager;
    private KeyLayer keyboard;

    public PreviewController(Context context) {
        this.context = context;
    }

    public void bind(SkinPreviewController preview) {
        this.preview = preview;
    }

    /**
     * Shows the progress until the resources are loaded; the service is held until stop.
     */
    public void start() {
        // bind must have been called before start, since preview is used without a null check.
        preview.resetPreview();
        // Service 41 is acquired here and released under the same id in stop. A non-null
        // skinManager marks a started controller, and every other method checks it.
        skinManager = (SkinServiceManager) ServiceLocator.acquireService(context, 41);
        SkinPreviewView loader = skinManager.getResourceLoader();
        loader.setSurfaceView(preview.getPreviewSurface());
        loader.setVideoView(preview.getPreviewVideo());
        keyboard = new KeyLayer(context, loader);
        // The loader gets the surface, the video and the key layer before loading starts.
        // onLoadSuccess only puts the key layer into the preview.
        loader.setKeyboardView(keyboard);
        skinManager.loadResources(this);
    }

    @Override
    public void onLoadSuccess(SkinResourceResult data, boolean flag) {
        // A result that arrives after stop is ignored.
        if (skinManager != null) {
            preview.setPreviewKeyboard(keyboard);
        }
    }

    @Override
    public void onLoadFail() {
    }

    public void pause() {
        if (skinManager != null && preview.getPreviewVideo().isPlaying()) {
            preview.getPreviewVideo().pause();
        }
    }

    public void resume() {
        if (skinManager != null) {
            skinManager.getResourceLoader().getBackgroundController().play();
        }
    }

    public void stop() {
        // Calling stop twice releases the service only once.
        if (skinManager != null) {
            skinManager = null;
            ServiceLocator.unregisterService(context, 41);
        }
    }
}
