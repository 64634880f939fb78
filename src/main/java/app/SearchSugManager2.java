/*
 * Acts as the search-suggestion facade for the input method: it builds a SearchSugWindowManager
 * and a SearchSugProcessor wired to it, then passes injected services, callbacks and most queries
 * on to them. Request methods first check the input-view flag, the editor's input type and hint
 * text, and the show-time limits, then ask the processor to search, read or schedule. String
 * action codes choose branches that launch an H5 page, write logs, or return or clear cached
 * candidate data. Lifecycle callbacks rebuild both helpers, refresh plans per package in the
 * background and release bindings.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateAssociateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugCandidateCallback;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugSpeechDoutuCallback;
import com.iflytek.inputmethod.api.search.utils.SearchSugUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.smartdecode.interfaces.ISearchSmartSugWord;
import com.iflytek.inputmethod.depend.main.services.IImeCore;
import com.iflytek.inputmethod.depend.main.services.IImeShow;
import com.iflytek.inputmethod.depend.main.services.IRemoteIme;
import com.iflytek.inputmethod.smart.api.interfaces.DecodeResult;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;
import com.iflytek.inputmethod.smart.api.interfaces.SmartDecode;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

/** 
 * 联想搜索管理类
 */
public class SearchSugManager2 implements EnabledProvider, ISearchSugManager {
    private static final String TAG = "SearchSugManager";

	private IImeCore imeCore;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    /**
     * release removes this object from its lifecycle listeners and clears the field when it is
     * non-null.
     */
    IRemoteIme remoteIme;

    /**
     * Set true in the constructor and in onStartInputView; isEnabled returns its negation, which
     * isSearchAllowed and showFixedFloatingWindow use to turn requests away.
     */
    private boolean inputViewShown;
    private Context appContext;

    /**
     * Holds plans, candidates and smart-card data and is built around searchWindow, so the
     * constructor and onCreate replace both together.
     */
    SearchSugProcessor candidateManager;
    private SearchSugManager searchWindow;
    /**
     * Bound in the constructor and in onCreate; release unbinds it and sets it to null so a second
     * release does nothing.
     */
    private SearchSugServiceListener2 serviceConnection = new SearchSugServiceListener2(this);

    private BundleContext bundleContext;

    /**
     * Volatile so values written on another thread, such as by the executor task started in
     * onStartInputView, are seen by the reading threads.
     */
    volatile boolean smartSearchOn;
    volatile boolean smartReadOn;

    private SmartDecode smartDecode;
    /**
     * Set by read and voice requests and cleared by the scheduled-search overload; a non-empty
     * value makes action "8" clicks write the settle op log instead of the plain click log.
     */
    private String searchWord;
    /**
     * Cleared at the start of each associate request, so action "11" lookups never return data
     * from an earlier prefix.
     */
    private SearchSugCandidateAssociateData associateData;

    /**
     * Each setter below forwards to the helpers built here, so it must be called after
     * construction and again if onCreate rebuilds them.
     */
    public SearchSugManager2(BundleContext context) {
        bundleContext = context;
        appContext = bundleContext.getBundleAppContext(this);
        inputViewShown = true;
        searchWindow = new SearchSugWindowManager(appContext, this);
        candidateManager = new SearchSugProcessor(appContext, searchWindow);
        // Binds to the remote IME service by interface name, with serviceConnection as the
        // listener.
        bundleContext.bindService(IRemoteIme.class.getName(), serviceConnection);
    }


    @Override
    public void setIImeCore(IImeCore imeCore) {
        this.imeCore = imeCore;
        candidateManager.setImeCore(imeCore);
    }

    @Override
    public void setIImeShow(IImeShow imeShow) {
        this.imeShow = imeShow;
        searchWindow.setIImeShow(imeShow);
    }

    @Override
    public void setSmartDecode(SmartDecode smartDecode) {
        this.smartDecode = smartDecode;
        candidateManager.setSmartDecode(smartDecode);
    }

    @Override
    public void setAssistService(AssistProcessService assistService) {
        // A null service is ignored, so the earlier service stays in this object and in both
        // helpers.
        if (assistService != null) {
            this.assistService = assistService;
            candidateManager.setAssistService(assistService);
            searchWindow.setAssistService(assistService);
        }
    }

    @Override
    public void setSearchCandidateCallback(ISearchSugCandidateCallback callback) {
        // The same callback goes to both the processor and the window manager.
        candidateManager.setCandidateCallback(callback);
        searchWindow.setSearchCandidateCallback(callback);
    }

    @Override
    public int getSearchCandidateCount() {
        return candidateManager.getCandidateCount();
    }

    @Override
    public SearchSugProtos.Item getSearchCandidate(int index) {
        return candidateManager.getCandidateItemAt(index);
    }
    
    @Override
    public String getCurKeyword() { 
        return candidateManager.getCurKeyword();
    }
    
    @Override
    public String getCurBizType() {
        return candidateManager.getCurPlanType();
    }
    
    @Override
    public String getCurPartnerId() {
        return candidateManager.getCurPlanSource();
    }
    
    @Override
    public String getCurAppPkg() {
        return candidateManager.getCurPackage();
    }
    
    /**
     * 获取当前策略id(淘宝使用)
     */
    @Override
    public String getTaobaoBuyPlanID() {
        // Gives an empty string, not null, when no processor exists.
        if(candidateManager != null) {
            return candidateManager.getPlanIdType25();
        } else {
            return "";
        }
    }

    @Override
    public EditorInfo getCurEditorInfo() {
        return candidateManager.getEditorInfo();
    }

    @Override
    public boolean startSearchSugRequest(int requestType, String keywords) {
        if (Logging.isDebugLogging()) {
            Logging.i(TAG, "request check yuyincaidan, keywords = " + keywords);
        }
        
        if (!isSearchAllowed(requestType)) {
            return false;
        }
        
        // Puts the text in the argument slot the three-argument overload uses for spell, with null
        // keyword and chain source; unlike that overload it does not check show times.
        return candidateManager.startSearchRequest(requestType, null, keywords, null, imeCore.getEditorInfo());
    }
    
    
    @Override
    public void startSearchSugRequest(int requestType, String spell, String searchChainSource) { 
        // imeCore must already be set, because isSearchAllowed reads its editor info.
        if (!isSearchAllowed(requestType) || !SearchSugUtils.canSearchSugShowTimesMatch()) {
            return;
        }

        String keywords = null;
        DecodeResult result = null;
        if (smartDecode != null) {
            result = smartDecode.getSmartDecodeResult(); 
        }
        // Only when the decode result has the 0x1000000 bit set is the composing text used as the
        // keyword; otherwise keywords stays null.
        if(result != null && (result.getResultType() & 0x1000000) == 0x1000000) {
            String fuzzy = result.getComposingDisplayText();  
            if(!TextUtils.isEmpty(fuzzy)) {
                // For example, "ni'hao" becomes "nihao"; once apostrophes are stripped, anything
                // longer than 20 characters stops the whole request, but text without apostrophes
                // has no length limit.
                if(fuzzy.contains("'")) {
                    fuzzy = fuzzy.replace("'", "");
                    if (fuzzy.length() > 20) {
                        return;
                    }
                }
                keywords = fuzzy;
            }
        }
        
        candidateManager.startSearchRequest(requestType, keywords, spell, searchChainSource, imeCore.getEditorInfo());
    } 

    @Override
    public void startReadSugRequest(int requestType, String word, String action) {
        // Needs action "22", smart read switched on, a processor and a non-empty word; the word is
        // remembered in searchWord before the asynchronous read starts.
        if (TextUtils.equals("22", action) && isSmartReadSearchSugOn() && candidateManager != null
                && !TextUtils.isEmpty(word)) {
            searchWord = word;
            candidateManager.readSugAsync(word);
        }
    }

    @Override
    public void setSearchSugSpeechDoutuCallback(ISearchSugSpeechDoutuCallback callback) {
        candidateManager.setSpeechDoutuCallback(callback);
    }

    @Override
    public void hanldeUpdate(SearchSugConfigProtos.QuerySugConfigResponse response) {
        candidateManager.onSearchConfigResponse(response);
    }
     

    /**
     * Rejects the request when the input view is not marked shown (except for type 3), when the
     * editor or its package name is missing, or when the input type or hint text check fails.
     */
    private boolean isSearchAllowed(int requestType) {
        // 类型3不受输入视图状态限制
        if (requestType != 3 && isEnabled()) {
            return false;
        }
        // The null checks come first, and || stops at the first failing one, so isHintTextAllowed
        // never gets a null editor here.
        EditorInfo editorInfo = imeCore.getEditorInfo();
        if (editorInfo == null
                || editorInfo.packageName == null
                || !checkInputType(editorInfo)
                || !isHintTextAllowed(editorInfo)) {
            return false;
        }

        return true;
    }
    /**
     * With the assist service present and config value "010078" equal to 0, only password fields
     * are blocked; otherwise only plain text fields pass. For example, a text URI field (class
     * 0x1, variation 0x10) passes the first mode but fails the second.
     */
    private boolean checkInputType(EditorInfo editorInfo) {
        boolean bAllowed = false;
        if (assistService != null) {
        // The config is read again on every call, so a change takes effect on the next check.
        if(BlcConfig.getConfigValue("010078") == 0) {//仅密码输入框控制
                if (!checkPasswordInputType(editorInfo)) { 
                    bAllowed = true;
                }
            } else {
                bAllowed = checkTextInputType(editorInfo);
            }
        } else {
            bAllowed = checkTextInputType(editorInfo);
        }

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "checkInputType return " + bAllowed);
        }
        return bAllowed;
    }
    
    /**
     * Because && binds tighter than ||, only the number-password test also checks the class. Input
     * type 0x81 has variation 0x80 and counts as a password; 0x12 has variation 0x10 with number
     * class 0x2 and counts too, while a text field with the same 0x10 variation does not.
     */
    private boolean checkPasswordInputType(EditorInfo editorInfo) {
        boolean isPassword = false;
        if(editorInfo != null) {
            // Compares the variation bits, so the three text password variations are caught
            // whatever the type class is. The number password variation also needs the number class.
            if((editorInfo.inputType & InputType.TYPE_MASK_VARIATION) 
                    == InputType.TYPE_TEXT_VARIATION_PASSWORD
                    || (editorInfo.inputType & InputType.TYPE_MASK_VARIATION) 
                    == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD 
                    || (editorInfo.inputType & InputType.TYPE_MASK_VARIATION) 
                    == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    || (editorInfo.inputType & InputType.TYPE_MASK_VARIATION) 
                    == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    && (editorInfo.inputType & InputType.TYPE_MASK_CLASS)
                    == InputType.TYPE_CLASS_NUMBER) {
                isPassword = true;
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "checkInputTypePassword is " + isPassword);
        }
        return isPassword;
    }
    

    /**
     * Only the text class with no variation bits passes, so 0x1 passes while 0x21 (email
     * variation) or any password variation fails.
     */
    private boolean checkTextInputType(EditorInfo editorInfo) {
        boolean isText = false;
        if(editorInfo != null) {
            if((editorInfo.inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                    && (editorInfo.inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NULL) {
                isText = true;
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "checkInputTypeText is " + isText);
        }
        return isText;
    }
    
    
    /**
     * 判断输入框是否是输入搜索框
     */
    public boolean isHintTextAllowed(EditorInfo editorInfo) {
        // A missing hint always allows the search; a hint that contains any of the three resource
        // strings blocks it.
        if (editorInfo.hintText != null) {
            String filterString = editorInfo.hintText.toString();
            try {
                if(filterString.contains(appContext.getString(R.string.search_suggestion_hint_text1))
                        || filterString.contains(appContext.getString(R.string.search_suggestion_hint_text2))) 
                {
                    return false;
                }
                
                if (filterString.contains(appContext.getString(R.string.search_suggestion_hint_text3))) {
                    return false;
                }
            } catch (Exception e) {
                // Any failure while loading or comparing the strings blocks the search instead of
                // allowing it.
                return false;
            }
        }
        return true;
    }

    @Override
    public void cancel() {
        // Only the processor's pending search is cancelled; windows already shown stay open.
        if (candidateManager != null) {
            candidateManager.cancelSearch();
        }
    }

    @Override
    public boolean isEnabled() {
        return !inputViewShown;
    }

    @Override
    public void savePlanLastShowTimeAndTimes(String planId) {
        searchWindow.savePlanLastShowTimeAndTimes(planId);
    }
    
    @Override
    public void release() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "release");
        }
        // Bindings are released here, while onDestroy only releases the two helpers; a full
        // teardown needs both.
        if (remoteIme != null) {
            remoteIme.removeImeLifeCycle(this);
            remoteIme = null;
        }
        if (serviceConnection != null) {
            bundleContext.unBindService(serviceConnection);
            serviceConnection = null;
        }
    }


    @Override
	public void dismissSearchWindow(String comeCode){
        // Code "8" goes to the processor's close handler instead of the window manager, so no
        // window is dismissed for it here.
        if(TextUtils.equals("8", comeCode)) {
            candidateManager.onSearchClosed();
        } else {
           searchWindow.dismissSearchWindow(comeCode);
        }
	}

    @Override
	public void savePlanCloseTimes(String planId) {
	    searchWindow.savePlanCloseTimes(planId);
	}
	
    @Override
    public void notifyInputViewChanged(ViewGroup candidateView) {
        searchWindow.notifyInputViewChanged(candidateView);
    }

    /**
     * @param action 访问来源标识
     * @param someAction 其他标识
     * @param word 点击后数据
     */
    @Override
    public void processSearchSugKeyEvent(String action, String someAction, ISearchSmartSugWord word) {
        // For action "8", a log is written, an Item is built from the clicked word's text, action
        // and link, the H5 page opens for the current package, and all suggestion windows are
        // closed.
        if (TextUtils.equals("8", action)) {
            // The settle op log needs a remembered search word and a processor result type other
            // than -1; otherwise the generic click log is written.
            if(!TextUtils.isEmpty(searchWord) && candidateManager != null && candidateManager.getResultType() != -1) {
                TreeMap<String, String> opLog = new TreeMap<String, String>();
                opLog.put("opcode", "FT11306");
                opLog.put("d_pkg", candidateManager.getCurPackage());
                opLog.put("d_word", word.getWord());
                opLog.put("d_keyword", searchWord);
                LogAgent.collectOpLog(opLog, "oplog_settle");
            } else {
                SearchSugLogger.collectSugWordClickLog(getCurAppPkg(), word.getWord());
            }

            SearchSugProtos.Item item = new SearchSugProtos.Item();
            item.sugword = word.getWord();
            item.action = String.valueOf(word.getAction());
            item.actionparam = word.getLinkUrl();
            Bundle bundle = new Bundle();
            bundle.putString("key_pkgname", getCurAppPkg());
            SearchSugH5Launcher.launch(appContext, imeShow, assistService, item, bundle);

            dismissSearchSug();
        } else if (TextUtils.equals("3", action)) {
            // The first candidate is read before the count check, and its actionparam is used for
            // the ad log and the launch even when the count is zero.
            SearchSugProtos.Item item = getSearchCandidate(0);
            if(getSearchCandidateCount() > 0) {
                SearchSugLogger.collectCandidateClickLog(getCurPlanId(), item, getCurAppPkg(), getCurKeyword(), getCurPartnerId()); //点击广告推荐词回流
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_pkgname", getCurAppPkg());
            HashMap<String, String> smartCardMap = new HashMap<String, String>();
            smartCardMap.put("type", "click"); 
            smartCardMap.put("landing", item.actionparam);
            smartCardMap.put("adSlot", "candidate_card_ad");
            LogAgent.collectAdBackLog(smartCardMap);
            SearchSugH5Launcher.launch(appContext, imeShow, assistService, item, bundle);
        } else if(TextUtils.equals("11", action)) {
            // Commits the given text directly, then resets the decoder, which needs smartDecode to
            // be set.
            imeCore.commitText(0, someAction, 0);
            smartDecode.reset();
        } else if(TextUtils.equals("20", action)) {
            // Only logs a click for a bare Item that carries the text; nothing is launched.
            SearchSugProtos.Item item = new SearchSugProtos.Item();
            item.sugword = someAction;
            SearchSugLogger.collectCandidateClickLog(getCurPlanId(), item, getCurAppPkg(), getCurKeyword(), getCurPartnerId());    
        }
    }

    @Override
    public boolean resolveSearchSug(Context context, IImeShow imes, AssistProcessService service,
            SearchSugProtos.Item item, Bundle hintUrlExtra) {
        return SearchSugH5Launcher.launch(context, imes, service, item, hintUrlExtra);
    }

    @Override
    public void processSearchSugEvent(String action, SearchSugProtos.Item item) {
        // Only actions "18", "19" and "21" launch; other codes are ignored.
        if (TextUtils.equals("18", action)
                || TextUtils.equals("19", action)
                || TextUtils.equals("21", action)) {
            Bundle bundle = new Bundle();
            bundle.putString("key_pkgname", getCurAppPkg());
            SearchSugH5Launcher.launch(appContext, imeShow, assistService, item, bundle);
        }
    }

    /**
     * 判断是否超过浮窗展示次数
     */
    @Override
	public boolean isNotMoreThanWindowShowTimes () {
	    // Gives false when there is no current plan; otherwise the window manager checks the
	    // plan's show and close counts and intervals.
	    SearchConfigPlan searchConfigPlan = candidateManager.getCurPlan();
	    boolean isMaxTime = false;
        if (searchConfigPlan != null) {
            isMaxTime = searchWindow.isWithinWindowShowTimes(
                    searchConfigPlan.getPlanId(),
                    searchConfigPlan.getShowTimes(),
                    searchConfigPlan.getShowInterval(),
                    searchConfigPlan.getCloseTimes(),
                    searchConfigPlan.getCloseInterval());
        }
        return isMaxTime;
    }


    @Override
	public void onCreate() {
	    // Builds fresh helpers and binds again; values the setters pushed into the old helpers are
	    // not copied, so the setters must run again to reach the new processor and window manager.
	    searchWindow = new SearchSugWindowManager(appContext, this);
        candidateManager = new SearchSugProcessor(appContext, searchWindow);
        bundleContext.bindService(IRemoteIme.class.getName(), serviceConnection);
    }

    @Override
	public void onCreateInputView() {}

    @Override
	public void onCreateCandidatesView() {}

    @Override
	public void onStartInput(EditorInfo editorInfo) {
        // The window manager and the processor get the editor before the floating window check,
        // which reads the processor's current package.
        searchWindow.startInput(editorInfo);
        candidateManager.setCurPackage(editorInfo);

        showFixedFloatingWindow();
    }

    @Override
	public void onStartInputView(EditorInfo editorInfo) {
        // Marking the view shown here is what lets later requests pass the isEnabled check.
        inputViewShown = true;
        
        // The refresh task is given this object and the package name and runs on AsyncExecutor, so
        // the smart flags may change after this method returns.
        if (candidateManager != null && candidateManager.hasPlans()) {
            String packageName = editorInfo.packageName;
            AsyncExecutor.execute(new SugRefreshTask(this, packageName));
        } else {
            // With no plans, both smart features turn off straight away, which blocks read and
            // scheduled searches.
            smartSearchOn = false;
            smartReadOn = false;
        }
        
        if (candidateManager != null) {
            // Cached candidate images from the previous input view are dropped every time it
            // starts.
            candidateManager.clearCandidateImage();
        }
        SearchSugLogger.onInputViewStart();
    }

    @Override
	public void onFinishInputView() {}

    @Override
	public void onFinishInput() {}

    @Override
	public void onWindowHidden() {}

    @Override
	public void onDestroy() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "onDestroy");
        }
        // Only the helpers are released here; release handles the service binding and lifecycle
        // listener.
        if (searchWindow != null) {
            searchWindow.release();
        }
        if(candidateManager != null) {
            candidateManager.release();
        }
    }
    
    
    private void showFixedFloatingWindow() {
        // Skipped when notifications are off, the input view is not marked shown, or a window is
        // already open.
        if (!Settings.isSearchNotificationEnable() || isEnabled() || searchWindow.isShowing()) {
            return;
        }
        
        List<SearchConfigPlan> list = candidateManager.getPlans();
        if (list == null || list.size() <= 0) {
            return;
        }
        
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "showFixedFloatingWindow searchSuggestionContents.size() = " + list.size());
        }
        
        String curPackage = candidateManager.getCurPackage();
        for (SearchConfigPlan searchConfigPlan : list) {
            if (searchConfigPlan == null) {
               continue;
            }
            
            // Only type "2" plans with the temporary float window setting on and a package list
            // take part; the first plan listing the current package is shown, and the method
            // returns.
            if ("2".equals(searchConfigPlan.getType())) {
                if(Settings.isTempFloatWindowEnable() && searchConfigPlan.getPackages() != null) {
                    List<String> pksList = Arrays.asList(searchConfigPlan.getPackages());
                    if (pksList == null) continue;
                    // A type "2" plan that does not list the current package dismisses any type
                    // "2" window, so a later matching plan can still show it.
                    if(curPackage != null && pksList.contains(curPackage)) {
                        searchWindow.setWindowData(searchConfigPlan.getWindowData());
                        searchWindow.showFloatingWindow(curPackage, searchConfigPlan.getPlanId(), searchConfigPlan.getShowExtra());
                        searchWindow.setWindowLayout(searchConfigPlan.getLayoutParam(), searchConfigPlan.getLayoutExtra());
                        return;
                    } else {
                        //关闭服务器推送过渡视图情况
                        searchWindow.dismissSearchWindow(searchConfigPlan.getType());
                    }
                }
            }
        }
    }

    
    @Override
    public void dismissSearchSug() {
        // Stops the processor's search, then dismisses window codes "0", "2", "1", "4" and "17"
        // one by one.
        if (candidateManager != null) {
            candidateManager.dismissSearch();
        }
        searchWindow.dismissSearchWindow("0");
        searchWindow.dismissSearchWindow("2");
        searchWindow.dismissSearchWindow("1");
        searchWindow.dismissSearchWindow("4");
        searchWindow.dismissSearchWindow("17");
    }


    @Override
    public String getCurPlanId() {
        return candidateManager.getCurPlanId();
    }
    
    @Override
    public void collectSearchSugCandidateShowLog(String planId, String packageName, String word, String planType, EditorInfo editorInfo) {
        // No show log is written until an assist service has been set.
        if (assistService != null) {
            SearchSugLogger.collectCandidateShowLog(planId, packageName, word, planType, editorInfo);
        }
    }

    @Override
    public void startSearchSugRequest(String action, DecodeResult decodeResult, String someAction) {
        associateData = null;

        // The input-type check runs without isSearchAllowed, so this path does not check the
        // input-view flag or the hint text.
        if (checkInputType(imeCore.getEditorInfo()) && SearchSugUtils.canSearchSugShowTimesMatch()
                && TextUtils.equals("11", action)) {
            if(!TextUtils.isEmpty(someAction)) {
                // Loads the associate data synchronously on the calling thread; an empty prefix
                // leaves associateData null.
                loadSearchSugCandidateData(someAction, imeCore.getEditorInfo());
            }
        }
    }
    
    
    @Override
    public void startSearchSugRequest(String action, int requestType, DecodeResult decodeResult, String someAction, int menuPosition, boolean isSus) {
        int position = 0;
        String rawInput = "";
        String read = "";
        // Needs action "8", smart search switched on, a processor, smart read off unless isSus is
        // set, and at least one decoded candidate.
        if (TextUtils.equals("8", action)
                && isSmartSearchSugOn() && candidateManager != null
                && (!isSmartReadSearchSugOn() || isSus)
                && (decodeResult != null && decodeResult.getCandidateWordCount() > 0)) {
            // The scheduled path clears the remembered read word, so later action "8" clicks write
            // the plain click log.
            searchWord = "";
            String keyword = decodeResult.getCandidateWord(0).getWord();
            // Request type 67108864 sends no raw input, no read text and position 0; 16777216 (the
            // 0x1000000 bit) sends the input spell, read text and menu position; any other type
            // sends read text and position without the spell.
            if (67108864 == requestType) {
                rawInput = "";
                read = "";
            } else if (16777216 == requestType){
                rawInput = decodeResult.getInputSpell();
                read = someAction;
                position = menuPosition;
            } else {
                rawInput = "";
                read = someAction;
                position = menuPosition;
            }
            // The first candidate's word is the keyword; an empty word schedules nothing.
            if(!TextUtils.isEmpty(keyword)) {
                candidateManager.scheduleSearchRequest(keyword, rawInput, read, position, imeCore.getEditorInfo());
            }
        }
    }
    

    @Override
    public SearchSugCandidateData getSearchSugCandidateData(String action) {
        // Action "11" returns the associate data cached by the last associate request; "3" returns
        // image data, "18" and "21" return smart-card data, and any other code returns null.
        if(TextUtils.equals("11", action)) {
            return associateData;
        } else if(TextUtils.equals("3", action)) {
            // Only action "3" checks for a missing processor; "18" and "21" need one to exist.
            if(candidateManager != null) {
                return candidateManager.getCandidateImageData();
            }
        } else if(TextUtils.equals("18", action)) {
            return candidateManager.getSmartCardData();
        } else if (TextUtils.equals("21", action)) {
            return candidateManager.getSmartCardData();
        }
        return null;
    }
    
    
    @Override
    public void setSearchSugShowTimeAndTimes() {
        ConfigFileUtils.updateShowTimeAndTimes();
    }

    public void loadSearchSugCandidateData(String prefix, EditorInfo editorInfo) {
        associateData = candidateManager.getAssociateData(prefix, editorInfo);
    }
    
    @Override
    public boolean isSmartSearchSugOn() {
        return smartSearchOn;
    }

    @Override
    public boolean isSmartReadSearchSugOn() {
         return smartReadOn;
    }

    
    @Override
    public void clearSearchSugCandidateData(String action) {
        // Actions "18" and "21" both clear the same smart-card data, so clearing one also clears
        // the other.
        if (TextUtils.equals("18", action)) {
            candidateManager.setSmartCardData(null);
       } else if (TextUtils.equals("3", action)) {
            candidateManager.clearCandidateImage();
       } else if (TextUtils.equals("21", action)) {
            candidateManager.setSmartCardData(null);
       }
    }
    
    
    @Override
    public void collectSearchSugCandidateLog(int requestType, String showText) {
        // Nothing is logged until an assist service has been set.
        if(assistService != null) {
            if(requestType == 2) {
                // Type 2 records a close for the smart card's plan and then logs the close; both
                // are skipped when there is no card.
                SearchSugCandidateSmartCardData smartCardData = candidateManager.getSmartCardData();
                if(smartCardData != null) {
                    savePlanCloseTimes(smartCardData.getPlanId());
                    SearchSugLogger.collectCandidateCloseLog(smartCardData.getPlanId(), smartCardData.getPkgName(), smartCardData.getKeyWord(),
                            smartCardData.getPartenerId());
                }
            } else if(requestType == 1) {
                SearchSugCandidateSmartCardData smartCardData = candidateManager.getSmartCardData();
                if(smartCardData != null) {
                SearchSugLogger.collectSmartCardShowLog(smartCardData.getPlanId(), showText, smartCardData.getPkgName(), smartCardData.getKeyWord(),
                        smartCardData.getPartenerId());
                }
            } else if (requestType == 3) {
                // Type 3 logs a close for the current plan, keyword and partner instead of the
                // smart card.
                SearchSugLogger.collectCandidateCloseLog(getCurPlanId(),
                        getCurAppPkg(),
                        getCurKeyword(),
                        getCurPartnerId());
            }
        }
    }
    

    @Override
    public void startYuyinReadSugRequest(String yuyinResultWord) {
        // Voice results are ignored unless smart read is on; when accepted, the word becomes the
        // remembered search word.
        if(!isSmartReadSearchSugOn()) {
            return;
        }
        searchWord = yuyinResultWord;
        candidateManager.onInputChanged(yuyinResultWord);
    }
    
    
    @Override
    public String getSearchSugWord() {
        return searchWord;
    }
    
    
    @Override
    public List<ICandidateWord> beforeCommitText(String keyword, String input, int requestType) {
        // Uses type 2 in the gate, so the input-view flag applies. It also applies the
        // 20-character apostrophe rule: with the 0x1000000 bit set, input "ni'hao" becomes "nihao"
        // (5 characters) and passes, while a longer result returns null.
        if(isSearchAllowed(2) 
            && SearchSugUtils.canSearchSugShowTimesMatch()
            && !((requestType & 0x1000000) == 0x1000000 && !TextUtils.isEmpty(input)
                    && input.contains("'") && input.replace("'", "").length() > 20) ) {
            return candidateManager.getCandidatesBeforeCommit(keyword, requestType);
        } else {
            return null;
        }
    }
    
    @Override
    public void setNeedClearSearchSugImageData(boolean clear) {
         // Sets the processor's suppressed flag; the getter below reads the same flag back.
         candidateManager.setSuppressed(clear);
     }
    @Override
     public boolean isNeedClearSearchSugImageData() {
         return candidateManager.isSuppressed();
     }

    @Override
     public boolean isTaobaoBuyMode(String pkgName) {
         // Gives false when no processor exists.
         return candidateManager != null ? candidateManager.canShowType25(pkgName) : false;
     }

    @Override
    public boolean isTaobaoCloseTimesOver() {
        // Needs both helpers; the check uses the processor's type-25 plan id and its extra data.
        if (searchWindow!=null && candidateManager!=null) {
            return searchWindow.isCloseTimesOver(candidateManager.getPlanIdType25(), candidateManager.getType25Extra());
        }else {
            return false;
        }
     }
}
