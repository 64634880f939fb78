/*
 * Keeps e-mail address candidates and domain suffixes for input completion in a disk cache, with a
 * sorted in-memory copy in cachedEmails. Public entry points pack an operation code and its
 * arguments into a CustomTask run by EmailWriteTask (codes 0, 1, 4, 6, 7) or EmailReadTask (codes
 * 2, 3, 5). Those tasks call back into the package-private worker methods here with the DiskCache.
 * Each worker uses cachedEmails first and falls back to reading every row from disk, and
 * cacheSorted refreshes the shared list after reads and writes. Query results flow to
 * EmailQueryCallback or EmailLoadCallback, which fall back to the bundled suffix array when
 * nothing is stored.
 */
package app;

import android.content.ContentValues;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.email.module.ParsedEmail;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate;
import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;
import com.iflytek.sdk.dbcache.CustomTask;
import com.iflytek.sdk.dbcache.DataCache;
import com.iflytek.sdk.dbcache.db.DiskCache;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmailCandidateCache extends DataCache<ParsedEmail> implements IEmailCandidate {
    /**
     * Sorted in-memory copy of the stored rows. cacheSorted replaces it, without merging, whenever
     * a non-empty list is sorted, and leaves it as is when a load comes back empty.
     */
    private List<ParsedEmail> cachedEmails = new ArrayList();
    /**
     * Suffix rows with every '@' removed, built once from type-2 rows by loadSuffixEmails or from
     * the suffix array by buildSuffixList. incrementCount looks up recommendation ids here.
     */
    private ArrayList<ParsedEmail> suffixEmails;
    /**
     * Task runners are created lazily and reused for every task of their kind.
     */
    private EmailReadTask readTask;
    private EmailWriteTask writeTask;
    /**
     * Suffix strings from the email_suffix array resource, loaded on demand by loadSuffixes or
     * queryAllEmails.
     */
    String[] suffixes;
    /**
     * One-shot flag set by the query and load callbacks the first time they fall back to the
     * suffix array. It is volatile so a value set in one callback is seen by later ones on any
     * thread.
     */
    volatile boolean suffixLoaded = false;

    @Override // com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate
    public void updateEmailData(String email) {
        // Empty or null addresses are dropped before a write task is queued.
        if (!TextUtils.isEmpty(email)) {
            recordEmailAsync(email);
        }
    }

    @Override // com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate
    public void updateEmailDataSync(int recommandId) {
        // recommandId is matched against getDbId of the suffixEmails rows, not against the address
        // text.
        incrementCountSync(recommandId);
    }

    @Override // com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate
    public void queryEmailByLike(IEmailCommitCallback callback, Context context, String input, OnFinishListener<String> listener) {
        // A missing input, listener or context ends the call silently, so the listener is never
        // told.
        if (!TextUtils.isEmpty(input) && listener != null && context != null) {
            queryPrefixAsync(input, new EmailQueryCallback(this, callback, listener, context, input));
        }
    }

    /**
     * Wraps the listener in a Message with what = 1 and hands it, with the result string (possibly
     * null), to the commit callback.
     */
    void dispatchResult(IEmailCommitCallback iCallback, String result, OnFinishListener<String> listener) {
        Message msg2all = Message.obtain();
        msg2all.what = 1;
        msg2all.obj = listener;
        iCallback.onMessage(msg2all, result);
    }

    void loadSuffixes(Context context) {
        if (context != null) {
            // The resource is read only once; a non-empty array from an earlier call is kept.
            if (this.suffixes == null || this.suffixes.length == 0) {
                this.suffixes = context.getResources().getStringArray(ArrayRes.email_suffix);
            }
            // After loading, checks whether the store is empty; SuffixInitCallback then saves the
            // suffixes when it is.
            checkEmptyAsync(new SuffixInitCallback(this));
        }
    }

    String findSuffixWithPrefix(String[] suffixArray, String input) {
        if (suffixArray == null || suffixArray.length == 0) {
            return null;
        }
        for (String suffix : suffixArray) {
            if (suffix.startsWith(input)) {
                return suffix;
            }
        }
        return null;
    }

    @Override // com.iflytek.inputmethod.smart.api.interfaces.IEmailCandidate
    public void queryAllEmails(Context context, OnFinishListener<String> listener) {
        // One-time migration while the stored inner version is below 2. The version is raised to 2
        // first, then the suffixes are written synchronously as type-2 rows through
        // insertSuffixesTyped, so later calls skip this block.
        if (RunConfig.getInnerEmailVersion() < 2 && context != null) {
            RunConfig.setInnerEmailVersion(2);
            if (this.suffixes == null || this.suffixes.length == 0) {
                this.suffixes = context.getResources().getStringArray(ArrayRes.email_suffix);
            }
            saveSuffixesSync(this.suffixes);
        }
        // Synchronously runs read code 5. EmailLoadCallback receives the suffix rows or, if there
        // are none, the bundled suffix list.
        loadAllSync(new EmailLoadCallback(this, listener, context));
    }

    /**
     * Records one typed address. A row with the same content gets its count raised and its time
     * refreshed in memory and on disk; otherwise a new row with count 1 is added and inserted.
     * Returns false for empty content, true after an update, or else the insert result.
     */
    boolean insertOrUpdateEmail(String content, DiskCache diskCache) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        // Works on the shared list directly, so the count change below is visible to readers of
        // cachedEmails.
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        boolean isUpdate = false;
        ParsedEmail emailTemp = null;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = new ArrayList<>();
        } else {
            Iterator<ParsedEmail> it = allEmailTemp.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ParsedEmail candidate = it.next();
                // Exact, case-sensitive match; the first hit wins and ends the scan.
                if (candidate.getEmailContent().equals(content)) {
                    candidate.addCount();
                    candidate.setUpdateTime(System.currentTimeMillis());
                    emailTemp = candidate;
                    isUpdate = true;
                    break;
                }
            }
        }
        if (!isUpdate) {
            emailTemp = new ParsedEmail();
            emailTemp.setCount(1);
            emailTemp.setEmailContent(content);
            emailTemp.setUpdateTime(System.currentTimeMillis());
            allEmailTemp.add(emailTemp);
        }
        // Re-sorts after the change so the new or updated row takes its place in the shared order
        // before the disk write.
        cacheSorted(allEmailTemp);
        if (isUpdate) {
            ContentValues values = new ContentValues();
            values.put("count", Integer.valueOf(emailTemp.getCount()));
            values.put("update_time", Long.valueOf(emailTemp.getUpdateTime()));
            // The disk row is located by its content column, the same key used for the in-memory
            // lookup above.
            diskCache.update(ParsedEmail.class, values, "data_content = ? ", content);
            return true;
        }
        return diskCache.insert(emailTemp);
    }

    /**
     * Raises the count of the suffix row whose database id is recommandId. The lookup runs over
     * suffixEmails, which holds copies, so the row in cachedEmails with the same id is found and
     * incremented too before the disk row is updated. Returns false if no row has that id.
     */
    boolean incrementCount(int recommandId, DiskCache diskCache) {
        ParsedEmail recommand = null;
        List<ParsedEmail> allEmailTemp = this.suffixEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            // When suffixEmails is empty, all stored rows are searched instead.
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        if (!BaseUtils.isNullOrEmpty(allEmailTemp)) {
            Iterator<ParsedEmail> it = allEmailTemp.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ParsedEmail email = it.next();
                if (email.getDbId() == recommandId) {
                    recommand = email;
                    break;
                }
            }
        }
        if (recommand != null) {
            recommand.addCount();
            recommand.setUpdateTime(System.currentTimeMillis());
            if (Logging.isDebugLogging()) {
                Logging.e("KeystokeDecoder", "上屏之后 insert 到数据库中 name = " + recommand.getEmailContent() + " count = " + recommand.getCount() + " updateTime = " + recommand.getUpdateTime());
            }
            // Starts as the found row and is replaced by the cachedEmails row with the same id
            // when one exists, so that row is the one persisted.
            ParsedEmail stored = recommand;
            for (ParsedEmail cached : this.cachedEmails) {
                if (cached.getDbId() == recommandId) {
                    stored = cached;
                    break;
                }
            }
            // A distinct cached row needs its own increment and a re-sort. When the lookup already
            // came from the disk list, cacheSorted made that list cachedEmails, so the same object
            // was incremented above.
            if (stored != recommand) {
                stored.addCount();
                stored.setUpdateTime(recommand.getUpdateTime());
                cacheSorted(this.cachedEmails);
            }
            ContentValues values = new ContentValues();
            values.put("count", Integer.valueOf(stored.getCount()));
            values.put("update_time", Long.valueOf(stored.getUpdateTime()));
            diskCache.update(ParsedEmail.class, values, "data_content = ? ", stored.getEmailContent());
            return true;
        }
        return false;
    }

    /**
     * Returns every stored row whose content starts with the given text, in the sorted order of
     * cachedEmails. It also passes that list to the listener with isEnd false; EmailQueryCallback
     * uses only its first element.
     */
    List<ParsedEmail> queryPrefix(String email, OnCacheDataLoadListener<ParsedEmail> listener, DiskCache diskCache) {
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        List<ParsedEmail> emailTemp = new ArrayList<>();
        if (!BaseUtils.isNullOrEmpty(allEmailTemp)) {
            for (ParsedEmail emailBean : allEmailTemp) {
                if (emailBean.getEmailContent().startsWith(email)) {
                    emailTemp.add(emailBean);
                }
            }
        }
        if (listener != null) {
            listener.onDataLoaded(emailTemp, false);
        }
        return emailTemp;
    }

    /**
     * Same scan as queryPrefix, but it keeps only rows whose content equals input exactly.
     */
    final List<ParsedEmail> queryExact(String input, OnCacheDataLoadListener<ParsedEmail> listener, DiskCache diskCache) {
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        List<ParsedEmail> emailTemp = new ArrayList<>();
        if (!BaseUtils.isNullOrEmpty(allEmailTemp)) {
            for (ParsedEmail emailBean : allEmailTemp) {
                if (emailBean.getEmailContent().equals(input)) {
                    emailTemp.add(emailBean);
                }
            }
        }
        if (listener != null) {
            listener.onDataLoaded(emailTemp, false);
        }
        return emailTemp;
    }

    /**
     * Builds suffixEmails once from the type-2 stored rows, copying count, time, type and database
     * id but removing every '@' from the content. Later calls return the list already built, and
     * the listener gets that same shared list.
     */
    List<ParsedEmail> loadSuffixEmails(OnCacheDataLoadListener<ParsedEmail> listener, DiskCache diskCache) {
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        if (this.suffixEmails == null) {
            this.suffixEmails = new ArrayList<>();
        }
        if (!BaseUtils.isNullOrEmpty(allEmailTemp) && (this.suffixEmails == null || this.suffixEmails.size() == 0)) {
            // Iterates cachedEmails, which cacheSorted has just pointed at the loaded list when
            // that list was non-empty.
            Iterator<ParsedEmail> it = this.cachedEmails.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ParsedEmail bean = it.next();
                if (bean != null) {
                    String contentTemp = bean.getEmailContent();
                    if (!TextUtils.isEmpty(contentTemp) && bean.getType() == 2) {
                        ParsedEmail addBean = new ParsedEmail();
                        addBean.setCount(bean.getCount());
                        // For example, a stored "@a.b" becomes "a.b".
                        addBean.setEmailContent(contentTemp.replace("@", ""));
                        addBean.setUpdateTime(bean.getUpdateTime());
                        addBean.setType(2);
                        addBean.setDbId(bean.getDbId());
                        this.suffixEmails.add(addBean);
                    }
                }
            }
        }
        if (listener != null) {
            listener.onDataLoaded(this.suffixEmails, false);
        }
        return this.suffixEmails;
    }

    /**
     * Reports whether nothing is stored, both as the return value and as the listener's result
     * argument. A non-empty cachedEmails answers without touching disk.
     */
    boolean checkEmpty(DiskCache diskCache, OnFinishListener<Boolean> listener) {
        boolean emptyTemp;
        if (!BaseUtils.isNullOrEmpty(this.cachedEmails)) {
            emptyTemp = false;
            if (listener != null) {
                listener.onFinish(false, false, null);
            }
        } else {
            List<ParsedEmail> allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
            emptyTemp = BaseUtils.isNullOrEmpty(allEmailTemp);
            if (listener != null) {
                listener.onFinish(false, Boolean.valueOf(emptyTemp), null);
            }
        }
        return emptyTemp;
    }

    /**
     * Saves suffixes as type-2 rows. On an empty store every non-empty suffix is inserted.
     * Otherwise new suffixes are inserted, and existing rows with the same content only get type 2
     * set in memory and on disk, with counts untouched. Returns false for a null or empty array,
     * true if nothing needed inserting, else the insertAll result.
     */
    final boolean insertSuffixesTyped(String[] suffixArray, DiskCache diskCache) {
        if (suffixArray == null || suffixArray.length == 0) {
            return false;
        }
        boolean result = false;
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        List<ParsedEmail> emailTemp = new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            for (String suffix : suffixArray) {
                if (!TextUtils.isEmpty(suffix)) {
                    ParsedEmail parsedEmail = new ParsedEmail();
                    parsedEmail.setCount(1);
                    parsedEmail.setEmailContent(suffix);
                    // Each later suffix gets a time one millisecond older. Starting from time T,
                    // the first three get T, T-1 and T-2, so they stay distinct in array order.
                    long nextTime = currentTimeMillis - 1;
                    parsedEmail.setUpdateTime(currentTimeMillis);
                    parsedEmail.setType(2);
                    emailTemp.add(parsedEmail);
                    currentTimeMillis = nextTime;
                }
            }
            cacheSorted(emailTemp);
            result = diskCache.insertAll(emailTemp);
        } else {
            // Indexes the existing rows by content; if two rows share content, the later one wins.
            Map<String, ParsedEmail> value2key = new HashMap<>();
            for (ParsedEmail existing : allEmailTemp) {
                value2key.put(existing.getEmailContent(), existing);
            }
            for (String suffix : suffixArray) {
                if (!TextUtils.isEmpty(suffix)) {
                    ParsedEmail suffixTemp = value2key.get(suffix);
                    if (suffixTemp == null) {
                        ParsedEmail newEmail = new ParsedEmail();
                        newEmail.setCount(1);
                        newEmail.setEmailContent(suffix);
                        long nextTime = currentTimeMillis - 1;
                        newEmail.setUpdateTime(currentTimeMillis);
                        newEmail.setType(2);
                        // Added to the shared list as well as to the insert batch, so memory and
                        // disk agree after insertAll.
                        allEmailTemp.add(newEmail);
                        emailTemp.add(newEmail);
                        currentTimeMillis = nextTime;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("type", (Integer) 2);
                        diskCache.update(ParsedEmail.class, values, "data_content = ? ", suffix);
                        suffixTemp.setType(2);
                    }
                }
            }
            cacheSorted(allEmailTemp);
            if (emailTemp.size() > 0) {
                result = diskCache.insertAll(emailTemp);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Suffix save run by code 0 from SuffixInitCallback. Rows get no type; existing matches get
     * their count raised and their time refreshed on disk, and new ones are inserted with count 1.
     * Return values follow insertSuffixesTyped.
     */
    boolean insertSuffixes(String[] suffixArray, DiskCache diskCache) {
        if (suffixArray == null || suffixArray.length == 0) {
            return false;
        }
        boolean result = false;
        List<ParsedEmail> allEmailTemp = this.cachedEmails;
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            allEmailTemp = diskCache.find(ParsedEmail.class, null);
            cacheSorted(allEmailTemp);
        }
        List<ParsedEmail> emailTemp = new ArrayList<>();
        if (BaseUtils.isNullOrEmpty(allEmailTemp)) {
            for (String suffix : suffixArray) {
                if (!TextUtils.isEmpty(suffix)) {
                    ParsedEmail parsedEmail = new ParsedEmail();
                    parsedEmail.setCount(1);
                    parsedEmail.setEmailContent(suffix);
                    // Each row takes the clock from a separate call, so equal times are possible,
                    // unlike the strictly decreasing times in insertSuffixesTyped.
                    parsedEmail.setUpdateTime(System.currentTimeMillis());
                    emailTemp.add(parsedEmail);
                }
            }
            cacheSorted(emailTemp);
            result = diskCache.insertAll(emailTemp);
        } else {
            Map<String, ParsedEmail> value2key = new HashMap<>();
            for (ParsedEmail existing : allEmailTemp) {
                value2key.put(existing.getEmailContent(), existing);
            }
            for (String suffix : suffixArray) {
                ParsedEmail suffixTemp = value2key.get(suffix);
                if (suffixTemp != null) {
                    suffixTemp.addCount();
                    ContentValues values = new ContentValues();
                    values.put("count", Integer.valueOf(suffixTemp.getCount()));
                    values.put("update_time", Long.valueOf(System.currentTimeMillis()));
                    diskCache.update(ParsedEmail.class, values, "data_content = ? ", suffix);
                } else {
                    ParsedEmail newEmail = new ParsedEmail();
                    newEmail.setCount(1);
                    newEmail.setEmailContent(suffix);
                    newEmail.setUpdateTime(System.currentTimeMillis());
                    allEmailTemp.add(newEmail);
                    emailTemp.add(newEmail);
                }
            }
            cacheSorted(allEmailTemp);
            if (emailTemp.size() > 0) {
                result = diskCache.insertAll(emailTemp);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds a suffix list from the resource array for use when nothing is stored, and returns
     * null when there are no suffixes. Once the inner version is 2 or more, an existing list is
     * returned unchanged; it is rebuilt only while the version is below 2.
     */
    final ArrayList<ParsedEmail> buildSuffixList() {
        if (this.suffixes == null || this.suffixes.length == 0) {
            return null;
        }
        if (this.suffixEmails == null) {
            this.suffixEmails = new ArrayList<>();
        } else {
            if (RunConfig.getInnerEmailVersion() < 2) {
                this.suffixEmails.clear();
            } else {
                return this.suffixEmails;
            }
        }
        // Uses the times -1, -2, -3 … in array order instead of clock values.
        int timeStamp = -1;
        for (String suffix : this.suffixes) {
            if (!TextUtils.isEmpty(suffix)) {
                ParsedEmail parsedEmail = new ParsedEmail();
                parsedEmail.setCount(1);
                // Only a suffix starting with '@' is rewritten, and replace then removes every '@'
                // in it: "@a.b" becomes "a.b".
                if (suffix.startsWith("@")) {
                    suffix = suffix.replace("@", "");
                }
                parsedEmail.setEmailContent(suffix);
                parsedEmail.setUpdateTime(timeStamp);
                timeStamp--;
                this.suffixEmails.add(parsedEmail);
            }
        }
        return this.suffixEmails;
    }

    /**
     * Code 1 runs insertOrUpdateEmail on the write task.
     */
    public void recordEmailAsync(String content) {
        if (this.writeTask == null) {
            this.writeTask = new EmailWriteTask(this);
        }
        CustomTask task = obtainCustomTask(this.writeTask);
        task.setParams(1, content);
        postTaskAsync(task);
    }

    /**
     * Code 6 runs incrementCount; it is posted synchronously, unlike recordEmailAsync.
     */
    public void incrementCountSync(int recommandId) {
        if (this.writeTask == null) {
            this.writeTask = new EmailWriteTask(this);
        }
        CustomTask task = obtainCustomTask(this.writeTask);
        task.setParams(6, Integer.valueOf(recommandId));
        postTaskSync(task);
    }

    /**
     * Code 0 runs insertSuffixes.
     */
    public void saveSuffixesAsync(String[] suffixArray) {
        if (this.writeTask == null) {
            this.writeTask = new EmailWriteTask(this);
        }
        CustomTask task = obtainCustomTask(this.writeTask);
        task.setParams(0, suffixArray);
        postTaskAsync(task);
    }

    /**
     * Code 7 runs insertSuffixesTyped.
     */
    public void saveSuffixesSync(String[] suffixArray) {
        if (this.writeTask == null) {
            this.writeTask = new EmailWriteTask(this);
        }
        CustomTask task = obtainCustomTask(this.writeTask);
        task.setParams(7, suffixArray);
        postTaskSync(task);
    }

    /**
     * Code 2 on the read task runs queryPrefix with the given listener.
     */
    public void queryPrefixAsync(String prefix, OnCacheDataLoadListener<ParsedEmail> listener) {
        if (this.readTask == null) {
            this.readTask = new EmailReadTask(this);
        }
        CustomTask task = obtainCustomTask(this.readTask);
        task.setParams(2, prefix, listener);
        postTaskAsync(task);
    }

    /**
     * Code 5 runs loadSuffixEmails.
     */
    public void loadAllSync(OnCacheDataLoadListener<ParsedEmail> listener) {
        if (this.readTask == null) {
            this.readTask = new EmailReadTask(this);
        }
        CustomTask task = obtainCustomTask(this.readTask);
        task.setParams(5, listener);
        postTaskSync(task);
    }

    /**
     * Code 4 runs checkEmpty; it goes through the write task even though it only reads.
     */
    public void checkEmptyAsync(OnFinishListener<Boolean> listener) {
        if (this.writeTask == null) {
            this.writeTask = new EmailWriteTask(this);
        }
        CustomTask task = obtainCustomTask(this.writeTask);
        task.setParams(4, listener);
        postTaskAsync(task);
    }

    /**
     * Sorts the list in place by ParsedEmail's natural ordering and makes it the shared cache.
     * Null or empty lists are ignored, so an empty disk read never clears the cache.
     */
    private void cacheSorted(List<ParsedEmail> recommends) {
        if (!BaseUtils.isNullOrEmpty(recommends)) {
            Collections.sort(recommends);
            this.cachedEmails = recommends;
        }
    }
}
