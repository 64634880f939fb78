/*
 * Ends page-flip transitions of a browser container. When an outgoing animation finishes, it hides
 * and empties the container's layout and then calls onOutAnimationEnd() in the page. When an
 * incoming one finishes, it calls onInAnimationEnd(). The animation config is fetched from the
 * container on every check rather than cached, and start and repeat events are ignored.
 */
package app;

import android.view.View;
import android.view.animation.Animation;

import com.iflytek.mmp.core.webcore.BrowserContainer;

public class FlipAnimationListener implements Animation.AnimationListener {

    final BrowserContainer container;

    private FlipAnimationListener(BrowserContainer container) {
        this.container = container;
    }

    public FlipAnimationListener(BrowserContainer container, byte marker) {
        this(container);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any flipPageDuration other than -1 sends every animation down the out path, except the
        // common in-animations.
        if (animation == BrowserContainer.getAnimationConfig(container).commonOutAnimations[0]
                || animation == BrowserContainer.getAnimationConfig(container).commonOutAnimations[1]
                || (BrowserContainer.getAnimationConfig(container).flipPageDuration != -1
                        && animation != BrowserContainer.getAnimationConfig(container).commonInAnimations[0]
                        && animation != BrowserContainer.getAnimationConfig(container).commonInAnimations[1])) {

            // Teardown runs in a fixed order: hide the layout, drop its animation, remove its
            // children, and only then notify the page, so the script sees an already emptied
            // layout.
            MmpLogger.info(BrowserContainer.getLogTag(), "OutAnimationEnd End");
            BrowserContainer.getContainerLayout(container).setVisibility(View.GONE);
            BrowserContainer.getContainerLayout(container).clearAnimation();
            BrowserContainer.getContainerLayout(container).removeAllViews();
            BrowserContainer.getBrowserCore(container)
                    .loadJavaScript("onOutAnimationEnd()");

        } else if (animation == BrowserContainer.getAnimationConfig(container).commonInAnimations[0]
                || animation == BrowserContainer.getAnimationConfig(container).commonInAnimations[1]) {
            // Reached for the common in-animations whatever the flip duration; an animation in
            // neither array ends with no action when flipPageDuration is -1.
            MmpLogger.info(BrowserContainer.getLogTag(), "InAnimationEnd End");
            BrowserContainer.getBrowserCore(container).loadJavaScript("onInAnimationEnd()");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
