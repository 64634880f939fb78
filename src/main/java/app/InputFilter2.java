/*
 * Routes each keyboard event through a fixed chain and, separately, handles per-key feedback and
 * routes text, commit, enter, back and delete among the feature helpers. processKeyEvent runs an
 * OEM hook, statistics and four interceptors, then dispatches on the event type to the candidate
 * handler (candidateManager), the command handler (imeHandler) or private helpers for translate,
 * chat-panel, suggestion and search keys. The press and release callbacks play sound and vibration
 * and notify the decoder and symbol-data controller. handleTextInput, handleTextCommit,
 * handleEnterKey and handleBackPress offer their input to the search helper, the chat panel and
 * the translate helper, in that order, until one accepts it. The setters pass the same
 * collaborators to both handlers and must all run before keys arrive, because most paths
 * dereference those collaborators without null checks.
 */
package app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.tencent.TencentUtils;
import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.common.view.dialog.DialogUtils;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnItemFocusChangeListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.assist.services.IRemoteContactManager;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.datacollect.logutil.NoticeLogUtils;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.input.view.display.impl.SpeechIntensiveView;
import com.iflytek.inputmethod.input.view.display.impl.TranslateView;
import com.iflytek.inputmethod.liboem.IHandleProcess;
import com.iflytek.inputmethod.liboem.ImeOemChecker;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.view.PluginActivity;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.service.data.interfaces.ILanguage;
import com.iflytek.inputmethod.share.weixinshare.WXMiniAppManager;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.inputmethod.speech.api.interfaces.AsrInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InputFilter2
        implements ResultListener, SuggestionView, KeyStateListener, OnItemFocusChangeListener {
    /**
     * Keyboard-side view set by setInputView. It is used to commit text and clear candidates, and
     * its context is passed to the OEM checker and to the helpers created lazily.
     */
    InputStateSource inputView;
    /**
     * Last event passed to processKeyEvent. It is stored before any filtering, so it also holds
     * events that the OEM hook or an interceptor then consumes.
     */
    KeyTouchData currentEvent;
    private SoundManager keyFeedback;
    /**
     * Holds the application context taken in the constructor, not the caller's context. Dialogs,
     * resources and toasts in this class use it.
     */
    Context context;
    protected InputHandler inputStatus;

    private InputKeyHandler candidateManager;
    private FunctionKeyHandler imeHandler;
    /**
     * Set only through onCandidate. handleSystemCommand, onKeyLong, onKeyCancel and the translate
     * branches read it without a null check, so onCandidate must run before those keys arrive.
     */
    InputViewHandler3 viewManager;
    /**
     * This helper and the chat, suggestion and translate helpers below start null and are created
     * on first use. The search helper is created by getMenuHelper, the chat controller by
     * onKeyCancel or onStartInput, the suggestion helper by onKeyLong, and the translate helper by
     * the -9988 branch or onStartInput. Until a helper exists, the interceptor and text-routing
     * chains skip it.
     */
    private DoutuSearchHandler menuHelper;
    private ChatPanelController chatBackgroundHelper;
    private SearchSugHandler searchSugHelper;
    TranslateModeManager translateHelper;
    /**
     * Receives each event that reaches the end of the type dispatch in processKeyEvent. It is
     * called without a null check, so setKeyRecorder must precede key handling.
     */
    private SpeechAdController keyRecorder;
    private DefaultInputDataManager imeContext;
    private SmartDecode smartDecode;
    private AssistProcessService assistService;
    private IImeShow imeShow;
    private IHandleProcess handleProcess;
    /**
     * Optional. It gets a first chance at key actions in processKeyEvent and receives cursor
     * values from isStateAllowed. It is paused while the translate view is open and resumed when
     * that view closes.
     */
    private GuessTranslatePresenter candidateWindow;
    /**
     * Optional. When isKeyEnabled returns true for a code, processKeyEvent ends there. It also
     * receives keyboard state values from isStateAllowed.
     */
    private InputServiceHub selectionListener;

    /**
     * Only feedback and the two handlers are wired here; every other collaborator comes through a
     * setter. handleProcess wraps this object so that the OEM checker can call back into it.
     */
    public InputFilter2(Context context, SoundManager keyFeedback, InputKeyHandler candidate, FunctionKeyHandler imeCommand) {
        this.keyFeedback = keyFeedback;
        this.context = context.getApplicationContext();
        candidateManager = candidate;
        imeHandler = imeCommand;
        handleProcess = new HandleProcessAdapter(this);
    }

    /**
     * Passes one object to both handlers, as the session listener of the candidate handler and as
     * the input sender of the command handler.
     */
    public void setCandidateSource(LazyInputLogger cs) {
        candidateManager.setSessionListener(cs);
        imeHandler.setInputSender(cs);
    }

    public void setSearchSugManager(ISearchSugManager sugManager) {
        candidateManager.setSearchSugManager(sugManager);
        imeHandler.setSearchSugManager(sugManager);
    }

    /**
     * Starts a suggestion request on the candidate handler with the first argument fixed at 2 and
     * no third argument.
     */
    public void requestSearchSug(String codes) {
        candidateManager.startSearchSugRequest(2, codes, null);
    }

    public void setCandidateWindow(GuessTranslatePresenter candidateWindow) {
        this.candidateWindow = candidateWindow;
    }

    public void setSelectionListener(InputServiceHub listener) {
        this.selectionListener = listener;
    }

    /**
     * Passing -1 as key means no source is given. The digit conversion and the layout statistics
     * both require key 3, so they never happen on this path.
     */
    @Override
    public boolean handleKey(KeyTouchData event) {
        return processKeyEvent(event, -1);
    }

    /**
     * Returns whether the event was consumed. The order is fixed: null check, OEM hook, commit of
     * pending modification, statistics, interceptors, then the type dispatch. Only events that
     * finish the type dispatch are shown to keyRecorder.
     */
    public boolean processKeyEvent(KeyTouchData event, int key) {
        if (event == null) {
            return false;
        }
        currentEvent = event;
        // The OEM hook runs before statistics and interceptors. If it takes the code, nothing
        // below runs and true is returned. It reads inputView's context, so setInputView must
        // already have run.
        if (ImeOemChecker.getInstance().handleProcessForOem(inputView.getContext(), handleProcess, imeShow, event.getCode())) {
            return true;
        }
        boolean consumed = false;
        if (inputView != null) {
            // Pending modification on the view is committed before the key is acted on, so the
            // handlers below work on the committed state.
            inputView.commitModify();
        }
        // Key statistics are logged only for enabled keys, except that codes -2, -1095 and -1011
        // are logged even when disabled.
        if (event.isEnabled() || event.getCode() == -2 || event.getCode() == -1095 || event.getCode() == -1011) {
            logKeyStat(event.getCode(), event.getTag());
        }
        // Plugin and menu statistics are logged for every non-null event, enabled or not.
        logPluginStat(event.getCode(), event.getTag());
        // Logs new-user setting events with input state 16 as an extra value. This reads
        // inputStatus without a null check, so setInputStatus must come first while that log is
        // on.
        if (LogAgent.isCollectNewUserLog()) {
            StatCollector.logSettingEvent(event.getCode(), event.getTag(), this.inputStatus.getState(16));
        }
        logLayoutStat(key);

        // Interceptors are asked in this order, and the first that accepts the code ends
        // processing with true. Short-circuit evaluation means the later ones are not asked at
        // all, and null helpers are skipped. An intercepted event does not reach keyRecorder.
        if ((menuHelper != null && menuHelper.handleKey(event.getCode()))
                || (searchSugHelper != null && searchSugHelper.handleKey(event.getCode()))
                || (candidateWindow != null && candidateWindow.handleKeyAction(event.getCode()))
                || (selectionListener != null && selectionListener.isKeyEnabled(event.getCode()))) {
            return true;
        }

        int type = event.getType();
        int keyCode = event.getCode();

        boolean convertNumber = false;
        // digits typed while composing are sent as single key presses
        if (key == 3 && isDigitsOnly(event.getText()) && imeContext != null && imeContext.getDecodeResult() != null
                && inputStatus != null && !inputStatus.isSpecialInput()) {
            // Conversion happens only while the decoder shows composing text; with nothing
            // composed, the event keeps its own type. Example: text "7" gives 7 + '0' = 55, the
            // char code of '7', sent as a type-2 key with convertNumber true.
            if (!TextUtils.isEmpty(imeContext.getDecodeResult().getComposingDisplayText())) {
                keyCode = Integer.parseInt(event.getText()) + '0';
                type = 2;
                convertNumber = true;
            }
        }
        // These two codes override whatever type the event carries: -9993 goes to the
        // system-command branch and -9988 to the translate branch. The switch reads the event's
        // own code, not a converted keyCode.
        switch (event.getCode()) {
            case -9993:
                type = 18;
                break;
            case -9988:
                type = 29;
                break;
            default:
                break;
        }

        // Each case fills consumed from a handler. Cases 23, 25 and 26 only act or log and leave
        // consumed false, and unknown types also end with false.
        switch (type) {
            case 0:
            case 6:
                consumed = candidateManager.handleSymbolInput(event.getText(), event.getGroup(), event.getArray());
                break;
            case 1:
                consumed = candidateManager.handleTextInput(event.getText(), true, event.getArray());
                break;
            case 2:
                consumed = candidateManager.handleKeyInput(keyCode, event.getTouchX(), event.getTouchY(), event.getArray(), convertNumber);
                break;
            case 3:
            case 14:
                consumed = processFuncKey(event);
                break;
            case 4:
                consumed = candidateManager.chooseCandidate(event.getGroup(), key);
                break;
            case 5:
                consumed = candidateManager.chooseCloudResult(event.getGroup());
                break;
            case 7:
                // The tag must be an ExpressionFrame here and an EmojiConfigItem for type 8, or
                // the cast throws ClassCastException.
                consumed = candidateManager.handleGestureInput((ExpressionFrame) event.getTag(), event.getGroup());
                break;
            case 8:
                consumed = imeHandler.applyEmoji((EmojiConfigItem) event.getTag());
                break;
            case 10:
                consumed = candidateManager.chooseCombinationWord(event.getGroup());
                break;
            case 11:
                consumed = candidateManager.handleHandwriting(event);
                break;
            case 12:
                consumed = imeHandler.dispatchKeyEvent(event);
                break;
            // Type 13 is reported as consumed without doing anything.
            case 13:
                consumed = true;
                break;
            case 15:
                // Email-suffix completion gets the first chance (see handleEmailCommit). The
                // generic key dispatch runs only if it declines.
                if (handleEmailCommit(event)) {
                    consumed = true;
                } else {
                    consumed = imeHandler.handleKeyDispatch(event);
                }
                break;
            case 16:
                consumed = candidateManager.commitSuggestions(event.getArray());
                break;
            case 17:
                consumed = candidateManager.showCandidateLongClickMenu(event.getGroup());
                break;
            case 18:
                consumed = handleSystemCommand(event.getCode(), event.getTag());
                break;
            case 19:
                consumed = onKeyUp(event);
                break;
            case 22: {
                int command = event.getGroup();
                // Group -1 toggles the candidate popup, logs a statistic and returns false at
                // once, so keyRecorder does not see this event. Any other group is sent as a
                // search key command.
                if (command == -1) {
                    imeHandler.toggleCandidatePopup(menuHelper);
                    LogAgent.collectStatLog("1366", 1);
                    return false;
                }
                consumed = imeHandler.dispatchSearchKey(command);
            }
            break;
            case 23:
                imeHandler.dismissSettingsPanel();
                break;
            case 24: {
                int value = event.getGroup();
                // The search key is forwarded only in input modes 0, 3, 4, 5 or 7 (state 8), and
                // its result is returned directly, so keyRecorder is skipped. In other modes
                // nothing happens and consumed stays false.
                if (inputStatus.getState(8) == 5 || inputStatus.getState(8) == 7 || inputStatus.getState(8) == 0
                        || inputStatus.getState(8) == 4 || inputStatus.getState(8) == 3) {
                    return imeHandler.dispatchSearchKey(value);
                }
            }
            break;
            case 25: {
                int group = event.getGroup();
                // Group 1 always logs. Group 2 logs only in modes 0 or 7, and other groups log
                // nothing.
                if (group == 1) {
                    LogAgent.collectStatLog("1367", 1);
                } else if (group == 2 && (inputStatus.getState(8) == 0 || inputStatus.getState(8) == 7)) {
                    LogAgent.collectStatLog("1368", 1);
                }
            }
            break;
            case 26: {
                int group = event.getGroup();
                // Logged only when the long-press guide has not been shown, group is 0, the screen
                // is not landscape and the mode is 0.
                if (!RunConfig.isEditLongpressGuideShown() && group == 0 && !inputStatus.isLandscape()
                        && inputStatus.getState(8) == 0) {
                    LogAgent.collectStatLog("1369", 1);
                }
            }
            break;
            case 27:
                consumed = candidateManager.sendSearchSugKey(event);
                break;
            case 28:
                // Same email-first rule as type 15, but the fallback is dispatchCommand with the
                // code, group and tag.
                if (handleEmailCommit(event)) {
                    consumed = true;
                } else {
                    consumed = imeHandler.dispatchCommand(event.getCode(), event.getGroup(), event.getTag());
                }
                break;
            case 29:
                consumed = handleTranslateCommand(event);
                // The translate branch goes first. If it returns false, the command is still
                // dispatched but that result is not kept, so the event reports false.
                if (!consumed) {
                    imeHandler.dispatchCommand(event.getCode(), event.getGroup(), event.getTag());
                }
                break;
            case 30:
                consumed = candidateManager.sendSearchSugKey(event);
                break;
            case 31:
                consumed = candidateManager.clearSearchSugCandidates();
                break;
            case 32:
                consumed = onKeyLong(event);
                break;
            case 33:
                consumed = onKeyCancel(event);
                // Chat-panel codes go first. Codes it does not know fall back to dispatchCommand,
                // whose result is not kept.
                if (!consumed) {
                    imeHandler.dispatchCommand(event.getCode(), event.getGroup(), event.getTag());
                }
                break;
            default:
                break;
        }
        // Every event that gets this far is handed to keyRecorder, whether consumed or not.
        keyRecorder.handleInputEvent(event);
        return consumed;
    }

    /**
     * Runs before each function-key dispatch. It sends command -1066 when the key is special or is
     * -2, -1009 or -1010, handwriting is active and state 4096 is 0. Its result is discarded.
     */
    private void onKeyDown(KeyTouchData event) {
        if ((KeyCodeGroups.isSpecialKey(event.getCode()) || event.getCode() == -2
                || event.getCode() == -1009 || event.getCode() == -1010) && inputStatus.isHandwriting()
                && inputStatus.getState(4096) == 0) {
            imeHandler.dispatchCommand(-1066, event.getGroup(), event.getTag());
        }
    }

    /**
     * When the view manager intercepts the code, a substitute command is sent first: -1366 in mode
     * 5, -1375 when layout key mode is on and the code is not -1009, and -1010 otherwise. Example:
     * mode 0, layout key mode on and code -1009 gives -1010. If shouldPassKey also holds and the
     * mode is not 3, the original code is dispatched as well and its result replaces the first.
     */
    private boolean processFuncKey(KeyTouchData event) {
        boolean consumed;
        onKeyDown(event);
        int code = event.getCode();
        if (viewManager != null && viewManager.shouldInterceptKey(code)) {
            int paramCode;
            if (inputStatus.getState(8) == 5) {
                paramCode = -1366;
            } else if (viewManager.isLayoutKeyMode() && code != -1009) {
                paramCode = -1375;
            } else {
                paramCode = -1010;
            }
            // shouldPassKey is read before the substitute dispatch, while the mode in the
            // following check is read after it.
            boolean savePos = viewManager.shouldPassKey(code);
            consumed = imeHandler.dispatchCommand(paramCode, event.getGroup(), event.getTag());
            if (savePos && 3 != inputStatus.getState(8)) {
                consumed = imeHandler.dispatchCommand(code, event.getGroup(), event.getTag());
            }
        } else if (handleEmailCommit(event)) {
            consumed = true;
        } else {
            consumed = imeHandler.dispatchCommand(code, event.getGroup(), event.getTag());
        }
        return consumed;
    }

    /**
     * The tag, an Integer defaulting to 0, picks a string from the event list, and the group picks
     * a character in that string. That single character is sent to the decoder. Example: list
     * ["abc", "def"], tag 1 and group 2 give "f". A null list or any out-of-range index returns
     * false with no input.
     */
    private boolean onKeyUp(KeyTouchData event) {
        List<String> splits = event.getList();
        int pos = event.getGroup();
        int index = 0;
        if (event.getTag() != null && event.getTag() instanceof Integer) {
            index = (Integer) event.getTag();
        }

        if (splits == null) {
            return false;
        }

        if (index >= splits.size() || index < 0) {
            return false;
        }

        String charSet = splits.get(index);
        if (pos >= charSet.length() || pos < 0) {
            return false;
        }

        char value = charSet.charAt(pos);
        smartDecode.inputText(String.valueOf(value), 0, 0);
        return true;
    }

    /**
     * Always returns true, so every type-18 event counts as consumed whatever its code.
     */
    private boolean handleSystemCommand(int code, Object tag) {
        switch (code) {
            case -9993:
                // -9993 creates the search helper if needed, opens its view 1 and gives the search
                // bar input focus when the view exists.
                DoutuSearchHandler helper = getMenuHelper();
                helper.toggleWithValue(1, 2);
                SearchBar view = (SearchBar) viewManager.getViewById(1);
                if (view != null) {
                    view.requestInputFocus();
                }
                break;
            case -9991:
                if (menuHelper != null) {
                    menuHelper.performSearch();
                }
                break;
            case -9992:
                // -9992 closes view 1 and clears candidates. getMenuHelper creates the helper here
                // even when the only action is to close it.
                getMenuHelper().dismiss(1);
                inputView.clearCandidate();
                break;
            case -1010:
                if (inputStatus != null) {
                    inputStatus.toggleMode();
                }
                break;
            default:
                // Any other code logs its tag as the statistic name. The tag must be a String or
                // null, or the cast throws.
                String name = (String) tag;
                LogAgent.collectStatLog(name, 1);
                break;
        }
        return true;
    }

    /**
     * Creates the suggestion helper on first use from the current input state, view manager and
     * data manager, so those must be set by then. Always returns true, even for codes it ignores.
     */
    private boolean onKeyLong(KeyTouchData event) {
        if (searchSugHelper == null) {
            searchSugHelper = new SearchSugHandler(inputStatus, viewManager, imeContext);
        }
        switch (event.getCode()) {
            case -1381:
                // -1381 stores the close count taken from group, shows view 3 and, when the tag is
                // a suggestion item, binds that item to the link view.
                searchSugHelper.setCloseTimes(event.getGroup());
                searchSugHelper.toggleWithValue(3, 0);
                RegularWordLinkView module = (RegularWordLinkView) viewManager.getViewById(3);
                if (module != null) {
                    Object tag = event.getTag();
                    if (tag != null && tag instanceof SearchSugProtos.Item) {
                        module.bindItem((SearchSugProtos.Item) tag);
                    }
                }
                break;
            case -1380:
                // -1380 hides view 3. Through the data manager's suggestion manager it then
                // dismisses the suggestion, saves the close-count text and logs a close of type 3,
                // in that order.
                searchSugHelper.dismiss(3);
                if (imeContext != null) {
                    ISearchSugManager sugManager = imeContext.getSearchSugManager();
                    if (sugManager != null) {
                        sugManager.dismissSearchSug();
                        sugManager.savePlanCloseTimes(searchSugHelper.getCloseTimesText());
                        sugManager.collectSearchSugCandidateLog(3, "");
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Creates the chat panel controller on first use and registers it with the view manager. Known
     * codes return true; unknown codes return false, so processKeyEvent falls back to
     * dispatchCommand.
     */
    private boolean onKeyCancel(KeyTouchData event) {
        boolean canEmoji;
        if (chatBackgroundHelper == null) {
            chatBackgroundHelper = new ChatPanelController(inputView.getContext(), imeContext, inputView, inputStatus, viewManager, imeShow);
            viewManager.setSpeechController(chatBackgroundHelper);
        }
        switch (event.getCode()) {
            case -10002:
                chatBackgroundHelper.onPanelShown();
                break;
            case -10001:
                chatBackgroundHelper.resetPanel();
                break;
            case -9999:
                chatBackgroundHelper.sendInput();
                break;
            case -1392:
                chatBackgroundHelper.resumePanel();
                break;
            case -1391:
                chatBackgroundHelper.pausePanel();
                break;
            case -1390:
                chatBackgroundHelper.resetPanel();
                break;
            case -1389:
                // -1389 refreshes the panel only when the chat background function is enabled and
                // the chat-app check on the data manager's language name passes. Otherwise it does
                // nothing but still returns true.
                if (RunConfig.getChatBgFunctionEnable() && TencentUtils.isTencentChatApp(imeContext.getLanguageName())) {
                    canEmoji = true;
                } else {
                    canEmoji = false;
                }
                if (canEmoji) {
                    chatBackgroundHelper.refreshPanel();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Returns true for -9989 and -9990, and for -9988 only when it opens the plugin page. -9986
     * returns false, and -9987 returns its dispatch result. Codes not listed return false, and
     * processKeyEvent then dispatches them as commands.
     */
    private boolean handleTranslateCommand(KeyTouchData event) {
        boolean consumed = false;
        switch (event.getCode()) {
            case -9989: {
                // -9989 builds a single-choice dialog of translate modes with the current mode
                // checked. option is a bit set sent with the op log: bit 1 when extra link entries
                // exist and bit 2 when an image is set. Example: links enabled but the support
                // check fails gives option 2, both give 3, and links disabled give 0 and no log.
                int mode = Settings.getTranslateMode();
                CharSequence[] translate_entries = context.getResources().getTextArray(R.array.text_translate_mode);
                int imageId = -1;
                CharSequence[] moreEntries = null;
                if (BlcConfig.showTranslatorLink()) {
                    if (WXMiniAppManager.isWeChatSupport(context)) {
                        moreEntries = context.getResources().getTextArray(R.array.text_translate_mode_more_for_link);
                    }
                    imageId = DrawableResources2.translation_ad_4;
                }
                int option = 0;
                if (moreEntries != null) {
                    option |= 1;
                }

                if (imageId != -1) {
                    option |= 2;
                }

                if (option != 0) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("d_option", String.valueOf(option));
                    LogAgent.collectOpLog("FT11001", params, "oplog_settle");
                }
                Dialog dialog = DialogUtils.createSingleChoiceDialogWithLinks(context,
                        context.getResources().getString(R.string.text_translate_mode_title), translate_entries, mode, moreEntries, imageId,
                        new TranslateModeListener(this, translate_entries, moreEntries), new HelpLinkListener(this));
                imeShow.showDialog(dialog, true);
            }
            consumed = true;
            break;
            case -9990:
                // -9990 resets translation, commits through commit(false), then appends the tag in
                // parentheses; for example, tag "en" commits " (en)". Without a translate helper
                // it does nothing but still returns true.
                if (translateHelper != null) {
                    translateHelper.reset();
                    Object sourceLocale = event.getTag();

                    inputView.commit(false);
                    if (sourceLocale != null) {
                        String lang = sourceLocale.toString();
                        inputView.commitText(" (" + lang + ")");
                    }
                    inputView.clearCandidate();
                }
                consumed = true;
                break;
            case -9988:
                // -9988 with text translation disabled opens the plugin detail page for the
                // translate plugin. The bundle carries its summary, state, local and update flags
                // and update info.
                if (!Settings.isTextTranslateEnabled()) {
                    Intent intent = new Intent(context, PluginDetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Bundle bundle = new Bundle();
                    PluginListItem pl = PluginActivity.getTranslatePluginItem(context.getResources());

                    PluginSummary summary = null;
                    // The summary stays null when the item has no plugin data and is put into the
                    // bundle as null.
                    if (pl.getPluginData() != null) {
                        summary = pl.getPluginData().getPluginSummary();
                    }
                    bundle.putParcelable("plugin_summary", summary);
                    bundle.putInt("plugin_show_state", pl.getState());
                    bundle.putBoolean("plugin_is_local", pl.isLocal());
                    bundle.putBoolean("plugin_is_update", pl.isNetUpdated());
                    bundle.putParcelable("plugin_update_info", pl.getNetSummary());
                    intent.putExtra("key_plugin_package", pl.getSummary().mPluginId);
                    intent.putExtra("key_view_type", "DetailView");
                    intent.putExtra("plugin_default_bundle", bundle);
                    imeShow.launchActivity(intent);
                    consumed = true;
                } else {
                    // With translation enabled, the helper is fetched from the view on first use
                    // and view 2 is toggled. If view 2 is showing, it is closed and the setting is
                    // turned off; otherwise it is opened in mode 1 and the setting is turned on.
                    // consumed stays false in this branch.
                    if (translateHelper == null) {
                        translateHelper = inputView.getCandidates();
                        viewManager.setTranslateModeManager(translateHelper);
                    }
                    if (translateHelper.isViewShown(2)) {
                        // The candidate window is resumed when the translate view closes and
                        // paused when it opens.
                        if (candidateWindow != null) {
                            candidateWindow.resume();
                        }
                        Toast.makeText(getContext(), R.string.toast_settings_translate_closed, Toast.LENGTH_SHORT).show();
                        translateHelper.setMode(2);
                        translateHelper.reset();
                        inputView.commit(true);
                        translateHelper.dismiss(2);
                        Settings.setTextTranslateOn(false);
                        OpLogUtils.collectSimpleLog("FT71005");
                    } else {
                        if (candidateWindow != null) {
                            candidateWindow.pause();
                        }
                        Toast.makeText(getContext(), R.string.toast_settings_translate_opened, Toast.LENGTH_SHORT).show();
                        translateHelper.toggle(2);
                        translateHelper.setMode(1);
                        TranslateView view = (TranslateView) viewManager.getViewById(2);
                        if (view != null) {
                            view.setTranslateViewEnabled(true);
                        }
                        Settings.setTextTranslateOn(true);
                        OpLogUtils.collectSimpleLog("FT71002");
                    }
                }
                break;
            case -9986:
                if (translateHelper != null) {
                    translateHelper.dismiss(2);
                }
                break;
            case -9987: {
                // -9987 submits the translate view's text when the view exists, then forwards the
                // code. If that dispatch returns false, processKeyEvent dispatches the same code
                // again.
                TranslateView view = (TranslateView) viewManager.getViewById(2);
                if (view != null) {
                    view.submitText(false);
                }
                consumed = imeHandler.dispatchCommand(-9987, event.getGroup(), event.getTag());
            }
            break;
        }
        return consumed;
    }

    /**
     * Maps a mode label to a language code by the first matching character, checked in the order
     * 中, 英, 日, 韩, 粤. Empty, null or unmatched text gives "cn". Example: "英日" returns "en" because
     * 英 is checked before 日.
     */
    String detectLanguage(String text) {
        if (TextUtils.isEmpty(text)) {
            return "cn";
        }
        if (text.contains("中")) {
            return "cn";
        } else if (text.contains("英")) {
            return "en";
        } else if (text.contains("日")) {
            return "ja";
        } else if (text.contains("韩")) {
            return "ko";
        } else if (text.contains("粤")) {
            return "cn_yy";
        } else {
            return "cn";
        }
    }

    /**
     * The callback decides only when state 1 is 2, the mode (state 8) is 7 and the decoder has an
     * email callback. Every other case returns false, so callers fall through to normal dispatch.
     * inputStatus is read without a null check.
     */
    private boolean handleEmailCommit(KeyTouchData event) {
        boolean result = false;
        int inputMode = inputStatus.getState(8);
        if (inputStatus.getState(1) == 2) {
            if (inputMode == 7 && smartDecode != null && smartDecode.getEmailCommitCallBack() != null) {
                result = smartDecode.getEmailCommitCallBack().handleMatchEmailFun(event.getCode());
            }
        }
        return result;
    }

    /**
     * Gives the same view to both handlers as their connection, and gives the command handler the
     * feedback object.
     */
    public void setInputView(InputStateSource keyboardView) {
        inputView = keyboardView;
        candidateManager.setInputConnection(keyboardView);
        imeHandler.setInputConnection(keyboardView);
        imeHandler.setKeyFeedback(keyFeedback);
    }

    /**
     * The decoder is shared with both handlers. onKeyUp, onModifierChange, updateRange,
     * onDeleteKey and onItemFocus use it without a null check.
     */
    public void setSmartDecode(SmartDecode smart) {
        smartDecode = smart;
        candidateManager.setSmartDecode(smartDecode);
        imeHandler.setSmartDecode(smartDecode);
    }

    public void setEmojiSource(IClipBoard emoji) {
        imeHandler.setClipBoardProvider(emoji);
    }

    public void setBiuBiu(IBiuBiu biubiu) {
        imeHandler.setBiuBiuManager(biubiu);
    }

    public void setLanguage(ILanguage language) {
        imeHandler.setLanguageManager(language);
    }

    public void setAsrInput(AsrInput asrInter) {
        imeHandler.setAsrInput(asrInter);
    }

    /**
     * Kept here as well because showItem passes it to resolveSearchSug.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        imeHandler.setAssistService(assistService);
        candidateManager.setAssistService(assistService);
    }

    public void setRemoteContactManager(IRemoteContactManager rcm) {
        imeHandler.setRemoteContactManager(rcm);
        candidateManager.setRemoteContactManager(rcm);
    }

    public void setShareSource(InputViewManager cc) {
        candidateManager.setCandidateController(cc);
        imeHandler.setKeyboardView(cc);
    }

    /**
     * Besides sharing the data manager with both handlers, this registers the sound connection and
     * applies the symbol data's style to it when present. The press, release and commit paths
     * later call getSymbolData() on this manager without a null check.
     */
    public void setInputDataManager(DefaultInputDataManager context) {
        imeContext = context;
        candidateManager.setCandidateManager(imeContext);
        imeHandler.setDecoderManager(imeContext);
        keyFeedback.registerConnection();
        SkinManager skinManager = imeContext.getSymbolData();
        if (skinManager != null) {
            skinManager.applyStyle(keyFeedback);
        }
    }

    public void setInputStatus(InputHandler state) {
        inputStatus = state;
        candidateManager.setInputState(state);
        imeHandler.setInputState(state);
    }

    public void setKeyRecorder(SpeechAdController recorder) {
        keyRecorder = recorder;
        if (candidateManager != null) {
            candidateManager.setEngineStatus(recorder);
        }
    }

    /**
     * Sets the decoder's writing area to the given rectangle, then picks the recognition manner.
     * It uses 8193 in landscape when the floating keyboard is not available, and the engine
     * setting otherwise.
     */
    @Override
    public void onModifierChange(int left, int top, int right, int bottom) {
        smartDecode.setWritingArea(left, top, right, bottom);
        if (inputStatus.isLandscape() && !FloatKeyboardState.isFloatAvailable()) {
            smartDecode.setRecogManner(8193);
        } else {
            smartDecode.setRecogManner(Settings.getHcrRecgMannerForEngine());
        }
    }

    /**
     * Notifies the optional candidate window and selection listener of the value first. The return
     * value comes only from handleInputPoint.
     */
    @Override
    public boolean isStateAllowed(int type, int cat, int value) {
        if (candidateWindow != null) {
            candidateWindow.onCursorChanged(value);
        }
        if (selectionListener != null) {
            selectionListener.onKeyboardState(value);
        }
        return candidateManager.handleInputPoint(type, cat, value);
    }

    /**
     * After the candidate handler rebuilds for the new layout, the view, if set, updates English
     * capitalization.
     */
    @Override
    public void onStateChange(int layout, int language, int inputType, int emoji, int triple, int function, int action, int sub) {
        candidateManager.initKeyboardLayout(layout, language, inputType, emoji, triple, function, action, sub);
        if (inputView != null) {
            inputView.updateEnglishCapitalize();
        }
    }

    /**
     * Press path: updateRange plays sound and sends key-down, then vibration uses the keyboard's
     * duration setting at the view's level.
     */
    @Override
    public void setCandidates(KeyView view) {
        int code = view.getCurrentAction().getCode();
        updateRange(code, view.getID(), view.getVibrateLevel());
        int multiValue = imeContext.getKeyboard().getVibrateDuration();
        VibrateHelper.vibrateKeyWithMultiLevelIfNeed(context, multiValue, view.getVibrateLevel());
    }

    /**
     * Sound is skipped when muted, but delete (-1007) still calls delete(1) on the decoder and the
     * controller still gets key-down. This press path passes 0 to playKey, while the release path
     * passes 1 or 2.
     */
    @Override
    public void updateRange(int code, int keyId, int level) {
        if (!inputStatus.isKeySoundMuted()) {
            keyFeedback.playKey(code, keyId, 0, level);
        }
        if (code == -1007) {
            smartDecode.delete(1);
        }
        imeContext.getSymbolData().getInputController().onKeyDown(keyId);
    }

    /**
     * Release path. When move is false, delete calls delete(2) and plays its sound even when
     * muted: 2 with vibration when press feedback is set, otherwise 1. Other keys play 1 only when
     * not muted. When move is true, only the controller's key-up runs.
     */
    @Override
    public void setCandidatesAnimated(KeyView view, boolean move) {
        if (!move) {
            int code = view.getCurrentAction().getCode();
            int keyId = view.getID();
            onDeleteKey(code);
            if (code == -1007) {
                if (view.isPressFeedback()) {
                    VibrateHelper.vibrateKeyWithMultiLevelIfNeed(inputView.getContext(), code, 4);
                    keyFeedback.playKey(code, keyId, 2, view.getVibrateLevel());
                } else {
                    keyFeedback.playKey(code, keyId, 1, view.getVibrateLevel());
                }
            } else if (!inputStatus.isKeySoundMuted()) {
                keyFeedback.playKey(code, keyId, 1, view.getVibrateLevel());
            }
        }
        imeContext.getSymbolData().getInputController().onKeyUp(view.getID());
    }

    /**
     * Only -1007 triggers delete(2) on the decoder; other codes do nothing.
     */
    public void onDeleteKey(int deleteCode) {
        if (deleteCode == -1007) {
            smartDecode.delete(2);
        }
    }

    @Override
    public boolean isKeyHandled(KeyTouchData event) {
        return checkKey(event, -1);
    }

    /**
     * Entry for callers that supply a key source. isKeyHandled passes -1 here, the same as
     * handleKey.
     */
    @Override
    public boolean checkKey(KeyTouchData event, int key) {
        return processKeyEvent(event, key);
    }

    /**
     * Delegates to the command handler and returns its int result unchanged.
     */
    @Override
    public int getItemAt(int index) {
        return imeHandler.selectCandidate(index);
    }

    public void setImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
        candidateManager.setImeShow(imeShow);
        imeHandler.setImeShow(imeShow);
    }

    /**
     * Saves the email suffix when the decoder has an email callback, then dismisses suggestions
     * and finishes input on the command handler.
     */
    public void onImeHide() {
        if (smartDecode != null && smartDecode.getEmailCommitCallBack() != null) {
            smartDecode.getEmailCommitCallBack().saveUserEmailSuffix();
        }
        candidateManager.dismissSearchSug();
        imeHandler.onFinishInput();
    }

    @Override
    public void onItemFocus(GridGroup group, Grid view, int position) {
        // Only grids of type 12 move the decoder's focus to position. Null views and other grid
        // types are ignored.
        if (view != null && view.getType() == 12) {
            smartDecode.focusCandidateWord(position);
        }
    }

    /**
     * The debug line is written only with debug logging on; the statistic is always collected.
     */
    private void logMenuState(String status, int entryType) {
        if (Logging.isDebugLogging()) {
            Logging.d("MenuStateLogCollect", "key :" + status + " , value = " + entryType);
        }
        LogAgent.collectStatLog(status, entryType);
    }

    /**
     * Maps codes to statistic ids with count 1. -2044 and -2043 share one id, and -1015 and -1014
     * log only in modes 1, 8 or 12. For -9996 the tag must be a NotifyEvent whose data is a
     * NoticeItem.
     */
    private void logKeyStat(int code, Object tag) {
        switch (code) {
            case -9996:
                logNoticeClick((NoticeItem) ((NotifyEvent) tag).data);
                break;
            case -2044:
                LogAgent.collectStatLog("1114", 1);
                break;
            case -2043:
                LogAgent.collectStatLog("1114", 1);
                break;
            case -1334:
                LogAgent.collectStatLog("1149", 1);
                break;
            case -1333:
                LogAgent.collectStatLog("1148", 1);
                break;
            case -1330:
                LogAgent.collectStatLog("1144", 1);
                break;
            case -1328:
                LogAgent.collectStatLog("1143", 1);
                break;
            case -1327:
                LogAgent.collectStatLog("1141", 1);
                break;
            case -1326:
                LogAgent.collectStatLog("1140", 1);
                break;
            case -1325:
                LogAgent.collectStatLog("1139", 1);
                break;
            case -1324:
                LogAgent.collectStatLog("1138", 1);
                break;
            case -1322:
                LogAgent.collectStatLog("1137", 1);
                break;
            case -1302:
                LogAgent.collectStatLog("1147", 1);
                break;
            case -1095:
                LogAgent.collectStatLog("1130", 1);
                break;
            case -1064:
                LogAgent.collectStatLog("1014", 1);
                break;
            case -1046:
                LogAgent.collectStatLog("1146", 1);
                break;
            case -1045:
                LogAgent.collectStatLog("1015", 1);
                break;
            case -1022:
                LogAgent.collectStatLog("1116", 1);
                break;
            case -1015:
                if (inputStatus.getState(8) == 1 || inputStatus.getState(8) == 8 || inputStatus.getState(8) == 12) {
                    LogAgent.collectStatLog("1168", 1);
                }
                break;
            case -1014:
                if (inputStatus.getState(8) == 1 || inputStatus.getState(8) == 8 || inputStatus.getState(8) == 12) {
                    LogAgent.collectStatLog("1167", 1);
                }
                break;
            case -1011:
                LogAgent.collectStatLog("1115", 1);
                break;
            case -58:
                LogAgent.collectOpLog("FT14001", null, "oplog_rt");
                break;
            case -19:
                LogAgent.collectStatLog("1013", 1);
                break;
            case -2:
                LogAgent.collectStatLog("1012", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Each menu code logs one id through logMenuState, and -62 also sends an op log with source 3.
     * Code -58 is logged here and again in logKeyStat, under different records.
     */
    private void logPluginStat(int code, Object tag) {
        switch (code) {
            case -72:
                logMenuState("1438", 1);
                break;
            case -71:
                logMenuState("1437", 1);
                break;
            case -70:
                logMenuState("1434", 1);
                break;
            case -69:
                logMenuState("1431", 1);
                break;
            case -68:
                logMenuState("1385", 1);
                break;
            case -63:
                logMenuState("1384", 1);
                break;
            case -62:
                logMenuState("1319", 1);
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("opcode", "FT10302");
                params.put("d_from", "3");
                LogAgent.collectOpLog(params);
                break;
            case -59:
                logMenuState("1291", 1);
                break;
            case -58:
                logMenuState("1294", 1);
                break;
            case -56:
                logMenuState("1289", 1);
                break;
            case -54:
                logMenuState("1307", 1);
                break;
            case -45:
                // -45 matches the plugin name against four string resources. A name that matches
                // none logs nothing. The clipboard name shares id 1296 with code -22, and the
                // self-phrase name shares 1385 with code -68.
                if (tag != null) {
                    PluginData data = (PluginData) ((NotifyEvent) tag).data;
                    if (data != null && data.getPluginSummary() != null && data.getPluginSummary().mPluginName != null) {
                        String name = data.getPluginSummary().mPluginName;

                        if (name.equals(context.getResources().getString(R.string.menu_musickeyboard_text))) {
                            logMenuState("1297", 1);
                        } else if (name.equals(context.getResources().getString(R.string.menu_handwritesyn_text))) {
                            logMenuState("1295", 1);
                        } else if (name.equals(context.getResources().getString(R.string.menu_clipboard_text))) {
                            logMenuState("1296", 1);
                        } else if (name.equals(context.getResources().getString(R.string.menu_self_phrase))) {
                            logMenuState("1385", 1);
                        }
                    }
                }
                break;
            case -43:
                logMenuState("1293", 1);
                break;
            case -42:
                logMenuState("1298", 1);
                break;
            case -41:
                logMenuState("1320", 1);
                break;
            case -40:
                logMenuState("1310", 1);
                break;
            case -38:
                logMenuState("1309", 1);
                break;
            case -36:
                logMenuState("1308", 1);
                break;
            case -34:
                logMenuState("1305", 1);
                break;
            case -33:
                logMenuState("1302", 1);
                break;
            case -32:
                logMenuState("1301", 1);
                break;
            case -31:
                logMenuState("1303", 1);
                break;
            case -23:
                logMenuState("1285", 1);
                break;
            case -22:
                logMenuState("1296", 1);
                break;
            case -21:
                logMenuState("1304", 1);
                break;
            case -20:
                logMenuState("1287", 1);
                break;
            case -17:
                logMenuState("1292", 1);
                break;
            case -13:
                logMenuState("1290", 1);
                break;
            case -10:
                logMenuState("1286", 1);
                break;
            case -9:
                logMenuState("1288", 1);
                break;
            case -7:
                logMenuState("1300", 1);
                break;
            case -6:
                logMenuState("1284", 1);
                break;
            case -4:
                logMenuState("1306", 1);
                break;
            case -3:
                logMenuState("1299", 1);
                break;
            default:
                break;
        }
    }

    /**
     * Codes other than the four listed log nothing.
     */
    private void logNoticeClick(NoticeItem item) {
        switch (item.mKeyCode) {
            case -35:
                LogAgent.collectStatLog("1085", 1);
                break;
            case -16:
                int type = item.mTypeId;
                // Types 1001 and 1004 share one id, and 1014 logs only with action 3010. The close
                // op log for the message id below is sent for every -16 notice, matched or not.
                if (type == 1004 || type == 1001) {
                    LogAgent.collectStatLog("1073", 1);
                } else if (type == 1009) {
                    LogAgent.collectStatLog("1074", 1);
                } else if (type == 1005) {
                    LogAgent.collectStatLog("1077", 1);
                } else if (type == 1014 && item.mActionId == 3010) {
                    LogAgent.collectStatLog("1083", 1);
                }
                LogAgent.collectOpLog(null, NoticeLogUtils.getNoticeCloseLog(item.mMsgId), "oplog_settle");
                break;
            case -15:
                LogAgent.collectStatLog("1076", 1);
                break;
            case -14:
                LogAgent.collectStatLog("1075", 1);
                break;
        }
    }

    private void logLayoutStat(int key) {
        // Only for key 3 with layout ID 1. Layout types 0, 1 and 17 each log their own id, and
        // other types log nothing.
        if (key == 3 && inputStatus != null && RunConfig.getLayoutID() == 1) {
            switch (inputStatus.getLayoutType()) {
                case 0:
                    LogAgent.collectStatLog("1332", 1);
                    break;
                case 1:
                    LogAgent.collectStatLog("1334", 1);
                    break;
                case 17:
                    LogAgent.collectStatLog("1335", 1);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getCount() {
        // Size of the candidate handler's user data holder.
        return candidateManager.getUserDataHolder().size();
    }

    @Override
    public void clear() {
        // Only records a statistic; no state is cleared.
        LogAgent.collectStatLog("1259", 1);
    }

    public void refreshInputState() {
        if (imeHandler != null) {
            // Sends -1064 with group 0 and no tag straight to dispatchCommand. Because
            // processKeyEvent is bypassed, the statistic logKeyStat keeps for -1064 is not
            // recorded.
            imeHandler.dispatchCommand(-1064, 0, null);
        }
    }

    @Override
    public void setVisible(boolean visibility) {
        // The visibility flag is not read; dict status 1 is set true whenever a decoder exists.
        if (smartDecode != null) {
            smartDecode.updateDictStatus(1, true);
        }
    }

    @Override
    public void setSelection(int start, int end) {
        if (imeHandler != null) {
            imeHandler.handleCandidateSelection(start, end);
        }
    }

    public void clearState() {
        if (imeHandler != null) {
            imeHandler.dismissInputPopups();
        }
    }

    @Override
    public void showItem(SearchSugProtos.Item item) {
        if (candidateManager != null) {
            // Passes the stored context, show service and assist service with the item, and null
            // as the last argument.
            candidateManager.resolveSearchSug(context, imeShow, assistService, item, null);
        }
    }

    public void onTranslateEvent(int action, int page, int type, int len, int offset, int x, int y) {
        // Action 6 resets translation and clears view 2's source text when that view exists. Every
        // action, 6 included, is then forwarded as a speech touch.
        if (action == 6) {
            TranslateView view = (TranslateView) viewManager.getViewById(2);
            if (view != null) {
                if (translateHelper != null) {
                    translateHelper.reset();
                }
                view.clearSourceText();
            }
        }
        imeHandler.sendSpeechTouch(action, page, type, len, offset, x, y);
    }

    public String getTranslatedText() {
        String result = null;
        // Pending translate text is returned only in mode 1; in any other mode, or with no helper,
        // the result is null.
        if (translateHelper != null && translateHelper.getMode() == 1) {
            result = translateHelper.getPendingText();
        }
        return result;
    }

    /**
     * Offers the text to the search helper, then to the chat panel when its input is enabled and
     * it is showing, then to the translate helper in mode 1. The first to accept stops the chain,
     * and the result is false when none accept.
     */
    public boolean handleTextInput(String text, boolean raw) {
        boolean result = false;
        if (menuHelper != null) {
            result = menuHelper.setPendingText(text, raw);
        }
        if (!result && chatBackgroundHelper != null && chatBackgroundHelper.isInputEnabled() && chatBackgroundHelper.isChatShowing()) {
            result = chatBackgroundHelper.setInputText(text, raw);
        }
        if (!result && (translateHelper != null && translateHelper.getMode() == 1)) {
            result = translateHelper.applyCandidate(text, raw);
        }
        return result;
    }

    /**
     * Stops speech, then uses the same chain as handleTextInput. The symbol data's controller is
     * told of every commit, whichever helper took it or none.
     */
    public boolean handleTextCommit(String text) {
        boolean result = false;
        if (imeHandler != null) {
            imeHandler.stopSpeech();
        }
        if (menuHelper != null) {
            result = menuHelper.commitText(text);
        }

        if (!result && chatBackgroundHelper != null && chatBackgroundHelper.isInputEnabled() && chatBackgroundHelper.isChatShowing()) {
            result = chatBackgroundHelper.applyText(text);
        }

        if (!result && (translateHelper != null && translateHelper.getMode() == 1)) {
            result = translateHelper.commitCandidate(text);
        }
        imeContext.getSymbolData().getInputController().onTextCommit(text);
        return result;
    }

    /**
     * Closes the first of search view 1, the shown chat panel or the translate view. If the
     * translate view is shown but not in mode 1, nothing happens and false is returned.
     */
    public boolean handleBackPress() {
        boolean consumed = false;
        if (menuHelper != null && menuHelper.isViewShown(1)) {
            menuHelper.close();
            consumed = true;
        } else if (chatBackgroundHelper != null && chatBackgroundHelper.isInputEnabled() && chatBackgroundHelper.isChatShowing()) {
            chatBackgroundHelper.hide();
            consumed = true;
        } else if (translateHelper != null && translateHelper.isViewShown(2)) {
            if (translateHelper.getMode() == 1) {
                translateHelper.reset();
                consumed = true;
            }
        }
        return consumed;
    }

    public void onStartInput(EditorInfo attribute) {
        imeHandler.onStartInput(attribute);
        // When the translate setting is on, the translate helper is fetched at input start rather
        // than waiting for the -9988 key.
        if (inputStatus != null && Settings.isTextTranslateOn() && translateHelper == null) {
            translateHelper = inputView.getCandidates();
            viewManager.setTranslateModeManager(translateHelper);
        }

        // The chat panel is created, or an existing one re-registered, only when the floating
        // keyboard is not available and the chat-app check passes. When the check fails, an
        // existing controller stays but is not registered again.
        if (!FloatKeyboardState.isFloatAvailable()) {
            boolean enable = false;
            if (RunConfig.getChatBgFunctionEnable() && TencentUtils.isTencentChatApp(imeContext.getLanguageName())) {
                enable = true;
            }
            if (chatBackgroundHelper == null && enable) {
                chatBackgroundHelper = new ChatPanelController(inputView.getContext(), imeContext, inputView, inputStatus, viewManager, imeShow);
                viewManager.setSpeechController(chatBackgroundHelper);
            } else if (chatBackgroundHelper != null && enable) {
                viewManager.setSpeechController(chatBackgroundHelper);
            }
        }
    }

    public void onFinishInput() {
        // Finishes translation and closes view 2, then dismisses view 4 and the language menu.
        // viewManager must be set here.
        if (translateHelper != null) {
            translateHelper.finish();
            TranslateView view = (TranslateView) viewManager.getViewById(2);
            if (view != null) {
                view.closeTranslate();
            }
        }
        SpeechIntensiveView view = (SpeechIntensiveView) viewManager.getViewById(4);
        if (view != null) {
            view.dismiss();
        }
        if (imeHandler != null) {
            imeHandler.dismissLanguageMenu();
        }
    }

    @Override
    public void onSymbol(ExpressionPanelController controller) {
        imeHandler.setPanelController(controller);
    }

    /**
     * The only place viewManager is set.
     */
    @Override
    public void onCandidate(InputViewHandler3 manager) {
        viewManager = manager;
    }

    /**
     * Stops speech, then handles only a newline, trying search, chat send-if-not-empty and the
     * translate view in turn. While translating, the translate step consumes the key whether the
     * view submits, shows a wait toast or is missing.
     */
    public boolean handleEnterKey(char keyCode) {
        if (imeHandler != null) {
            imeHandler.stopSpeech();
        }
        boolean consumed = false;
        if (keyCode == '\n') {
            if (menuHelper != null) {
                consumed = menuHelper.performSearch();
            }
            if (!consumed && chatBackgroundHelper != null && chatBackgroundHelper.isInputEnabled() && chatBackgroundHelper.isChatShowing()) {
                consumed = chatBackgroundHelper.sendIfNotEmpty();
            }
            if (!consumed && translateHelper != null && translateHelper.isViewShown(2)) {
                if (translateHelper.isTranslating()) {
                    TranslateView view = (TranslateView) viewManager.getViewById(2);
                    if (view != null) {
                        if (TranslateView.isIdle(view)) {
                            view.submitText(false);
                        } else {
                            ToastUtils.show(context, R.string.text_translate_please_wait_translate, false);
                        }
                    }
                    consumed = true;
                }
            }
        }
        return consumed;
    }

    public boolean handleKeyCode(int keyCode) {
        if (imeHandler != null) {
            imeHandler.stopSpeech();
        }
        boolean result = false;
        // For delete, the search helper is asked first, and the chat panel's sendable-input check
        // then replaces that result when the panel is showing. The translate helper is asked only
        // if the result is still false. Arrows and the listed negative codes go only to the
        // translate helper.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                if (menuHelper != null) {
                    result = menuHelper.clearSearch();
                }
                if (chatBackgroundHelper != null && chatBackgroundHelper.isInputEnabled() && chatBackgroundHelper.isChatShowing()) {
                    result = chatBackgroundHelper.hasSendableInput();
                }
                if (!result && translateHelper != null) {
                    result = translateHelper.canTranslate(keyCode);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case -1039:
            case -1038:
            case -1037:
            case -1036:
            case -1032:
            case -1031:
            case -1029:
                if (translateHelper != null) {
                    result = translateHelper.canTranslate(keyCode);
                }
                break;
            default:
                break;
        }
        return result;
    }

    public void onWindowHidden() {
        if (imeHandler != null) {
            imeHandler.onWindowHidden();
        }
    }

    public InputHandler getInputStatus() {
        return inputStatus;
    }

    public InputKeyHandler getCandidateManager() {
        return candidateManager;
    }

    public FunctionKeyHandler getImeCommandHandler() {
        return imeHandler;
    }

    /**
     * Created on first use with the current input state, view manager, decoder and show service,
     * so the setters that supply them should run first.
     */
    public DoutuSearchHandler getMenuHelper() {
        if (menuHelper == null) {
            menuHelper = new DoutuSearchHandler(context, inputStatus, viewManager, smartDecode, imeShow);
        }
        return menuHelper;
    }

    public Context getContext() {
        return context;
    }

    public InputViewHandler3 getViewManager() {
        return viewManager;
    }

    /**
     * Returns false for null or empty text and true only when every char passes Character.isDigit.
     * Example: "42" is true and "4a" is false.
     */
    private boolean isDigitsOnly(String text) {
        boolean result = false;
        if (!TextUtils.isEmpty(text)) {
            result = true;
            for (int i = 0; i < text.length(); ++i) {
                if (!Character.isDigit(text.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Same request type 2 as requestSearchSug, but sent as a read request with two lines of text.
     */
    public void requestSugWithContext(String line1, String line2) {
        candidateManager.startReadSugRequest(2, line1, line2);
    }
}
