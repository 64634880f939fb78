package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.sdk.dbcache.annotation.Column;
import com.iflytek.sdk.dbcache.annotation.Table;
import com.iflytek.sdk.dbcache.core.CacheSupport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One search suggestion plan from the server config: where it applies (apps, keywords, time
 * span), how it is shown and how often, and its config file. The file's decrypted content fills
 * the apps, keywords, suggestions and cards; those, the file bytes and the per-keyword counters
 * live only in memory.
 */
@Table(name = "search_sug_config_plan")
public class SearchConfigPlan extends CacheSupport {

    /**
     * Separator of the app package, app name and keyword lists.
     */
    private static final String LIST_SEPARATOR = ",";

    @Column(name = "planid")
    private String planId;
    @Column(name = "plan_type")
    private String planType;
    @Column(name = "plan_tag")
    private String planTag;
    @Column(name = "type")
    private String type;
    @Column(name = "sub_type")
    private String subType;
    @Column(name = "biz_type")
    private String bizType;
    @Column(name = "show_type")
    private String showType;
    @Column(name = "partner")
    private String partner;
    @Column(name = "image_url")
    private String imageUrl;
    @Column(name = "start_time")
    private String startTime;
    @Column(name = "end_time")
    private String endTime;
    @Column(name = "update_time")
    private String updateTime;
    @Column(name = "show_frequency")
    private int showFrequency;
    @Column(name = "show_interval")
    private int showInterval;
    @Column(name = "show_times")
    private int showTimes;
    @Column(name = "close_times")
    private int closeTimes;
    @Column(name = "close_interval")
    private int closeInterval;
    @Column(name = "show_rule")
    private String showRule;
    @Column(name = "extra")
    private String extra;
    @Column(name = "show_extra")
    private String showExtra;
    @Column(name = "associate_style")
    private int associateStyle;
    @Column(name = "window_data")
    private String windowData;
    @Column(name = "layout_param")
    private String layoutParam;
    @Column(name = "layout_extra")
    private String layoutExtra;
    @Column(name = "param")
    private String param;
    @Column(name = "resource_type")
    private int resourceType;
    @Column(name = "download_url")
    private String downloadUrl;
    @Column(name = "backup_download_url")
    private String backupDownloadUrl;
    @Column(name = "file_size")
    private long fileByteSize;
    @Column(name = "file_check")
    private String fileCheck;
    @Column(name = "file_path")
    private String filePath;
    @Column(name = "encrypted_text")
    private String encryptedText;

    private byte[] fileData;
    private String appPackages;
    private String appNames;
    private String keyWords;
    private String appHomeUrl;
    /**
     * Keyed by keyword; getSugItems looks keys up exactly as given, with no trimming or case
     * folding.
     */
    private HashMap<String, ArrayList<SearchSugProtos.Item>> sugItemMap;
    private HashMap<Long, SearchSugProtos.QuerySugCard> cardMap;
    /**
     * Per-keyword counters and latest events; both maps are created on first use by their setters.
     */
    private HashMap<String, Integer> matchCounts;
    private HashMap<String, KeywordEvent> keywordEvents;

    public SearchConfigPlan() {
    }

    /**
     * A plan from the server config: its business type, and its show type from the suggestion
     * window's mode.
     */
    public SearchConfigPlan(SearchSugConfigProtos.PlanItem item) {
        // Only these two fields come from the item; planId and every other column stay null or 0
        // here.
        bizType = item.biztype;
        // Without a suggestion window, showType stays null.
        if (item.suswin != null) {
            showType = item.suswin.susmode;
        }
    }

    /**
     * A copy sharing the in-memory maps and file bytes.
     */
    public SearchConfigPlan copy() {
        // Shallow: the byte array and the maps are the same objects, so counters set on one plan
        // show on the other. A map that is still null here is created separately on whichever plan
        // sets it first, and from then on the two no longer share it.
        SearchConfigPlan plan = new SearchConfigPlan();
        plan.planId = planId;
        plan.planType = planType;
        plan.planTag = planTag;
        plan.type = type;
        plan.subType = subType;
        plan.bizType = bizType;
        plan.showType = showType;
        plan.partner = partner;
        plan.imageUrl = imageUrl;
        plan.startTime = startTime;
        plan.endTime = endTime;
        plan.updateTime = updateTime;
        plan.showFrequency = showFrequency;
        plan.showInterval = showInterval;
        plan.showTimes = showTimes;
        plan.closeTimes = closeTimes;
        plan.closeInterval = closeInterval;
        plan.showRule = showRule;
        plan.extra = extra;
        plan.showExtra = showExtra;
        plan.associateStyle = associateStyle;
        plan.windowData = windowData;
        plan.layoutParam = layoutParam;
        plan.layoutExtra = layoutExtra;
        plan.param = param;
        plan.resourceType = resourceType;
        plan.downloadUrl = downloadUrl;
        plan.backupDownloadUrl = backupDownloadUrl;
        plan.fileByteSize = fileByteSize;
        plan.fileCheck = fileCheck;
        plan.filePath = filePath;
        plan.encryptedText = encryptedText;
        plan.fileData = fileData;
        plan.appPackages = appPackages;
        plan.appNames = appNames;
        plan.keyWords = keyWords;
        plan.appHomeUrl = appHomeUrl;
        plan.sugItemMap = sugItemMap;
        plan.cardMap = cardMap;
        plan.matchCounts = matchCounts;
        plan.keywordEvents = keywordEvents;
        // Carries the cache support's object id over to the copy.
        plan.setBaseObjId(getBaseObjId());
        return plan;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanTag() {
        return planTag;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getShowType() {
        return showType;
    }

    public String getPartner() {
        return partner;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getShowFrequency() {
        return showFrequency;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getShowTimes() {
        return showTimes;
    }

    public int getCloseTimes() {
        return closeTimes;
    }

    public int getCloseInterval() {
        return closeInterval;
    }

    public String getShowRule() {
        return showRule;
    }

    public String getExtra() {
        return extra;
    }

    public String getShowExtra() {
        return showExtra;
    }

    /**
     * 1-based candidate position where associate suggestions start.
     */
    public int getAssociateStyle() {
        return associateStyle;
    }

    public String getWindowData() {
        return windowData;
    }

    public String getLayoutParam() {
        return layoutParam;
    }

    public String getLayoutExtra() {
        return layoutExtra;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /**
     * 1 when the plan comes with a config file to download.
     */
    public int getResourceType() {
        return resourceType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getBackupDownloadUrl() {
        return backupDownloadUrl;
    }

    public long getFileByteSize() {
        return fileByteSize;
    }

    public void setFileByteSize(long fileByteSize) {
        this.fileByteSize = fileByteSize;
    }

    /**
     * MD5 of the config file.
     */
    public String getFileCheck() {
        return fileCheck;
    }

    public void setFileCheck(String fileCheck) {
        this.fileCheck = fileCheck;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    /**
     * Whether there is encrypted config to read: the file bytes, or else the text form.
     */
    public boolean isEncrypted() {
        // An empty byte array counts as no file, so the text form is checked next.
        return (fileData != null && fileData.length > 0) || !TextUtils.isEmpty(encryptedText);
    }

    /**
     * Only the file bytes; the text form is read through getEncryptedText.
     */
    public byte[] getEncryptedData() {
        return fileData;
    }

    public String getEncryptedText() {
        return encryptedText;
    }

    public String getAppPackages() {
        return appPackages;
    }

    public void setAppPackages(String appPackages) {
        this.appPackages = appPackages;
    }

    public String getAppNames() {
        return appNames;
    }

    public void setAppNames(String appNames) {
        this.appNames = appNames;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getAppHomeUrl() {
        return appHomeUrl;
    }

    public void setAppHomeUrl(String appHomeUrl) {
        this.appHomeUrl = appHomeUrl;
    }

    /**
     * Null when no packages are set; see split for how the entries come out.
     */
    public String[] getPackageArray() {
        return split(appPackages);
    }

    /**
     * The apps a floating window plan is shown in.
     */
    public String[] getPackages() {
        return getPackageArray();
    }

    public String[] getAppNameArray() {
        return split(appNames);
    }

    public String[] getKeywordArray() {
        return split(keyWords);
    }

    public void setSugItemMap(HashMap<String, ArrayList<SearchSugProtos.Item>> sugItemMap) {
        this.sugItemMap = sugItemMap;
    }

    /**
     * Suggestions configured for the keyword, or null.
     */
    public List<SearchSugProtos.Item> getSugItems(String keyword) {
        return sugItemMap == null || keyword == null ? null : sugItemMap.get(keyword);
    }

    public HashMap<Long, SearchSugProtos.QuerySugCard> getCardMap() {
        return cardMap;
    }

    public void setCardMap(HashMap<Long, SearchSugProtos.QuerySugCard> cardMap) {
        this.cardMap = cardMap;
    }

    /**
     * How often the keyword matched so far; 0 before the first match.
     */
    public int getMatchCount(String keyword) {
        // A null keyword is a valid HashMap key here, and an unknown keyword reads as 0.
        Integer count = matchCounts == null ? null : matchCounts.get(keyword);
        return count == null ? 0 : count;
    }

    public void setMatchCount(String keyword, int count) {
        // The map is made on first use, so a copy taken before that keeps its own counts.
        if (matchCounts == null) {
            matchCounts = new HashMap<String, Integer>();
        }
        matchCounts.put(keyword, count);
    }

    /**
     * Keeps the latest event of each keyword.
     */
    public void addKeywordEvent(KeywordEvent event) {
        // Events without a keyword cannot be keyed and are ignored.
        if (event == null || event.getKeyword() == null) {
            return;
        }
        if (keywordEvents == null) {
            keywordEvents = new HashMap<String, KeywordEvent>();
        }
        KeywordEvent old = keywordEvents.get(event.getKeyword());
        // With <=, an event with the same time replaces the stored one. An older event is dropped,
        // so events may arrive out of order.
        if (old == null || old.getLastTime() <= event.getLastTime()) {
            keywordEvents.put(event.getKeyword(), event);
        }
    }

    public KeywordEvent getKeywordEvent(String keyword) {
        // A null keyword reads as no event instead of looking up the null key.
        return keywordEvents == null || keyword == null ? null : keywordEvents.get(keyword);
    }

    private static String[] split(String list) {
        // Null or empty input gives null, not an empty array, so callers must check for null.
        if (TextUtils.isEmpty(list)) {
            return null;
        }
        // String.split drops trailing empty parts but keeps inner ones: "a, b,,c," gives a, b, an
        // empty string and c after trimming.
        String[] parts = list.split(LIST_SEPARATOR);
        for (int i = 0; i < parts.length; i++) {
            // Trimming lets the list put spaces after commas; an entry of only spaces becomes
            // empty.
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
