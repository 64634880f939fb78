/*
 * Holds the speech candidate words and answers whether a word is among them. loadEntity stores the
 * resource provider and queues a SpeechIntensiveLoadTask on the serial speech_intensive_res
 * executor. That task fills words from the assets or the database cache, using RunConfig's stored
 * version to choose. The static LOCK is shared by all instances and guards every read and
 * replacement of words. get returns this instance as the checker.
 */
package app;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音选词结果判断
 * 
 */

public class SpeechIntensiveRecData extends BaseDataGetter implements SpeechIntensiveChecker {

    public SpeechIntensiveRecData(Context context,
            DataProvider configProvider, SpeechIntensiveResCache themeConfig) {
        super(context, configProvider, themeConfig);
        // The cache is kept here as well as passed to super, because the load task and
        // applyResource read it directly.
        cache = themeConfig;
    }

    @Override
    public Object get() {
        return asChecker();
    }

    @Override
    public boolean containsSpeechWord(String word) {
        /*
         * 1、如果目标词为空，返回false 2、如果目标词在语音智能选词产品词条中存在，返回true
         */
        if (!TextUtils.isEmpty(word)) {
            // Until the load task has assigned words it is null, so every lookup returns false.
            // Lookups use List.contains, which is linear in the list size.
            synchronized (LOCK) {
                if (words != null && words.size() > 0 && words.contains(word)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMessage(int what, Message params) {

    }

    @Override
    public void loadEntity(IBusinessEntity entity) {
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechIntensiveRecDataImpl", "initEntity");
        }
        // Unchecked cast: the entity's get must return a SpeechIntensiveResProvider, or the load
        // task throws ClassCastException when it calls getSpeechIntensiveRes.
        provider = (IBusinessEntity<SpeechIntensiveResProvider>) entity;
        startLoad();
    }

    private void startLoad() {
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechIntensiveRecDataImpl", "init");
        }
        // Loading runs asynchronously, so loadEntity returns before words is filled.
        AsyncExecutor.executeSerial(new SpeechIntensiveLoadTask(this),
                "speech_intensive_res");
    }

    /**
     * 应用资源
     * 
     * @param data
     *            资源数据
     */
    void applyResource(SpeechIntensiveResData data) {
        if (Logging.isDebugLogging()) {
            Logging.d("SpeechIntensiveRecDataImpl", "loadAssertResource");
        }
        // Needs non-empty resources and a cache; otherwise nothing changes, including the stored
        // version.
        if (data != null && data.getResources() != null && data.getResources().size() > 0
                && cache != null) {
            // Old rows are deleted before the new ones are saved, so the table holds only this
            // version's words.
            cache.clearRecords();
            List<SpeechIntensiveResRecord> records = new ArrayList<SpeechIntensiveResRecord>();
            for (String word : data.getResources()) {
                SpeechIntensiveResRecord record = new SpeechIntensiveResRecord();
                record.setName(word);
                records.add(record);
            }
            cache.saveRecords(records);
            synchronized (LOCK) {
                // The list from data is stored directly, not copied.
                words = data.getResources();
            }
            // The version is recorded only after the records have been written.
            RunConfig.setSpeechIntensiveResVersion(data.getVersion());
        }
    }

    public SpeechIntensiveChecker asChecker() {
        return this;
    }

    /**
     * 语音资源提供者
     */
    IBusinessEntity<SpeechIntensiveResProvider> provider;
    /**
     * 语音候选词去重已存在词列表
     */
    List<String> words;
    /**
     * 语音资源缓存
     */
    SpeechIntensiveResCache cache;
    /**
     * 词列表的同步锁
     */
    static final byte[] LOCK = new byte[0];
}
