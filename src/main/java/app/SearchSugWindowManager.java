package app;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.api.search.data.SearchSugData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugCandidateCallback;
import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.TreeMap;

/**
 * The search bundle's windows over the keyboard: a suggestion popup listing the suggestions of
 * the current plan (each opens its link), the plan's floating window, and links shown in the
 * candidate area. It also keeps, per plan, how often and when it was shown and closed, and judges
 * the plans' show limits from that (intervals in hours).
 */
public class SearchSugWindowManager implements SearchSugManager {

    /**
     * Records are keyed as plan id plus suffix; for example, plan "p1" keeps its daily show count
     * under "p1_show_times".
     */
    private static final String PREFS_NAME = "search_sug_plan_records";
    private static final String KEY_LAST_SHOW = "_last_show";
    private static final String KEY_SHOW_TIMES = "_show_times";
    private static final String KEY_LAST_CLOSE = "_last_close";
    private static final String KEY_CLOSE_TIMES = "_close_times";
    /**
     * One hour in milliseconds, 3,600,000. It is a long so hour limits multiply without int
     * overflow.
     */
    private static final long HOUR = 3600L * 1000L;
    private static final String FLOATING_WINDOW_CODE = "2";
    /**
     * Event types handed to the cache callback along with the keyword.
     */
    private static final int KEYWORD_EVENT_CLICK = 1;
    private static final int KEYWORD_EVENT_CLOSE = 2;

    private final Context context;
    private final SearchSugManager2 owner;
    private final SharedPreferences records;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    private ISearchSugCandidateCallback candidateCallback;
    private SearchSugCacheCallback cacheCallback;
    private AdProcessor adProcessor;
    private String inputText;
    private EditorInfo editorInfo;
    private ViewGroup anchorView;

    private PopupWindow suggestionPopup;
    private SearchSugData suggestionData;

    private PopupWindow floatingWindow;
    private String windowData;
    private String floatingPlanId;
    private String floatingLink;
    private int floatingOffsetY;

    public SearchSugWindowManager(Context context, SearchSugManager2 owner) {
        this.context = context;
        this.owner = owner;
        // Kept in shared preferences, so the limits hold across restarts of the process.
        this.records = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- services

    @Override
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    @Override
    public void setIImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
    }

    @Override
    public void setSearchCandidateCallback(ISearchSugCandidateCallback callback) {
        this.candidateCallback = callback;
    }

    @Override
    public void setCacheCallback(SearchSugCacheCallback callback) {
        this.cacheCallback = callback;
    }

    @Override
    public void setAdProcessor(AdProcessor adProcessor) {
        this.adProcessor = adProcessor;
    }

    @Override
    public void setInputText(String text) {
        this.inputText = text;
    }

    /**
     * Windows of the previous app are closed when input starts in another app.
     */
    @Override
    public void startInput(EditorInfo ei) {
        // A null EditorInfo counts as no package; TextUtils.equals handles null on either side.
        String oldPkg = editorInfo == null ? null : editorInfo.packageName;
        String newPkg = ei == null ? null : ei.packageName;
        editorInfo = ei;
        if (!TextUtils.equals(oldPkg, newPkg)) {
            dismissSuggestionPopup();
            dismissFloatingWindow();
        }
    }

    /**
     * The windows are shown over this view; a new view closes the windows of the old one.
     */
    @Override
    public void notifyInputViewChanged(ViewGroup candidateView) {
        // Compared by reference: only a different view object closes the windows.
        if (anchorView != candidateView) {
            dismissSuggestionPopup();
            dismissFloatingWindow();
            anchorView = candidateView;
        }
    }

    @Override
    public void release() {
        dismissSuggestionPopup();
        dismissFloatingWindow();
        // With no anchor, no window can show until a new input view arrives.
        anchorView = null;
    }

    // ---------------------------------------------------------------- suggestions

    /**
     * Popup plans (show types 9 and 10).
     */
    @Override
    public void showSuggestion(SearchSugData data) {
        showSuggestionPopup(data);
    }

    /**
     * Headline and speech plans: refreshed in place while the popup is up.
     */
    @Override
    public void updateSuggestion(SearchSugData data) {
        showSuggestionPopup(data);
    }

    /**
     * Normal plans (show type 1): the first suggestion becomes a link in the candidate area.
     */
    @Override
    public void hideSuggestion(SearchSugData data) {
        // Only the first suggestion is used, and an open popup is left as it is.
        SearchSugProtos.Item item = data == null ? null : data.getFirstItem();
        if (item != null && candidateCallback != null) {
            candidateCallback.notifyRegularWordLinkShow(item, owner.getCurKeyword());
            // A show is counted only when the link went to the callback.
            countShow(data);
        }
    }

    /**
     * Download plans (show type 17).
     */
    @Override
    public void onSuggestionLoaded(SearchSugData data) {
        showSuggestionPopup(data);
    }

    /**
     * Wide plans (show type 7).
     */
    @Override
    public void onSuggestionClicked(SearchSugData data) {
        showSuggestionPopup(data);
    }

    @Override
    public boolean isShowing() {
        return (suggestionPopup != null && suggestionPopup.isShowing())
                || (floatingWindow != null && floatingWindow.isShowing());
    }

    /**
     * Code "2" closes the floating window, every other code the suggestion popup.
     */
    @Override
    public void dismissSearchWindow(String comeCode) {
        if (FLOATING_WINDOW_CODE.equals(comeCode)) {
            dismissFloatingWindow();
        } else {
            dismissSuggestionPopup();
        }
    }

    private void showSuggestionPopup(SearchSugData data) {
        SearchSugProtos.Item[] items = getItems(data);
        // Nothing changes when there are no items or the anchor is gone; a popup already up keeps
        // its old content.
        if (items == null || !isAnchorAlive()) {
            return;
        }
        // Set before the views are built so the click and close handlers report this plan.
        suggestionData = data;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int padding = ConvertUtils.convertDipOrPx(context, 10);
        for (final SearchSugProtos.Item item : items) {
            if (item == null) {
                continue;
            }
            // The title is shown, or the suggestion word when there is no title.
            TextView textView = createTextView(TextUtils.isEmpty(item.title) ? item.sugword : item.title, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSuggestionItemClick(item);
                }
            });
            content.addView(textView);
        }
        TextView closeView = createTextView("\u00d7", padding);
        closeView.setGravity(Gravity.END);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSuggestionClose();
            }
        });
        // Index 0 puts the close button above the suggestions.
        content.addView(closeView, 0);

        // Read before the content is replaced so a refresh can be told apart from a first show.
        boolean wasShowing = suggestionPopup != null && suggestionPopup.isShowing();
        if (suggestionPopup == null) {
            suggestionPopup = createPopup();
        }
        suggestionPopup.setContentView(content);
        // Measured at the anchor's width to learn the height before placing the popup.
        content.measure(View.MeasureSpec.makeMeasureSpec(anchorView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = content.getMeasuredHeight();
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        if (wasShowing) {
            // A refresh moves and resizes in place. The y keeps the popup's bottom on the anchor's
            // top; for example, an anchor top of 1500 and a height of 300 give 1200.
            suggestionPopup.update(location[0], location[1] - height, anchorView.getWidth(), height);
        } else {
            suggestionPopup.setWidth(anchorView.getWidth());
            suggestionPopup.setHeight(height);
            suggestionPopup.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, location[0], location[1] - height);
            // Counted only on a first show, so refreshes through updateSuggestion add no show.
            countShow(data);
        }
    }

    private void onSuggestionItemClick(SearchSugProtos.Item item) {
        SearchSugData data = suggestionData;
        if (data != null) {
            // Without current data the click is neither logged nor recorded, but the link still
            // opens.
            SearchSugLogger.collectCandidateClickLog(planIdOf(data), item, owner.getCurAppPkg(),
                    owner.getCurKeyword(), owner.getCurPartnerId());
            addKeywordEvent(data, KEYWORD_EVENT_CLICK);
            NetAdInfoItem ad = data.getAdInfo();
            if (ad != null && adProcessor != null && !TextUtils.isEmpty(ad.mClickNoticeUrl)) {
                adProcessor.reportUrls(ad.mClickNoticeUrl);
            }
        }
        SearchSugH5Launcher.launch(context, imeShow, assistService, item, null);
        // Closing clears suggestionData, so it must come after the data was used.
        dismissSuggestionPopup();
    }

    private void onSuggestionClose() {
        SearchSugData data = suggestionData;
        if (data != null) {
            String planId = planIdOf(data);
            // Each close adds to the plan's close count, which isCloseTimesOver and
            // isWithinWindowShowTimes compare against.
            savePlanCloseTimes(planId);
            SearchSugLogger.collectCandidateCloseLog(planId, owner.getCurAppPkg(), owner.getCurKeyword(),
                    owner.getCurPartnerId());
            addKeywordEvent(data, KEYWORD_EVENT_CLOSE);
        }
        dismissSuggestionPopup();
    }

    private void addKeywordEvent(SearchSugData data, int type) {
        String keyword = owner.getCurKeyword();
        // No event is recorded without a plan, a keyword or a cache callback.
        if (cacheCallback != null && data.getPlan() != null && !TextUtils.isEmpty(keyword)) {
            cacheCallback.addSuggestion(data.getPlan(), keyword, type);
        }
    }

    private void dismissSuggestionPopup() {
        if (suggestionPopup != null && suggestionPopup.isShowing()) {
            suggestionPopup.dismiss();
        }
        // Cleared even when no popup was showing.
        suggestionData = null;
    }

    private void countShow(SearchSugData data) {
        String planId = planIdOf(data);
        // A plan id implies a plan, so getPlan below is not null. Without a plan id, nothing is
        // counted or logged.
        if (!TextUtils.isEmpty(planId)) {
            savePlanLastShowTimeAndTimes(planId);
            SearchSugLogger.collectCandidateShowLog(planId, owner.getCurAppPkg(), owner.getCurKeyword(),
                    data.getPlan().getPlanType(), editorInfo);
        }
    }

    // ---------------------------------------------------------------- floating window

    /**
     * Text of the floating window.
     */
    @Override
    public void setWindowData(String windowData) {
        this.windowData = windowData;
    }

    /**
     * Shows the plan's floating window over the keyboard in the given app; showExtra is the link
     * a tap opens.
     */
    @Override
    public void showFloatingWindow(String pkgName, String planId, String showExtra) {
        // setWindowData must come first. With no EditorInfo yet, the package check is skipped.
        if (TextUtils.isEmpty(windowData) || !isAnchorAlive()
                || (editorInfo != null && !TextUtils.equals(pkgName, editorInfo.packageName))) {
            return;
        }
        // Kept for the click handlers, which read them at tap time; a later show replaces them.
        floatingPlanId = planId;
        floatingLink = showExtra;
        int padding = ConvertUtils.convertDipOrPx(context, 8);
        TextView textView = createTextView(windowData, padding);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFloatingWindowClick();
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press counts as a close; a tap only opens the link.
                savePlanCloseTimes(floatingPlanId);
                dismissFloatingWindow();
                return true;
            }
        });
        if (floatingWindow == null) {
            floatingWindow = createPopup();
        }
        floatingWindow.setContentView(textView);
        // Unspecified in both directions so the window wraps its text.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        floatingWindow.setWidth(textView.getMeasuredWidth());
        floatingWindow.setHeight(textView.getMeasuredHeight());
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        // floatingOffsetY lifts the window further; for example, an anchor top of 1500, a text
        // height of 80 and an offset of 24 px give 1396.
        int y = location[1] - textView.getMeasuredHeight() - floatingOffsetY;
        if (floatingWindow.isShowing()) {
            floatingWindow.update(location[0], y, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        } else {
            floatingWindow.showAtLocation(anchorView, Gravity.LEFT | Gravity.TOP, location[0], y);
            // Counted only when newly shown, not when moved.
            savePlanLastShowTimeAndTimes(planId);
        }
    }

    /**
     * layoutParam is the window's distance above the keyboard in dp; layoutExtra is not read.
     */
    @Override
    public void setWindowLayout(String layoutParam, String layoutExtra) {
        // Reset first, so an empty or non-numeric value puts the window back on the keyboard's
        // top.
        floatingOffsetY = 0;
        if (!TextUtils.isEmpty(layoutParam)) {
            try {
                // " 12 " is trimmed, read as 12 dp, then turned into pixels.
                floatingOffsetY = ConvertUtils.convertDipOrPx(context, Integer.parseInt(layoutParam.trim()));
            } catch (NumberFormatException e) {
                floatingOffsetY = 0;
            }
        }
        // A showing window moves at once; otherwise the offset applies at its next show.
        if (floatingWindow != null && floatingWindow.isShowing() && anchorView != null) {
            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // -1 keeps the current width and height; only the position moves.
            floatingWindow.update(location[0], location[1] - floatingWindow.getHeight() - floatingOffsetY,
                    -1, -1);
        }
    }

    private void onFloatingWindowClick() {
        if (!TextUtils.isEmpty(floatingLink)) {
            SearchSugProtos.Item item = new SearchSugProtos.Item();
            item.actionparam = floatingLink;
            item.title = windowData;
            SearchSugH5Launcher.launch(context, imeShow, assistService, item, null);
        }
        // Closed even when there is no link to open.
        dismissFloatingWindow();
    }

    private void dismissFloatingWindow() {
        if (floatingWindow != null && floatingWindow.isShowing()) {
            floatingWindow.dismiss();
        }
    }

    // ---------------------------------------------------------------- plan records

    /**
     * Counts a show of the plan; the count starts again on a new day.
     */
    @Override
    public void savePlanLastShowTimeAndTimes(String planId) {
        if (TextUtils.isEmpty(planId)) {
            return;
        }
        long now = System.currentTimeMillis();
        // On the same day, one more than the stored count; otherwise the count restarts at 1.
        int times = TimeUtils.isOneDay(records.getLong(planId + KEY_LAST_SHOW, 0L), now)
                ? records.getInt(planId + KEY_SHOW_TIMES, 0) + 1 : 1;
        // apply writes to disk later but updates the in-memory values at once, so the next check
        // sees this show.
        records.edit().putLong(planId + KEY_LAST_SHOW, now).putInt(planId + KEY_SHOW_TIMES, times).apply();
    }

    /**
     * Counts a close of the plan by the user.
     */
    @Override
    public void savePlanCloseTimes(String planId) {
        if (TextUtils.isEmpty(planId)) {
            return;
        }
        // The close count has no daily reset here; it only grows.
        records.edit().putLong(planId + KEY_LAST_CLOSE, System.currentTimeMillis())
                .putInt(planId + KEY_CLOSE_TIMES, records.getInt(planId + KEY_CLOSE_TIMES, 0) + 1).apply();
    }

    /**
     * A plan may show when today's shows are below showFrequency and showInterval hours passed
     * since the last show (0 means no limit), and it was not closed too often (extra).
     */
    @Override
    public boolean canShowPlan(String planId, int showFrequency, int showInterval, String extra, String showRule) {
        if (TextUtils.isEmpty(planId)) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastShow = records.getLong(planId + KEY_LAST_SHOW, 0L);
        // Yesterday's count does not block: the limit applies only when the last show was today.
        if (showFrequency > 0 && TimeUtils.isOneDay(lastShow, now)
                && records.getInt(planId + KEY_SHOW_TIMES, 0) >= showFrequency) {
            return false;
        }
        // A lastShow of 0 means never shown, so there is no wait. showInterval * HOUR is a long;
        // for example, 2 hours is 7,200,000 ms.
        if (showInterval > 0 && lastShow > 0 && now - lastShow < showInterval * HOUR) {
            return false;
        }
        return !isCloseTimesOver(planId, extra);
    }

    /**
     * Whether the floating window may show: below showTimes shows today, showInterval hours after
     * the last show, and either below closeTimes closes or closeInterval hours after the last close
     * (0 means no limit).
     */
    @Override
    public boolean isWithinWindowShowTimes(String planId, int showTimes, int showInterval, int closeTimes,
            int closeInterval) {
        if (TextUtils.isEmpty(planId)) {
            return false;
        }
        long now = System.currentTimeMillis();
        long lastShow = records.getLong(planId + KEY_LAST_SHOW, 0L);
        if (showTimes > 0 && TimeUtils.isOneDay(lastShow, now)
                && records.getInt(planId + KEY_SHOW_TIMES, 0) >= showTimes) {
            return false;
        }
        if (showInterval > 0 && lastShow > 0 && now - lastShow < showInterval * HOUR) {
            return false;
        }
        // Once the close limit is reached, the window shows only after closeInterval hours since
        // the last close, and a closeInterval of 0 keeps it hidden for good. Since the count never
        // resets, each later close starts a new wait.
        if (closeTimes > 0 && records.getInt(planId + KEY_CLOSE_TIMES, 0) >= closeTimes) {
            long lastClose = records.getLong(planId + KEY_LAST_CLOSE, 0L);
            return closeInterval > 0 && now - lastClose >= closeInterval * HOUR;
        }
        return true;
    }

    /**
     * True when the plan was closed at least as many times as extra gives (a number); other
     * extras set no limit.
     */
    @Override
    public boolean isCloseTimesOver(String planId, String extra) {
        if (TextUtils.isEmpty(planId) || TextUtils.isEmpty(extra)) {
            return false;
        }
        int maxCloseTimes;
        try {
            // Only a plain integer counts: "3" blocks from the third close on, while "3x", 0 or
            // less set no limit.
            maxCloseTimes = Integer.parseInt(extra.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        return maxCloseTimes > 0 && records.getInt(planId + KEY_CLOSE_TIMES, 0) >= maxCloseTimes;
    }

    // ---------------------------------------------------------------- the rest of the interface

    /**
     * Logs a search the user started from a suggestion.
     */
    @Override
    public void reportSearch(String action, String pkgName, String url) {
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", "FT21004");
        putIfNotEmpty(log, "d_action", action);
        putIfNotEmpty(log, "d_pkg", pkgName);
        putIfNotEmpty(log, "d_url", url);
        LogAgent.collectOpLog(log, "oplog_settle");
    }

    /**
     * Handles an action that opens a link: the item is unused, logJson is the link. Returns false
     * for anything else.
     */
    @Override
    public boolean handleAction(String action, int type, long item, String traceId, String logJson) {
        // logJson is read as the link, and only http or https links are handled.
        if (TextUtils.isEmpty(logJson) || !(logJson.startsWith("http://") || logJson.startsWith("https://"))) {
            return false;
        }
        SearchSugProtos.Item link = new SearchSugProtos.Item();
        link.action = action;
        link.actionparam = logJson;
        return SearchSugH5Launcher.launch(context, imeShow, assistService, link, null);
    }

    /**
     * True when the app has an activity of that class.
     */
    @Override
    public boolean checkPackage(String pkgName, String className) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            // Flags 0 fetch the basic info; a missing app or class throws NameNotFoundException.
            context.getPackageManager().getActivityInfo(new ComponentName(pkgName, className), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void recordEvent(String action, String value) {
        TreeMap<String, String> log = new TreeMap<String, String>();
        log.put("opcode", "FT21005");
        putIfNotEmpty(log, "d_action", action);
        putIfNotEmpty(log, "d_value", value);
        // The keyword is the last text given to setInputText.
        putIfNotEmpty(log, "d_keyword", inputText);
        LogAgent.collectOpLog(log, "oplog_settle");
    }

    // ---------------------------------------------------------------- helpers

    private PopupWindow createPopup() {
        PopupWindow popup = new FixedPopupWindow(context);
        popup.setClippingEnabled(false);
        popup.setTouchable(true);
        // Not focusable and no input method needed, so the window does not take focus from the
        // editor being typed into.
        popup.setFocusable(false);
        popup.setOutsideTouchable(false);
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return popup;
    }

    private TextView createTextView(String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    private boolean isAnchorAlive() {
        // isShown is false when the view or an ancestor is hidden, or when it is detached.
        if (anchorView == null || !anchorView.isShown()) {
            return false;
        }
        IBinder token = anchorView.getWindowToken();
        // A dead window token would make showing the popup fail, so it is checked first.
        return token != null && token.isBinderAlive();
    }

    private static SearchSugProtos.Item[] getItems(SearchSugData data) {
        if (data == null || data.getResponse() == null || data.getResponse().suglist == null) {
            return null;
        }
        SearchSugProtos.Item[] items = data.getResponse().suglist.item;
        // An empty list counts as no items.
        return items == null || items.length == 0 ? null : items;
    }

    private static String planIdOf(SearchSugData data) {
        // data must not be null.
        return data.getPlan() == null ? null : data.getPlan().getPlanId();
    }

    private static void putIfNotEmpty(TreeMap<String, String> log, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            log.put(key, value);
        }
    }
}
