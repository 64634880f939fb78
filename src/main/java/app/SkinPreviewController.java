/*
 * Links a PreviewController to the skin preview container. The constructor hands this object to
 * the controller through bind. The start, stop, pause and resume calls forward to the controller,
 * and the surface and video getters look up their views in the container on each call.
 */
package app;

import android.view.SurfaceView;
import android.widget.VideoView;

import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.view.SkinDIYPreviewContainer;

/**
 * 皮肤预览控制器
 */
public class SkinPreviewController {

    private PreviewController controller;
    private SkinDIYPreviewContainer previewContainer;

    public SkinPreviewController(PreviewController controller, SkinDIYPreviewContainer container) {
        this.controller = controller;
        this.previewContainer = container;

        controller.bind(this);
    }

    public void startPreview() {
        controller.start();
    }

    public void stopPreview() {
        controller.stop();
    }

    public void pausePreview() {
        controller.pause();
    }

    public void resumePreview() {
        controller.resume();
    }

    public SurfaceView getPreviewSurface() {
        return previewContainer.findViewById(R.id.preview_surface_view);
    }

    public VideoView getPreviewVideo() {
        return previewContainer.findViewById(R.id.preview_video_view);
    }

    /**
     * Shows the progress bar; setPreviewKeyboard removes it before placing the keyboard.
     */
    public void resetPreview() {
        previewContainer.showProgressBar();
    }

    public void setPreviewKeyboard(KeyLayer keyboard) {
        previewContainer.removeProgressBar();
        previewContainer.setKeyboard(keyboard);
    }
}
