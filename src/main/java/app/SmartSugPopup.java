/*
 * Shows a grid of smart suggestion words in a popup placed above the anchor view. The popup is
 * sized from the layout provider and styled from a skin that is loaded on demand. handleEvent
 * drives it: when its flag is set and words exist, it requests the skin if none is loaded, then
 * either updates a grid that is already showing or shows the popup if canShowPopup allows. The
 * skin arrives through onFinish, which passes it to onSkinChanged; that builds a tinted
 * background, applies it to the grid and shows or dismisses the popup. Touches outside the window
 * are checked with isTouchInside and forwarded with dispatchTouch, and every dismissal resets the
 * host through onDismiss.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.common.util.display.DrawingUtils;
import com.iflytek.common.util.display.WindowUtils;
import com.iflytek.inputmethod.api.search.utils.SearchSugUtils;
import com.iflytek.inputmethod.common.view.widget.GridRootView;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.SingleColorDrawable;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

import java.util.ArrayList;
import java.util.TreeMap;

public class SmartSugPopup implements PopupWindow.OnDismissListener,
		OnTypeFinishListener {

    /**
     * Static, so every instance shares this buffer for window coordinates.
     */
    private static final int[] location = new int[2];
    private PopupWindow popupWindow;
    private FrameLayout container;
    private View maskView;
    private View anchorView;
    private Context context;
    private ComponentProvider host;
    private ConfigProvider dataSource;
    private KeyboardLayoutProvider config;
    private DrawableStates skin;
    private SuggestionView skinProvider;
    private TalkbackListener sugProvider;
    private SearchCandidateGroup gridContent;
    private GridRootView gridRootView;
    private AbsDrawable background;
    private ResDrawable wordBackground;
    private AssistProcessService assistService;
    /**
     * Top padding taken from the skin's theme offsets; it is zero until a skin is applied and
     * again after reset.
     */
    private int topOffset;

    @Override
    public void onFinish(int what, boolean cancel, Object data) {
        // The data must be a DrawableStates; what and cancel are passed through unchanged.
        onSkinChanged(what, cancel, (DrawableStates) data);
    }

    public SmartSugPopup(Context context,
                         ComponentProvider host, ArrayList<ISearchSmartSugWord> wordArrayList, AssistProcessService assistService) {
        this.context = context;
        this.host = host;
        // All providers are read from the host once, here.
        this.dataSource = this.host.getInputData();
        this.config = this.host.getGridProvider();
        this.skinProvider = this.host.getKeyboardHost();
        this.sugProvider = this.host.getImeHost();
        this.assistService = assistService;
        this.wordBackground = new ResDrawable(context, DrawableRes2.word_search_bg);
    }

    public void refresh() {
        // Refreshing only hides the popup; it comes back when handleEvent or onSkinChanged shows
        // it again.
        dismissPopup();
    }

    public void onHide() {
    }

    public void attachTo(ViewGroup maskView) {
        // The popup is hidden whenever a new anchor is set.
        this.anchorView = maskView;
        dismissPopup();
    }

    public void handleEvent(int type, Object data) {
        // Events without this flag are ignored.
        if (FlagUtils.hasFlag(type, 33554432)) {
            ArrayList<ISearchSmartSugWord> words = this.dataSource.getSmartSugWords();
            if (words != null && words.size() > 0) {
                // Without a skin, the load is requested with this object as listener. The popup
                // can only appear once onFinish delivers the skin, because canShowPopup needs it.
                if (this.skin == null) {
                    this.dataSource.getSymbolData().loadConfig(this);
                }
                // A grid that is already showing is refreshed in place and not repositioned.
                if (isPopupShowing()) {
                    this.gridContent.notifyInputDataChanged(type, null);
                } else if (canShowPopup()) {
                    showPopup();
                }
            } else {
                // With no words the popup is hidden.
                dismissPopup();
            }
        }
    }

    private boolean canShowPopup() {
        ArrayList<ISearchSmartSugWord> words;
        boolean isShow = false;
        // Every check must hold: a live anchor, a loaded skin, at least one word,
        // dataSource.isEnabled() false, one-hand mode off, and the show-count check from
        // SearchSugUtils passing.
        if (WindowUtils.checkViewAlive(this.anchorView) && this.skin != null) {
            words = this.dataSource.getSmartSugWords();
            if ((words != null && words.size() > 0) && !this.dataSource.isEnabled() && !Settings.isOneHandModeOn()
                    && SearchSugUtils.canSearchSugShowTimesMatch()) {
                isShow = true;
            }
        }
        return isShow;
    }

    private void showPopup() {
        ensurePopup();
        // Worked example: a total height of 200, a top offset of 12 and isEnabled false give
        // topPadding 12 and height 188. The window is then located at a y offset of -(188 - 12) =
        // -176 from the anchor.
        int topPadding = this.dataSource.isEnabled() ? 0 : this.topOffset;
        int width = this.config.getBottomOffset();
        int height = this.config.getTotalHeight() - topPadding;
        WindowUtils.getWindowLocation(this.anchorView, this.location, Gravity.LEFT | Gravity.TOP, this.config.getMode(), -(height - topPadding));
        this.gridContent.setBounds(0, 0, width, height);
        if (this.popupWindow.isShowing()) {
            // The host is told the new height only when the height changed.
            if (this.popupWindow.getHeight() != height) {
                this.host.setKeyboardType(height);
            }
            this.popupWindow.update(this.location[0], this.location[1], width, height);
        } else {
            this.popupWindow.setWidth(width);
            this.popupWindow.setHeight(height);
            this.popupWindow.showAtLocation(this.anchorView, Gravity.LEFT | Gravity.TOP, this.location[0], this.location[1]);
            // A fresh show redraws the whole grid and sets the mask for night mode.
            this.gridContent.notifyInputDataChanged(-1, null);
            setVisibleFlag(Settings.isNightModeEnable());
            this.host.setKeyboardType(height);
        }

        // The show is logged on every call, updates included, whenever the theme id is not empty.
        String skinId = this.dataSource.getKeyboard().getThemeId();
        if(!TextUtils.isEmpty(skinId)) {
            TreeMap<String, String> logMap = new TreeMap<String, String>();
            logMap.put("opcode", "FT89001");
            logMap.put("d_res", AssistSettings.getSearchSugRealTimeSearch());
            logMap.put("d_pkg", skinId);
            LogAgent.collectOpLog(logMap, "oplog_settle");
        }
    }

    public void dismissPopup() {
        if (this.popupWindow != null && this.popupWindow.isShowing()) {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, since ensurePopup registers this object as the window's dismiss
        // listener.
        this.host.reset();
    }

    public boolean isPopupShowing() {
        return this.popupWindow != null && this.popupWindow.isShowing();
    }

    public void onSkinChanged(int what, boolean cancel,
                              DrawableStates skin) {
        // A result is used only when its cancel flag equals the current isEnabled() state; all
        // other results are dropped.
        if (cancel == this.dataSource.isEnabled()) {
            // A matching result without skin data is rejected with an exception.
            if (skin == null) {
                throw new IllegalArgumentException(
                        "search candidate skin result can't be null");
            }
            this.skin = skin;
            int[] paddings = this.skin.getThemeOffsets();
            // The second theme offset is the top padding: {4, 12} gives 12, and a null or
            // one-element array gives 0.
            if (paddings == null || paddings.length < 2) {
                this.topOffset = 0;
            } else {
                this.topOffset = paddings[1];
            }
            Drawable drawable = this.skin.getNormalDrawable(cancel);
            // Without a constant state the skin is stored, but no background is built and the
            // popup is neither shown nor hidden here.
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                // Tinting a mutated copy made from the constant state keeps the color filter off
                // the skin's own drawable.
                Drawable backDrawable = constantState.newDrawable();
                // A single-color drawable is tinted with its own color. Any other drawable is
                // tinted with the main color of its bitmap, or with 0 when no bitmap can be made.
                if (drawable instanceof SingleColorDrawable) {
                    int backgroundColor = ((SingleColorDrawable) drawable).getColor();
                    DrawingUtils.setColorFilter(backDrawable.mutate(), backgroundColor);
                    // The copy must be an AbsDrawable, or this cast throws.
                    this.background = (AbsDrawable) backDrawable.mutate();
                } else {
                    Bitmap bitmapDrawable = BitmapUtils.drawableToBitmap(drawable);
                    final int backgroundColor;
                    if (bitmapDrawable != null) {
                        backgroundColor = ColorUtils.getMainColor(bitmapDrawable);
                        // The temporary bitmap is recycled once its color has been read.
                        bitmapDrawable.recycle();
                    } else {
                        backgroundColor = 0;
                    }
                    DrawingUtils.setColorFilter(backDrawable.mutate(), backgroundColor);
                    this.background = (AbsDrawable) backDrawable.mutate();
                }
                // There is no grid to skin before ensurePopup builds it, and ensurePopup then
                // applies the stored skin itself.
                if (this.gridContent != null) {
                    this.gridContent.applySkin(this.background, this.skin.getSelectedDrawable(cancel),
                            (MultiColorTextDrawable) this.skin.getPressedDrawable(cancel));
                }
                // A new skin can change the top padding and so the height, so the popup is shown
                // again at the new size or hidden.
                if (canShowPopup()) {
                    showPopup();
                } else {
                    dismissPopup();
                }
            }

        }


    }

    public void refreshPopup() {
        // Repositions only a popup that is already showing; in every other case the popup is
        // hidden.
        if (isPopupShowing() && this.canShowPopup()) {
            this.showPopup();
        } else {
            this.dismissPopup();
        }
    }

    public void setVisibleFlag(boolean visible) {
        // The mask covers the grid and is changed only while the window is showing.
        if (this.popupWindow != null && this.popupWindow.isShowing() && this.maskView != null) {
            this.maskView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void updatePopup() {
        // Uses the same checks as refreshPopup.
        if (this.isPopupShowing() && canShowPopup()) {
            this.showPopup();
        } else {
            this.dismissPopup();
        }
    }

    public boolean isTouchInside(int action, float x, float y) {
        // Coordinates are relative to the anchor's top, with the popup above it. For example,
        // width 300 and height 188 accept x from 0 to 300 and y from -188 up to, but not
        // including, 0. The action is not checked.
        return this.isPopupShowing() && x >= 0 && x <= this.popupWindow.getWidth() && y >= -this.popupWindow.getHeight() && y < 0;
    }

    public void dispatchTouch(MotionEvent event, int action) {
        if (this.isPopupShowing()) {
            // The popup sits above the anchor, so shift y into the popup's coordinates
            event.setLocation(event.getX(), event.getY() + this.popupWindow.getHeight());
            // For example, y -50 with a window height of 188 becomes 138 inside the grid.
            this.gridRootView.onTouchEvent(event);
        }
    }

    private void ensurePopup() {
        // The window is built only once, and only when a data source exists.
        if (this.popupWindow == null && this.dataSource != null) {
            this.popupWindow = new FixedPopupWindow(this.context);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setClippingEnabled(false);
            this.popupWindow.setOutsideTouchable(false);
            this.popupWindow.setBackgroundDrawable(null);
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            // Registering here makes onDismiss reset the host on every dismissal.
            this.popupWindow.setOnDismissListener(this);
            this.container = new FrameLayout(this.context);
            this.container.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.popupWindow.setContentView(this.container);
            this.gridRootView = new GridRootView(this.context);
            this.gridRootView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.gridRootView.init(new InputEnvironment2(null,
                    this.skinProvider, null, this.dataSource, this.config,
                    this.sugProvider));
            // The grid is added first and the mask second, so the mask draws over the grid.
            this.container.addView(this.gridRootView);
            this.maskView = new View(this.context);
            this.maskView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            this.maskView.setBackgroundColor(-2011028958);
            // The mask starts hidden; showPopup sets it through setVisibleFlag from the night-mode
            // setting.
            this.maskView.setVisibility(View.INVISIBLE);
            this.container.addView(this.maskView);

            this.gridContent = new SearchCandidateGroup(this.context);
            this.gridRootView.setContentGrid(this.gridContent);
            boolean enabled = this.dataSource.isEnabled();
            // Applies a skin that arrived before the grid existed.
            if (this.skin != null) {
                this.gridContent.applySkin(this.background,
                        this.skin.getSelectedDrawable(enabled),
                        (MultiColorTextDrawable) this.skin.getPressedDrawable(enabled));
            }


        }


    }

    public void reset() {
        // Clearing the skin makes the next handleEvent request it again.
        this.skin = null;
        this.topOffset = 0;
        dismissPopup();
    }

}
