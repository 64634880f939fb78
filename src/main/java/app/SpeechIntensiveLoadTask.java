/*
 * Runnable that fills its owner's word list on a background thread. If the assets hold a resource
 * newer than the version stored in RunConfig, that resource is applied. Otherwise stored records
 * are copied into the list under the shared lock, and if there are none the asset data is applied
 * instead.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源加载任务
 * 
 */

class SpeechIntensiveLoadTask implements Runnable {

    SpeechIntensiveLoadTask(SpeechIntensiveRecData owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Without a cache the task does nothing and words stays as it was.
        if (owner.cache != null) {
            SpeechIntensiveResData data = owner.provider.get().getSpeechIntensiveRes(
                    "speech/SpeechIntensiveResList.ini", true);
            // Asset version 5 against stored 4 applies the assets; 4 against 4 falls through to
            // the database.
            if (data != null && data.getVersion() > RunConfig.getSpeechIntensiveResVersion()) {
                // 版本更新，应用新资源
                owner.applyResource(data);
            } else {
                List<SpeechIntensiveResRecord> records = owner.cache.loadRecords();
                if (records != null && records.size() > 0) {
                    synchronized (SpeechIntensiveRecData.LOCK) {
                        // Replacing and filling the list inside LOCK means containsSpeechWord
                        // never sees it half filled.
                        owner.words = new ArrayList<String>();
                        for (SpeechIntensiveResRecord record : records) {
                            owner.words.add(record.getName());
                        }
                    }
                } else {
                    // 没有就更新
                    owner.applyResource(data);
                }
            }
        }
    }
    
    final SpeechIntensiveRecData owner;
}
