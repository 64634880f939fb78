/*
 * Page that plays three Lottie animations showing handwriting modes. onCreate inflates the layout
 * and finds the three views; onShow picks the dark or light JSON asset for each from the dark-mode
 * setting and starts playback; onHide pauses them; release cancels them after the base release.
 * onCreate must run before the other callbacks, since they all use the views it sets.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * Description: 手写模式演示
 */
public class HcrModeView extends BasePage {

    private LottieAnimationView danziAnimation;
    private LottieAnimationView diexieAnimation;
    private LottieAnimationView lianxieAnimation;

    private boolean playing;

    private View contentView;

    public HcrModeView(Context context){
        super(context);
    }

    @Override
    public int getViewType() {
        return 13312;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent parameters) {
        // Theme overlays are applied to the context before inflation so the layout picks them up.
        OplusGlobalColorUtil.applyThemeOverlays(context);
        playing = true;
        contentView = LayoutInflater.from(context).inflate(LayoutRes4.layout_hcr_mode_show, null);
        danziAnimation = (LottieAnimationView) contentView.findViewById(IdRes4.anim_danzi);
        diexieAnimation = (LottieAnimationView) contentView.findViewById(IdRes4.anim_diexie);
        lianxieAnimation = (LottieAnimationView) contentView.findViewById(IdRes4.anim_lianxie);
    }

    @Override
    public void onShow(Intent parameters, boolean needAnimation) {
        playing = true;
        // Assets are set again on every show, so a dark-mode change between shows takes effect the
        // next time the page appears.
        if (RunConfig.isDarkModeEnabled()) {
            danziAnimation.setAnimation("hcr/danzi_dark.json");
            diexieAnimation.setAnimation("hcr/diexie_dark.json");
            lianxieAnimation.setAnimation("hcr/lianxie_dark.json");
        } else {
            danziAnimation.setAnimation("hcr/danzi.json");
            diexieAnimation.setAnimation("hcr/diexie.json");
            lianxieAnimation.setAnimation("hcr/lianxie.json");
        }
        danziAnimation.playAnimation();
        diexieAnimation.playAnimation();
        lianxieAnimation.playAnimation();
    }

    @Override
    public void onHide() {
        playing = false;
        // Playback stops while the page is hidden; release cancels the animations instead of
        // pausing them.
        danziAnimation.pauseAnimation();
        diexieAnimation.pauseAnimation();
        lianxieAnimation.pauseAnimation();
    }

    @Override
    public void release() {
        super.release();
        danziAnimation.cancelAnimation();
        diexieAnimation.cancelAnimation();
        lianxieAnimation.cancelAnimation();
    }
}
