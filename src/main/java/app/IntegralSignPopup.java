/*
 * Shows a sign-in reward popup over the keyboard with a title, a day count, an integral count and
 * a gift-state icon. It closes itself after five seconds through a DismissHandler that holds the
 * popup weakly. The constructor inflates the content once and sizes the window to the input area,
 * and show() chooses the placement based on whether the floating keyboard is available. Any click
 * dismisses the popup, and the jump button first notifies the JumpListener.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

public class IntegralSignPopup extends FixedPopupWindow implements View.OnClickListener {
    private CandidateView2 inputView;
    private Context context;
    private BundleContext bundleContext;
    private View popupView;
    private TextView titleText, daysText, integralText, confirmButton, jumpButton;
    private View divider;
    private ImageView iconImage;
    private String title;
    private String days, integrals;
    private int giftState;
    private JumpListener jumpListener;
    private DismissHandler dismissHandler;

    public IntegralSignPopup(Context context, BundleContext bundleContext,
                             CandidateView2 inputView, String days, String integrals,
                             int giftState, String title, JumpListener jumpListener) {
        this.context = context;
        this.bundleContext = bundleContext;
        this.inputView = inputView;
        this.jumpListener = jumpListener;
        this.days = days;
        this.integrals = integrals;
        this.giftState = giftState;
        this.title = title;
        int width = this.inputView.getLayoutInfo().getInputWidth();
        initViews();
        if(this.inputView != null)
            setSize(width, this.inputView.getLayoutInfo().getInputHeight());
        // Marks the window as not needing the input method, so the popup does not interact with
        // the keyboard's own input connection.
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        // Created last, after the content exists, so a delayed message can only dismiss a fully
        // built popup.
        dismissHandler = new DismissHandler(this);
    }

    /**
     * Returns this so sizing can be chained.
     */
    public IntegralSignPopup setSize(int w, int h) {
        setWidth(w);
        setHeight(h);
        return this;
    }

    public void show(View rootView) {
        // Showing again or showing without an anchor is a no-op, which also keeps the auto-dismiss
        // timer from being queued twice.
        if(isShowing() || rootView == null)
            return;
        // With the floating keyboard the width matches the input area and the popup drops below
        // the anchor, offset by the anchor's height; otherwise it spans the screen width and is
        // pinned to the bottom-left.
        if(FloatKeyboardState.isFloatAvailable()) {
            setWidth(inputView.getLayoutInfo().getInputWidth());
            showAsDropDown(rootView, 0, rootView.getHeight());
        } else {
            setWidth(DisplayUtils.getScreenWidth(context));
            showAtLocation(rootView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
        // dismiss automatically after five seconds
        dismissHandler.sendEmptyMessageDelayed(0, 5000l);
    }

    private void initViews() {
        // Guards against re-inflating, so fields set here are assigned only once.
        if (popupView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            popupView = inflater.inflate(LayoutRes3.integral_sign_popup_layout, null);
            titleText = (TextView) popupView.findViewById(IdRes3.integral_toast_title);
            // An empty title, day count or integral count leaves the layout's default text in
            // place.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            daysText = (TextView)popupView.findViewById(IdRes3.integral_days);
            if (!TextUtils.isEmpty(days)) {
                String daysStr = context.getResources().getString(StringRes3.sign_toast_days);
                // The day count is inserted into the localized format string; with days "7" the
                // view shows that template filled with 7.
                daysText.setText(String.format(daysStr,  days));
            }
            integralText = (TextView)popupView.findViewById(IdRes3.integral_num);
            if (!TextUtils.isEmpty(integrals)) {
                String integralStr = context.getResources().getString(StringRes3.sign_toast_integrals);
                integralText.setText(String.format(integralStr, integrals));
            }
            iconImage = (ImageView) popupView.findViewById(IdRes3.integral_toast_img);
            confirmButton = (TextView) popupView.findViewById(IdRes3.confirm_btn);
            divider = popupView.findViewById(IdRes3.btn_ver_divider);
            jumpButton = (TextView)popupView.findViewById(IdRes3.jump_btn);
            // Gift state 1 shows the active icon, the jump button and the confirm colour; any
            // other value shows the grey icon, hides the jump button and uses the jump colour.
            if (giftState == 1) {
                iconImage.setImageResource(DrawableRes2.gift_activate_ic);
                jumpButton.setVisibility(View.VISIBLE);
                confirmButton.setTextColor(context.getResources().getColor(ColorRes.integral_confirm_cor));
            } else {
                iconImage.setImageResource(DrawableRes2.gift_gry_ic);
                jumpButton.setVisibility(View.GONE);
                confirmButton.setTextColor(context.getResources().getColor(ColorRes.integral_jump_cor));
            }
            // The root view is also clickable, so a tap anywhere on the popup dismisses it.
            popupView.setOnClickListener(this);
            confirmButton.setOnClickListener(this);
            jumpButton.setOnClickListener(this);
            setContentView(popupView);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A null token removes every pending message, which cancels the auto-dismiss once the
        // popup has closed by other means.
        dismissHandler.removeCallbacksAndMessages(null);
        // Dropping the listener means a late click after dismissal cannot trigger a jump.
        jumpListener = null;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void onClick(View v) {
        // The jump is fired before dismiss() because dismiss() clears jumpListener.
        if (v == jumpButton) {
            if (jumpListener != null) {
                jumpListener.onJump();
            }
        }
        dismiss();
    }
}
