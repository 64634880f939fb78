/*
 * Base for guide popups that can fade in and out. Subclasses build the view, give a panel id and
 * say whether to animate. getView attaches the show animation and this click listener to
 * contentView. Dismissal runs through a PanelHandler2 on the main looper, whose messages come back
 * to dispatchMessage. Every dismiss path ends in controller.onModeChanged(getPanelId()), either at
 * once or once the hide animation is under way.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;

public abstract class BasePopupPanel implements View.OnClickListener, PopupGuide {
    protected static final String TAG = BasePopupPanel.class.getSimpleName();
    protected CandidateView2 dataSource;
    protected Context context;
    protected LayoutInflater inflater;
    protected View contentView;
    protected Animation showAnimation;
    protected Animation hideAnimation;
    protected ModeChangeListener controller;
    protected PanelHandler2 handler;
    protected boolean pendingDismiss;

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public void show(GuideManager guideController, CandidateView2 dataSource, PopupDisplay layout, PopupWindow window) {
    }

    @Override
    public View getView() {
        // When buildView returns non-null, it must also have set contentView, because the
        // animation and click listener go on contentView rather than on the returned view.
        View view = buildView();
        if (null == view) {
            view = null;
        } else {
            if (isAnimated()) {
                contentView.startAnimation(showAnimation);
            }
            contentView.setOnClickListener(this);
        }
        return view;
    }

    public BasePopupPanel(Context context, CandidateView2 caller,
                          ModeChangeListener listener) {
        this.context = context;
        this.dataSource = caller;
        inflater = LayoutInflater.from(this.context);
        this.controller = listener;
        this.handler = new PanelHandler2(this);

        try {
            showAnimation = AnimationUtils.loadAnimation(this.context,
                    ResourceAnim.fadepush_in);
        } catch (Exception exception) {
            // A failed show-animation load is rethrown unchecked, with a message that carries the
            // asset paths, the context, the runtime resource logs and the cause; the hide
            // animation load below has no such wrapping.
            throw new RuntimeException(
                    ResourceLogUtil.obtainCurrentAssetPaths(this.context
                            .getResources().getAssets())
                            + ",Context"
                            + this.context
                            + ","
                            + ResourceLogUtil.obtainRuntimeExceptionLogs()
                            + "\n" + exception.getCause());
        }
        hideAnimation = AnimationUtils.loadAnimation(this.context,
                ResourceAnim.fadepush_out);
        this.pendingDismiss = false;
    }

    protected abstract int getPanelId();

    protected abstract View buildView();

    protected abstract boolean isAnimated();

    protected void dismiss() {
        // Clears any queued ANIMATION_LISTENER, DISMISS and Enforce_DISMISS messages, so one still
        // pending cannot run dismissal a second time.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (!isAnimated()) {
            controller.onModeChanged(getPanelId());
            return;
        }

        // If the hide animation has already started, the controller is told at once instead of
        // restarting it; otherwise this method does not notify the controller, and the attached
        // HideAnimationListener receives the animation's events.
        if (hideAnimation.hasStarted()) {
            Logging.i(TAG, "hasStarted");
            controller.onModeChanged(getPanelId());
        } else {
            hideAnimation.setAnimationListener(new HideAnimationListener(this));
            contentView.startAnimation(hideAnimation);
        }

    }

    protected void dispatchMessage(int what, Message message) {
        switch (what) {
            case PanelHandler2.ANIMATION_LISTENER:
                // Only records the flag; no dismissal happens for this message, and any other what
                // value falls through the switch with no effect.
                pendingDismiss = true;
                break;

            case PanelHandler2.DISMISS:
                dismiss();
                break;

            case PanelHandler2.Enforce_DISMISS:
                Logging.i(TAG, "dismiss : " + getPanelId());
                controller.onModeChanged(getPanelId());
                break;
        }
    }

}
