/*
 * Extends the base alert controller so a dialog shows either centered or docked at the bottom,
 * chosen by getDialogType() returning 0 for centered. setupView sizes and places the window, adds
 * the bottom spacer and private window flags, sets panel clipping and height limits, and only then
 * runs the base setup; setupButtons and setupContent then restyle the buttons and the message and
 * list layout. The spacer height, window flags and vertical offset depend on whether the
 * navigation bar is shown, which is read from secure settings and system resources. A settings
 * observer and a configuration callback rerun these updates and are unregistered when the content
 * panel detaches. COUIAlertParams builds choice-list adapters that keep the list's checked state
 * in step with the checked-items array.
 */
package com.garberex.appcompat.dialog.app;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.ToolNavigationAttrIds;
import app.ToolNavigationColorIds;
import app.ToolNavigationDimenIds;
import app.ToolNavigationLayoutIds;
import app.ToolNavigationStyleIds;
import app.ToolNavigationViewIds;

import com.garberex.appcompat.widget.ChoiceListAdapter;
import com.garberex.appcompat.widget.ChoiceListCursorAdapter;
import com.garberex.appcompat.widget.COUIAlertLinearLayout;
import com.garberex.appcompat.widget.COUIButtonBarLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class COUIAlertController extends AlertController {

    private static final String TAG = "COUIAlertController";

    private static final int PRIVATE_FLAG_BOTTOM_ALERT_DIALOG = 0x01 << 24;
    private static final int PRIVATE_FLAG_NO_MOVE_ANIMATION = 0x00000040;

    /**
     * Window flag bits set by updateWindowFlag when a bottom dialog shows the navigation bar, and
     * cleared again by updateWindowAttributes and for centered windows.
     */
    private static final int FULL_SCREEN_FLAG = (0x80000000 | 0x00000600);
    /**
     * Returned by the settings reads when manual_hide_navigationbar is absent; a value of -1 in
     * either navigation setting marks the navigation data as not valid.
     */
    private static final int DOCKED_INVALID = -1;
    private static final int TYPE_SYSTEM_LONG_SHOT = 2303;

    /**
     * Text color for the positive and neutral buttons of bottom dialogs, read once from the theme
     * in the constructor.
     */
    private int mButtonColor;

    Context mContext;
    Handler mHandler;

    /**
     * Set as a side effect of isNavigationBarShow and read by spaceHeight; it holds the result of
     * the latest call that found a navigation bar supported.
     */
    private boolean mIsValidateNavigationBar;

    public COUIAlertController(Context context, AppCompatDialog di, Window window) {
        super(context, di, window);
        this.mContext = context;
        mHandler = new BottomSpaceHandler(this);
        // Reads the themed button color and falls back to a fixed color resource when the theme
        // does not define the attribute; the array is recycled right after the single read.
        TypedArray ta = this.mContext.obtainStyledAttributes(new int[] {
            ToolNavigationAttrIds.couiCenterAlertDialogButtonTextColor
        });
        mButtonColor = ta.getColor(0, this.mContext.getResources()
        .getColor(ToolNavigationColorIds.coui_bottom_alert_dialog_button_text_color));
        ta.recycle();
    }

    @Override
    protected int selectContentView() {
        // Centered dialogs keep the base layout, and every other dialog type gets the bottom
        // dialog layout.
        return isCenterDialog() ? super.selectContentView()
                : ToolNavigationLayoutIds.coui_bottom_alert_dialog;
    }

    /**
     * Recomputes animation, size and gravity from the real display size, so it is run on setup and
     * again on every configuration change.
     */
    final void updateWindowAttributes() {
        Point screenSize = getScreenSize();
        // True when the real width is smaller than the height. For example, a 1080x2400 display
        // takes this branch and a 2400x1080 display takes the other one.
        boolean landscape = screenSize.x < screenSize.y;
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mWindow.getAttributes();

        // Starts from a cleared state, so flags that updateWindowFlag added earlier do not survive
        // a rotation.
        mWindow.clearFlags(FULL_SCREEN_FLAG);

        if (isCenterDialog()) {
            params.windowAnimations = ToolNavigationStyleIds.Animation_COUI_Dialog_Alpha;

            if (landscape) {
                // Never wider than the app's display metrics. For example, with a real width of
                // 1080 and a metrics width of 1000, the window becomes 1000 wide.
                params.width = Math.min(screenSize.x, metrics.widthPixels);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {
                // In this branch the width is capped by the real height, the shorter side. For
                // example, on 2400x1080 with a metrics width of 2200 the window is min(1080, 2200)
                // = 1080 wide, with a fixed height.
                params.width = Math.min(screenSize.y, metrics.widthPixels);
                params.height = mContext.getResources().getDimensionPixelSize(
                        ToolNavigationDimenIds.alert_dialog_central_max_height);
            }
            mWindow.setGravity(Gravity.CENTER);

            mWindow.setAttributes(params);
        } else {
            params.windowAnimations = ToolNavigationStyleIds.COUIDialogAnimation;

            if (landscape) {
                mWindow.setGravity(Gravity.BOTTOM);
                params.width = Math.min(screenSize.x, metrics.widthPixels);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // From API 30 on, a full-screen bottom dialog fits only the status bar on every
                // side except the bottom, and its decor view gets a listener that reports no
                // navigation bar insets. The dialog can then reach the bottom edge while the
                // spacer view supplies the bottom gap.
                if (isFullScreen() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    params.setFitInsetsTypes(WindowInsets.Type.statusBars());
                    params.setFitInsetsSides(WindowInsets.Side.all() & ~WindowInsets.Side.BOTTOM);
                    params.setFitInsetsIgnoringVisibility(true);
                    mWindow.getDecorView().setOnApplyWindowInsetsListener(
                        (view, insets) -> new WindowInsets.Builder(insets)
                            .setInsets(WindowInsets.Type.navigationBars(), Insets.NONE)
                            .build());
                }
            } else {
                // A bottom dialog in this orientation is centered like a centered dialog, so
                // isGravityCenter reports true for it even though isCenterDialog does not.
                mWindow.setGravity(Gravity.CENTER);
                params.width = Math.min(screenSize.y, metrics.widthPixels);
                params.height = mContext.getResources().getDimensionPixelSize(
                        ToolNavigationDimenIds.alert_dialog_central_max_height);
            }
            mWindow.setAttributes(params);
        }
    }

    /**
     * Uses the full physical display size, including system bar areas, rather than the app
     * window's metrics.
     */
    private Point getScreenSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }

    private boolean isCenterDialog() {
        // Decided by dialog type only, while isGravityCenter looks at the window's current
        // gravity; the two can differ for a bottom dialog.
        return getDialogType() == 0 ? true : false;
    }

    /**
     * Bottom dialogs start watching the navigation bar setting, and when they are also not in
     * multi-window mode they size the spacer and tag the window with private flags.
     */
    private void addBottomSpace() {
        if (!isCenterDialog()) {
            observeHideNavigationBar();
        }

        if (needAddBottomView()) {
            updateSpaceHeight();
            WindowManager.LayoutParams params = mWindow.getAttributes();
            addPrivateFlag(params);
            mWindow.setAttributes(params);
        }

    }

    /**
     * Both outcomes post a message carrying this controller, and the handler treats both alike by
     * rerunning updateSpaceHeight. A missing setting reads as -1 and so posts the remove message.
     */
    ContentObserver mObserver = new ContentObserver(mHandler) {
        @Override
        public void onChange(boolean selfChange) {
            int manual = Settings.Secure.getInt(mContext.getContentResolver(),
                    "manual_hide_navigationbar", DOCKED_INVALID);
            if (manual == 0) {
                mHandler.sendMessage(Message.obtain(mHandler, BottomSpaceHandler.MSG_ADD_BOTTOM_SPACE,
                        COUIAlertController.this));
            } else {
                mHandler.sendMessage(Message.obtain(mHandler, BottomSpaceHandler.MSG_REMOVE_BOTTOM_SPACE,
                        COUIAlertController.this));
            }
        }
    };

    /**
     * Watches only the exact settings URI, not its descendants.
     */
    private void observeHideNavigationBar() {
        mContext.getContentResolver().registerContentObserver(Settings.Secure
                .getUriFor("manual_hide_navigationbar"),
                false, mObserver);
    }

    /**
     * Returns 0 in multi-window mode. Otherwise it returns 0 for a centered window, the system
     * navigation bar height when the bar is shown, and a fixed padding dimension when it is not;
     * any of these becomes 0 when the navigation settings were not valid.
     */
    private int spaceHeight() {
        int height = 0;
        if (isFullScreen()) {
            int paddingBottom = 0;
            if (isGravityCenter()) {
                paddingBottom = 0;
            } else if (isNavigationBarShow()) {
                paddingBottom = navigationBarHeight();
            } else {
                paddingBottom = mContext.getResources().getDimensionPixelSize(
                        ToolNavigationDimenIds.alert_dialog_padding_bottom);
            }
            height = mIsValidateNavigationBar ? paddingBottom : 0;
        }
        return height;
    }

    /**
     * Reads the framework's own navigation_bar_height dimension by name.
     */
    private int navigationBarHeight() {
        Resources resources = mContext.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen",
                "android");

        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * With both settings at their default of 0 the bar counts as shown. With hide enabled (1) it
     * counts as shown only while the manual setting is 0; for example, values 1 and 1 give false,
     * and any other hide value gives false. Devices without navigation bar support always get
     * false and leave the validity flag unchanged.
     */
    private boolean isNavigationBarShow() {
        if (supportNavigationBar()) {
            int config = Settings.Secure.getInt(mContext.getContentResolver(),
                    "hide_navigationbar_enable", 0);
            int manualConfig = Settings.Secure.getInt(mContext.getContentResolver(),
                    "manual_hide_navigationbar", 0);
            mIsValidateNavigationBar = (config != DOCKED_INVALID && manualConfig != DOCKED_INVALID);
            return (config == 0 || (config == 1 && manualConfig == 0)) ? true : false;
        }
        return false;
    }

    private boolean supportNavigationBar() {
        Resources resources = mContext.getResources();
        // Starts from the framework's config_showNavigationBar value, or false when that resource
        // is absent, since getIdentifier returns 0 for unknown names.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean defValue = false;
        if (id > 0) {
            defValue = resources.getBoolean(id);
        }
        try {
            // Reads the qemu.hw.mainkeys system property by reflection. "1" turns navigation bar
            // support off and "0" turns it on, while any other value keeps the resource default; a
            // reflection failure is logged and also keeps that default.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            String navBarOverride = (String) method.invoke(clazz, "qemu.hw.mainkeys");

            if ("1".equals(navBarOverride)) {
                defValue = false;
            } else if ("0".equals(navBarOverride)) {
                defValue = true;
            }
        } catch (Exception e) {
            Log.d(TAG, "fail to get navigation bar status message is " + e.getMessage());
        }
        return defValue;
    }

    /**
     * Keeps a weak reference to the controller it was made for, but handleMessage acts on the
     * controller carried in msg.obj.
     */
    static final class BottomSpaceHandler extends Handler {
        private static final int MSG_ADD_BOTTOM_SPACE = 1;
        private static final int MSG_REMOVE_BOTTOM_SPACE = 2;
        private WeakReference<COUIAlertController> mController;

        public BottomSpaceHandler(COUIAlertController alertController) {
            mController = new WeakReference<>(alertController);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ADD_BOTTOM_SPACE:
                case MSG_REMOVE_BOTTOM_SPACE:
                    COUIAlertController controller = (COUIAlertController) msg.obj;
                    controller.updateSpaceHeight();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the gravity currently in the window attributes, so it reflects the last
     * updateWindowAttributes call.
     */
    private boolean isGravityCenter() {
        return mWindow.getAttributes().gravity == Gravity.CENTER;
    }

    private boolean needAddBottomView() {
        return !isCenterDialog() && isFullScreen();
    }

    /**
     * Counts as full screen unless an Activity found behind the context is in multi-window mode;
     * below API 24, or with no Activity found, it is always true.
     */
    private boolean isFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Activity activity = castContextToActivity(mContext);
            if (activity != null) {
                return !activity.isInMultiWindowMode();
            }
        }
        return true;
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it reaches an Activity, or
     * returns null at the first context that is neither.
     */
    private Activity castContextToActivity(Context context) {
        if (context == null) return null;

        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return castContextToActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    /**
     * A centered window drops the full-screen bits. A bottom window with the navigation bar shown
     * gets a white bar with light-bar icons, loses translucent navigation and gains the
     * full-screen bits. A bottom window without the bar is left unchanged.
     */
    private void updateWindowFlag() {
        if (isGravityCenter()) {
            mWindow.clearFlags(FULL_SCREEN_FLAG);
        } else {
            if (isNavigationBarShow()) {
                mWindow.setNavigationBarColor(Color.WHITE);
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                mWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                mWindow.addFlags(FULL_SCREEN_FLAG);
            }
        }
    }

    /**
     * Updates the spacer in three steps: it resizes the spacer view if the layout has one, updates
     * the window flags, and for system window types moves the window vertically. Called from
     * setup, from configuration changes and from the settings observer.
     */
    final void updateSpaceHeight() {
        ViewGroup dialog = mWindow.findViewById(ToolNavigationViewIds.parentPanel);
        if (dialog != null) {
            View bottomSpace = dialog.findViewById(
                    ToolNavigationViewIds.alert_dialog_bottom_space);
            if (bottomSpace != null) {
                ViewGroup.LayoutParams params = bottomSpace.getLayoutParams();
                params.height = spaceHeight();
                bottomSpace.setLayoutParams(params);
            }
        }
        updateWindowFlag();
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        // Only overlay-type windows are shifted; other dialogs keep their y unchanged here, though
        // the attributes are still written back.
        if (isSystemDialog(attributes)) {
            if (isNavigationBarShow()) {
                if (isGravityCenter()) {
                    attributes.y = 0;
                } else {
                    // From API 30 on, a full-screen bottom dialog already extends under the
                    // navigation bar through its inset settings, so it needs no offset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isFullScreen()) {
                        attributes.y = 0;
                    } else {
                        // The offset is set outright to one bar height, so repeated calls keep
                        // the window in the same place.
                        attributes.y = -navigationBarHeight();
                    }
                }
            } else {
                attributes.y = 0;
            }
        }
        mWindow.setAttributes(attributes);
    }

    /**
     * Matches the system alert and application overlay window types, plus the extra type held in
     * TYPE_SYSTEM_LONG_SHOT.
     */
    private boolean isSystemDialog(WindowManager.LayoutParams attributes) {
        return (attributes.type == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                || attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                || attributes.type == TYPE_SYSTEM_LONG_SHOT;
    }

    /**
     * Sets the bits in the hidden privateFlags field by reflection and keeps any bits already
     * present. If the field cannot be read or written, the failure is only logged and the params
     * stay unchanged.
     */
    private void addPrivateFlag(WindowManager.LayoutParams params) {
        try {
            Field privateFlags = params.getClass().getDeclaredField("privateFlags");
            privateFlags.setAccessible(true);
            int privateFlagValue = privateFlags.getInt(params);
            privateFlagValue = privateFlagValue | PRIVATE_FLAG_BOTTOM_ALERT_DIALOG
                    | PRIVATE_FLAG_NO_MOVE_ANIMATION;
            privateFlags.set(params, privateFlagValue);
        } catch (Exception e) {
            Log.d(TAG, "addPrivateFlag failed." + "Fail msg is " + e.getMessage());
        }
    }

    /**
     * The panel is clipped and shadowed only when the window is centered; a bottom-docked panel
     * draws neither. Any other parent view type is left untouched.
     */
    final void updateBg() {
        View promptParent = mWindow.findViewById(ToolNavigationViewIds.parentPanel);
        if (promptParent != null && promptParent instanceof COUIAlertLinearLayout) {
            COUIAlertLinearLayout panel = (COUIAlertLinearLayout) promptParent;
            if (isGravityCenter()) {
                panel.setNeedClip(true);
                panel.setHasShadow(true);
            } else {
                panel.setNeedClip(false);
                panel.setHasShadow(false);
            }
        }
    }

    /**
     * Applies only to changeable centered dialogs, and only when the real display is taller than
     * it is wide. The cap is the dialog max-height dimension for the app metrics' orientation plus
     * the panel's vertical padding, limited to the metrics height. For example, a 1200 cap with
     * 40+40 padding on a 2000-pixel-tall screen gives 1280.
     */
    final void updateForChangeableDialog() {
        if (!mChangeable || !isCenterDialog()) {
            return;
        }
        Point screenSize = getScreenSize();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        View promptParent = mWindow.findViewById(ToolNavigationViewIds.parentPanel);
        if (promptParent != null) {
            if (screenSize.x < screenSize.y) {
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                int portraitMaxHeight = mContext.getResources().getDimensionPixelSize(
                        ToolNavigationDimenIds.coui_dialog_max_height) + promptParent.getPaddingTop()
                        + promptParent.getPaddingBottom();
                int landscapeMaxHeight = mContext.getResources().getDimensionPixelSize(
                        ToolNavigationDimenIds.coui_dialog_max_height_landscape) + promptParent.getPaddingTop()
                        + promptParent.getPaddingBottom();
                boolean isLandscape = metrics.widthPixels >= metrics.heightPixels;
                params.height = Math.min(metrics.heightPixels,
                        isLandscape ? landscapeMaxHeight : portraitMaxHeight);
                mWindow.setAttributes(params);
            }
        }
    }

    /**
     * Window attributes are set first because addBottomSpace, updateBg and the list clipping all
     * read the gravity and size that they produce. The base view setup runs last.
     */
    @Override
    protected void setupView() {
        updateWindowAttributes();
        addBottomSpace();
        updateBg();
        updateForChangeableDialog();
        ListView lv = getListView();
        boolean needClip = needClipListView();
        if(lv instanceof COUIRecyclerListView) {
            ((COUIRecyclerListView) lv).setNeedClip(needClip);
        }
        super.setupView();
    }

    /**
     * Only a bottom dialog with neither title nor message clips its list, because the list then
     * forms the panel's top edge.
     */
    private boolean needClipListView() {
        return !hasMessage() && !hasTitle() && !isCenterDialog();
    }

    @Override
    protected void setupButtons(ViewGroup buttonPanel) {
        super.setupButtons(buttonPanel);

        // Bottom dialogs without choice lists stack their buttons vertically and recolor them:
        // button1 and button2 get the themed color and button3 gets the warning color.
        if (!isCenterDialog() && !mIsSingleChoice && !mIsMultiChoice) {
            if (buttonPanel instanceof COUIButtonBarLayout) {
                ((COUIButtonBarLayout) buttonPanel).setForceVertical(true);
                ((Button) buttonPanel.findViewById(android.R.id.button1)).setTextColor(mButtonColor);
                ((Button) buttonPanel.findViewById(android.R.id.button2)).setTextColor(mButtonColor);
                ((Button) buttonPanel.findViewById(android.R.id.button3)).setTextColor(mContext.getResources()
                        .getColor(ToolNavigationColorIds.coui_bottom_alert_dialog_button_warning_color));
            }
        }
    }

    @Override
    protected void setupContent(ViewGroup contentPanel) {
        super.setupContent(contentPanel);

        // When both a message and a list exist, the list is placed inside the list panel and the
        // divider is shown between them.
        ViewGroup listPanel = contentPanel.findViewById(ToolNavigationViewIds.listPanel);
        if (mMessage != null && listPanel != null && mListView != null) {
            listPanel.addView(mListView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView divider = contentPanel
                    .findViewById(ToolNavigationViewIds.coui_alert_dialog_list_divider);
            if (divider != null) {
                divider.setVisibility(View.VISIBLE);
            }
        }

        // Centered dialogs only adjust the message alignment. Bottom dialogs may split space
        // between the message and the list, and choice dialogs with both a title and a message
        // also restyle the message.
        if (isCenterDialog()) {
            if (mMessage != null) {
                relayoutMessageView(contentPanel);
            }
        } else {
            relayoutListAndMessage(listPanel);

            if (mIsSingleChoice || mIsMultiChoice) {
                if (hasMessage() && hasTitle()) {
                    relayoutChoiceMessage(contentPanel);
                }
            }
        }

        // Ties the configuration callback and the settings observer to the panel's attachment. On
        // detach the listener removes itself and the callbacks field is cleared, so unregistering
        // happens once.
        contentPanel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                mContext.registerComponentCallbacks(mComponentCallbacks);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                contentPanel.removeOnAttachStateChangeListener(this);
                if (mComponentCallbacks != null) {
                    mContext.unregisterComponentCallbacks(mComponentCallbacks);
                    mComponentCallbacks = null;
                }
                mContext.getContentResolver().unregisterContentObserver(mObserver);
            }
        });
    }

    /**
     * Expects the message view inside a FrameLayout, because its layout params are cast to
     * FrameLayout.LayoutParams.
     */
    private void relayoutChoiceMessage(ViewGroup contentPanel) {
        if (mScrollView != null) {
            mScrollView.setPadding(
                    mScrollView.getPaddingLeft(),
                    mContext.getResources().getDimensionPixelSize(
                            ToolNavigationDimenIds.center_dialog_scroll_padding_top),
                    mScrollView.getPaddingRight(),
                    mContext.getResources().getDimensionPixelSize(
                            ToolNavigationDimenIds.center_dialog_scroll_padding_bottom));
        }

        TextView messageView = contentPanel.findViewById(android.R.id.message);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) messageView.getLayoutParams();
        params.setMarginStart(mContext.getResources().getDimensionPixelSize(
                ToolNavigationDimenIds.bottom_choice_dialog_message_margin_start));
        params.setMarginEnd(mContext.getResources().getDimensionPixelSize(
                ToolNavigationDimenIds.bottom_choice_dialog_message_margin_end));
        messageView.setLayoutParams(params);
        // The dimension is read in pixels, so the size is applied in pixels to avoid scaling it a
        // second time.
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                .getDimensionPixelSize(ToolNavigationDimenIds.TD07));
        messageView.setTextColor(mContext.getResources()
                .getColor(ToolNavigationColorIds.coui_alert_dialog_content_text_color));

        relayoutMessageView(contentPanel);
    }

    /**
     * When the message needs scrolling, the scroll view and the list panel both get zero height
     * with weight 1, so they split the remaining LinearLayout height equally.
     */
    private void relayoutListAndMessage(ViewGroup listPanel) {
        if (mMessageNeedScroll) {
            if (mScrollView != null) {
                LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mScrollView
                        .getLayoutParams();
                contentParams.height = 0;
                contentParams.weight = 1;
                mScrollView.setLayoutParams(contentParams);
            }
            if (listPanel != null) {
                LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) listPanel
                        .getLayoutParams();
                listParams.height = 0;
                listParams.weight = 1;
                listPanel.setLayoutParams(listParams);
            }
        }
    }

    /**
     * Aligns the message to the text start when it wraps onto several lines,
     * and centers it otherwise.
     */
    private void relayoutMessageView(ViewGroup contentPanel) {
        // The line count is known only after layout, so the alignment is chosen in a one-time
        // global layout pass.
        TextView messageView = contentPanel.findViewById(android.R.id.message);
        messageView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (messageView.getLineCount() > 1) {
                            messageView.setTextAlignment(
                                    View.TEXT_ALIGNMENT_TEXT_START);
                        } else {
                            messageView.setTextAlignment(
                                    View.TEXT_ALIGNMENT_CENTER);
                        }
                        // Setting the same text again makes the TextView lay out anew with the
                        // chosen alignment. The listener then removes itself, so the alignment is
                        // decided only once.
                        messageView.setText(messageView.getText());
                        messageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });
    }

    private boolean hasMessage() {
        return !TextUtils.isEmpty(mMessage);
    }

    private boolean hasTitle() {
        return !TextUtils.isEmpty(mTitle);
    }

    /**
     * Adds nothing to ScrollView beyond its three standard constructors.
     */
    public static class FadingScrollView extends ScrollView {

        public FadingScrollView(Context context) {
            super(context);
        }

        public FadingScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public FadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }
    }

    /**
     * A list view that can clip its drawing to a rectangle whose top corners are rounded, with the
     * bottom corners left square.
     */
    public static class COUIRecyclerListView extends RecycleListView {
        private float[] mRadiusArrays;
        private RectF mRectF;
        private Path mClipPath;
        private int mCornerRadius;
        private boolean mNeedClip;

        public COUIRecyclerListView(Context context) {
            this(context, null);
        }

        public COUIRecyclerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
            mCornerRadius = context.getResources().getDimensionPixelOffset(
                    ToolNavigationDimenIds.alert_dialog_bottom_corner_radius);
            mClipPath = new Path();
            mRectF = new RectF();
            // Path corner radii go in x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so only the first two corners get mCornerRadius.
            mRadiusArrays = new float[] {
                    mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius,
                    0.0f, 0.0f, 0.0f, 0.0f
            };
        }

        @Override
        public void draw(Canvas canvas) {
            // Saving and restoring around the clip keeps it from leaking into later drawing on the
            // same canvas.
            canvas.save();
            if (mNeedClip) {
                canvas.clipPath(mClipPath);
            }
            super.draw(canvas);
            canvas.restore();
        }

        public void setNeedClip(boolean needClip) {
            mNeedClip = needClip;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            // The clip path is rebuilt on every size change so it always covers the view's current
            // bounds.
            mClipPath.reset();
            mRectF.set(0, 0, w, h);
            mClipPath.addRoundRect(mRectF, mRadiusArrays, Path.Direction.CW);
        }
    }

    /**
     * On a configuration change it repeats the setup steps in the same order as setupView, minus
     * addBottomSpace, so size, spacer, background and height cap follow the new orientation.
     */
    ComponentCallbacks mComponentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            updateWindowAttributes();
            updateSpaceHeight();
            updateBg();
            updateForChangeableDialog();

        }
        @Override
        public void onLowMemory() {

        }
    };

    /**
     * Adds a summary column name for cursor-backed choice lists, and replaces the choice-list
     * adapter after the base params are applied.
     */
    public static class COUIAlertParams extends AlertParams {

        public String mSummaryColumn;

        public COUIAlertParams(Context context) {
            super(context);
        }

        @Override
        public void apply(AlertController dialog) {
            super.apply(dialog);

            // The adapter is rebuilt only when items, a cursor or an adapter was supplied.
            if (mItems != null || mCursor != null || mAdapter != null) {
                setAdapter(dialog);
            }
        }

        private void setAdapter(final AlertController dialog) {

            // Multi-choice lists use a checkable adapter. Without a cursor the checked-items array
            // drives the state; with a cursor the isChecked column does.
            if (mIsMultiChoice) {
                if (mCursor == null) {
                    dialog.mAdapter = new ChoiceListAdapter(
                            mContext, dialog.mMultiChoiceItemLayout, mItems, mSummaries, mCheckedItems, true
                    ) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            View v = super.getView(position, convertView, parent);
                            // Checks items while building their rows, so the list view reflects
                            // the initial checked-items array once rows are shown; this needs the
                            // dialog's list view to be set by then.
                            if (COUIAlertParams.this.mCheckedItems != null
                                    && COUIAlertParams.this.mCheckedItems[position]) {
                                dialog.mListView.setItemChecked(position, true);
                            }

                            return v;
                        }
                    };
                } else {
                    dialog.mAdapter = new ChoiceListCursorAdapter(
                            mContext, mCursor, dialog.mMultiChoiceItemLayout, mLabelColumn,
                            mIsCheckedColumn, mSummaryColumn, mIsMultiChoice
                    ) {
                        @Override
                        public void bindView(View view, Context context, Cursor cursor) {
                            super.bindView(view, context, cursor);
                            int isCheckedIndex = cursor.getColumnIndexOrThrow(
                                    COUIAlertParams.this.mIsCheckedColumn);
                            // Only the value 1 counts as checked; any other value in the column
                            // leaves the row unchecked.
                            final boolean isChecked = cursor.getInt(isCheckedIndex) == 1;
                            dialog.mListView.setItemChecked(cursor.getPosition(), isChecked);
                        }
                    };
                }
            } else if (mIsSingleChoice) {
                // Single-choice lists with a cursor or plain items get a choice adapter; an
                // adapter supplied by the caller is not replaced here.
                int singleChoiceItemLayout = dialog.mSingleChoiceItemLayout;
                if (mCursor != null) {
                    dialog.mAdapter = new ChoiceListCursorAdapter(
                            mContext, mCursor, singleChoiceItemLayout, mLabelColumn, mSummaryColumn
                    );
                } else if (mAdapter == null) {
                    dialog.mAdapter = new ChoiceListAdapter(
                            mContext, singleChoiceItemLayout, mItems, mSummaries);
                }
            }

            // Only set up when a checkbox listener exists, and it requires the dialog's list view
            // to be set already.
            if (mOnCheckboxClickListener != null) {
                dialog.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The list view's checked state is copied into the checked-items array
                        // first, so the listener and later row rebuilds see the new value.
                        if (mCheckedItems != null) {
                            mCheckedItems[position] = dialog.mListView.isItemChecked(position);
                        }
                        mOnCheckboxClickListener.onClick(
                                dialog.mDialog, position, dialog.mListView.isItemChecked(position)
                        );
                        if (mIsMultiChoice) {
                            // checkbox state: 0 unchecked, 2 checked
                            int isChecked = 0;
                            if (dialog.mListView.isItemChecked(position)) {
                                isChecked = 2;
                            }
                            // The cast matches the adapter created above for multi-choice:
                            // ChoiceListAdapter without a cursor and ChoiceListCursorAdapter with
                            // one.
                            if (mCursor == null) {
                                ((ChoiceListAdapter) dialog.mAdapter).setCheckboxState(
                                        isChecked, position, dialog.mListView
                                );
                            } else {
                                ((ChoiceListCursorAdapter) dialog.mAdapter).setCheckboxState(
                                        isChecked, position, dialog.mListView
                                );
                            }
                        }
                    }
                });
            }
        }
    }
}
