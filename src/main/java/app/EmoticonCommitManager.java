/*
 * Commits emoticons or plain text chosen in the panel to the input and keeps usage order and
 * statistics current. handleAction routes actions 4 and 9 to commitEmoticon and action 7 to
 * commitText. After an emoticon commit, a message to CommitHandler makes refreshTab switch the tab
 * controller to item 6.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

public class EmoticonCommitManager {
    private static final String logTag = EmoticonCommitManager.class.getSimpleName();
    private AssistProcessService assistService;
    private InputStateSource inputConnection;
    private InputHandler statHelper;
    private SearchResultCallback emoticonManager;
    private CandidateStateCallback tabController;
    private CommitHandler handler;

    public EmoticonCommitManager(InputStateSource source, SearchResultCallback callback, InputHandler helper, CandidateStateCallback popup) {
        this.inputConnection = source;
        this.tabController = popup;
        this.emoticonManager = callback;
        this.statHelper = helper;
        this.handler = new CommitHandler(this);
    }

    public boolean handleAction(int action, int type, Object data) {
        switch (action) {
            case 4:
                commitEmoticon(type, (SymbolItem) data, false);
                break;
            case 7:
                commitText((String) data, type);
                break;
            case 9:
                commitEmoticon(type, (SymbolItem) data, true);
                break;
            default:
                break;
        }
        return true;
    }

    private void commitText(String data, int type) {
        this.inputConnection.commitText(0, data, type);
        this.tabController.setItemIndex(11);
    }

    /**
     * Steps in order: commit the text, mark that a commit happened, adjust the emoticon in theme
     * data, then finish input once, or twice when isSpecial. When the selected index is 1, the
     * layout symbols are adjusted too.
     */
    private void commitEmoticon(int type, SymbolItem emoticon, boolean isSpecial) {
        this.inputConnection.commitText(0, emoticon.getText(), emoticon.getType());
        RunConfig.setEmoticonHasCommitOperation(true);
        this.emoticonManager.getThemeData().adjust(emoticon.getText(), emoticon.getType());
        this.statHelper.finishInput();
        if (isSpecial) {
            this.statHelper.finishInput();
        }
        // The refresh is queued rather than called directly, so it runs on the handler's looper
        // after the current work returns.
        this.handler.sendEmptyMessage(0);
        if (this.emoticonManager.getThemeData().getSelectedIndex() == 1) {
            this.emoticonManager.getLayoutData().adjustSymbol(emoticon.getText(), emoticon.getType());
        }
        String statKey = getStatCode(type);
        if (Logging.isDebugLogging()) {
            Logging.d(logTag, "statlog: " + statKey);
        }
        LogAgent.collectStatLog(statKey, 1);
    }

    /**
     * Maps the tab type to a stat key. Types 0–10 give 1177–1187 (type 3 gives "1180") and 14–18
     * give 1276–1280 (type 16 gives "1278"). Types 11, 12, 13 and 100 have fixed keys, and any
     * other type throws IllegalArgumentException.
     */
    private String getStatCode(int type) {
        if (type >= 0 && type <= 10) {
            return String.valueOf(Integer.parseInt("1177") + type);
        } else if (type >= 14 && type <= 18) {
            return String.valueOf((type + Integer.parseInt("1276")) - 14);
        } else {
            switch (type) {
                case 11:
                    return "1222";
                case 12:
                    return "1245";
                case 13:
                    return "1258";
                case 100:
                    return "1323";
                default:
                    throw new IllegalArgumentException("emoticon tab type: " + type + " is not avaliable!");
            }
        }
    }

    final void refreshTab() {
        this.tabController.setItemIndex(6);
    }

    public void setAssistService(AssistProcessService service) {
        this.assistService = service;
    }
}
