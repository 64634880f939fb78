/*
 * Keeps the keyboard's mode state as a table of integer sub-modes keyed by single-bit values, and
 * decides which method, layout and panel to show for each editor field. startInput reads the
 * field's input type and action. resolveInputMode and computeMode then choose methods and layouts
 * against the sorted list of supported layouts. Every change is collected as a bitmask of the keys
 * that changed and handed to notifyInputModeChange, which informs the listeners. Panels opened
 * over the keyboard are saved on a stack so finishInput and sendKeyCode can step back, and values
 * set from outside are queued by setFieldValue until isComposing applies them.
 */
package app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.logutil.RebuildLog;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;
import com.iflytek.inputmethod.depend.input.mode.SubMode;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;

import java.util.Arrays;
import java.util.Locale;
import java.util.Stack;

/**
 * Holds the sub-mode table together with the preference helpers, listeners and language manager it
 * works with; all state lives in instance fields and no method here synchronises access to them.
 */
public class InputStateHolder extends InputViewManagerImpl implements InputHandler {
    // Visible-password fields in these apps are not treated as password input
    private static final String[] supercellPackages = {"com.supercell.clashofclans", "com.supercell.hayday", "com.supercell.boombeach"};
    /**
     * Current value for each sub-mode key. A key absent here reads as 0 through getSubMode but as
     * -1 inside setSubMode, so the first write of any value, 0 included, counts as a change.
     */
    private SparseIntArray subModes;
    /**
     * Values queued by setFieldValue; they are copied into subModes, and their keys reported as
     * changed, only when takePendingChanges runs.
     */
    private SparseIntArray pendingSubModes;
    /**
     * Stored with modeFlags in onConfigurationChanged; in simple mode a nonzero value makes
     * computeMode choose layout 1 instead of 0.
     */
    private int displayState = 0;
    private boolean editing;
    private boolean landscape;
    /**
     * Array position in supportedLayouts where isKeyHandled last stopped; the next cycle starts
     * from it, and it is reset to 0 if the array is now shorter than it.
     */
    private int layoutIndex = 0;
    /**
     * Packed layout seen by the previous notifyLayoutChanged call, starting at -1 so the first
     * comparison differs.
     */
    private int lastLayout = -1;
    private OnModeChangeListener modeListener;
    /**
     * Bit 1 marks simple mode as read by isSimpleMode; it is only updated by
     * onConfigurationChanged.
     */
    private int modeFlags;
    private Refreshable layoutListener;
    /**
     * Flags from setFlags; bit 1024 is the simple-mode switch that resolveInputMode compares with
     * the last stored flags.
     */
    private int flags;
    private Context context;
    private Configuration configuration;
    /**
     * Each entry is {panel, sub-mode 128, sub-mode 64} saved when a panel opened over the previous
     * one, with the oldest entry at index 0.
     */
    private Stack<int[]> modeStack;
    private SettingMainConcrete layoutHelper;
    private InputLayoutConfig subModeHelper;
    /**
     * Sorted ascending by setSupportLayouts, which is what makes the binary searches in this class
     * valid; null until that call.
     */
    private int[] supportedLayouts;
    /**
     * Set when startInput ran before any layouts were known, so setSupportLayouts runs the
     * resolution once layouts arrive.
     */
    private boolean layoutNotReady;
    /**
     * Set by onConfigurationChanged so the next startInput redoes resolution even for an unchanged
     * editor and reports every bit.
     */
    private boolean layoutPending;
    private boolean isChineseLocale;
    /**
     * Packed layout captured at each notification outside speech-keyboard mode, with 8 stored as
     * 0; showCandidates switches back to it.
     */
    private int cachedLayout;
    /**
     * Method sub-mode captured at the same moment as cachedLayout and returned by
     * getCandidateCount.
     */
    private int currentMethod;
    private boolean simpleModePending;
    /**
     * Set by computeMode for editor types that fall back to English; restoreSimpleLayout reuses it
     * when choosing the dictionary mode.
     */
    private boolean hardkeyboardEnglish;
    /**
     * Whether supportedLayouts contained layout 1792 at the last computeMode; simple mode sets it
     * to false.
     */
    private boolean hasLayout1792;
    private String editorPackage;
    private ILanguage languageManager;
    private DataProvider imeServiceHost;
    /**
     * Other-slot method and layout saved by isKeyAllowed around layout 8, so isInputActive can
     * toggle back to them instead of to 8.
     */
    private int savedOtherMethod;
    private int savedOtherLayout;

    /**
     * The configuration is copied rather than referenced, so onConfigurationChanged can diff each
     * new configuration against this snapshot.
     */
    public InputStateHolder(Context context) {
        this.context = context;
        subModes = new SparseIntArray();
        pendingSubModes = new SparseIntArray();
        modeStack = new Stack();
        initConfiguration(context);
    }

    public void setLanguageManager(ILanguage languageManager) {
        this.languageManager = languageManager;
    }

    /**
     * Default layout for a method when no preference is stored: method 0 gives 0, 2 gives 3, 3
     * gives 5 and any other gives 1. The landscape argument does not affect the result.
     */
    private static int mapPannelType(int pannelType, boolean landscape) {
        short mappedType;
        switch (pannelType) {
            case 0:
                mappedType = 0;
                break;
            case 2:
                mappedType = 3;
                break;
            case 3:
                mappedType = 5;
                break;
            default:
                mappedType = 1;
        }
        return mappedType;
    }

    /**
     * Prefix match, so any package whose name starts with a listed entry also matches; a null or
     * empty name gives false.
     */
    private static boolean isSupercellApp(String packageName) {
        boolean isSupercellApp = false;
        if (!TextUtils.isEmpty(packageName)) {
            String[] pkgNames = supercellPackages;
            for (String pkgName : pkgNames) {
                if (packageName.startsWith(pkgName)) {
                    isSupercellApp = true;
                    break;
                }
            }
        }
        return isSupercellApp;
    }

    /**
     * Derives the editor type from the input class and variation; any class not listed gives 0,
     * the same as plain text.
     */
    private static int getInputTypeMode(EditorInfo editorInfo) {
        int inputType = 0;
        // For example, 0x81 is the text class with the password variation, which gives mode 5.
        // Number and datetime classes give 3, phone gives 4, and an email-address variation
        // gives 2.
        switch (editorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_NULL:
            case InputType.TYPE_CLASS_TEXT:
                // Only the variation bits are compared, so flags such as multi-line or
                // no-suggestions in the same inputType do not change the result.
                int variation = editorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    // A visible-password variation counts as password mode 5 unless the
                    // package starts with one of the listed prefixes.
                    if (!isSupercellApp(editorInfo.packageName)) {
                        inputType = 5;
                    }
                } else if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                        && variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
                    if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                        inputType = 2;
                    }
                } else {
                    inputType = 5;
                }
                break;
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
                inputType = 3;
                break;
            case InputType.TYPE_CLASS_PHONE:
                inputType = 4;
        }

        return inputType;
    }

    /**
     * Maps go, search, send, next and done to 1 through 5; none, unspecified, previous and any
     * other action give 0.
     */
    private static int getImeActionMode(EditorInfo editorInfo) {
        int imeActionMode = 0;
        // This mask keeps the action bits plus the no-enter flag. When that flag is set, the value
        // never matches a case, so the action mode stays 0.
        switch (editorInfo.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                imeActionMode = 1;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                imeActionMode = 2;
                break;
            case EditorInfo.IME_ACTION_SEND:
                imeActionMode = 3;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                imeActionMode = 4;
                break;
            case EditorInfo.IME_ACTION_DONE:
                imeActionMode = 5;
        }

        return imeActionMode;
    }

    /**
     * Queues sub-mode 131072 as 0 when the space-speech setting is nonzero and as 1 otherwise,
     * then applies it at once through isComposing, which only notifies if a mode listener is
     * already set.
     */
    public void initLayoutHelpers(SettingMainConcrete layoutHelper, InputLayoutConfig subModeHelper) {
        this.layoutHelper = layoutHelper;
        this.subModeHelper = subModeHelper;
        if (Settings.getSpaceSpeechMode() != 0) {
            this.setFieldValue(131072, 0);
        } else {
            this.setFieldValue(131072, 1);
        }

        this.isComposing();
    }

    /**
     * Called once from the constructor; later locale and orientation changes arrive through
     * onConfigurationChanged.
     */
    private void initConfiguration(Context context) {
        this.configuration = new Configuration(context.getResources().getConfiguration());
        this.initLandscape(context);
        this.isChineseLocale = this.isChineseLocale(this.configuration);
    }

    private void initLandscape(Context context) {
        this.landscape = PhoneInfoUtils.isLandscapeImmediate(context);
    }

    /**
     * Switches to the given panel and does nothing when it is already current. Panel 0 is only
     * reached when the oldest stack entry was saved from panel 0; that entry is restored and the
     * stack emptied. For another panel, an entry saved from that panel is restored and it and all
     * newer entries are dropped; otherwise enterPannel pushes the current state. For example, with
     * entries saved from panels 0 and 3 while panel 5 shows, asking for 3 restores the second
     * entry and leaves only the first.
     */
    @Override
    public void sendKeyCode(int currentPannel) {
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("DefaultInputModeManager", "Mode_Start", System.nanoTime(), "scene:switchToPannel currentPannel:" + currentPannel);
        }

        if (currentPannel != this.getSubMode(8)) {
            int[] pannelState;
            int index;
            int size;
            if (currentPannel == 0) {
                pannelState = null;
                if (!this.modeStack.isEmpty()) {
                    pannelState = this.modeStack.get(0);
                }

                if (pannelState != null && pannelState[0] == 0) {
                    // From here currentPannel holds the change mask returned by restoreSubModes,
                    // not a panel number.
                    currentPannel = this.restoreSubModes(pannelState, 0);
                    this.modeStack.clear();
                    this.notifyInputModeChange(currentPannel);
                }
            } else {
                size = this.modeStack.size();

                // Linear search from the oldest entry; the loop body is empty and index ends at
                // size when no entry matches.
                for (index = 0; index < size && ((int[]) this.modeStack.get(index))[0] != currentPannel; ++index) {
                }

                if (index < size) {
                    currentPannel = this.restoreSubModes(this.modeStack.get(index), 0);
                    // Drops the matched entry and every newer one, so the stack again matches the
                    // panel now shown.
                    this.modeStack.subList(index, size).clear();
                    this.notifyInputModeChange(currentPannel);
                } else {
                    currentPannel = this.enterPannel(currentPannel, 0);
                    this.notifyInputModeChange(currentPannel);
                }
            }
        }

    }

    /**
     * Pushes the current panel, sub-mode 128 and sub-mode 64, then sets the panel to the target
     * and clears 128 and 64. Leaving panel 0 for any target other than 1, 8 or 12 also resets
     * sub-mode 32 to 0 first.
     */
    private int enterPannel(int currentPannelType, int changeType) {
        int[] pannelState = new int[3];
        int pannelType = this.getSubMode(8);
        pannelState[0] = pannelType;
        if (pannelType == 0 && currentPannelType != 1 && currentPannelType != 8 && currentPannelType != 12) {
            changeType = this.setSubMode(32, 0, changeType);
        }

        pannelState[0] = pannelType;
        pannelState[1] = this.getSubMode(128);
        pannelState[2] = this.getSubMode(64);
        this.modeStack.push(pannelState);
        changeType = this.setSubMode(8, currentPannelType, changeType);
        changeType = this.setSubMode(128, 0, changeType);
        changeType = this.setSubMode(64, 0, changeType);
        return changeType;
    }

    /**
     * Pops the newest stack entry to return to the panel below it; an empty stack leaves
     * everything as is. Before restoring, panel 5 sets sub-mode 8192 to 1 and panels other than 1,
     * 8 and 12 reset sub-mode 32, the same exception list enterPannel uses. Queued values are
     * applied in the same pass so one notification covers both.
     */
    @Override
    public void finishInput() {
        if (!this.modeStack.isEmpty()) {
            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("DefaultInputModeManager", "Mode_Start", System.nanoTime(), "scene:returnLastPannel");
            }

            int changeType = 0;
            int currentPannelType = this.getSubMode(8);
            if (currentPannelType == 5) {
                changeType = this.setSubMode(8192, 1, changeType);
            } else if (currentPannelType != 1 && currentPannelType != 8 && currentPannelType != 12) {
                changeType = this.setSubMode(32, 0, changeType);
            }

            // restoreSubModes already ORs into its argument, so the extra OR only keeps the
            // earlier bits.
            changeType |= this.restoreSubModes(this.modeStack.pop(), changeType);
            changeType |= this.takePendingChanges();
            this.notifyInputModeChange(changeType);
        }

    }

    /**
     * Writes the saved values directly instead of through setSubMode, so the 8, 128 and 64 bits
     * are reported as changed even when the values are equal.
     */
    private int restoreSubModes(int[] pannelState, int changeType) {
        this.subModes.put(8, pannelState[0]);
        this.subModes.put(128, pannelState[1]);
        this.subModes.put(64, pannelState[2]);
        changeType |= 8;
        changeType |= 128;
        changeType |= 64;
        return changeType;
    }

    /**
     * Absent keys read as 0, so an unset panel reads as the keyboard panel 0 and an unset editor
     * type as 0.
     */
    @Override
    public int getSubMode(int what) {
        return this.subModes.get(what);
    }

    /**
     * Sorts the caller's array in place and keeps that same array. Null or empty input is ignored
     * and the previous list stays. If startInput was deferred, resolution runs now with mask 3,
     * the editor-type and action bits, and the stored editor type.
     */
    public void setSupportLayouts(int[] layouts) {
        if (Logging.isDebugLogging()) {
            Logging.d("DefaultInputModeManager", "setSupportLayout " + (layouts == null ? "is null" : "length is " + layouts.length));
        }

        if (layouts != null && layouts.length != 0) {
            Arrays.sort(layouts);
            this.supportedLayouts = layouts;
            if (this.layoutNotReady) {
                int changeType = this.resolveInputMode(3, this.subModes.get(1), this.isSimpleMode());
                this.notifyInputModeChange(changeType);
            }

        }
    }

    private int getCachedLayout() {
        return this.cachedLayout;
    }

    /**
     * Returns the method captured at the last notification, not the live sub-mode 4.
     */
    @Override
    public int getCandidateCount() {
        return this.currentMethod;
    }

    /**
     * The debug line prints the previous flags next to the simple-mode bit of the new ones.
     */
    public void setFlags(int flags) {
        if (Logging.isDebugLogging()) {
            Logging.i("DefaultInputModeManager", "flags: " + this.flags + " | simple mode:" + this.isSimpleModeFlag(flags));
        }

        // The simple-mode switch is only examined in resolveInputMode while this flag is true.
        // This method sets it, so the next resolution checks the new flags.
        this.simpleModePending = true;
        this.flags = flags;
    }

    /**
     * Returns false and does nothing when there is no listener or the mask is 0. Otherwise it
     * refreshes cachedLayout and currentMethod unless speech-keyboard mode is active, lets
     * notifyLayoutChanged compare layouts, and calls onModeChanged for every change but
     * onStateChanged only for some bits. A mask of -1, as sent after a configuration change, has
     * all bits set and passes every test.
     */
    private boolean notifyInputModeChange(int changeType) {
        if (Logging.isDebugLogging()) {
            Logging.i("DefaultInputModeManager", "notifyInputModeChange changeType: " + changeType);
        }

        if (this.modeListener != null && changeType != 0) {
            if (!this.isSpeechKeyboardMode()) {
                if (this.getSubMode(8) == 0) {
                    // On the keyboard panel the layout is packed from method, layout and panel; on
                    // other panels LayoutType picks the panel's own layout.
                    this.cachedLayout = this.getLayout();
                } else {
                    this.cachedLayout = this.getPannelLayout();
                }

                if (this.cachedLayout == 8) {
                    this.cachedLayout = 0;
                }

                this.currentMethod = this.getSubMode(4);
            }

            if (changeType != 0) {
                this.notifyLayoutChanged();
                int pannelType = this.getSubMode(8);
                // onStateChanged fires for method (4), layout (16) or language (16777216) changes,
                // and for sub-mode 128 changes except on panel 1. For example, a mask of 128 on
                // panel 1 only reaches onModeChanged.
                if ((changeType & 4) != 0 || (changeType & 16) != 0 || (changeType & 128) != 0 && pannelType != 1 || (16777216 & changeType) != 0) {
                    this.modeListener.onStateChanged(changeType);
                }

                this.modeListener.onModeChanged(changeType);
            }

            if (RebuildLog.isDebugLogging()) {
                RebuildLog.d("DefaultInputModeManager", "Mode_End", System.nanoTime(), "changeType:" + changeType);
            }

            return true;
        } else {
            return false;
        }
    }

    private int getPannelLayout() {
        return LayoutType.getPannelLayout(this.getSubMode(4), this.getSubMode(16), this.getSubMode(8));
    }

    /**
     * Applies a new editor field. In normal mode a non-editing call during an editing session is
     * ignored. When editing state, editor type, action and the pending flag all match, nothing
     * happens unless force is set. Returns true only when layouts are known and resolution ran;
     * otherwise layoutNotReady hands the work to setSupportLayouts.
     */
    @Override
    public boolean startInput(boolean editing, EditorInfo editorInfo, boolean force) {
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("DefaultInputModeManager", "Mode_Start", System.nanoTime(), "scene:setEditorInfo");
        }

        this.editorPackage = editorInfo.packageName;
        boolean isSimpleMode = this.isSimpleMode();
        if (!isSimpleMode && this.editing && !editing) {
            return false;
        } else {
            int changeType = 0;

            int inputTypeMode;
            // Missing keys read as -1 here, so the first field after construction always counts as
            // a change.
            int oldInputTypeMode = this.subModes.get(1, -1);
            inputTypeMode = this.getInputTypeMode(editorInfo);
            int oldImeActionMode = this.subModes.get(2, -1);
            int newImeActionMode = this.getImeActionMode(editorInfo);
            if (this.editing != editing || oldInputTypeMode != inputTypeMode || oldImeActionMode != newImeActionMode || this.layoutPending) {
                // hideCandidates saves the outgoing method and layout while this.editing still
                // holds the old value, so it must run before the assignment below.
                this.hideCandidates();
            } else if (!force) {
                return false;
            }

            this.editing = editing;
            if (oldInputTypeMode != inputTypeMode) {
                this.subModes.put(1, inputTypeMode);
                changeType |= 1;
            }

            if (oldImeActionMode != newImeActionMode) {
                this.subModes.put(2, newImeActionMode);
                changeType |= 2;
            }

            if (this.supportedLayouts != null && this.supportedLayouts.length != 0) {
                // The editor-type and action bits set above are passed in so resolution adds its
                // own bits to them.
                changeType = this.resolveInputMode(changeType, inputTypeMode, isSimpleMode);
                if (this.layoutPending) {
                    this.layoutPending = false;
                    // After a configuration change every bit is reported, because layouts may have
                    // been recomputed there without their bits being collected.
                    this.notifyInputModeChange(-1);
                } else {
                    this.notifyInputModeChange(changeType);
                }

                return true;
            } else {
                this.layoutNotReady = true;
                if (Logging.isDebugLogging()) {
                    Logging.d("DefaultInputModeManager", "setEditorInfo, but layout not ready!");
                }

                return false;
            }
        }
    }

    /**
     * Chooses language, method and layout for the current field. It first notes whether bit 1024
     * of flags differs from the last stored flags, then lets computeMode set defaults and, for a
     * language other than 0, overrides method and layout from that language. For language 0 with a
     * zh-CN locale outside the modeFlags simple mode, turning bit 1024 on records the layouts and
     * switches to method 3 layout 5; turning it off restores them unless the user changed layout
     * meanwhile. languageManager must be set before this runs.
     */
    private int resolveInputMode(int changeType, int inputTypeMode, boolean isSimpleMode) {
        int mode = RunConfig.getLastOplusImeMode();
        boolean hasSimpleModeChanged = false;
        boolean currentIsOplusSimpleMode = false;
        // The comparison happens at most once per setFlags call, since simpleModePending is
        // cleared here and the new flags are stored as the last ones.
        if (mode != this.flags && this.simpleModePending) {
            this.simpleModePending = false;
            boolean oldIsOplusSimpleMode = this.isSimpleModeFlag(mode);
            currentIsOplusSimpleMode = this.isSimpleModeFlag(this.flags);
            hasSimpleModeChanged = oldIsOplusSimpleMode != currentIsOplusSimpleMode;
            RunConfig.setOplusImeMode(this.flags);
        }

        int selectedLanguage = 0;
        LanguageInfo languageInfo = this.languageManager.getCurrentLanguage();
        if (languageInfo != null) {
            selectedLanguage = languageInfo.getId();
        }

        if (selectedLanguage == 1) {
            // Ids 0 and 1 are both treated as 0 from here on.
            selectedLanguage = 0;
        }

        changeType = this.setSubMode(16777216, selectedLanguage, changeType);

        boolean isChineseMethod;
        // 2 when a language is installed and the global language switch is on, 1 when installed
        // and the switch is off, 0 when no language is installed.
        int hasSelectedLanguage = Settings.getBoolean("key_has_installed_language", false) && Settings.getBoolean("key_language_switch_gloable", true) ? 2 : (Settings.getBoolean("key_has_installed_language", false) && !Settings.getBoolean("key_language_switch_gloable", true) ? 1 : 0);
        changeType = this.setSubMode(16384, hasSelectedLanguage, changeType);
        changeType = this.computeMode(selectedLanguage, changeType, inputTypeMode, isSimpleMode);
        if (selectedLanguage != 0) {
            // languageInfo cannot be null here, because a null one leaves selectedLanguage at 0.
            LanguageInfo.LayoutsInfo layoutsInfo = languageInfo.getCurrentLayoutInfo();
            int method = layoutsInfo.getMethod();
            changeType = this.setSubMode(4, method, changeType);
            changeType = this.setSubMode(16, layoutsInfo.getLayout(), changeType);
            // Only the change from on to off restores here; turning bit 1024 on while another
            // language is active records nothing.
            if (hasSimpleModeChanged && !currentIsOplusSimpleMode && RunConfig.hasChangedLayoutBySimpleMode() && !RunConfig.isUserChangedLayout()) {
                changeType = this.restoreSimpleLayout(changeType);
            }
        } else {
            if (Logging.isDebugLogging()) {
                Logging.i("DefaultInputModeManager", "hasSimpleModeChanged: " + hasSimpleModeChanged + " |currentIsOplusSimpleMode:" + currentIsOplusSimpleMode + "|mZhCN" + this.isChineseLocale);
            }

            if (hasSimpleModeChanged && this.isChineseLocale && !isSimpleMode) {
                if (currentIsOplusSimpleMode) {
                    RunConfig.setChangedLayoutBySimpleMode(true);
                    int curMethod = this.getSubMode(4);
                    int curLayout = this.getSubMode(16);
                    int preMethod = this.getSubMode(512);
                    if (this.isLandscape()) {
                        // Records packed layouts for both orientations of the current and other
                        // methods, taken from the stored preferences rather than the layouts on
                        // screen; both branches record the same values.
                        RunConfig.setLandLayoutBefOplusImeModeChanged(LayoutType.getLayout(curMethod, this.subModeHelper.getInputModeLayout(curMethod, true), 0));
                        RunConfig.setLayoutBefOplusImeModeChanged(LayoutType.getLayout(curMethod, this.subModeHelper.getInputModeLayout(curMethod, false), 0));
                        RunConfig.setLandOtherLayoutBefOplusImeModeChanged(LayoutType.getLayout(preMethod, this.subModeHelper.getInputModeLayout(preMethod, true), 0));
                        RunConfig.setOtherLayoutBefOplusImeModeChanged(LayoutType.getLayout(preMethod, this.subModeHelper.getInputModeLayout(preMethod, false), 0));
                    } else {
                        RunConfig.setLandLayoutBefOplusImeModeChanged(LayoutType.getLayout(curMethod, this.subModeHelper.getInputModeLayout(curMethod, true), 0));
                        RunConfig.setLayoutBefOplusImeModeChanged(LayoutType.getLayout(curMethod, this.subModeHelper.getInputModeLayout(curMethod, false), 0));
                        RunConfig.setLandOtherLayoutBefOplusImeModeChanged(LayoutType.getLayout(preMethod, this.subModeHelper.getInputModeLayout(preMethod, true), 0));
                        RunConfig.setOtherLayoutBefOplusImeModeChanged(LayoutType.getLayout(preMethod, this.subModeHelper.getInputModeLayout(preMethod, false), 0));
                    }

                    isChineseMethod = SubMode.isChineseMethod(curMethod);
                    // A non-Chinese current method is moved to the other slot and the language
                    // manager is pointed at language 0, so the pair becomes Chinese first.
                    if (!isChineseMethod) {
                        changeType = this.setSubMode(512, curMethod, changeType);
                        changeType = this.setSubMode(1024, curLayout, changeType);
                        if (this.languageManager != null) {
                            this.languageManager.updateToSelectLanguage(0, null);
                        }
                    }

                    // The fixed method 3 and layout 5 are also written as the stored Chinese
                    // preference, and the user-changed marker is cleared so a later turn-off can
                    // restore.
                    byte defaultChineseMethod = 3;
                    changeType = this.setSubMode(4, defaultChineseMethod, changeType);
                    byte defaultChineseLayout = 5;
                    changeType = this.setSubMode(16, defaultChineseLayout, changeType);
                    RunConfig.setUserChangedLayout(false);
                    RunConfig.setChineseLanguageMethod(defaultChineseMethod);
                    RunConfig.setChineseLanguageLayout(defaultChineseLayout);
                } else if (RunConfig.hasChangedLayoutBySimpleMode() && !RunConfig.isUserChangedLayout()) {
                    changeType = this.restoreSimpleLayout(changeType);
                }
            }
        }

        return changeType;
    }

    // Restores the layouts recorded before the simple mode switched them
    private int restoreSimpleLayout(int changeType) {
        RunConfig.setChangedLayoutBySimpleMode(false);
        RunConfig.setUserChangedLayout(false);
        boolean isLandscape = this.isLandscape();
        int recordLayout;
        int otherRecordLayout;
        if (isLandscape) {
            recordLayout = RunConfig.getLandLayoutBefOplusImeModeChanged();
            otherRecordLayout = RunConfig.getLandOtherLayoutBefOplusImeModeChanged();
        } else {
            recordLayout = RunConfig.getLayoutBefOplusImeModeChanged();
            otherRecordLayout = RunConfig.getOtherLayoutBefOplusImeModeChanged();
        }

        int method = 0;
        int layout = 0;
        if (recordLayout != -1) {
            method = LayoutType.getMethod(recordLayout);
            int recordFaceLayout = LayoutType.getLayout(recordLayout);

            try {
                layout = this.findSupportedLayout(method, recordFaceLayout);
            } catch (Throwable e) {
                method = 0;
            }
        }

        int otherMethod = 1;
        int otherLayout = 1;
        if (otherRecordLayout != -1) {
            otherMethod = LayoutType.getMethod(otherRecordLayout);
            int otherFaceLayout = LayoutType.getLayout(otherRecordLayout);

            try {
                otherLayout = this.findSupportedLayout(otherMethod, otherFaceLayout);
            } catch (Throwable e) {
                otherMethod = 1;
            }
        }

        // Method 1 counts as the non-Chinese case for the dictionary mode; any other method gives
        // mode 0.
        changeType = this.applyEnglishDict(method != 1, this.hardkeyboardEnglish, this.hasLayout1792, changeType);
        int curMethod = this.getSubMode(4);
        // With the floating keyboard, layout 4 of method 3 is saved as the preference but layout 5
        // is shown, in line with what computeInputModeLayouts does in portrait.
        if (FloatKeyboardState.isFloatAvailable() && method == 3 && layout == 4) {
            this.subModeHelper.setInputModeLayout(method, layout, isLandscape);
            layout = 5;
        }

        changeType = this.setSubMode(4, method, changeType);
        changeType = this.setSubMode(16, layout, changeType);
        changeType = this.setSubMode(512, otherMethod, changeType);
        changeType = this.setSubMode(1024, otherLayout, changeType);
        boolean isChineseMethod = SubMode.isChineseMethod(method);
        // curMethod was read before the sub-modes were overwritten, so the check compares the old
        // method with the restored one.
        boolean update = this.needsLanguageUpdate(curMethod, method);
        if (update) {
            if (isChineseMethod) {
                this.languageManager.updateToSelectLanguage(0, null);
            } else {
                this.languageManager.updateToSelectLanguage(1, null);
            }

            changeType = this.setSubMode(16777216, 0, changeType);
        }

        // The restored pair is split into Chinese and English preferences by whether the restored
        // main method is Chinese.
        RunConfig.setChineseLanguageLayout(isChineseMethod ? layout : otherLayout);
        RunConfig.setChineseLanguageMethod(isChineseMethod ? method : otherMethod);
        RunConfig.setEnglishLanguageLayout(isChineseMethod ? otherLayout : layout);
        RunConfig.setEngilishLanguageMethod(isChineseMethod ? otherMethod : method);
        return changeType;
    }

    /**
     * Returns false when both methods are Chinese, both English, or neither is in either group;
     * any move between these groups returns true. For example, Chinese to English gives true, and
     * a method outside both groups to a Chinese one also gives true.
     */
    private boolean needsLanguageUpdate(int curMethod, int chineseMethod) {
        boolean update = true;
        if (SubMode.isChineseMethod(curMethod)) {
            if (SubMode.isChineseMethod(chineseMethod)) {
                update = false;
            }
        } else if (SubMode.isEnglishMethod(curMethod)) {
            if (SubMode.isEnglishMethod(chineseMethod)) {
                update = false;
            }
        } else if (!SubMode.isChineseMethod(chineseMethod) && !SubMode.isEnglishMethod(chineseMethod)) {
            update = false;
        }

        return update;
    }

    /**
     * Sets the default sub-modes for a new field. In simple mode it picks a fixed method and
     * layout from the editor type alone. Otherwise it takes the stored method pair, computes their
     * layouts, sets dictionary, association, popup and handwriting values, clears panel-related
     * sub-modes, and finally opens any panels the editor type needs through sendKeyCode.
     */
    private int computeMode(int selectedLangauge, int changeType, int inputTypeMode, boolean isSimpleMode) {
        if (isSimpleMode) {
            int pannel = 0;
            if (this.displayState != 0) {
                pannel = 1;
            }

            int chineseLayout = 0;
            boolean hardkeyboardInputEnable = false;
            if (inputTypeMode == 0) {
                chineseLayout = 1;
                hardkeyboardInputEnable = Settings.isHardkeyboardEnglishInputEnable();
            }

            this.hardkeyboardEnglish = !hardkeyboardInputEnable;
            this.hasLayout1792 = false;
            // Number and phone types (3, 4) give method 4, text gives 0 and every other type gives
            // 1. For example, an email field gets method 1, other method 0 and dictionary mode 3.
            changeType = this.setSubMode(4, inputTypeMode != 3 && inputTypeMode != 4 ? (chineseLayout != 0 ? 0 : 1) : 4, changeType);
            changeType = this.setSubMode(16, pannel, changeType);
            changeType = this.setSubMode(8, 0, changeType);
            changeType = this.setSubMode(1024, pannel, changeType);
            changeType = this.setSubMode(512, chineseLayout != 0 ? 1 : 0, changeType);
            // Editor type and action are reset to 0 here, so in simple mode later reads of
            // sub-modes 1 and 2 return 0 and the next startInput compares against 0.
            changeType = this.setSubMode(1, 0, changeType);
            changeType = this.setSubMode(2, 0, changeType);
            changeType = this.setSubMode(32, 0, changeType);
            changeType = this.setSubMode(256, hardkeyboardInputEnable ? 2 : 3, changeType);
            changeType = this.setSubMode(128, 0, changeType);
            changeType = this.applyVoiceFlag(true, selectedLangauge, changeType);
            return changeType;
        } else {
            // A binary search, valid because supportedLayouts is kept sorted.
            boolean hasLayout1792 = Arrays.binarySearch(this.supportedLayouts, 1792) >= 0;
            boolean chineseMethod = false;
            int firstMethod;
            int secondMethod;
            boolean hardkeyboardEnglish = false;
            // Panels opened right after the keyboard for these input types
            int[] layoutMethodArr = null;
            // Text fields follow the stored Chinese or English choice; email, password, number and
            // phone fields depend on layout 1792 being available; any other type falls back to
            // English.
            if (inputTypeMode == 0) {
                chineseMethod = RunConfig.isChineseMethod();
            } else if (inputTypeMode == 2 || inputTypeMode == 5) {
                if (hasLayout1792) {
                    layoutMethodArr = new int[]{7};
                    chineseMethod = true;
                } else {
                    hardkeyboardEnglish = true;
                }
            } else if (inputTypeMode == 3 || inputTypeMode == 4) {
                if (hasLayout1792) {
                    // Opened in this order, so each sendKeyCode call pushes the state it leaves
                    // and finishInput can step back from 3 to 7 and then to the keyboard.
                    layoutMethodArr = new int[]{7, 3};
                    chineseMethod = true;
                } else {
                    hardkeyboardEnglish = true;
                    layoutMethodArr = new int[]{3};
                }
            } else {
                hardkeyboardEnglish = true;
            }

            this.hardkeyboardEnglish = hardkeyboardEnglish;
            this.hasLayout1792 = hasLayout1792;
            int[] methods = this.subModeHelper.getInputModeMethods();
            // The stored pair lists the Chinese-side method first; a missing pair, or one
            // containing method 4, falls back to 0 and 1, swapped when the field should start in
            // the non-Chinese method.
            if (methods == null || methods[0] == 4 || methods[1] == 4) {
                if (chineseMethod) {
                    firstMethod = 0;
                    secondMethod = 1;
                } else {
                    firstMethod = 1;
                    secondMethod = 0;
                }
            } else if (chineseMethod) {
                firstMethod = methods[0];
                secondMethod = methods[1];
            } else {
                firstMethod = methods[1];
                secondMethod = methods[0];
            }

            changeType = this.setSubMode(4, firstMethod, changeType);
            changeType = this.setSubMode(512, secondMethod, changeType);
            changeType = this.computeInputModeLayouts(firstMethod, secondMethod, changeType);
            changeType = this.applyEnglishDict(chineseMethod, hardkeyboardEnglish, hasLayout1792, changeType);
            changeType = this.setSubMode(2048, 0, changeType);
            if (Settings.isAssociativeWordUnfoldEnable()) {
                changeType = this.setSubMode(2048, 1, changeType);
            }

            // Panel and panel-related sub-modes are cleared here, but modeStack is left as it is.
            changeType = this.setSubMode(8, 0, changeType);
            changeType = this.setSubMode(32, 0, changeType);
            changeType = this.setSubMode(64, 0, changeType);
            changeType = this.setSubMode(128, 0, changeType);
            changeType = this.setSubMode(8192, 1, changeType);

            boolean shouldUseSpeakMode = false;
            // The speech popup needs the remote config value for key 010119 equal to 1, portrait,
            // action mode 2 (search, from getImeActionMode), a host and an editor package, and the
            // assistant data listing that package.
            if (BlcConfig.getConfigValue("010119") == 1 && !this.isLandscape() && this.getSubMode(2) == 2 && this.imeServiceHost != null && !TextUtils.isEmpty(this.editorPackage)) {
                SpeechIntensiveChecker checker = this.imeServiceHost.getAssistantData();
                if (checker != null) {
                    shouldUseSpeakMode = checker.containsSpeechWord(this.editorPackage);
                }
            }

            // Popup kinds are tried in the order speech (4), chat background (5), text translation
            // (2), none (0), and each of the first three is skipped while the floating keyboard is
            // available.
            if (shouldUseSpeakMode && !FloatKeyboardState.isFloatAvailable()) {
                changeType = this.setSubMode(32768, 4, changeType);
            } else if (RunConfig.getChatBgFunctionEnable() && TencentUtils.isTencentChatApp(this.editorPackage) && !FloatKeyboardState.isFloatAvailable()) {
                changeType = this.setSubMode(32768, 5, changeType);
            } else if (Settings.isTextTranslateEnabled() && Settings.isTextTranslateOn() && !FloatKeyboardState.isFloatAvailable()) {
                changeType = this.setSubMode(32768, 2, changeType);
            } else {
                changeType = this.setSubMode(32768, 0, changeType);
            }

            changeType = this.applyHcrRecgManner(changeType);
            changeType = this.applyVoiceFlag(false, selectedLangauge, changeType);
            // These sendKeyCode calls notify the listener themselves, before the caller sends its
            // own notification for the mask returned here.
            if (layoutMethodArr != null) {
                int[] pannels = layoutMethodArr;
                int length = layoutMethodArr.length;

                for (int i = 0; i < length; ++i) {
                    int method = pannels[i];
                    this.sendKeyCode(method);
                }
            }

            return changeType;
        }
    }

    /**
     * Sets dictionary mode 256: 0 for the Chinese case; otherwise 3 when the field fell back to
     * English, 2 when layout 1792 exists or the English dictionary setting is on, and 3 otherwise.
     */
    private int applyEnglishDict(boolean hasChineseLayout, boolean hardkeyboardEnglish, boolean hascLayout1792, int changeType) {
        if (hasChineseLayout) {
            changeType = this.setSubMode(256, 0, changeType);
        } else {
            byte defaultDictMode = 2;
            if (hardkeyboardEnglish) {
                defaultDictMode = 3;
            } else if (hascLayout1792 || Settings.isEnglishDictOn()) {
                defaultDictMode = 2;
            } else {
                defaultDictMode = 3;
            }

            changeType = this.setSubMode(256, defaultDictMode, changeType);
        }

        return changeType;
    }

    /**
     * In simple mode this is just the hardware-keyboard English setting. Otherwise editor type 1
     * gives false, type 0 gives true with layout 1792 and the dictionary setting without it, and
     * other types give true only with layout 1792. supportedLayouts must be set, since the search
     * on it runs in every mode.
     */
    public boolean isEnglishInputEnabled() {
        boolean hasLayout1792 = Arrays.binarySearch(this.supportedLayouts, 1792) >= 0;
        int inputMode = this.getSubMode(1);
        boolean dictOn = false;
        if (inputMode != 1 && (inputMode == 0 || hasLayout1792)) {
            if (hasLayout1792) {
                dictOn = true;
            } else if (inputMode == 0) {
                dictOn = Settings.isEnglishDictOn();
            }
        }

        return this.isSimpleMode() ? Settings.isHardkeyboardEnglishInputEnable() : dictOn;
    }

    /**
     * Languages 3 and 4 set sub-mode 524288 to 0; for every other language the value is left as it
     * was.
     */
    private int applyVoiceFlag(boolean isSimpleMode, int selectedLangauge, int changeType) {
        switch (selectedLangauge) {
            case 3:
                changeType = this.setSubMode(524288, 0, changeType);
                break;
            case 4:
                changeType = this.setSubMode(524288, 0, changeType);
        }

        return changeType;
    }

    /**
     * Maps handwriting setting 1 to 2, 2 to 0 and anything else to 1; landscape without the
     * floating keyboard overrides the result to 2.
     */
    private int applyHcrRecgManner(int changeType) {
        byte manner = 1;
        switch (Settings.getHcrRecgManner()) {
            case 1:
                manner = 2;
                break;
            case 2:
                manner = 0;
        }

        if (this.isLandscape() && !FloatKeyboardState.isFloatAvailable()) {
            manner = 2;
        }

        changeType = this.setSubMode(262144, manner, changeType);
        return changeType;
    }

    /**
     * Looks up the stored layout for each method, from the floating-keyboard preferences in
     * floating landscape and the per-orientation preferences otherwise, then makes both supported.
     * A negative stored value falls back to mapPannelType, and editor type 1 replaces the first
     * layout with its own stored preference.
     */
    private int computeInputModeLayouts(int firstMethod, int secondMethod, int changeType) {
        boolean isLandscape = this.isLandscape();
        int firstLayout;
        int secondLayout;
        if (FloatKeyboardState.isFloatAvailable() && isLandscape) {
            firstLayout = this.subModeHelper.getFloatLayoutType(firstMethod);
            secondLayout = this.subModeHelper.getFloatLayoutType(secondMethod);
        } else {
            // In portrait with the floating keyboard, method 3 is shown with layout 5 whatever its
            // stored preference.
            if (FloatKeyboardState.isFloatAvailable() && !isLandscape && firstMethod == 3) {
                firstLayout = 5;
            } else {
                firstLayout = this.subModeHelper.getInputModeLayout(firstMethod, isLandscape);
            }

            secondLayout = this.subModeHelper.getInputModeLayout(secondMethod, isLandscape);
        }

        if (this.subModes.get(1) == 1) {
            firstLayout = this.subModeHelper.getInputModeUrlLayout(firstMethod, isLandscape);
        }

        if (firstLayout < 0) {
            firstLayout = mapPannelType(firstMethod, isLandscape);
        }

        if (secondLayout < 0) {
            secondLayout = mapPannelType(secondMethod, isLandscape);
        }

        // findSupportedLayout throws when no keyboard-panel layout exists at all, which ends this
        // resolution.
        firstLayout = this.findSupportedLayout(firstMethod, firstLayout);
        secondLayout = this.findSupportedLayout(secondMethod, secondLayout);
        changeType = this.setSubMode(16, firstLayout, changeType);
        changeType = this.setSubMode(1024, secondLayout, changeType);
        return changeType;
    }

    // Falls back to the paired layout, then a layout of the same method or language, then any keyboard layout
    private int findSupportedLayout(int method, int layout) {
        int faceLayout = LayoutType.getLayout(method, layout, 0);
        int index = Arrays.binarySearch(this.supportedLayouts, faceLayout);
        if (index < 0) {
            int subLayout = -1;
            if (layout == 0) {
                subLayout = 2;
            } else if (layout == 2) {
                subLayout = 0;
            }

            if (subLayout != -1) {
                faceLayout = LayoutType.getLayout(method, subLayout, 0);
                index = Arrays.binarySearch(this.supportedLayouts, faceLayout);
                if (index >= 0) {
                    return subLayout;
                }
            }

            int sameLanguageLayout = -1;
            int fullLayout = -1;

            for (int supportedLayout : this.supportedLayouts) {
                if (LayoutType.getPannel(supportedLayout) == 0) {
                    int supportedMethod = LayoutType.getMethod(supportedLayout);
                    faceLayout = LayoutType.getLayout(supportedLayout);
                    if (supportedMethod == method) {
                        return faceLayout;
                    }

                    if (sameLanguageLayout == -1 && SubMode.isChineseMethod(supportedMethod) == SubMode.isChineseMethod(method)) {
                        sameLanguageLayout = faceLayout;
                    }

                    if (fullLayout == -1) {
                        fullLayout = faceLayout;
                    }
                }
            }

            if (sameLanguageLayout != -1) {
                layout = sameLanguageLayout;
            } else {
                if (fullLayout == -1) {
                    throw new RuntimeException("the current skin is damaged ?");
                }

                layout = fullLayout;
            }
        }

        return layout;
    }

    /**
     * Each key is a single bit and doubles as its change flag, so the mask gains the key whenever
     * the stored value actually changes. Keys of 0 or below are ignored. For example, setting key
     * 16 from 4 to 5 with mask 1 returns 17, while setting it to 5 again returns 1.
     */
    private int setSubMode(int what, int mode, int changeType) {
        if (RebuildLog.isDebugLogging()) {
            RebuildLog.d("DefaultInputModeManager", "Mode_Start", System.nanoTime(), "scene:setSubMode " + what + "  " + mode + " " + changeType);
        }

        if (what > 0) {
            int oldMode = this.subModes.get(what, -1);
            if (oldMode != mode) {
                this.subModes.put(what, mode);
                changeType |= what;
            }
        }

        return changeType;
    }

    /**
     * Returns the platform configuration diff with bit 32 replaced by whether modeFlags changed,
     * or 0 while no layouts are known. Locale changes redo the zh-CN test, and an orientation
     * change or a new landscape decision recomputes layouts outside simple mode. Listeners hear of
     * it later, when layoutPending makes the next startInput notify with every bit set.
     */
    public int onConfigurationChanged(Context context, Configuration newConfig, int modeFlags, int displayState) {
        int changeType = 0;
        if (this.supportedLayouts != null && this.supportedLayouts.length != 0) {
            this.hideCandidates();
            int diff = newConfig.diff(this.configuration);
            // Bit 4 of the diff is the platform's locale change bit.
            if ((diff & 4) != 0) {
                this.isChineseLocale = this.isChineseLocale(newConfig);
            }

            boolean uiModeFlagsChanged = this.modeFlags != modeFlags;
            if (uiModeFlagsChanged) {
                // Bit 32 is the platform's keyboard-hidden bit; here it is set or cleared to mean
                // that the mode flags changed.
                diff |= 32;
            } else {
                diff &= -33;
            }

            changeType = diff;
            // Bit 128 is the platform's orientation bit.
            boolean updateLayout = (diff & 128) != 0;
            if (uiModeFlagsChanged) {
                this.modeFlags = modeFlags;
                this.displayState = displayState;
            }

            boolean isLandscape = false;
            int blcValue = BlcConfig.getConfigValue("110172");
            // The remote config value for key 110172 picks how landscape is decided: 1 asks the
            // device directly, 2 uses the configuration orientation on one vendor's devices and
            // the direct check elsewhere, and any other value uses the configuration orientation.
            switch (blcValue) {
                default:
                    isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                    break;
                case 1:
                    isLandscape = PhoneInfoUtils.isLandscapeImmediate(context);
                    break;
                case 2:
                    if (PhoneInfoUtils.isHuawei()) {
                        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
                    } else {
                        isLandscape = PhoneInfoUtils.isLandscapeImmediate(context);
                    }
            }

            if (Logging.isDebugLogging()) {
                Logging.i("DefaultInputModeManager", "landscape judge, blcConfig : " + blcValue);
            }

            if (isLandscape != this.landscape) {
                this.landscape = isLandscape;
                updateLayout = true;
            }

            if (updateLayout) {
                boolean isSimpleMode = this.isSimpleMode();
                // This condition reduces to not being in simple mode: with simple mode on, the two
                // halves would need the flags both changed and unchanged.
                if ((!isSimpleMode || !uiModeFlagsChanged) && (!isSimpleMode || uiModeFlagsChanged)) {
                    // The returned mask is discarded; the new layouts reach listeners through the
                    // layoutPending notification.
                    this.computeInputModeLayouts(this.getSubMode(4), this.getSubMode(512), 0);
                }
            }

            this.layoutPending = true;
            // Updating the snapshot last means the next diff is taken against this configuration.
            this.configuration.updateFrom(newConfig);
            return changeType;
        } else {
            return 0;
        }
    }

    /**
     * Applies every queued value and notifies; returns true only when a listener exists and some
     * value actually changed.
     */
    @Override
    public boolean isComposing() {
        int changeType = this.takePendingChanges();
        return this.notifyInputModeChange(changeType);
    }

    /**
     * Only queues; a second call for the same key before isComposing replaces the first value.
     */
    @Override
    public void setFieldValue(int what, int mode) {
        this.pendingSubModes.put(what, mode);
    }

    public void setModeListener(OnModeChangeListener modeListener) {
        this.modeListener = modeListener;
    }

    public void setLayoutListener(Refreshable layoutListener) {
        this.layoutListener = layoutListener;
    }

    /**
     * Commits layout preferences before clearing editing, since hideCandidates only saves while
     * editing is still true.
     */
    public void reset() {
        this.hideCandidates();
        this.pendingSubModes.clear();
        this.editing = false;
    }

    /**
     * Outside an editing session nothing is saved.
     */
    @Override
    public void hideCandidates() {
        if (this.editing) {
            this.commitLayoutSettings();
        }

    }

    /**
     * Stores the current method pair and layouts as preferences. Editor type 1 only stores its own
     * layout. Otherwise it stores only for editor type 0 outside simple mode with language 0 or 1,
     * and skips the store when sub-mode 16384 is 0 or 1 and both methods are on the same
     * Chinese-or-not side.
     */
    public void commitLayoutSettings() {
        if (this.getSubMode(1) == 1) {
            this.subModeHelper.setInputModeUrlLayout(this.getSubMode(4), this.getSubMode(16), this.isLandscape());
        } else {
            if (this.getSubMode(1) != 0 || this.isSimpleMode() || this.getSubMode(16777216) != 0 && this.getSubMode(16777216) != 1) {
                return;
            }

            int layout = this.getSubMode(16);
            int otherlayout = this.getSubMode(1024);
            int method = this.getSubMode(4);
            int otherMethod = this.getSubMode(512);
            boolean isChinese = SubMode.isChineseMethod(method);
            boolean hasCangjieMethod = this.getSubMode(16384) == 0 || this.getSubMode(16384) == 1;
            if (!hasCangjieMethod || isChinese != SubMode.isChineseMethod(otherMethod)) {
                RunConfig.setChineseMethod(isChinese);
                if (isChinese) {
                    // Method pairs are stored Chinese side first, the order computeMode reads them
                    // in.
                    this.subModeHelper.setInputModeMethods(method, otherMethod);
                } else {
                    this.subModeHelper.setInputModeMethods(otherMethod, method);
                }

                boolean isLandscape = this.isLandscape();
                if (FloatKeyboardState.isFloatAvailable() && isLandscape) {
                    this.subModeHelper.setFloatLayoutType(method, layout);
                    this.subModeHelper.setFloatLayoutType(otherMethod, otherlayout);
                } else if (!FloatKeyboardState.isFloatAvailable() || isLandscape || method != 3) {
                    this.subModeHelper.setInputModeLayout(method, layout, isLandscape);
                    this.subModeHelper.setInputModeLayout(otherMethod, otherlayout, isLandscape);
                }

                // The packed layout is saved with panel 0, and the flag tells whether it belongs
                // to the floating-landscape preferences.
                this.subModeHelper.setLayoutType(LayoutType.getLayout(method, layout, 0), FloatKeyboardState.isFloatAvailable() && isLandscape);
            }
        }
    }

    @Override
    public int getLayout() {
        // Packs method, layout and panel into one layout value through LayoutType.
        return LayoutType.getLayout(this.getSubMode(4), this.getSubMode(16), this.getSubMode(8));
    }

    @Override
    public int getLanguage() {
        return this.getSubMode(16777216);
    }

    /**
     * Cycles the keyboard layout of the current method, forward for key code 2 and backward for
     * any other, and returns the new face layout or -1. It only acts on panel 0 with sub-mode 32
     * at 0, and refuses for layouts 3, 7 and 8, layout 1 of method 1, and method 3 with the
     * floating keyboard.
     */
    @Override
    public int isKeyHandled(int keyCode) {
        int result = -1;
        int pannelType = this.getSubMode(8);
        int pannelIndex = this.getSubMode(32);
        if (pannelType == 0 && pannelIndex == 0) {
            int layoutIndex = this.getSubMode(16);
            int method = this.getSubMode(4);
            if (layoutIndex == 3 || layoutIndex == 7) {
                return result;
            }

            if (layoutIndex == 1 && method == 1) {
                return result;
            }

            if (layoutIndex == 8) {
                return result;
            }

            if (FloatKeyboardState.isFloatAvailable() && method == 3) {
                return result;
            }

            boolean isUp = 2 == keyCode;
            int len = this.supportedLayouts.length;
            if (this.layoutIndex >= len) {
                this.layoutIndex = 0;
            }

            // Cycles through the supported layouts of the current method
            for (int i = 0; i < len; ++i) {
                // The local layoutIndex is the current face layout, while this.layoutIndex is the
                // array position. For example, with five entries, position 0 and backward steps, i
                // = 1 gives (0 - 1 + 5) % 5 = 4. At i = 0 the stored position itself is checked
                // first.
                int index = (isUp ? i : -i) + this.layoutIndex;
                index = (index + len) % len;
                int supportedLayout = this.supportedLayouts[index];
                int method2 = LayoutType.getMethod(supportedLayout);
                int pannel = LayoutType.getPannel(supportedLayout);
                if (pannel == 0 && method2 == method) {
                    int faceLayout = LayoutType.getLayout(supportedLayout);
                    if (faceLayout != layoutIndex) {
                        boolean isLandScape = PhoneInfoUtils.isLandscape(this.context);
                        // Skips layout 6 in portrait, layout 0 of methods 0 and 1 in floating
                        // landscape, layout 6 of methods 0 and 1 in landscape, and layout 8 in any
                        // orientation.
                        if ((isLandScape || faceLayout != 6) && (!FloatKeyboardState.isFloatAvailable() || !isLandScape || method2 != 0 && method2 != 1 || faceLayout != 0) && (!isLandScape || method2 != 0 && method2 != 1 || faceLayout != 6) && faceLayout != 8) {
                            result = faceLayout;
                            this.layoutIndex = index;
                            // The layout is set directly and only onStateChanged is called, so
                            // onModeChanged is not sent and cachedLayout is not refreshed by this
                            // switch.
                            this.setSubMode(16, faceLayout, 0);
                            if (this.modeListener != null) {
                                this.modeListener.onStateChanged(16);
                            }

                            this.notifyLayoutChanged();
                            boolean isEnglishMethod = SubMode.isEnglishMethod(method);
                            if (SubMode.isChineseMethod(method)) {
                                RunConfig.setChineseLanguageLayout(faceLayout);
                                RunConfig.setChineseLanguageMethod(method);
                            } else if (isEnglishMethod) {
                                RunConfig.setEnglishLanguageLayout(faceLayout);
                                RunConfig.setEngilishLanguageMethod(method);
                            }

                            return result;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Tracks the packed layout across calls and asks the layout listener for refresh2 only in
     * landscape, outside simple mode, when the layout moves to or from 52.
     */
    private void notifyLayoutChanged() {
        int old = this.lastLayout;
        this.lastLayout = this.getLayout();
        if (this.isLandscape() && !this.isSimpleMode() && old != this.lastLayout && (this.lastLayout == 52 || old == 52) && this.layoutListener != null) {
            this.layoutListener.refresh2();
        }

    }

    @Override
    public boolean isLandscape() {
        return this.landscape;
    }

    @Override
    public boolean isSpeechInput() {
        // True on panel 2 or in speech-keyboard mode.
        return this.getSubMode(8) == 2 || this.isSpeechKeyboardMode();
    }

    @Override
    public boolean isSpeechKeyboardMode() {
        // Needs both the setting and layout 16 equal to 8, so the setting alone changes nothing on
        // other layouts.
        return Settings.isSpeechKeyboardMode() && this.getSubMode(16) == 8;
    }

    @Override
    public boolean isMethodZero() {
        return this.getSubMode(4) == 0;
    }

    @Override
    public boolean isMethodTwo() {
        return this.getSubMode(4) == 2;
    }

    @Override
    public boolean isMethodOne() {
        return this.getSubMode(4) == 1;
    }

    @Override
    public boolean isSimpleMode() {
        // Reads bit 1 of modeFlags, which is separate from the simple-mode bit 1024 in flags.
        return (this.modeFlags & 1) > 0;
    }

    @Override
    public int getDisplayState() {
        return this.displayState;
    }

    /**
     * Swaps the current and other methods by queueing new values and applying them, and returns
     * true when the new method is 1. When the other layout is 8, the pair saved by isKeyAllowed is
     * used instead. If both methods are on the same side, the target becomes 1 for a Chinese
     * current method and 0 otherwise. The new layout is 1 for method 1 and the other layout
     * otherwise, with 4 shown as 5 under the floating keyboard.
     */
    @Override
    public boolean isInputActive() {
        int plugPannelMethod = this.getSubMode(4);
        int currentLayout = this.getSubMode(16);
        int preSelectLayout = this.getSubMode(512);
        int preSelectLayouts = this.getSubMode(1024);
        if (preSelectLayouts == 8) {
            preSelectLayouts = this.savedOtherLayout;
            preSelectLayout = this.savedOtherMethod;
        }

        boolean plugPannelIsChinese = SubMode.isChineseMethod(plugPannelMethod);
        if (plugPannelIsChinese == SubMode.isChineseMethod(preSelectLayout)) {
            if (plugPannelIsChinese) {
                preSelectLayout = 1;
            } else {
                preSelectLayout = 0;
            }
        }

        int currentLayoutType;
        this.setFieldValue(512, plugPannelMethod);
        this.setFieldValue(1024, currentLayout);
        this.setFieldValue(4, preSelectLayout);
        currentLayoutType = preSelectLayouts;
        if (FloatKeyboardState.isFloatAvailable() && preSelectLayouts == 4) {
            currentLayoutType = 5;
        }

        // preSelectLayout holds a method at this point; method 1 always gets layout 1.
        int preLayout = preSelectLayout == 1 ? 1 : currentLayoutType;
        this.setFieldValue(16, preLayout);
        this.setFieldValue(128, 0);
        if (preSelectLayout == 1) {
            // Method 1 gets dictionary mode 2 or 3 from isEnglishInputEnabled; any other method
            // gets 0.
            this.setFieldValue(256, this.isEnglishInputEnabled() ? 2 : 3);
        } else {
            this.setFieldValue(256, 0);
        }

        this.isComposing();
        return preSelectLayout == 1;
    }

    /**
     * Switches to a packed layout and returns whether the switch is allowed. On panels other than
     * 0 and 10 it is refused unless shouldSwitchMode agrees. A layout already in use returns true
     * without notifying. Within one side only method and layout change; across sides the old pair
     * moves to the other slot, sub-mode 128 is cleared and the dictionary mode is recomputed.
     */
    @Override
    public boolean isKeyAllowed(int layout) {
        int currentPannelType = this.getSubMode(8);
        if (currentPannelType != 0 && currentPannelType != 10 && !this.shouldSwitchMode(currentPannelType, layout)) {
            return false;
        } else {
            int method = this.getSubMode(4);
            int inputLayout = this.getSubMode(16);
            int newMethod = LayoutType.getMethod(layout);
            int newLayout = LayoutType.getLayout(layout);
            if (method == newMethod && inputLayout == newLayout) {
                return true;
            } else {
                int changeType = 0;
                // Keeps the other pair before it is overwritten, so isInputActive can go back to
                // it.
                if (layout == 8 && this.getSubMode(16) == 8) {
                    this.savedOtherLayout = this.getSubMode(1024);
                    this.savedOtherMethod = this.getSubMode(512);
                }

                if (SubMode.isChineseMethod(method) == SubMode.isChineseMethod(newMethod)) {
                    changeType = this.setSubMode(4, newMethod, changeType);
                    changeType = this.setSubMode(16, newLayout, changeType);
                } else {
                    changeType = this.setSubMode(4, newMethod, changeType);
                    changeType = this.setSubMode(16, newLayout, changeType);
                    changeType = this.setSubMode(512, method, changeType);
                    changeType = this.setSubMode(1024, inputLayout, changeType);
                    changeType = this.setSubMode(128, 0, changeType);
                    if (newMethod == 1) {
                        boolean has1792 = Arrays.binarySearch(this.supportedLayouts, 1792) >= 0;
                        int currentInputMode = this.getSubMode(1);
                        boolean isOn;
                        // Same rule as isEnglishInputEnabled without its simple-mode branch: type
                        // 1 gives off, types other than 0 need layout 1792, and type 0 follows the
                        // setting unless 1792 exists.
                        if (currentInputMode == 1 || currentInputMode != 0 && !has1792) {
                            isOn = false;
                        } else if (has1792) {
                            isOn = true;
                        } else {
                            isOn = Settings.isEnglishDictOn();
                        }

                        byte defaultMode = isOn ? (byte) 2 : (byte) 3;
                        changeType = this.setSubMode(256, defaultMode, changeType);
                    } else {
                        changeType = this.setSubMode(256, 0, changeType);
                    }
                }

                this.notifyInputModeChange(changeType);
                // Layouts 52 and 53 are remembered in the run configuration after the switch.
                if (layout == 52 || layout == 53) {
                    RunConfig.setLastSwitchHcrPanel(layout);
                }

                return true;
            }
        }
    }

    /**
     * True only on panels 3 and 9, and there exactly when one of the requested layout and the
     * current layout is 8. For example, current layout 8 and requested 16 gives true, while both
     * at 8 gives false.
     */
    public boolean shouldSwitchMode(int currentPannelType, int layout) {
        if (currentPannelType != 9 && currentPannelType != 3 || layout != 8 || this.getSubMode(16) == 8) {
            return (currentPannelType == 9 || currentPannelType == 3) && this.getSubMode(16) == 8 && layout != 8;
        } else {
            return true;
        }
    }

    /**
     * Switches back to the layout captured at the last notification; cachedLayout holds 0 where it
     * would have been 8.
     */
    @Override
    public void showCandidates() {
        int preSelectLayout = this.getCachedLayout();
        this.isKeyAllowed(preSelectLayout);
    }

    /**
     * Value 64 closes the top panel through finishInput when a panel is open and its sub-mode 64
     * is set; value 128 clears sub-mode 128 only when it is 1. Other values do nothing.
     */
    @Override
    public void setCursorPosition(int position) {
        if (position == 64) {
            int pannelType = this.getSubMode(8);
            int pannelState = this.getSubMode(64);
            if (pannelType != 0 && pannelState != 0) {
                this.finishInput();
            }
        } else if (position == 128 && this.getSubMode(128) == 1) {
            this.setFieldValue(128, 0);
            this.isComposing();
        }

    }

    @Override
    public boolean isPhoneKeyboard() {
        return this.getSubMode(8) == 0 && this.getSubMode(16) == 4;
    }

    @Override
    public boolean isPhoneNumberMode() {
        // Adds layout 5 on panel 0 to the phone-keyboard case.
        return this.isPhoneKeyboard() || this.getSubMode(8) == 0 && this.getSubMode(16) == 5;
    }

    @Override
    public int getModeFlags() {
        return this.modeFlags;
    }

    /**
     * Toggles dictionary mode between 2 and 3 and stores the opposite of the old on state as the
     * English dictionary setting. For example, mode 2 queues 3, stores false and returns false;
     * any value other than 2, including 0, counts as off and switches to 2.
     */
    @Override
    public boolean isSelecting() {
        int dictOn = this.getSubMode(256);
        boolean isOn;
        if (dictOn == 2) {
            isOn = true;
        } else {
            isOn = false;
        }

        this.setFieldValue(256, isOn ? 3 : 2);
        Settings.setEnglishDictOn(!isOn);
        this.isComposing();
        return !isOn;
    }

    public void setImeServiceHost(DataProvider dataProvider) {
        this.imeServiceHost = dataProvider;
    }

    private boolean isSimpleModeFlag(int flags) {
        return (flags & 1024) != 0;
    }

    /**
     * Uses the first locale on Android N and later. A null locale counts as Chinese; otherwise
     * language zh and country CN must both match ignoring case, so zh-TW gives false.
     */
    private boolean isChineseLocale(Configuration configuration) {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }

        return locale == null ? true : "zh".equalsIgnoreCase(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /**
     * Values go through setSubMode, so a queued value equal to the current one adds no bit. The
     * queue is emptied after applying.
     */
    private int takePendingChanges() {
        int changeType = 0;
        int size = this.pendingSubModes.size();
        if (size != 0) {
            for (int i = 0; i < size; ++i) {
                int key = this.pendingSubModes.keyAt(i);
                int value = this.pendingSubModes.valueAt(i);
                changeType = this.setSubMode(key, value, changeType);
            }

            this.pendingSubModes.clear();
        }

        return changeType;
    }

    // The callers reach the sub-mode table and the switches above under their own names; these
    // read and change the same state. Keys: 1 editor type, 4 method, 8 panel, 16 layout, 128 case,
    // 32768 popup type.

    @Override
    public int getMode(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getState(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getFlag(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getFieldValue(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getModeValue(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getFlagState(int what) {
        return this.getSubMode(what);
    }

    @Override
    public int getLayoutState(int what) {
        return this.getSubMode(what);
    }

    @Override
    public void setMode(int what, int value) {
        // Queues like setFieldValue; nothing changes until one of the notifying methods runs.
        this.setFieldValue(what, value);
    }

    @Override
    public void setLayoutState(int what, int state) {
        this.setFieldValue(what, state);
    }

    @Override
    public void notifyModeChanged() {
        // Applies queued values and notifies; the boolean from isComposing is dropped.
        this.isComposing();
    }

    @Override
    public void refreshLayout() {
        this.isComposing();
    }

    @Override
    public void switchLayout(int layout) {
        this.isKeyAllowed(layout);
    }

    @Override
    public void restoreInputMode() {
        // Pops one panel; an empty stack leaves the mode unchanged.
        this.finishInput();
    }

    @Override
    public void resetMode() {
        // Returns to the keyboard only when the oldest stack entry was saved from panel 0.
        this.sendKeyCode(0);
    }

    @Override
    public void hideSpeechKeyboard() {
        // Re-applies cachedLayout through showCandidates.
        this.showCandidates();
    }

    @Override
    public void toggleMode() {
        // Toggles the method pair; whether method 1 was reached is dropped.
        this.isInputActive();
    }

    @Override
    public int getInputType() {
        return this.getSubMode(1);
    }

    @Override
    public int getKeyboard() {
        return this.getSubMode(8);
    }

    @Override
    public int getCaseState() {
        return this.getSubMode(128);
    }

    @Override
    public int getKeyboardType() {
        return this.getSubMode(16);
    }

    @Override
    public int getLayoutType() {
        return this.getSubMode(16);
    }

    @Override
    public int getLayoutMode() {
        return this.getDisplayState();
    }

    @Override
    public boolean isFlagged() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isWindowShowing() {
        // True for any panel other than the keyboard panel 0.
        return this.getSubMode(8) != 0;
    }

    @Override
    public boolean shouldForceShow() {
        // Compares the popup-type sub-mode set in computeMode with SubMode.TYPE_CHAT_BG.
        return this.getSubMode(32768) == SubMode.TYPE_CHAT_BG;
    }

    @Override
    public boolean isSpeechMode() {
        return this.isSpeechInput();
    }

    @Override
    public boolean isHandwriting() {
        return this.isPhoneNumberMode();
    }

    @Override
    public boolean isHandwritingMode() {
        return this.isPhoneNumberMode();
    }

    @Override
    public boolean isHcrFullScreen() {
        return this.isPhoneKeyboard();
    }

    @Override
    public boolean isFullScreen() {
        return this.isPhoneKeyboard();
    }

    @Override
    public boolean isNineKeyLayout() {
        return this.getSubMode(16) == SubMode.INPUT_LAYOUT_9;
    }

    @Override
    public boolean isFullKeyLayout() {
        return this.getSubMode(16) == SubMode.INPUT_LAYOUT_26;
    }

    @Override
    public boolean isStrokeLayout() {
        return this.getSubMode(16) == SubMode.INPUT_LAYOUT_BH;
    }

    @Override
    public boolean isSlideLayout() {
        return this.getSubMode(16) == SubMode.INPUT_LAYOUT_SPEECH;
    }

    @Override
    public boolean isHardKeyboardMode() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isCompactMode() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isAltLayout() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isRestrictedMode() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isRestrictedLayout() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isEditorRestricted() {
        return this.isSimpleMode();
    }

    @Override
    public boolean isCustomMode() {
        return this.isPhoneNumberMode();
    }

    @Override
    public boolean isInputRestricted() {
        // Compares the editor type from getInputTypeMode with SubMode.EDITOR_TYPE_PASSWORD.
        return this.getSubMode(1) == SubMode.EDITOR_TYPE_PASSWORD;
    }

    @Override
    public boolean isSpecialInput() {
        return this.getSubMode(1) == SubMode.EDITOR_TYPE_PASSWORD;
    }

    @Override
    public boolean isEditable() {
        // Reflects the editing argument of the last startInput that was not ignored; reset clears
        // it.
        return this.editing;
    }

    @Override
    public boolean isVisible() {
        return this.editing;
    }

    @Override
    public boolean isShowAllEnabled() {
        return !this.isSimpleMode();
    }

    @Override
    public boolean isAutoMode() {
        return this.isSpeechKeyboardMode();
    }

    @Override
    public boolean isCandidatesShown() {
        return !this.isSimpleMode();
    }

    @Override
    public boolean isBottomHeightEnabled() {
        return !this.isSimpleMode();
    }

    @Override
    public boolean isKeySoundMuted() {
        // Same test as isSpeechInput: panel 2 or speech-keyboard mode.
        return this.isSpeechInput();
    }
}
