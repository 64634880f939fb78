/*
 * Builds the keyboard's phrase menu panel: a pager of phrase pages, a bottom tab strip, a title,
 * and back and settings buttons. It runs in one of two modes, user groups (1) or inner phrases
 * (2). The constructor picks the mode from the saved phrase type, hides the pages and starts a
 * background load; its callback, either setGroupData or InnerPhraseLoadListener, fills the
 * adapter, tabs and pager only if the mode still matches. Tab and pager selections both set
 * currentPage, which later drives stats, group editing and the selection saved when a phrase is
 * committed. Vertical flings on the title toggle fullscreen through the position listener.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garberex.appcompat.dialog.app.COUIAlertDialog;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PackageUtils;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.common.util.FontUtils;
import com.iflytek.inputmethod.common.view.dialog.OplusDialogUtils;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.SkinConstants;
import com.iflytek.inputmethod.depend.input.userphrase.entities.NewUserPhraseData;
import com.iflytek.inputmethod.depend.input.userphrase.entities.UserGroupItem;
import com.iflytek.inputmethod.depend.main.services.ime.ShowService;
import com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseMenuTabView;
import com.iflytek.inputmethod.service.data.interfaces.IUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPhraseMenuView extends FrameLayout implements View.OnClickListener, View.OnTouchListener, PageSelectListener, UserPhraseDataStore, ViewPager.OnPageChangeListener, OnSimpleFinishListener {
    /**
     * 1 shows user phrase groups and 2 shows inner phrases; it is set before each load so that
     * late results for the other mode are ignored.
     */
    int phraseMode = 1;
    /**
     * Last list delivered by InnerPhraseLoadListener; null until that load finishes.
     */
    List<InnerPhrase> innerPhrases;
    UserPhrasePagerAdapter phraseMenuAdapter;
    UserPhraseMenuTabView phraseTabView;

    private Context context;
    private InputMode inputMode;
    private IUserPhrase userPhrase;
    private ConfigProvider dataProvider;
    private PopupPositionListener2 fullscreenListener;
    private LinearLayout phraseLinearLayout;
    private View bottomSpaceView;
    private LinearLayout phraseTitleLayout;
    private View phraseHeadView;
    TextView userPhraseTitleView;
    ViewPager phraseViewPager;
    private LinearLayout bottomTabLayout;
    private View menuDivider;
    private View emulationDivider;
    private View divider;
    private TextView backButton;
    private InputStateSource inputState;
    private ShowService showService;
    private AssistProcessService assistService;
    private RelativeLayout settingButton;
    /**
     * Page shown in the pager, kept in step by both the pager and tab callbacks; in group mode it
     * is a visible position, not a real group index.
     */
    private int currentPage = 0;
    /**
     * Cached at construction from isCheckEnabled; when true, the settings button and title stay
     * hidden and the tab strip shows its shop icon.
     */
    private boolean checkEnabled;
    /**
     * Null until setGroupData runs; it maps visible pages to real groups.
     */
    private UserGroupManager groupManager;
    /**
     * Flipped by vertical flings and reported to fullscreenListener.
     */
    private boolean isFullscreen;
    private CandidateStateCallback candidateCallback;
    private GestureDetector gestureDetector;

    public UserPhraseMenuView(Context context, int menuType, InputStateSource inputState, CandidateStateCallback candidateCallback, KeyboardLayoutProvider keyboardLayout, InputMode inputMode, ConfigProvider dataProvider, AssistProcessService assistService, ShowService showService) {
        super(context);
        this.inputMode = inputMode;
        this.context = context;
        this.userPhrase = dataProvider.getUserPhrase();
        this.dataProvider = dataProvider;
        this.candidateCallback = candidateCallback;
        this.inputState = inputState;
        this.showService = showService;
        this.assistService = assistService;
        // The view's own size comes from the keyboard layout: width from its bottom offset, height
        // from its row count.
        LayoutParams layoutParams = new LayoutParams(keyboardLayout.getBottomOffset(), keyboardLayout.getRowCount());
        this.setLayoutParams(layoutParams);
        View root = LayoutInflater.from(this.getContext()).inflate(LayoutRes3.user_phrase_menu, null);
        this.phraseLinearLayout = (LinearLayout) root.findViewById(ViewIds.user_phrase_linear_layout);
        this.bottomSpaceView = root.findViewById(ViewIds.bottom_space_view);
        this.phraseTitleLayout = (LinearLayout) root.findViewById(ViewIds.phrase_title);
        this.phraseHeadView = root.findViewById(ViewIds.phrase_head_view);
        this.userPhraseTitleView = (TextView) root.findViewById(ViewIds.user_phrase);
        // Skin title colors apply only when the skin defines them; emulation mode overrides the
        // text color further down.
        ColorStateList titleTextColors = SkinConstants.getTitleTextColorStateList();
        if (titleTextColors != null) {
            this.userPhraseTitleView.setTextColor(titleTextColors);
        }

        FontUtils.resetSystemFontWeight(this.userPhraseTitleView);
        this.bottomTabLayout = (LinearLayout) root.findViewById(ViewIds.phrase_bottom_tab);
        this.userPhraseTitleView.setOnClickListener(this);
        this.phraseViewPager = (ViewPager) root.findViewById(ViewIds.user_phrase_menu_view_pager);
        this.emulationDivider = root.findViewById(ViewIds.phrase_devider_embution);
        this.divider = root.findViewById(ViewIds.phrase_devider);
        this.menuDivider = root.findViewById(ViewIds.phrase_menu_devider);
        this.phraseViewPager.setOnPageChangeListener(this);
        this.phraseMenuAdapter = new UserPhrasePagerAdapter(context, this);
        this.phraseViewPager.setAdapter(this.phraseMenuAdapter);
        this.phraseTabView = (UserPhraseMenuTabView) root.findViewById(ViewIds.user_phrase_menu_bottom_tab);
        // Evaluated once here; onPageSelected uses this cached value, while setDeleteListener
        // queries the foreground activity again.
        this.checkEnabled = this.isCheckEnabled();
        this.phraseTabView.setNeedShowShopIcon(this.checkEnabled);
        this.phraseTabView.setOnTabChangeListener(this);
        this.backButton = (TextView) root.findViewById(ViewIds.user_phrase_menu_back_btn);
        FontUtils.resetSystemFontWeight(this.backButton);
        this.backButton.setOnClickListener(this);
        this.settingButton = (RelativeLayout) root.findViewById(ViewIds.userphrase_btn_setting);
        ImageView settingArrow = (ImageView) root.findViewById(ViewIds.userphrase_btn_setting_arrow);
        Drawable arrowDrawable = this.context.getResources().getDrawable(DrawableResources2.phrase_arrow);
        // The emulation-mode tint is applied after the dark-mode tint, so it wins when both are
        // on.
        if (RunConfig.isDarkModeEnabled()) {
            arrowDrawable.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        }

        if (Settings.isEmulationModeEnabled()) {
            arrowDrawable.setColorFilter(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_text), PorterDuff.Mode.SRC_IN);
        }

        settingArrow.setBackground(arrowDrawable);
        // In the check-enabled state the title and settings button are hidden, and the settings
        // button gets no click handler.
        if (this.checkEnabled) {
            this.settingButton.setVisibility(View.GONE);
            this.userPhraseTitleView.setVisibility(View.GONE);
        } else {
            this.settingButton.setVisibility(View.VISIBLE);
            this.userPhraseTitleView.setVisibility(View.VISIBLE);
            this.settingButton.setOnClickListener(this);
        }

        // Fling detection reaches only the title, through onTouch.
        this.gestureDetector = new GestureDetector(this.context, new PhraseFlingListener(this));
        this.userPhraseTitleView.setOnTouchListener(this);
        keyboardLayout.getRowCount();
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.setLayoutParams(contentParams);
        this.addView(root);
        ImageView nightOverlay;
        // In night mode a tinted overlay, sized like the content, is stacked above the inflated
        // layout.
        if (Settings.isNightModeEnable()) {
            nightOverlay = new ImageView(context);
            nightOverlay.setBackgroundColor(-2011226337);
            LayoutParams overlayParams = new LayoutParams(contentParams.width, contentParams.height);
            overlayParams.leftMargin = contentParams.leftMargin;
            overlayParams.rightMargin = contentParams.rightMargin;
            overlayParams.topMargin = 0;
            overlayParams.bottomMargin = 0;
            nightOverlay.setLayoutParams(overlayParams);
            this.addView(nightOverlay);
        }

        // The saved phrase type picks which list loads first: 0 loads user groups and 1 loads
        // inner phrases; any other value loads nothing and leaves phraseMode at 1.
        if (RunConfig.getPhraseCurrentSel() == 0) {
            this.loadUserPhrases();
        } else if (RunConfig.getPhraseCurrentSel() == 1) {
            this.loadInnerPhrases();
        }

        // Emulation mode shares one repeating tiled drawable across the title, pager, tabs and
        // container, and swaps which divider is shown.
        if (Settings.isEmulationModeEnabled()) {
            BitmapDrawable tiledBackground = (BitmapDrawable) this.context.getResources().getDrawable(DrawableResources2.fang_zhen_keyboard_clip_board_bg);
            if (tiledBackground != null) {
                tiledBackground.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                this.phraseTitleLayout.setBackground(tiledBackground);
                this.phraseViewPager.setBackground(tiledBackground);
                this.bottomTabLayout.setBackground(tiledBackground);
                this.phraseTabView.setBackground(tiledBackground);
                this.phraseLinearLayout.setBackground(tiledBackground);
                this.phraseHeadView.setBackground(null);
            }

            this.userPhraseTitleView.setTextColor(this.context.getResources().getColor(ColorRes2.color_fang_zhen_keyboard_text));
            this.bottomSpaceView.setVisibility(View.GONE);
            this.backButton.setBackground(null);
            this.backButton.setTextColor(this.context.getResources().getColor(ColorRes2.bg_white));
            this.emulationDivider.setVisibility(View.VISIBLE);
            this.divider.setVisibility(View.GONE);
            this.menuDivider.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the group view once the background group load returns, and does nothing unless the
     * menu is still in group mode. The restored page is computed before groupManager is replaced
     * and is then used for both the tabs and the pager.
     */
    public void setGroupData(UserGroupManager groups) {
        if (this.phraseMode == 1) {
            int selected = this.findCurrentUserPhraseIndex(groups);
            this.groupManager = groups;
            this.setPhraseItemsVisible(true);
            if (this.phraseMenuAdapter != null) {
                this.phraseMenuAdapter.setGroupData(groups);
            }

            if (this.phraseTabView != null) {
                this.phraseTabView.setDatas(new UserPhraseDataSource(this, groups));
                this.phraseTabView.setSelectedTab(selected);
            }

            if (this.phraseViewPager != null) {
                // Page 0 has no title bar, the same rule the page callbacks apply.
                if (selected == 0) {
                    this.phraseTitleLayout.setVisibility(View.GONE);
                } else {
                    this.phraseTitleLayout.setVisibility(View.VISIBLE);
                }

                // Jumps without animation, so reopening the menu does not scroll through the pages
                // in between.
                this.phraseViewPager.setCurrentItem(selected, false);
            }

            // A selected title marks group mode; the inner-phrase path clears it.
            this.userPhraseTitleView.setSelected(true);
        }

    }

    /**
     * Tab-strip callback: it updates title and head visibility as onPageSelected does, then
     * scrolls the pager. In group mode the tab at the visible group count, one past the last
     * group, opens the phrase manager instead; e.g. with 4 visible groups, tab 4 launches the
     * manager.
     */
    @Override
    public void onPageSelected2(int page) {
        this.currentPage = page;
        if (this.phraseTitleLayout != null) {
            if (page == 0) {
                this.phraseTitleLayout.setVisibility(View.GONE);
            } else {
                this.phraseTitleLayout.setVisibility(View.VISIBLE);
            }
        }

        if (this.phraseHeadView != null) {
            if (page == 0) {
                this.phraseHeadView.setVisibility(View.VISIBLE);
            } else {
                this.phraseHeadView.setVisibility(View.GONE);
            }
        }

        if (this.phraseMode == 1) {
            if (this.groupManager != null) {
                if (page == this.groupManager.getVisibleCount()) {
                    HashMap stats = new HashMap();
                    stats.put("opcode", "FT19011");
                    stats.put("d_enter", "0");
                    this.reportStats(stats);
                    this.openPhraseManager();
                } else if (this.phraseViewPager != null) {
                    this.phraseViewPager.setCurrentItem(page, true);
                }
            }
        } else if (this.phraseMode == 2 && this.phraseViewPager != null) {
            this.phraseViewPager.setCurrentItem(page, true);
        }

    }

    /**
     * Launches the manager with manage_type 1 as a new task, reusing an instance already on top;
     * openSettings uses the same activity with type 0.
     */
    private void openPhraseManager() {
        Intent intent = new Intent();
        intent.setClassName(this.context, "com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity");
        intent.putExtra("manage_type", 1);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.showService.launchActivity(intent);
    }

    /**
     * Converts a visible page into that group's stored index field, the value that is saved and
     * later matched by findCurrentUserPhraseIndex; no manager, no visible groups or a page past
     * the last group all yield 0.
     */
    private int getUserPhraseSelIndex(int page) {
        int selIndex = 0;
        if (this.groupManager != null) {
            int count = this.groupManager.getVisibleCount();
            if (count == 0 || page >= count) {
                return 0;
            }

            int realIndex = this.groupManager.toRealIndex(page);
            selIndex = this.groupManager.getGroup(realIndex).index;
        }

        return selIndex;
    }

    /**
     * Reads the phrase's own index for the page from innerPhrases, the counterpart of the group
     * version; an empty list or an out-of-range page gives 0.
     */
    private int getInnerPhraseSelIndex(int page) {
        int selIndex = 0;
        if (this.innerPhrases != null) {
            int count = this.innerPhrases.size();
            if (count == 0 || page >= count) {
                return 0;
            }

            InnerPhrase phrase = this.innerPhrases.get(page);
            selIndex = phrase.getIndex();
        }

        return selIndex;
    }

    /**
     * Commits the chosen phrase into the editor, logs the choice and saves the phrase type plus
     * the current page's stored index, so the next menu opens on the same list and page. Type 0 is
     * a user phrase, split in stats by whether page 0 was showing; type 1 is an inner phrase.
     */
    @Override
    public void saveOperation(String text, int phraseType) {
        HashMap stats = new HashMap();
        if (phraseType == 0) {
            stats.put("opcode", "FT19006");
            if (this.currentPage == 0) {
                stats.put("d_input", "0");
            } else {
                stats.put("d_input", "1");
            }
        } else if (phraseType == 1) {
            stats.put("opcode", "FT19006");
            stats.put("d_inputb", "0");
        }

        this.reportStats(stats);
        this.inputState.commitText(0, text, 0);
        this.candidateCallback.clearSelection();
        // The constructor reads this back to choose which list to load.
        RunConfig.setPhraseCurrentSel(phraseType);
        if (this.phraseMode == 1) {
            RunConfig.setUserPhraseCurrentSel(this.getUserPhraseSelIndex(this.currentPage));
        } else if (this.phraseMode == 2) {
            RunConfig.setInnerPhraseCurrentSel(this.getInnerPhraseSelIndex(this.currentPage));
        }

    }

    /**
     * Opens the group editor for the real group behind the visible page, unless that group already
     * holds 100 or more phrases, in which case only a toast appears. The editor starts with empty
     * content, and the keyboard window is hidden after launch.
     */
    public void openGroupEdit(int page) {
        if (this.groupManager != null) {
            int realIndex = this.groupManager.toRealIndex(page);
            if (this.groupManager.getGroup(realIndex) != null) {
                if (this.groupManager.getGroup(realIndex).size() >= 100) {
                    Toast.makeText(this.context, StringRes3.user_phrase_limit_toast, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClassName(this.context, "com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseGroupEditActivity");
                    intent.putExtra("edit_start_up_from", 1);
                    intent.putExtra("current_content_group_index", realIndex);
                    intent.putExtra("edit_content_key", "");
                    if (this.context != null) {
                        intent.setPackage(this.context.getPackageName());
                    }

                    this.showService.launchActivity(intent);
                    this.inputState.hideSoftWindow();
                }
            }
        }
    }

    @Override
    public void reportStats(Map<String, String> stats) {
        LogAgent.collectOpLog(stats);
    }

    public void refreshInputView() {
        this.candidateCallback.clearSelection();
    }

    /**
     * Pager-swipe callback: it moves the tab strip to the page and sets title and head visibility.
     * The settings button shows only outside the check-enabled state and when the group fetched
     * with this page number has at least one phrase.
     */
    @Override
    public void onPageSelected(int page) {
        if (this.phraseTitleLayout != null) {
            if (page == 0) {
                this.phraseTitleLayout.setVisibility(View.GONE);
            } else {
                this.phraseTitleLayout.setVisibility(View.VISIBLE);
            }
        }

        if (this.phraseHeadView != null) {
            if (page == 0) {
                this.phraseHeadView.setVisibility(View.VISIBLE);
            } else {
                this.phraseHeadView.setVisibility(View.GONE);
            }
        }

        if (this.settingButton != null) {
            if (!this.checkEnabled && this.groupManager != null && this.groupManager.getGroup(page) != null && this.groupManager.getGroup(page).size() > 0) {
                this.settingButton.setVisibility(View.VISIBLE);
            } else {
                this.settingButton.setVisibility(View.GONE);
            }
        }

        this.currentPage = page;
        this.phraseTabView.setSelectedTab(page);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Back clears the candidate selection, settings opens the manager, and the title opens the
     * editor for the current group.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.user_phrase_menu_back_btn) {
            this.refreshInputView();
        } else if (id == ViewIds.userphrase_btn_setting) {
            this.openSettings();
        } else if (id == ViewIds.user_phrase) {
            this.openGroupEdit(this.currentPage);
        }

    }

    /**
     * Logs the settings tap, opens the manager in type 0 for the current group, then hides the
     * keyboard window.
     */
    private void openSettings() {
        HashMap stats = new HashMap();
        stats.put("opcode", "FT19014");
        stats.put("d_settings", "0");
        this.reportStats(stats);
        Intent intent = new Intent();
        intent.setClassName(this.context, "com.iflytek.inputmethod.input.view.display.newuserphrase.UserPhraseManagerActivity");
        intent.putExtra("manage_type", 0);
        // The group index is passed only once the group data has arrived.
        if (this.groupManager != null) {
            intent.putExtra("current_content_group_index", this.groupManager.toRealIndex(this.currentPage));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.showService.launchActivity(intent);
        this.inputState.hideSoftWindow();
    }

    @Override
    public void loadGroupItem(int index, OnFinishListener<UserGroupItem> listener) {
    }

    /**
     * True when the foreground activity is one of the phrase manager or editor screens or belongs
     * to this app's package; in that state the settings button, the title and the delete dialog
     * are suppressed.
     */
    @Override
    public boolean isCheckEnabled() {
        String topActivity = PackageUtils.getTopActivity(this.context);
        return topActivity != null && (topActivity.contains("UserPhraseManagerActivity") || topActivity.contains("UserPhraseEditActivity") || topActivity.contains("UserPhraseGroupEditActivity") || topActivity.contains(this.context.getPackageName()));
    }

    @Override
    public boolean isShowAllEnabled() {
        return this.inputMode.isShowAllEnabled();
    }

    public void setMenuDismissListener(MenuDismissListener listener) {
    }

    public void setFullscreenListener(PopupPositionListener2 listener) {
        this.fullscreenListener = listener;
    }

    @Override
    public void deletePhrase(NewUserPhraseData data) {
        this.dataProvider.getUserPhrase().deleteContent(data);
    }

    /**
     * Shows a bottom delete-confirmation dialog for the item at this position; confirming calls
     * the listener's onItemDelete with that position, and cancelling only dismisses. Nothing is
     * shown in the check-enabled state, without a listener or without a show service.
     */
    @Override
    public void setDeleteListener(int position, UserPhraseDeleteListener listener) {
        if (!this.isCheckEnabled() && listener != null && this.showService != null) {
            COUIAlertDialog dialog = OplusDialogUtils.createOplusBottomAlertDialogForDelete(this.context, 0, this.context.getResources().getString(StringRes3.user_phrase_delete_phrase_tip), this.context.getResources().getString(StringRes3.candidate_text_tip_delete), new PhraseDeleteClickListener(this, listener, position), this.context.getResources().getString(StringRes3.emoticon_cancel), new PhraseDismissClickListener(this));
            this.showService.showDialogNotDismissPopWindow(dialog);
        }

    }

    /**
     * Replaces group 0 with the edited item when the two differ, then saves the whole group
     * manager; this relies on the groups having loaded.
     */
    @Override
    public void saveGroup(UserGroupItem item) {
        if (this.userPhrase != null && item != null) {
            if (!this.groupManager.getGroup(0).equals(item)) {
                this.groupManager.setGroup(0, item);
            }

            this.userPhrase.save(this.groupManager, null);
        }

    }

    /**
     * Saves the current group manager; the popup calls this when it is dismissed.
     */
    public void saveData() {
        this.dataProvider.getUserPhrase().save(this.groupManager, null);
    }

    /**
     * Completion callback of the user-group load started in loadUserPhrases.
     */
    @Override
    public void onFinish(Object result) {
        this.setGroupData((UserGroupManager) result);
    }

    @Override
    public boolean isEditable() {
        return this.inputMode.isEditable();
    }

    /**
     * Needs setFullscreenListener to have been called before any vertical fling arrives.
     */
    private void setFullscreen(boolean fullscreen) {
        this.isFullscreen = fullscreen;
        this.fullscreenListener.updatePosition(this.isFullscreen);
    }

    /**
     * Children are drawn first; when location logging is on, the positions of the back button,
     * settings button, tabs and page views are collected inside one start/stop pair per draw.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (LocationLogUtils.isOpen()) {
            LocationLogUtils.startCollect(this);
            LocationLogUtils.collectUserPhraseNormalKey("back", this.backButton, this);
            LocationLogUtils.collectUserPhraseNormalKey("setting", this.settingButton, this);
            this.phraseTabView.collectLocationLog(this);
            this.phraseMenuAdapter.refreshViews(this);
            LocationLogUtils.stopCollect();
        }

    }

    /**
     * Hides the current pages and switches to group mode before the background request, so an
     * inner-phrase result that arrives later is dropped.
     */
    private void loadUserPhrases() {
        this.setPhraseItemsVisible(false);
        this.phraseMode = 1;
        this.userPhrase.get(this);
    }

    /**
     * Without a phrase service nothing loads, the pages stay hidden and the mode is unchanged.
     */
    private void loadInnerPhrases() {
        this.setPhraseItemsVisible(false);
        if (this.userPhrase != null) {
            this.phraseMode = 2;
            this.userPhrase.getInnerPhrase(new InnerPhraseLoadListener(this));
        }

    }

    /**
     * Maps the saved group index back to a visible page. Example: saved index 5 with visible
     * groups indexed 0, 3, 5 gives page 2. With no match the loop leaves 1, which is reset to 0
     * when fewer than two groups are visible; any result above 20 also falls back to 0.
     */
    private int findCurrentUserPhraseIndex(UserGroupManager groups) {
        int selected = 0;
        if (groups != null) {
            int savedSel = RunConfig.getUserPhraseCurrentSel();
            int count = groups.getVisibleCount();

            // Falls back to page 1 when no visible group matches the saved selection
            for (int page = 0; page < count; ++page) {
                int realIndex = groups.toRealIndex(page);
                if (groups.getGroup(realIndex).index == savedSel) {
                    selected = page;
                    break;
                }

                selected = 1;
            }

            if (selected < 0 || selected > 20) {
                selected = 0;
            }

            if (selected >= groups.getVisibleCount()) {
                selected = 0;
            }

            if (Logging.isDebugLogging()) {
                Logging.d("NewUserPhraseMenuView", "currentSel: " + savedSel);
            }

            return selected;
        } else {
            return selected;
        }
    }

    /**
     * Finds the position whose phrase index equals the saved selection; without a match the saved
     * value itself is used as a position if in range. E.g. saved 2 with indices 10, 11, 12 gives
     * 2, while saved 7 in a three-item list gives 0.
     */
    int findCurrentInnerPhraseIndex(List<InnerPhrase> phrases) {
        int selected = 0;
        if (phrases != null) {
            int savedSel = RunConfig.getInnerPhraseCurrentSel();

            for (int position = 0; position < phrases.size(); ++position) {
                InnerPhrase phrase = phrases.get(position);
                if (savedSel == phrase.getIndex()) {
                    selected = position;
                    break;
                }

                selected = savedSel;
            }

            if (selected < 0 || selected >= phrases.size()) {
                selected = 0;
            }
            return selected;
        } else {
            return selected;
        }
    }

    /**
     * Feeds title touches to the fling detector; without a detector the touch is not consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.gestureDetector != null ? this.gestureDetector.onTouchEvent(event) : false;
    }

    /**
     * Shows or hides only the pager's current child views; this blanks the pages while a load is
     * pending and reveals them when data arrives.
     */
    void setPhraseItemsVisible(boolean visible) {
        if (this.phraseViewPager != null) {
            int childCount = this.phraseViewPager.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = this.phraseViewPager.getChildAt(i);
                if (child != null) {
                    child.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    // Returns 3 for a downward fling, 1 for upward, 2 for rightward, 0 for leftward, -1 otherwise.
    final int detectFlingDirection(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
        float deltaX = end.getX() - start.getX();
        float deltaY = end.getY() - start.getY();
        int direction = -1;
        // Vertical movement is tested first, so a fling 80 px down at 200 px/s vertically counts
        // as downward even with larger horizontal travel. Each axis needs more than 50 px of
        // travel and more than 100 px/s of speed.
        if (deltaY > 50.0F && Math.abs(velocityY) > 100.0F) {
            direction = 3;
        } else if (deltaY < -50.0F * 1.0F && Math.abs(velocityY) > 100.0F) {
            direction = 1;
        } else if (deltaX > 50.0F && Math.abs(velocityX) > 100.0F) {
            direction = 2;
        } else if (deltaX < -50.0F * 1.0F && Math.abs(velocityX) > 100.0F) {
            direction = 0;
        }

        return direction;
    }

    /**
     * Only an upward fling while not fullscreen, or a downward fling while fullscreen, flips the
     * state; sideways flings and repeats in the same direction are ignored.
     */
    final void handleFling(int direction) {
        if (direction == 1 && !this.isFullscreen || direction == 3 && this.isFullscreen) {
            this.setFullscreen(true ^ this.isFullscreen);
        }

    }

    // Suggests the next default group name after the highest numbered "分组N" group
    private String getRecommandGroupName() {
        if (this.groupManager == null) {
            return "";
        } else {
            int count = this.groupManager.getCount();
            int maxNumber = 0;
            if (count > 0) {
                for (int i = 0; i < count; ++i) {
                    String name = this.groupManager.getGroup(i).name;
                    // Names such as 分组3 and 分组7 make 7 the maximum, so 分组8 is suggested; a
                    // non-numeric suffix counts as 0.
                    if (name != null && name.startsWith("分组")) {
                        int number;
                        try {
                            number = Integer.valueOf(name.substring("分组".length()));
                        } catch (NumberFormatException e) {
                            number = 0;
                        }

                        if (number > maxNumber) {
                            maxNumber = number;
                        }
                    }
                }
            }

            // From 99999999 upward, a fixed resource text is returned instead of a numbered name.
            return maxNumber >= 99999999 ? this.getResources().getString(StringRes3.user_phrase_add_group_dialog_text) : "分组" + (maxNumber + 1);
        }
    }
}
