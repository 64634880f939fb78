/*
 * Builds the tab header of the expression panel: four category labels (emoji, emoticon, GIF,
 * doutu) are inflated from a shared layout, each container gets a quarter of the configured width,
 * and the header height is matched to the candidate grid. Touch input drives selection:
 * ACTION_DOWN vibrates and paints the touched tab as pressed without committing it, and ACTION_UP
 * goes through onClick. onClick checks storage permission for GIF and doutu, tells the
 * EmoticonPanelCallback through selectIndex, and commits the tab with selectTab(sel, true).
 * selectedTab holds the committed index, and ACTION_CANCEL repaints it. Hover-enter on the three
 * non-emoji tabs makes the AccessibilityHelper announce a string resource.
 */
package app;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.CalculateUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * 表情头部布局
 */
public class ExpressionHeaderView extends LinearLayout implements View.OnClickListener, View.OnHoverListener, View.OnTouchListener {
    private Context context;
    /**
     * Receives tab switches (selectIndex), taps on the current tab (onShow) and permission prompts
     * (onSubmit); onClick returns without selecting when it is null.
     */
    private EmoticonPanelCallback listener;
    private LinearLayout headerLayout;
    private TextView emojiCategoryText;
    private TextView emoticonCategoryText;
    private TextView gifCategoryText;
    private TextView doutuCategoryText;
    /**
     * setShowSuperScript acts only when this badge view is non-null.
     */
    private ImageView superScriptView;//角标
    /**
     * Containers behind the labels; their background shows the pressed or normal state, and
     * applyWidth sets their width.
     */
    private LinearLayout emojiContainer;
    private LinearLayout emoticonContainer;
    private LinearLayout pictureContainer;
    private LinearLayout doutuContainer;
    /**
     * Source of theme, colors and width; when it is null the constructor skips theming and sizing,
     * and selectTab does nothing.
     */
    private LayoutAreaInfo panelConfig;
    /**
     * Committed tab index: 0 emoji, 1 emoticon, 2 GIF, 5 doutu, or -1 before any commit. Only
     * onClick and selectTab with resume true write it, so a press that never releases does not
     * change it.
     */
    private int selectedTab;
    /**
     * Speaks the announcements made in onHover.
     */
    private AccessibilityHelper tipHelper;

    /**
     * 记录各分类标签的位置日志
     *
     * @param superSctiptView 参照的视图
     */
    public void logCategoryViews(View superSctiptView) {
        // The four labels are logged only while location logging is switched on, each relative to
        // the given reference view.
        if (LocationLogUtils.isOpen()) {
            LocationLogs.logExpressionNormalKey("emoji", emojiCategoryText, superSctiptView);
            LocationLogs.logExpressionNormalKey("emoticon", emoticonCategoryText, superSctiptView);
            LocationLogs.logExpressionNormalKey("expression", gifCategoryText, superSctiptView);
            LocationLogs.logExpressionNormalKey("doutu", doutuCategoryText, superSctiptView);
        }
    }

    public ExpressionHeaderView(Context context, EmoticonPanelCallback listener,
                                LayoutAreaInfo config, InputView inputView, AccessibilityHelper tipHelper) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.tipHelper = tipHelper;
        //获取布局
        View view = LayoutInflater.from(getContext()).inflate(LayoutRes3.expression_panel_layout_container, null);
        headerLayout = view.findViewById(ViewIds.expression_header);
        //头部高度与候选栏一致
        ViewGroup.LayoutParams headerParams = headerLayout.getLayoutParams();
        if (headerParams != null && inputView != null) {
            LayoutGridGroup grid = inputView.getCandidate();
            if (grid != null) {
                headerParams.height = grid.getHeight();
            }
        }
        emojiCategoryText = view.findViewById(ViewIds.emoji_category_text);
        // Hover listeners feed onHover, which announces only for the emoticon, GIF and doutu
        // labels.
        emojiCategoryText.setOnHoverListener(this);
        emoticonCategoryText = view.findViewById(ViewIds.emoticon_category_text);
        emoticonCategoryText.setOnHoverListener(this);
        gifCategoryText = view.findViewById(ViewIds.gif_category_text);
        gifCategoryText.setOnHoverListener(this);
        doutuCategoryText = view.findViewById(ViewIds.doutu_category_text);
        doutuCategoryText.setOnHoverListener(this);

        emojiContainer = view.findViewById(ViewIds.expression_emoji);
        emoticonContainer = view.findViewById(ViewIds.expression_emoticon);
        pictureContainer = view.findViewById(ViewIds.expression_picture);
        doutuContainer = view.findViewById(ViewIds.expression_doutu);

        FontUtils.resetSystemFontWeight(emojiCategoryText);
        FontUtils.resetSystemFontWeight(emoticonCategoryText);
        FontUtils.resetSystemFontWeight(gifCategoryText);
        FontUtils.resetSystemFontWeight(doutuCategoryText);
        addView(view);

        // Touch listeners are installed instead of click listeners: onTouch gives press feedback
        // on DOWN and calls onClick itself on UP.
        emojiCategoryText.setOnTouchListener(this);
        emoticonCategoryText.setOnTouchListener(this);
        gifCategoryText.setOnTouchListener(this);
        doutuCategoryText.setOnTouchListener(this);

        panelConfig = config;
        if (panelConfig != null) {
            if (panelConfig.isDarkTheme()) {
                applyPanelConfig(panelConfig);
            }
            NavBarState state = panelConfig.getTheme();
            // When the theme hides the nav bar, its height is taken off both sides before the
            // width is split. For example, width 1080 with nav bar height 60 gives
            // applyWidth(960). This matches the left and right padding that the controller's
            // createView puts on the panel.
            if (state.shouldHideNavBar()) {
                applyWidth(panelConfig.getColumnCount() - state.getNavBarHeight() * 2);
            } else {
                applyWidth(panelConfig.getColumnCount());
            }
        }
        // -1 matches no tab, so the first tap on any tab counts as a switch rather than a tap on
        // the current tab.
        selectedTab = -1;
        // The normal background drawable is applied only for non-dark themes.
        if (headerLayout != null && panelConfig != null && !panelConfig.isDarkTheme()) {
            headerLayout.setBackgroundDrawable(panelConfig.getNormalDrawable());
        }
    }

    @Override
    public void onClick(View v) {
        // While touch exploration is on, only the emoji tab responds to clicks; the other tabs are
        // ignored.
        if (!AccessibilityHelper.checkTouchExploration(context) || v.getId() == ViewIds.emoji_category_text) {
            int sel = -1;

            // Label ids map to the controller's panel indexes: emoji 0, emoticon 1, GIF 2, doutu
            // 5. Any other view leaves sel at -1, and the method returns.
            if (v.getId() == ViewIds.emoji_category_text) {
                sel = 0;
            } else if (v.getId() == ViewIds.emoticon_category_text) {
                sel = 1;
            } else if (v.getId() == ViewIds.gif_category_text) {
                sel = 2;
            } else if (v.getId() == ViewIds.doutu_category_text) {
                sel = 5;
            }
            if (sel < 0 || listener == null) {
                return;
            }
            // A tap on a different tab switches panels, while a tap on the committed tab calls
            // onShow instead.
            if (selectedTab != sel) {
                // Without write-storage permission, GIF and doutu return silently here. When the
                // tap came through onTouch, ACTION_DOWN has already asked the listener to request
                // the permission.
                if (sel == 5 || sel == 2) {
                    //斗图Tab需要存储权限
                    if (!RequestPermissionUtil.checkPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        return;
                    }
                }
                // The listener is told first, then selectedTab is stored and the tab is painted as
                // committed, which also resets the other three tabs to normal.
                listener.selectIndex(sel);
                selectedTab = sel;
                selectTab(sel, true);
            } else {
                listener.onShow();
            }
        }
    }

    /**
     * 设置角标是否显示
     *
     * @param showSuperScript true显示
     */
    public void setShowSuperScript(boolean showSuperScript) {
        if (superScriptView != null) {
            // Hiding uses INVISIBLE rather than GONE, so the badge keeps its space in the layout.
            if (showSuperScript) {
                superScriptView.setVisibility(View.VISIBLE);
            } else {
                superScriptView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Every ACTION_DOWN vibrates with the user's duration setting (default 0) before
                // the touched label is identified.
                int vibrationDuration = Settings.getInt("setting_vibrate_duration", 0);
                VibrateHelper.vibrateKeyWithMultiLevelIfNeed(getContext(), vibrationDuration, 2);

                // On DOWN, selectTab(..., false) paints only the touched tab as pressed.
                // selectedTab and the other tabs stay as they are until UP commits through
                // onClick.
                if (v == emojiCategoryText) {
                    selectTab(0, false);
                    return true;
                } else if (v == emoticonCategoryText) {
                    selectTab(1, false);
                    return true;
                } else if (v == gifCategoryText) {
                    Context context = getContext();
                    // Without storage permission the GIF tab is not highlighted. The listener's
                    // onSubmit receives the rationale and retry texts to request the permission,
                    // and the event is consumed.
                    if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        listener.onSubmit(context.getString(StringRes3.request_external_storage_permission_content_doutu),
                                context.getString(StringRes3.request_external_storage_permission_again_content_doutu));
                        return true;
                    }
                    selectTab(2, false);
                    return true;
                } else if (v == doutuCategoryText) {
                    Context context = getContext();
                    if (!RequestPermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        listener.onSubmit(context.getString(StringRes3.request_external_storage_permission_content_doutu),
                                context.getString(StringRes3.request_external_storage_permission_again_content_doutu));
                        return true;
                    }
                    selectTab(5, false);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // UP on a label hands off to onClick, which either commits a new tab or re-shows
                // the panel for the current one.
                if (v == emojiCategoryText) {
                    onClick(emojiCategoryText);
                    return true;
                } else if (v == emoticonCategoryText) {
                    onClick(emoticonCategoryText);
                    return true;
                } else if (v == gifCategoryText) {
                    onClick(gifCategoryText);
                    return true;
                } else if (v == doutuCategoryText) {
                    onClick(doutuCategoryText);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // CANCEL repaints the committed tab with resume true, undoing the pressed look
                // from DOWN. While selectedTab is -1, no case matches and nothing is repainted.
                selectTab(selectedTab, true);
                break;
            default:
                break;
        }
        // Events not consumed above, CANCEL included, go to the header's own onTouchEvent, not to
        // the label's.
        return super.onTouchEvent(event);
    }

    private void applyPanelConfig(LayoutAreaInfo config) {
        if (config != null && config.isDarkTheme()) {
        }
    }

    /**
     * Paints selTab as pressed. With resume true it also commits selTab to selectedTab and resets
     * the other three tabs' text color and container background to the normal state. With resume
     * false the other tabs keep what they showed, which keeps a DOWN press provisional. Nothing
     * happens when panelConfig is null or selTab is not 0, 1, 2 or 5.
     */
    public void selectTab(int selTab, boolean resume) {

        if (panelConfig != null) {
            if (resume) {
                selectedTab = selTab;
            }
            switch (selTab) {
                case 0:
                    // In accessibility or dark-skin mode, the pressed text color is passed through
                    // the theme-color utility; otherwise it is used as is. In every case the
                    // normal colors are applied directly.
                    if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                        emojiCategoryText.setTextColor(OplusGlobalColorUtil.getThemeColor(getContext(),
                                panelConfig.getTextColor(KeyState.PRESSED_SET)));
                    } else {
                        emojiCategoryText.setTextColor(panelConfig.getTextColor(KeyState.PRESSED_SET));
                    }
                    emojiContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.PRESSED_SET));
                    if (resume) {
                        emoticonCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        gifCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        doutuCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        if (panelConfig.isDarkTheme()) {
                            applyPanelConfig(panelConfig);
                        }
                    }
                    break;
                case 1:
                    if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                        emoticonCategoryText.setTextColor(OplusGlobalColorUtil.getThemeColor(getContext(),
                                panelConfig.getTextColor(KeyState.PRESSED_SET)));
                    } else {
                        emoticonCategoryText.setTextColor(panelConfig.getTextColor(KeyState.PRESSED_SET));
                    }
                    emoticonContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.PRESSED_SET));
                    if (resume) {
                        emojiCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        gifCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        doutuCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        if (panelConfig.isDarkTheme()) {
                            applyPanelConfig(panelConfig);
                        }
                    }
                    break;
                case 2:
                    if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                        gifCategoryText.setTextColor(OplusGlobalColorUtil.getThemeColor(getContext(),
                                panelConfig.getTextColor(KeyState.PRESSED_SET)));
                    } else {
                        gifCategoryText.setTextColor(panelConfig.getTextColor(KeyState.PRESSED_SET));
                    }
                    pictureContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.PRESSED_SET));
                    if (resume) {
                        emojiCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        emoticonCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        doutuCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        doutuContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        if (panelConfig.isDarkTheme()) {
                            applyPanelConfig(panelConfig);
                        }
                    }
                    break;
                case 5:
                    if (RunConfig.isAccessibilityOrDarkSkinEnabled()) {
                        doutuCategoryText.setTextColor(OplusGlobalColorUtil.getThemeColor(getContext(),
                                panelConfig.getTextColor(KeyState.PRESSED_SET)));
                    } else {
                        doutuCategoryText.setTextColor(panelConfig.getTextColor(KeyState.PRESSED_SET));
                    }
                    doutuContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.PRESSED_SET));
                    if (resume) {
                        emojiCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emojiContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        emoticonCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        emoticonContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        gifCategoryText.setTextColor(panelConfig.getTextColor(KeyState.NORMAL_SET));
                        pictureContainer.setBackgroundColor(panelConfig.getTextSize(KeyState.NORMAL_SET));
                        if (panelConfig.isDarkTheme()) {
                            applyPanelConfig(panelConfig);
                        }
                    }
                    break;
            }
        }
    }

    private void applyWidth(int width) {
        // Each container gets a quarter of the width minus the pixel value of 0 dip, and integer
        // division drops the remainder. For example, 961 with a zero margin gives 240 per tab.
        int w = (width - CalculateUtils.convertDipOrPx(getContext(), 0)) / 4;
        if (emojiContainer != null) {
            ViewGroup.LayoutParams params = emojiContainer.getLayoutParams();
            params.width = w;
            emojiContainer.setLayoutParams(params);
        }
        if (emoticonContainer != null) {
            ViewGroup.LayoutParams params = emoticonContainer.getLayoutParams();
            params.width = w;
            emoticonContainer.setLayoutParams(params);
        }
        if (pictureContainer != null) {
            ViewGroup.LayoutParams params = pictureContainer.getLayoutParams();
            params.width = w;
            pictureContainer.setLayoutParams(params);
        }
        if (doutuContainer != null) {
            ViewGroup.LayoutParams params = doutuContainer.getLayoutParams();
            params.width = w;
            doutuContainer.setLayoutParams(params);
        }
        // At widths of 320 or less, all four labels shrink to text size 14 (in scaled pixels, the
        // TextView default unit). Wider headers keep the size from the layout.
        if (width <= 320) {
            if (emojiCategoryText != null) {
                emojiCategoryText.setTextSize(14);
            }
            if (emoticonCategoryText != null) {
                emoticonCategoryText.setTextSize(14);
            }
            if (gifCategoryText != null) {
                gifCategoryText.setTextSize(14);
            }
            if (doutuCategoryText != null) {
                doutuCategoryText.setTextSize(14);
            }
        }
    }

    @Override
    public boolean onHover(View hoverView, MotionEvent event) {
        int id = hoverView.getId();
        // Only hover-enter on the emoticon, GIF and doutu labels announces the talkback_unsupport
        // string. Emoji is left out, in line with onClick letting only emoji through under touch
        // exploration.
        if( event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER
                && (ViewIds.emoticon_category_text == id || ViewIds.gif_category_text == id
                || ViewIds.doutu_category_text == id) ) {
            String contentDescription = getContext().getResources().getString(StringRes3.talkback_unsupport);
            tipHelper.announce(contentDescription);
        }
        // Returns true in every case, so every hover event reaching these labels is consumed here.
        return true;
    }
}
