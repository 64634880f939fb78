/*
 * Turns a server configuration response into SearchConfigPlan objects and sends the list to
 * messageSender as message 2 once each plan needing a file is read or has finally failed.
 * handleSearchConfigData2 posts the work to ConfigHandler, and the later steps run there through
 * message codes 0 download, 1 and 4 read, 2 retry, 3 download error and 5 queue timeout. Plans
 * needing work wait in downloadQueue and start one at a time, while pendingPlans, the failure
 * counters and readSuccessMap track the started ones. Each finished read or final failure starts
 * the next plan or, once isAllPlansReady holds, posts the list, and postNewConfigs2 clears the
 * tracking state.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugConfigProtos;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.download.DownloadHelper;
import com.iflytek.inputmethod.depend.download.DownloadHelperImpl;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.constants.ImeDownloadConstants;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Processes the search suggestion configuration sent by the server: downloads and reads the
 * plan files one by one and posts the resulting plan list to the message sender.
 */
public class SearchSugConfigProcessor {

    private Context context;

    /**
     * Receives the finished plan list as message 2 from postNewConfigs2.
     */
    private SearchSugHandler2 messageSender;
    /**
     * Created lazily by initHandler; DownloadStatusCallback2 posts message 3 to it directly.
     */
    ConfigHandler handler;

    /**
     * Must be set before the first download, because downloadConfigFile2 builds the download
     * helper from it; it is also handed to ConfigFileUtils.isSusModeUnsupported.
     */
    private AssistProcessService mAssistProcessService;

    /**
     * Timestamp of the last processed response, sent with the list under
     * "config_data_update_time".
     */
    private String updateTime;

    /**
     * The plans of the current response; readConfigDataReally2 searches this list by download URL,
     * so file data lands on the same objects that get posted.
     */
    private List<SearchConfigPlan> planList;

    /**
     * FIFO queue of plans that still need a download (type 1) or a new read of an existing file
     * (type 2); processConfigOneByOne takes them one at a time from the front.
     */
    private List<ConfigDownloadTask> downloadQueue;

    // keyed by plan id
    private Map<String, Integer> readFailCount;

    // keyed by download url
    private Map<String, Integer> downloadFailCount;

    private DownloadHelper mDownloadHelper;

    /**
     * Plan id to whether its last read succeeded; isAllPlansReady counts a plan as done only on
     * true.
     */
    private Map<String, Boolean> readSuccessMap;

    /**
     * Started plans, keyed by main download URL; the read and error steps look plans up here, and
     * only the first plan for a URL is kept.
     */
    Map<String, SearchConfigPlan> pendingPlans;

    // backup url -> main download url
    private Map<String, String> backupUrlMap;

    public SearchSugConfigProcessor(Context context, SearchSugHandler2 sender){
        this.context = context;
        this.messageSender = sender;
    }

    public void setAssistProcessService(AssistProcessService assistService) {
        mAssistProcessService = assistService;
    }

    /**
     * Several entry points may run before a handler exists, so each calls this first; repeated
     * calls keep the same handler and its queued messages.
     */
    final void initHandler() {
        if (null == handler) {
            handler = new ConfigHandler(this);
        }
    }

    /**
     * True only when the queue is empty and each pending plan is finished, meaning its download
     * failed three or more times, its read succeeded, or its read failed three or more times; with
     * no pending map at all the result is true. Example: two pending plans, one read successfully
     * and one whose URL has a download count of 3, give finishSize 2, equal to the map size, so
     * the result is true.
     */
    private boolean isAllPlansReady() {
        boolean result = false;
        if (downloadQueue == null || downloadQueue.isEmpty()) {
            if (pendingPlans == null) {
                result = true;
            } else {
                int finishSize = 0;
                for (Map.Entry<String, SearchConfigPlan> entry : pendingPlans
                        .entrySet()) {
                    String url = entry.getKey();
                    // The download count is checked before the read state, so a plan whose file
                    // never arrived counts as finished without any read.
                    if (downloadFailCount.containsKey(url)
                            && downloadFailCount.get(url) >= 3) {
                        finishSize++;
                        continue;
                    }
                    SearchConfigPlan plan = entry.getValue();
                    String planId = plan.getPlanId();
                    if (readSuccessMap != null
                            && readSuccessMap.containsKey(planId)) {
                        boolean isReadSuccess = readSuccessMap.get(planId);
                        if (isReadSuccess) {
                            finishSize++;
                            continue;
                        }
                    }
                    // Reached when no successful read is recorded; a plan with fewer than three
                    // failed reads keeps the result false.
                    if (readFailCount.containsKey(planId)
                            && readFailCount.get(planId) >= 3) {
                        finishSize++;
                    }
                }
                if (finishSize == pendingPlans.size()) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Copies the file information of the old plan into the new one.
     *
     * @return 0 if the old data can be reused, 1 if the file must be downloaded,
     *         2 if the file exists but must be read again
     */
    private int compareAndCopyPlan(SearchConfigPlan plan,
                                   SearchConfigPlan oldPlan) {
        int resultType = 1;
        if (oldPlan != null) {
            // The old path is copied even when the plan has changed, so a later download can
            // delete the previous file through deletePlanConfigFile.
            plan.setFilePath(oldPlan.getFilePath());
            // Reuse needs the same update time and a file still on disk; otherwise resultType
            // stays 1. Example: equal times, file present and no cached bytes give 2; a different
            // time gives 1 whatever the file state.
            if (TextUtils.equals(oldPlan.getUpdateTime(), plan.getUpdateTime())) {
                if (!TextUtils.isEmpty(oldPlan.getFilePath())
                        && new File(oldPlan.getFilePath()).exists()) {
                    plan.setDownloadUrl(oldPlan.getDownloadUrl());
                    plan.setFileByteSize(oldPlan.getFileByteSize());
                    plan.setFileCheck(oldPlan.getFileCheck());
                    if (oldPlan.getFileData() != null && oldPlan.getFileData().length > 0) {// 文件存在，填充数据成功
                        plan.setFileData(oldPlan.getFileData());
                        resultType = 0;
                    } else { // 文件虽然存在，但还是需要再读取一次
                        resultType = 2;
                    }
                }
            }
        }
        return resultType;
    }

    /**
     * Sends the new plan list to the message sender and resets the processing state.
     */
    private void postNewConfigs2() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "postNewConfigs()");
        }

        // A timeout left queued could later clear the queue built for a following response.
        handler.removeMessages(5);
        // An earlier list not yet delivered is dropped, so messageSender only receives the newest
        // one.
        messageSender.removeMessages(2);
        Message newMsg = Message.obtain();
        newMsg.what = 2;
        Bundle b = new Bundle();
        b.putString("config_data_update_time", updateTime);
        // The field itself is sent; the next response assigns a new list to planList rather than
        // changing this one.
        newMsg.obj = planList;
        newMsg.setData(b);
        messageSender.sendMessage(newMsg);

        // Clearing the tracking state lets the next response start from empty counters and maps;
        // planList and updateTime are kept.
        if (null != downloadQueue) {
            downloadQueue.clear();
        }
        if (null != pendingPlans) {
            pendingPlans.clear();
        }
        if (null != downloadFailCount) {
            downloadFailCount.clear();
        }
        if (null != readFailCount) {
            readFailCount.clear();
        }
        if (readSuccessMap != null) {
            readSuccessMap.clear();
        }
        if (backupUrlMap != null) {
            backupUrlMap.clear();
        }
    }

    /**
     * Handles the server configuration on the handler thread.
     *
     * @param searchConfigData
     *            configuration returned by the server
     */
    public void handleSearchConfigData2(
            final SearchSugConfigProtos.QuerySugConfigResponse searchConfigData, final List<SearchConfigPlan> oldPlanList) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "handleSearchConfigData()");
        }
        initHandler();
        // Posting runs the processing on the handler's thread, in order with the download and read
        // messages already queued there.
        handler.post(new ProcessConfigRunnable(this, searchConfigData, oldPlanList));
    }

    /**
     * Builds the new plan list and queues the plans whose files must be downloaded or read.
     *
     * @param searchConfigData
     *            configuration returned by the server
     */
    void handleSearchConfigDataReally2(
            final SearchSugConfigProtos.QuerySugConfigResponse searchConfigData, final List<SearchConfigPlan> oldPlanList) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "handleSearchConfigDataReally()");
        }
        List<SearchSugConfigProtos.PlanItem> planItemList = null;
        // A null or empty item array is treated like a response without plans, and the else branch
        // posts a null list.
        if (searchConfigData.item != null && searchConfigData.item.length > 0) {
            planItemList = new ArrayList<SearchSugConfigProtos.PlanItem>();
            for (final SearchSugConfigProtos.PlanItem item : searchConfigData.item) {
                planItemList.add(item);
            }
        }
        if (planItemList != null && planItemList.size() > 0) {
            planList = new ArrayList<>();
            boolean haveShowType = ConfigFileUtils.hasShowType();
            boolean haveHeadlineShowType = ConfigFileUtils.hasHeadlineShowType();
            int donotDownloadSize = 0, donotNeedInitSourceSize = 0;
            for (final SearchSugConfigProtos.PlanItem item : planItemList) {
                if (item == null) {
                    continue;
                }
                // Plans of biztype "1" or "4" are left out when ConfigFileUtils reports the
                // matching show type, as are plans whose susmode it rejects; both kinds count
                // toward donotDownloadSize and never reach planList.
                if (("1".equals(item.biztype) && haveShowType)
                        || ("4".equals(item.biztype) && haveHeadlineShowType)) {
                    donotDownloadSize++;
                    continue;
                }
                String susmode = null;
                if(item.suswin != null) {
                    susmode = item.suswin.susmode;
                }
                if (item.suswin != null && ConfigFileUtils.isSusModeUnsupported(mAssistProcessService, susmode)) {
                    donotDownloadSize++;
                    continue;
                }
                SearchConfigPlan configData = new SearchConfigPlan(item);
                planList.add(configData);
                if (Logging.isDebugLogging()) {
                    Logging.i("SearchSugConfigDataProcessor", "get search config plan : configData.getBizType()= "
                            + configData.getBizType()
                            + "\nconfigData.getKeyWords() = " + configData.getKeyWords()
                            + "\nconfigData.getPlanId() = " + configData.getPlanId()
                            + "\nconfigData.getFileByteSize() = " + configData.getFileByteSize()
                            + "\nconfigData.getFileCheck() = "
                            + configData.getFileCheck());
                }
                // 如果没有下载地址，则不用处理
                if (configData.getResourceType() != 1
                        || TextUtils.isEmpty(configData.getDownloadUrl())) {
                    // Such plans stay in planList but need no file; counting them lets the check
                    // after the loop tell whether any plan was queued.
                    donotNeedInitSourceSize++;
                    continue;
                }
                // The old plan is matched by id, and its file state decides the work: 1 queues a
                // download, 2 queues a read of the old file, 0 reuses its data at once.
                SearchConfigPlan oldPlan = findPlanById(configData.getPlanId(), oldPlanList);
                int comparedResult = compareAndCopyPlan(configData, oldPlan);
                if (comparedResult == 1) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(
                                "SearchSugConfigDataProcessor", "plan " + configData.getPlanId()
                                        + " need download file!");
                    }
                    if (downloadQueue == null) {
                        downloadQueue = new ArrayList<ConfigDownloadTask>();
                    }
                    downloadQueue.add(new ConfigDownloadTask(comparedResult, "", configData));
                    continue;
                } else if (comparedResult == 2) {
                    if (Logging.isDebugLogging()) {
                        Logging.d(
                                "SearchSugConfigDataProcessor", "plan " + configData.getPlanId()
                                        + " file exist, but need read file again!");
                    }
                    if (downloadQueue == null) {
                        downloadQueue = new ArrayList<ConfigDownloadTask>();
                    }
                    // oldPlan is non-null here, because compareAndCopyPlan returns 2 only when an
                    // old plan exists.
                    downloadQueue.add(new ConfigDownloadTask(comparedResult, oldPlan.getFilePath(), configData));
                    continue;
                } else {
                    if (Logging.isDebugLogging()) {
                        Logging.d(
                                "SearchSugConfigDataProcessor", "plan " + configData.getPlanId()
                                        + " file not change");
                    }
                    donotNeedInitSourceSize++;
                }
            }
            // Set before posting or queueing, because postNewConfigs2 sends it along with the
            // list.
            updateTime = searchConfigData.timestamp;
            // Posts at once when nothing was queued. Example: 5 items with 1 dropped leave 4 kept
            // plans; if all 4 need no file or reused their data, the count is 4 = 5 - 1 and the
            // list is posted, while a single queued plan leaves 3 and starts
            // processConfigOneByOne.
            if (donotNeedInitSourceSize == planItemList.size() - donotDownloadSize) {
                if (Logging.isDebugLogging()) {
                    Logging.i("SearchSugConfigDataProcessor", "post new configs: all plan "
                            + "use interface data or file not change");
                }
                postNewConfigs2();
            } else {
                processConfigOneByOne();
            }

        } else {
            planList = null;
            updateTime = searchConfigData.timestamp;
            if (Logging.isDebugLogging()) {
                Logging.i("SearchSugConfigDataProcessor", "post new configs: no plan in server config");
            }
            postNewConfigs2();
        }
    }

    /**
     * Returns the first old plan with the same id, or null for an empty id or a null or empty old
     * list.
     */
    private SearchConfigPlan findPlanById(String planId, List<SearchConfigPlan> oldPlanList) {
        if (TextUtils.isEmpty(planId) || oldPlanList == null || oldPlanList.isEmpty()) {
            return null;
        }
        for (SearchConfigPlan plan : oldPlanList) {
            if (TextUtils.equals(planId, plan.getPlanId())) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Takes the next queued plan and downloads or reads its file; the queue is cleared if a
     * plan is not finished within ten minutes.
     */
    private void processConfigOneByOne() {
        if (downloadQueue == null || downloadQueue.isEmpty()) {
            return;
        }
        // Each start replaces the timeout, so the ten minutes count from the latest plan; when it
        // fires, message 5 clears only what is still queued.
        handler.removeMessages(5);
        handler.sendEmptyMessageDelayed(5, 600000L);
        // Taking from the front keeps the order of the response.
        ConfigDownloadTask task = downloadQueue.remove(0);
        if (1 == task.getType()) {
            SearchConfigPlan plan = task.getPlan();
            if (Logging.isDebugLogging()) {
                Logging.d(
                        "SearchSugConfigDataProcessor", "processConfigOneByOne: plan "
                                + plan.getPlanId() + " need download file!");
            }
            // The counters are reset before the work starts, because readConfigDataFromFile2 acts
            // only on plans whose id is already in readFailCount.
            resetConfigFileDownloadCount2(plan.getPlanId(), plan.getDownloadUrl());
            // The download itself begins later, when ConfigHandler handles message 0.
            requestDownload(plan);
        } else if (2 == task.getType()) {
            SearchConfigPlan plan = task.getPlan();
            if (Logging.isDebugLogging()) {
                Logging.d(
                        "SearchSugConfigDataProcessor", "processConfigOneByOne: plan "
                                + plan.getPlanId() + " file exist, but need read file again!");
            }
            String downloadUrl = plan.getDownloadUrl();
            resetConfigFileDownloadCount2(plan.getPlanId(), downloadUrl);
            // No download runs for this plan, so it is registered under its URL here, because
            // readConfigDataFromFile2 finds plans only in pendingPlans.
            if (pendingPlans == null) {
                pendingPlans = new HashMap<String, SearchConfigPlan>();
            }
            if (!pendingPlans.containsKey(downloadUrl)) {
                pendingPlans.put(downloadUrl, plan);
            }
            // The old file is treated as a finished download, so the normal read path follows.
            onDownloadFinish2(downloadUrl, task.getFilePath());
        }
    }

    /**
     * Deletes the files of all given plans.
     *
     * @param configData
     */
    public void deletePlanConfigFiles(List<SearchConfigPlan> configData) {
        // A null or empty list does nothing.
        if (null != configData && !configData.isEmpty()) {
            for (SearchConfigPlan plan : configData) {
                deletePlanConfigFile(plan);
            }
        }
    }

    /**
     * Deletes the downloaded file and the data file of a plan.
     *
     * @param configData
     */
    public void deletePlanConfigFile(SearchConfigPlan configData) {
        if (null != configData) {
            if (Logging.isDebugLogging()) {
                Logging.d("SearchSugConfigDataProcessor", "deletePlanConfigFile: filepath = "
                        + configData.getFilePath());
            }
            // Removes both the file at the plan's path and the data file named after the plan id
            // in the config directory.
            FileUtils.deleteFile(configData.getFilePath());
            FileUtils.deleteFile(ConfigFileUtils.getConfigDir(context) + configData.getPlanId() + ".data");
        }
    }

    /**
     * Resets the download and read failure counters of a plan.
     *
     * @param planId
     * @param downloadUrl
     */
    private void resetConfigFileDownloadCount2(String planId,
                                              String downloadUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "resetConfigFileDownloadCount(), downloadUrl is " + downloadUrl);
        }
        if (null == downloadFailCount) {
            downloadFailCount = new HashMap<String, Integer>();
        }
        // Zeroing both entries gives the plan three fresh download failures and three fresh reads
        // before it counts as finished.
        downloadFailCount.put(downloadUrl, 0);
        if (null == readFailCount) {
            readFailCount = new HashMap<String, Integer>();
        }
        readFailCount.put(planId, 0);
    }

    /**
     * Asks the handler to download the file of a plan.
     *
     * @param searchConfigItem
     */
    private void requestDownload(SearchConfigPlan searchConfigItem) {
        initHandler();
        // The message goes to the same handler, so the download begins only after the messages
        // queued ahead of it.
        Message msg = handler.obtainMessage();
        msg.what = 0;
        msg.obj = searchConfigItem;
        msg.sendToTarget();
    }

    /**
     * Starts the download of a plan file.
     *
     * @param planItem
     */
    final void downloadConfigFile2(SearchConfigPlan planItem) {
        if (null != planItem) {
            String downloadUrl = planItem.getDownloadUrl();
            String planId = planItem.getPlanId();
            String backupUrl = planItem.getBackupDownloadUrl();
            String md5 = planItem.getFileCheck();
            if(Logging.isDebugLogging()){
                Logging.d("SearchSugConfigDataProcessor", "downloadConfigFile(), downloadUrl is "+downloadUrl+", planId is "+planId + ", backupDownloadUrl is "+backupUrl);
            }
            // The plan's old files are removed before each download, retries included.
            deletePlanConfigFile(planItem);
            // The helper is built and bound to downloadCallback only once, and
            // mAssistProcessService must be set by then.
            if (mDownloadHelper == null) {
                mDownloadHelper = new DownloadHelperImpl(context, mAssistProcessService.getDownloadHelper());
                mDownloadHelper.bindObserver(ImeDownloadConstants.TYPE_SEARCH_CONFIG, downloadCallback);
            }
            DownloadExtraBundle bundle = new DownloadExtraBundle();
            // The backup link and the MD5 go to the download library only when present.
            if (!TextUtils.isEmpty(backupUrl)) {
                bundle.putString("backup_link_url", backupUrl);
            }
            if (!TextUtils.isEmpty(md5)) {
                bundle.putString("res_md5", md5);
            }
            // The download type must match the type DownloadStatusCallback2 filters on, or
            // results are ignored.
            mDownloadHelper.download(ImeDownloadConstants.TYPE_SEARCH_CONFIG, null, null, downloadUrl,
                    ConfigFileUtils.getConfigDir(context), bundle, 262158);
            // The plan is registered under its main URL; a URL already present keeps its first
            // plan, so a retry does not replace it.
            if (null == pendingPlans) {
                pendingPlans = new HashMap<String, SearchConfigPlan>();
            }
            if (!pendingPlans.containsKey(downloadUrl)) {
                pendingPlans.put(downloadUrl, planItem);
            }
            // Maps the backup URL back to the main URL, so the error and read steps can turn a
            // reported backup URL into the key used in pendingPlans.
            if (!TextUtils.isEmpty(backupUrl)) {
                if (null == backupUrlMap) {
                    backupUrlMap = new HashMap<String, String>();
                }
                if (!backupUrlMap.containsKey(backupUrl)) {
                    backupUrlMap.put(backupUrl, downloadUrl);
                }
            }
        }
    }

    /**
     * Creates the map on first use; a later call for the same id overwrites the earlier state.
     */
    private void setReadSuccess(String planId, boolean isSuccess) {
        if (readSuccessMap == null) {
            readSuccessMap = new HashMap<String, Boolean>();
        }
        readSuccessMap.put(planId, isSuccess);
    }

    /**
     * Downloads the file of a pending plan again.
     *
     * @param downloadUrl
     */
    void retryDownloadConfigFile2(String downloadUrl) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "retryDownloadConfigFile(), downloadUrl is " + downloadUrl);
        }
        // onDownloadError2 has already mapped the URL to the main one; an unknown URL yields a
        // null plan, which downloadConfigFile2 ignores.
        if (!TextUtils.isEmpty(downloadUrl) && null != pendingPlans) {
            SearchConfigPlan plan = pendingPlans.get(downloadUrl);
            downloadConfigFile2(plan);
        }
    }

    /**
     * Reads the downloaded file into its plan, retrying up to three times.
     *
     * @param downloadUrl
     * @param filePath
     */
    void readConfigDataFromFile2(String downloadUrl, String filePath) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "readConfigDataFromFile(), downloadUrl is " + downloadUrl
                    + ", filePath is: " + filePath);
        }
        if (!TextUtils.isEmpty(downloadUrl) && null != pendingPlans) {
            // A reported backup URL is mapped back to the main URL, the key of pendingPlans.
            if (null != backupUrlMap && backupUrlMap.containsKey(downloadUrl)) {
                downloadUrl = backupUrlMap.get(downloadUrl);
            }
            SearchConfigPlan plan = pendingPlans.get(downloadUrl);
            // Plans that processConfigOneByOne never started have no read counter and are skipped.
            if (null != plan && readFailCount.containsKey(plan.getPlanId())) {
                boolean isAllReady = true;
                String planId = plan.getPlanId();
                // Example: counts 0, 1 and 2 each allow a read; after the third failure the count
                // is 3, so the next message 4 skips reading and, with isAllReady still true, moves
                // on like a finished plan.
                if (readFailCount.get(planId) < 3) {
                    isAllReady = false;
                    // Marked as failed until the read below succeeds, so isAllPlansReady does not
                    // count the plan as read.
                    setReadSuccess(planId, false);
                    // An empty path stops here with isAllReady false, so this call neither posts
                    // the list nor starts the next plan.
                    if (!TextUtils.isEmpty(filePath)) {
                        plan.setFilePath(filePath);
                        if (readConfigDataReally2(downloadUrl, filePath)) {
                            setReadSuccess(planId, true);
                            isAllReady = true;
                        } else {
                            // The failure is counted and the read is sent again as message 4 with
                            // the same URL and path, behind the messages already queued.
                            readFailCount.put(planId, readFailCount.get(planId) + 1);
                            Message msg = Message.obtain();
                            msg.what = 4;
                            Bundle bl = new Bundle();
                            bl.putString("url", downloadUrl);
                            bl.putString("filepath", filePath);
                            msg.setData(bl);
                            handler.sendMessage(msg);
                        }
                    }
                }
                // Reached after a successful read or once the reads are used up; the next queued
                // plan starts only while not every plan is done.
                if (isAllReady) {
                    if (isAllPlansReady()) {
                        if (Logging.isDebugLogging()) {
                            Logging.i("SearchSugConfigDataProcessor", "post new configs: "
                                    + "all plan read success");
                        }
                        postNewConfigs2();
                    } else {
                        processConfigOneByOne();
                    }
                }
            }
        }
    }

    /**
     * Reads the file content into the plan with the given download url.
     *
     * @param downloadUrl
     * @param filePath
     * @return true if the content was read
     */
    private boolean readConfigDataReally2(String downloadUrl, String filePath) {
        boolean result = false;
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "readConfigDataReally(), filePath is " + filePath);
        }
        // The bytes go into the plan in planList with this URL, the object that postNewConfigs2
        // later sends; a null read leaves the result false.
        SearchConfigPlan plan = findPlanByUrl(downloadUrl);
        if (null != plan) {
            File file = new File(filePath);
            byte[] bytes =  FileUtils.readByteArrayFromFile(file);
            if (bytes != null) {
                plan.setFileData(bytes);
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the first plan with that URL, or null while planList is null.
     */
    private SearchConfigPlan findPlanByUrl(String downloadUrl) {
        if (null != planList) {
            for (SearchConfigPlan plan : planList) {
                if (TextUtils.equals(plan.getDownloadUrl(), downloadUrl)) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * Clears the queue of plans waiting to be processed.
     */
    final void clearConfigDownloadList() {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor",  "clearConfigDownloadList");
        }
        // Runs on the timeout message 5 and drops only plans not yet started; pendingPlans and the
        // counters stay as they are.
        if (downloadQueue != null && !downloadQueue.isEmpty()) {
            downloadQueue.clear();
        }
    }

    /**
     * Initialized with the other field initializers before the constructor body runs, and bound to
     * the download helper in downloadConfigFile2.
     */
    private DownloadTaskCallBack downloadCallback = new DownloadStatusCallback2(this);

    /**
     * Counts a failed download and retries it up to three times.
     *
     * @param downloadObserverInfo
     */
    void onDownloadError2(DownloadObserverInfo downloadObserverInfo) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "onDownloadError(), url is " + downloadObserverInfo.getUrl());
        }
        String downloadUrl = downloadObserverInfo.getUrl();
        // Failures on the backup link count against the main URL, the same key that
        // isAllPlansReady and pendingPlans use.
        if (null != backupUrlMap && backupUrlMap.containsKey(downloadUrl)) {
            downloadUrl = backupUrlMap.get(downloadUrl);
        }
        if (null == downloadFailCount) {
            downloadFailCount = new HashMap<String, Integer>();
        }
        // Example: the first error gives count 1 and the second gives 2, both below 3 and retried
        // through message 2; the third gives 3, so the plan counts as failed and either the next
        // plan starts or the list is posted.
        if (downloadFailCount.containsKey(downloadUrl)) {
            int count = downloadFailCount.get(downloadUrl);
            downloadFailCount.put(downloadUrl, count + 1);
        } else {
            downloadFailCount.put(downloadUrl, 1);
        }
        int failedCount = downloadFailCount.get(downloadUrl);
        if(Logging.isDebugLogging()){
            Logging.d("SearchSugConfigDataProcessor", "onDownloadError(), downloadFailCount is " +failedCount);
        }
        if (failedCount < 3) {
            initHandler();
            Message msg = handler.obtainMessage(
                    2, downloadUrl);
            handler.sendMessage(msg);
        } else {
            if (isAllPlansReady()) {
                if (Logging.isDebugLogging()) {
                    Logging.i("SearchSugConfigDataProcessor", "post new configs: all plan read done");
                }
                postNewConfigs2();
            } else {
                processConfigOneByOne();
            }
        }
    }

    /**
     * Asks the handler to read the downloaded file.
     *
     * @param downloadUrl
     * @param filePath
     */
    final void onDownloadFinish2(String downloadUrl, String filePath) {
        if (Logging.isDebugLogging()) {
            Logging.d("SearchSugConfigDataProcessor", "onDownloadFinish(), url is " + downloadUrl);
        }
        // Called from the download callback and from processConfigOneByOne; the read is handed to
        // the handler as message 1, and nothing happens while no plan has been registered.
        if (null != pendingPlans) {
            initHandler();
            Message msg = Message.obtain();
            msg.what = 1;
            Bundle b = new Bundle();
            b.putString("url", downloadUrl);
            b.putString("filepath", filePath);
            msg.setData(b);
            handler.sendMessage(msg);
        }
    }


}
