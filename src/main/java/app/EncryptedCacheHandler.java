/*
 * Stores and reads string cache entries by type, encrypting each with DES under a key derived from
 * a timestamp. A write takes the current time, builds the key from it and saves the ciphertext
 * together with that time. A read fetches records and rebuilds each key from the record's update
 * time. Async loads go through CacheLoadCallback2, which calls decodeEntries and then
 * dispatchResult. dispatchResult posts message code 1, and onMessage hands the list to the
 * listener.
 */
package app;

import android.content.Context;
import android.os.Message;

import com.iflytek.common.util.security.DesUtils;
import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;
import com.iflytek.inputmethod.service.data.interfaces.IPrivacy;

import java.util.ArrayList;
import java.util.List;

public class EncryptedCacheHandler extends BaseDataGetter implements IPrivacy {
    private DataBlobCache cache;

    @Override
    public Object get() {
        return asPrivacy();
    }

    @Override
    public void loadEntity(IBusinessEntity paramNetEntity) {

    }

    public EncryptedCacheHandler(Context context, DataProvider dataProvider, DataBlobCache paramDataBlobCache) {
        super(context, dataProvider, paramDataBlobCache);
        this.cache = paramDataBlobCache;
    }

    public IPrivacy asPrivacy() {
        return this;
    }

    @Override
    protected void onMessage(int code, Message msg) {
        switch (code) {
            case 1:
                // Code 1 carries the FinishResult built by dispatchResult. The listener always
                // receives false as its first argument, even when data is present.
                @SuppressWarnings("unchecked") FinishResult<List<String>> finishResult = (FinishResult<List<String>>) msg.obj;
                List<String> data = finishResult.data;
                finishResult.listener.onFinish(false, data, null);
                break;
        }
    }

    @Override
    public void getCacheContentByType(int cacheType, OnFinishListener<List<String>> listener) {
        cache.loadAsync(cacheType, new CacheLoadCallback2(this, listener));
    }

    @Override
    public List<String> getCacheContentByTypeSync(int cacheType) {
        List<CacheRecord2> records = cache.loadSync(cacheType);

        // Null and empty loads both return null rather than an empty list, which matches the async
        // path.
        if (records == null || records.size() <= 0) {
            return null;
        }

        return decodeEntries(records);
    }

    List<String> decodeEntries(List<CacheRecord2> records) {
        ArrayList<String> result = new ArrayList<String>(records.size());

        for (CacheRecord2 record : records) {
            byte[] key = buildKey(record.getUpdateTime());
            byte[] decrypted = DesUtils.desDecrypt(record.getDataContent(), key);

            // Records whose decryption returns null are skipped, so the result can hold fewer
            // entries than the input.
            if (decrypted != null) {
                result.add(new String(decrypted));
            }
        }

        return result;
    }

    /**
     * The key is the first 8 bytes of the MD5 string of the time written in decimal; for example,
     * time 1000 is hashed as the text "1000". Any bytes past a shorter digest stay zero.
     */
    private byte[] buildKey(long time) {
        byte[] bytes = Md5Utils.md5Encode(String.valueOf(time)).getBytes();
        byte[] key = new byte[8];
        System.arraycopy(bytes, 0, key, 0, bytes.length <= 8 ? bytes.length : 8);
        return key;
    }

    void dispatchResult(List<String> result, OnFinishListener<List<String>> listener) {
        FinishResult<List<String>> finishResult = new FinishResult<List<String>>();
        finishResult.data = result;
        finishResult.listener = listener;
        sendMessage(1, finishResult);
    }

    @Override
    public void clearCacheContent(int cacheType) {
        cache.deleteAsync(cacheType);
    }

    @Override
    public void insertCacheContent(int cacheType, String content, boolean flag) {
        // Reads rebuild the key from a record's update time, so this same timestamp is passed to
        // saveAsync along with the ciphertext.
        long cacheTime = System.currentTimeMillis();
        byte[] key = buildKey(cacheTime);
        byte[] encrypted = DesUtils.desEncrypt(content.getBytes(), key);
        cache.saveAsync(cacheType, encrypted, flag, cacheTime);
    }
}
