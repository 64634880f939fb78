/*
 * Shows a popup over the keyboard where the user drags a handle to resize the keyboard content,
 * and saves the result as a keyboard height setting. bindDependencies must run first. showPopup
 * (also reached through handleKeyCode) builds the views and window, derives a unit height and
 * height limits from the current setting, and shows the window. onTouch resizes the content layout
 * during a drag. On release it converts the pixel height back to a setting value, stores it
 * through applyHeight and posts a PopupPositionUpdater. onDismiss drops every view reference, so
 * each showing builds fresh views.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.ResourceLogUtil;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.DataUtils;

import java.lang.reflect.Method;

/**
 * Keyboard height adjustment popup window.
 */
public class HeightAdjustPopup implements
        View.OnClickListener,
        View.OnTouchListener,
        PopupWindow.OnDismissListener,
        PopupContent {

    /**
     * Package-private, like popupWindow and contentHeight, because PopupPositionUpdater reads it.
     */
    CandidateView2 inputViewHolder;

    private KeyboardLayoutProvider inputInfo;
    private ConfigProvider keyboardController;

    /**
     * isPopupShowing picks the landscape height setting when true and the portrait one when false.
     * isDialogShowing decides whether the window is repositioned after a release.
     */
    private PopupStatus orientationState;

    private PopupDisplay windowHost;
    private Context context;

    private Button completeButton;
    private Button recoveryButton;
    private RelativeLayout contentLayout;
    private ImageView lineImage;
    private ImageView adjustImage;
    /**
     * Null before the first showPopup and after onDismiss. PopupPositionUpdater checks for null
     * before using it.
     */
    PopupWindow popupWindow;

    /** Keyboard Height. */
    int contentHeight;
    /** Upper Limit of Keyboard Height. */
    private int upperLimit;
    /** Lower Limit of Keyboard Height. */
    private int lowerLimit;
    /** Arrow drawable of the adjust handle. */
    private Drawable arrowDrawable;
    /** Popup's root view. */
    private View rootView;

    /**
     * A move must differ from lastTouchY by more than this many pixels before the content is
     * resized.
     */
    private static final int DRAG_THRESHOLD = 3;

    /** Vertical offset for touch events. */
    private int touchOffset;
    /** Keyboard height unit (pixels). */
    private int unitHeight;
    /** Navigation bar Offset. */
    private int navigationOffset;

    /** Popup height (including resize area). */
    private int popupHeight;
    /** Snap threshold. */
    private int snapThreshold;

    /** Last touch Y (internal). */
    private int lastTouchY;
    /** Whether in drag resize state. */
    private boolean dragging;

    /**
     * Only stores the context and host. Window creation also needs the providers set by
     * bindDependencies.
     */
    public HeightAdjustPopup(Context context, PopupDisplay windowHost) {
        this.context = context;
        this.windowHost = windowHost;
    }

    private View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            rootView = inflater.inflate(LayoutRes3.setting_height_adjust_layout, null);
        } catch (Exception e) {
            // An inflation failure is rethrown with the asset paths, the context and
            // ResourceLogUtil's runtime logs in the message.
            throw new RuntimeException(ResourceLogUtil
                    .obtainCurrentAssetPaths(context.getResources()
                            .getAssets())
                    + ", Context:" + context
                    + "," + ResourceLogUtil
                    .obtainRuntimeExceptionLogs());
        }

        contentLayout = (RelativeLayout) rootView.findViewById(IdRes3.height_adjust_content_re);
        lineImage = (ImageView) rootView.findViewById(IdRes3.height_adjust_line);
        adjustImage = (ImageView) rootView.findViewById(IdRes3.height_adjust_image_adjust);
        completeButton = (Button) rootView.findViewById(IdRes3.height_adjust_complete_bn);
        recoveryButton = (Button) rootView.findViewById(IdRes3.height_adjust_recovery_bn);


        completeButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableRes2.setting_round_rect_bn_bg)));
        recoveryButton.setBackground(OplusGlobalColorUtil.tintDrawable(context, context.getResources().getDrawable(DrawableRes2.setting_round_rect_bn_bg)));
        // The arrow's intrinsic height later sets the content's top margin, and the same drawable
        // goes on the adjust image during drags.
        arrowDrawable = context.getResources()
                .getDrawable(DrawableRes2.height_adjust_arrow_bn);

        // The root view receives all touches, so onTouch decides from the Y position whether a
        // touch has grabbed the content's top edge.
        rootView.setOnTouchListener(this);
        completeButton.setOnClickListener(this);
        recoveryButton.setOnClickListener(this);

        return rootView;
    }

    private PopupWindow createPopupWindow() {
        View contentView = createView();
        // The value from getRowCount is used directly as the content's starting pixel height.
        contentHeight = this.inputInfo.getRowCount();
        float curPercnet = this.orientationState.isPopupShowing() ?
                Settings.getLandKeyboardHeight(false) : Settings.getPortKeyboardHeight(false);
        // unitHeight is the pixel height that a ratio of 1 maps to. For example, 600 px at a
        // current ratio of 1.2 gives 500. Setting values and pixel heights convert through it in
        // both directions.
        unitHeight = (int) (contentHeight / DataUtils
                .getHeightRatioByModifiedValue(curPercnet));
        /** Upper Limit of Keyboard Height. */
        upperLimit = (int) (unitHeight * DataUtils.getHeightRatioByModifiedValue(7.0F));
        /** Lower Limit of Keyboard Height. */
        lowerLimit = (int) (unitHeight * DataUtils.getHeightRatioByModifiedValue(-10.0F));
        // The limits above are the heights for setting values 7 and -10. snapThreshold is 15% of
        // the unit, for example 75 px for a unit of 500. A drag starts only within that distance
        // of the content's top edge.
        snapThreshold = (int) (0.15f * unitHeight);

        // The window fits the tallest allowed content plus the snap distance, so the handle can
        // still be grabbed at the upper limit. With a limit of 700 and a threshold of 75, the
        // window is 775 px.
        popupHeight = upperLimit + snapThreshold;

        final int[] outValue = new int[2];
        PhoneInfoUtils.getScreenResolution(context, outValue);
        // Real display height minus the reported resolution height. It is left unchanged below
        // KitKat and on devices matched by the second PhoneInfoUtils check.
        if (!PhoneInfoUtils.isUnderKitKat() && !PhoneInfoUtils.isHuawei()) {
            navigationOffset = getRealScreenHeight(context) - outValue[1];
        }
        final int mScrollWidth = arrowDrawable.getIntrinsicHeight();
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) contentLayout
                        .getLayoutParams();
        // The content starts at the current height. onTouch edits this same layout parameter while
        // dragging.
        layoutParams.height = contentHeight;
        layoutParams.topMargin = mScrollWidth / 2;
        contentLayout.setLayoutParams(layoutParams);

        final PopupWindow window = new FixedPopupWindow(context);
        window.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        window.setHeight(popupHeight);

        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        window.setFocusable(true);
        // Outside-touchable with a background set, so PopupWindow dismisses it on an outside
        // touch. Disabled clipping lets it extend past the screen edges.
        window.setOutsideTouchable(true);
        window.setClippingEnabled(false);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setContentView(contentView);

        popupWindow = window;
        return popupWindow;

    }

    private int toModifiedHeight(int fixedHeight) {
        // Converts a pixel height to a setting value through its ratio to unitHeight. For example,
        // 450 px over 500 passes 0.9.
        return DataUtils.getMotifiedValueByHeightRatio((float) fixedHeight / unitHeight);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so the root view consumes every touch, including touches that never
        // start a drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undragged, and lastTouchY becomes the reference for the
                // DRAG_THRESHOLD check.
                dragging = false;
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float currentTouchY = event.getY();
                // Calculate the change in popup height relative to the initial touch.
                float touchDeltaY;
                // popupHeight minus Y is the touch's distance above the window bottom. Once
                // dragging, subtracting touchOffset gives the finger's travel since the grab.
                // Before that, subtracting contentHeight gives the distance from the content's top
                // edge.
                if (dragging) {
                    touchDeltaY = popupHeight - currentTouchY - touchOffset;
                } else {
                    touchDeltaY = popupHeight - currentTouchY - contentHeight;
                }

                // Determine behavior: drag->obtain offset->drag.
                if (!dragging && Math.abs(touchDeltaY) < snapThreshold) {
                    // touchOffset records the grab's distance above the window bottom, so the
                    // recomputed delta starts at zero. For example, with popupHeight 775,
                    // contentHeight 500 and Y 270, the delta is 5, touchOffset 505 and the new
                    // delta 0. A later Y of 220 gives a delta of 50.
                    dragging = true;
                    touchOffset = (int) (touchDeltaY + contentHeight);
                    // Touch point relative to the top of the layout.
                    touchDeltaY = popupHeight - currentTouchY - touchOffset;
                }

                // Respond only when moving distance exceeds threshold.
                if (dragging && Math.abs(currentTouchY - lastTouchY) > DRAG_THRESHOLD) {
                    // The new height is the height at grab time plus the travel, because
                    // contentHeight only changes on ACTION_UP; the example gives 500 + 50 = 550.
                    // lastTouchY advances only on a resize, so small moves add up until they pass
                    // the threshold.
                    int adjustedHeight = (int) (touchDeltaY + contentHeight);
                    // Clamp the height to the limits and highlight the line when out of range.
                    if (adjustedHeight < lowerLimit || adjustedHeight > upperLimit) {
                        // Out-of-range heights are clamped to the nearest limit and shown with the
                        // highlighted line.
                        if (adjustedHeight < lowerLimit) {
                            adjustedHeight = lowerLimit;
                        } else if (adjustedHeight > upperLimit) {
                            adjustedHeight = upperLimit;
                        }
                        lineImage
                                .setImageDrawable(context.getResources()
                                        .getDrawable(DrawableRes2
                                                .height_adjust_line_light));
                        adjustImage.setImageDrawable(arrowDrawable);
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) contentLayout
                                        .getLayoutParams();
                        layoutParams.height = adjustedHeight;
                        contentLayout.setLayoutParams(layoutParams);
                    } else {
                        // Back in range, the normal line returns immediately.
                        lineImage
                                .setImageDrawable(context.getResources()
                                        .getDrawable(DrawableRes2
                                                .height_adjust_line_normal));
                        adjustImage.setImageDrawable(arrowDrawable);
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) contentLayout
                                        .getLayoutParams();
                        layoutParams.height = adjustedHeight;
                        contentLayout.setLayoutParams(layoutParams);
                    }
                    lastTouchY = (int) currentTouchY;
                }
                break;
            case MotionEvent.ACTION_UP:
                lineImage.setImageDrawable(context.getResources().getDrawable(
                        DrawableRes2.height_adjust_line_normal));
                // The laid-out height is read back from the view. A height within 3 px of a limit
                // is forced to that limit's setting value, -10 or 7.
                contentHeight = contentLayout.getHeight();

                int modifiedValue = toModifiedHeight(contentHeight);
                if ((contentHeight - lowerLimit) < 3) {
                    modifiedValue = -10;
                } else if ((upperLimit - contentHeight) < 3) {
                    modifiedValue = 7;
                }

                // Runs even if no drag happened. The repositioning is posted to the input view's
                // queue, so it runs after this event and reads the input view's location then.
                applyHeight(modifiedValue, this.orientationState.isPopupShowing());
                if (!this.orientationState.isDialogShowing()) {
                    View inputView = inputViewHolder.getInputView();
                    inputView.post(new PopupPositionUpdater(this));
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * A true flag writes the landscape setting and false the portrait one. Settings and keyboard
     * are refreshed only on change, but notification 1048704 and the content resize always happen.
     * Resetting the content to the setting's height snaps it to that value, and contentHeight
     * becomes the base for the next drag.
     */
    private void applyHeight(int modifiedValue, boolean isPortHeight) {
        if (isPortHeight) {
            if (Settings.getLandKeyboardHeight(false)
                    != modifiedValue) {
                Settings.setLandKeyboardHeight(modifiedValue, false);
                this.inputViewHolder.refreshLayout();
                this.keyboardController.refreshState();
            }

        } else {
            if (Settings.getPortKeyboardHeight(false)
                    != modifiedValue) {
                Settings.setPortKeyboardHeight(modifiedValue, false);
                this.inputViewHolder.refreshLayout();
                this.keyboardController.refreshState();
            }

        }

        this.inputViewHolder.accept(
                1048704, null);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout
                .getLayoutParams();
        layoutParams.height = (int) (DataUtils
                .getHeightRatioByModifiedValue(modifiedValue) * unitHeight);
        contentLayout.setLayoutParams(layoutParams);
        contentHeight = layoutParams.height;

    }

    /**
     * Obtain real screen height.
     */
    private int getRealScreenHeight(Context context) {
        // Starts from the metrics height and replaces it by reflection: getRawHeight on API 14 to
        // 16, getRealSize on 17 and above. A reflection failure is swallowed and keeps the metrics
        // value.
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int realHeight = displayMetrics.heightPixels;
        int sdkInt = PhoneInfoUtils.getTelephoneSDKVersionInt();

        if (sdkInt >= 14 && sdkInt < 17) {
            try {
                Method mGetRawH = Display.class.getMethod("getRawHeight");
                realHeight = (Integer) mGetRawH.invoke(display);
            } catch (Exception e) {
            }
        } else if (sdkInt >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                realHeight = realSize.y;
            } catch (Exception e) {
            }
        }
        return realHeight;
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // Complete only dismisses, since each release has already stored the height. Default
        // applies setting value 0 before dismissing.
        if (id == IdRes3.height_adjust_complete_bn) { // Complete
            popupWindow.dismiss();
        } else if (id == IdRes3.height_adjust_recovery_bn) { // Default
            applyHeight(0, orientationState.isPopupShowing());
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        final PopupWindow popupWindow = createPopupWindow();
        final int[] location = new int[2];
        inputViewHolder.getInputView().getLocationInWindow(location);
        View mContentView = inputInfo.getContentView();
        if (mContentView instanceof InputView) {
            location[1] += ((InputView) mContentView).getPopupHeight();
        }
        // The window top lands at location[1] + rowCount - popupHeight, so its bottom meets the
        // content's bottom. A location of 1000, content of 500 and window of 775 give a top of
        // 725.
        int yOff = popupWindow.getHeight() - inputInfo.getRowCount()
                - location[1];
        int xOff = 0;
        windowHost.showAtAnchorWithListener(popupWindow, Gravity.TOP | Gravity.LEFT, xOff, -yOff, this);
    }

    public void bindDependencies(SuggestionView coreDeps, CandidateView2 viewHolder, KeyboardLayoutProvider configInfo,
            ConfigProvider keyboardController, PopupStatus orientationState) {
        // Must run before showPopup or handleKeyCode, which dereference these providers.
        this.keyboardController = keyboardController;
        this.inputInfo = configInfo;
        this.inputViewHolder = viewHolder;
        this.orientationState = orientationState;

    }

    @Override
    public void setVisibleFlag(boolean visible) {

    }

    @Override
    public void handleEvent(int type, Object target) {

    }

    /**
     * Dismiss listener.
     */
    @Override
    public void onDismiss() {
        // PopupPositionUpdater stops on the null window, and the next showPopup rebuilds
        // everything through createView.
        rootView = null;
        lineImage = null;
        adjustImage = null;
        completeButton = null;
        recoveryButton = null;
        contentLayout = null;
        arrowDrawable = null;
        popupWindow = null;
    }

    @Override
    public void handleKeyCode(int keyCode) {
        // Any key code opens the popup; the code itself is not examined.
        showPopup();
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Intentionally empty
    }

}
