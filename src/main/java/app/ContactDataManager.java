/*
 * Stores and searches contacts through ContactCache, encrypting on the way in and decrypting on
 * the way out. Writes map each ContactEngineItem to a ContactRecord with its own time id, and
 * reads map records back through ContactRecordMapper. Name searches encrypt the query, resolving
 * it through ContactUtils first unless matching exactly. The synchronous path returns results
 * directly, while the asynchronous one lets QueryListener convert them and post them through a
 * main-looper handler to the caller's listener. upgradeContacts rewrites every stored record
 * through ContactJsonConverter and must run off the main thread.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.libcontact.util.ContactUtils;
import com.iflytek.sdk.dbcache.handler.OnCacheDataLoadListener;
import com.iflytek.sdk.dbcache.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactDataManager implements ContactDataSource {

    private ContactCache dao;
    static final int MSG_FINISH_NORMAL = 1;
    static final int MSG_FINISH_SEARCH = 2;
    /**
     * Bound to the main looper, so postResult delivers every asynchronous search result on the UI
     * thread.
     */
    private Handler handler = new CallbackHandler(this, Looper.getMainLooper());
    /**
     * Scratch buffer reused by resolveName across calls; created lazily and dropped by release.
     */
    private StringBuilder nameBuilder;

    public ContactDataManager(ContactCache dao) {
        this.dao = dao;
    }

    /**
     * Resets the cache tasks and drops the name buffer; resolveName rebuilds the buffer on its
     * next call.
     */
    public void release() {
        dao.resetTasks();
        nameBuilder = null;
    }

    @Override
    public List<ContactEngineItem> getContacts() {
        List<ContactRecord> list = dao.queryAllRecords();
        ArrayList<ContactEngineItem> result = toContacts(list);
        return result;
    }

    @Override
    public List<String> getContactNumbers() {
        List<ContactRecord> list = dao.queryAllEntries();
        List<String> result = toNumbers(list);
        return result;
    }

    @Override
    public List<String> getContactNames() {
        List<String> list = dao.queryAllNames();
        List<String> result = decryptNames(list);
        return result;
    }

    /**
     * Returns the input itself when it is null or empty. Otherwise it builds a new list in which
     * each stored name has gone through ContactCrypto.decrypt, so an empty stored entry becomes
     * null.
     */
    private List<String> decryptNames(List<String> list) {
        List<String> result = list;

        if (list != null && list.size() > 0) {
            result = new ArrayList<String>(list.size());
            for (String s : list) {
                String name = ContactCrypto.decrypt(s);
                result.add(name);
            }
        }

        return result;
    }

    @Override
    public void clearContacts() {
        dao.clearCache();
    }

    @Override
    public void saveContacts(List<ContactEngineItem> contacts) {
        // Null or empty input returns before any record is built, so the cache is never called.
        if (contacts == null || contacts.size() == 0) {
            return;
        }

        ArrayList<ContactRecord> list = new ArrayList<ContactRecord>(contacts.size());

        for (ContactEngineItem item : contacts) {
            // Each record gets its own currentTimeId call, stored with it as its content key. A
            // null item maps to a null record that is still added.
            ContactRecord record = ContactRecordMapper.toRecord(item, ContactCrypto.currentTimeId());
            list.add(record);
        }

        dao.saveContacts(list);
    }

    @Override
    public void searchContactsAsync(String name, boolean isMatchName, OnFinishListener<List<ContactEngineItem>> listener) {
        if (TextUtils.isEmpty(name) || listener == null) {
            return;
        }

        String newStr = name;
        // Without exact-name matching the query is resolved first, and an empty resolution falls
        // back to the raw name.
        if (!isMatchName) {
            newStr = resolveName(name);
            if (TextUtils.isEmpty(newStr)) {
                newStr = name;
            }
        }
        // Encrypted with the same routine ContactRecordMapper.toRecord applies to stored engine
        // names, so the cache compares encrypted forms.
        newStr = ContactCrypto.encrypt(newStr);

        // The listener keeps the raw name, not the encrypted one, for use after loading.
        OnCacheDataLoadListener<ContactRecord> listener2 = new QueryListener(this, isMatchName, name, listener);
        dao.queryByNameAsync(newStr, listener2);
    }

    @Override
    public List<ContactEngineItem> searchContacts(String name, boolean isMatchName) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String newStr = name;
        if (!isMatchName) {
            newStr = resolveName(name);
            if (TextUtils.isEmpty(newStr)) {
                newStr = name;
            }
        }

        newStr = ContactCrypto.encrypt(newStr);
        List<ContactRecord> list = dao.queryByNameSync(newStr);
        // A null result from the cache returns null, keeping it distinct from an empty list.
        if (list == null) {
            return null;
        }
        List<ContactEngineItem> result = toContacts(list);
        if (isMatchName) {
            return result;
        }

        return filterContacts(result, name);
    }

    public void upgradeContacts() {
        // Refuses to run on the main thread, since it reads, deletes and rewrites the whole table
        // synchronously.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("do not do this in UI thread!");
        }

        try {
            final List<ContactRecord> oldList = dao.queryAllRecords();
            if (BaseUtils.isNullOrEmpty(oldList)) {
                if (Logging.isDebugLogging()) {
                    Logging.d("contact upgrade：", "old contacts query get null, we delete old data");
                }
                clearContacts();
            } else {
                if (Logging.isDebugLogging()) {
                    Logging.d("contact upgrade：", "old size:" + oldList.size());
                }
                // Rows are cleared before conversion, so if no record converts, the early return
                // leaves the table empty.
                clearContacts();
                List<ContactEngineItem> newList = ContactJsonConverter.toEngineItems(oldList);
                if (BaseUtils.isNullOrEmpty(newList)) {
                    return;
                }
                if (Logging.isDebugLogging()) {
                    Logging.d("contact upgrade：", "after convert size:" + newList.size());
                }
                // saveContacts encrypts each converted item again under a fresh time id.
                saveContacts(newList);
            }
        } catch (Throwable t) {
        }
    }

    final ArrayList<ContactEngineItem> toContacts(List<ContactRecord> list) {
        ArrayList<ContactEngineItem> result = null;

        if (list != null) {
            result = new ArrayList<ContactEngineItem>(list.size());
            for (ContactRecord item : list) {
                result.add(ContactRecordMapper.toEngineItem(item));
            }
        }

        return result;
    }

    private List<String> toNumbers(List<ContactRecord> list) {
        List<String> result = null;

        if (list != null) {
            List<String> jsonStrList = new ArrayList<String>();
            for (ContactRecord contactRecord : list) {
                // Content is decrypted with the time id stored beside it, and records whose
                // decryption is empty are skipped before the number list is built.
                String jsonString = ContactCrypto.decryptAt(contactRecord.getContent(), contactRecord.getTime());
                if (TextUtils.isEmpty(jsonString)) {
                    continue;
                }

                jsonStrList.add(jsonString);
            }

            result = ContactEngineItem.contactInfoList2NumberList(jsonStrList);
        }

        return result;

    }

    private String resolveName(final String name) {
        if (!TextUtils.isEmpty(name)) {
            // The shared buffer is emptied before each use so text from an earlier call cannot
            // carry into this one.
            if (nameBuilder == null) {
                nameBuilder = new StringBuilder();
            } else {
                nameBuilder.delete(0, nameBuilder.length());
            }

            final String resolvedName = ContactUtils.resolveContactName(nameBuilder, name, 1);
            if (!TextUtils.isEmpty(resolvedName)) {
                return resolvedName;
            }
        }
        // Empty input or an empty resolution returns the name unchanged.
        return name;
    }

    List<ContactEngineItem> filterContacts(List<ContactEngineItem> list, String name) {
        List<ContactEngineItem> result = list;
        if (list != null && list.size() != 0) {
            result = new ArrayList<ContactEngineItem>();
        }
        return result;
    }

    void postResult(List<ContactEngineItem> list, OnFinishListener<List<ContactEngineItem>> listener) {
        ResultHolder<List<ContactEngineItem>> holder = new ResultHolder<List<ContactEngineItem>>();
        holder.data = list;
        holder.listener = listener;
        // Always tagged as a search result; CallbackHandler treats both finish codes alike.
        Message msg = handler.obtainMessage(ContactDataManager.MSG_FINISH_SEARCH, holder);
        handler.sendMessage(msg);
    }

}
