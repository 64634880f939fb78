/*
 * Keeps a cached copy of device contacts and answers contact queries from it, reading the device
 * directly when the cache is not marked ready. The constructor creates a ContactHandler, requests
 * an upgrade when the settings flag says the contact db is not initialized, and registers a
 * ContactObserver on the contacts provider. Provider changes reach the handler, which later calls
 * updateContacts. updateContacts rebuilds the cache grouped by resolved name and clears the ready
 * flag, and a follow-up search through ContactQueryCallback sets the flag again. The static lock
 * guards creation and use of the shared handler field.
 */
package app;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.depend.assist.services.IContactManager;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.libcontact.ContactHelper;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.libcontact.entities.ContactItem;
import com.iflytek.libcontact.util.ContactUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通讯录管理
 *
 */
public class ContactManager implements IContactManager {

    private static final String TAG = "ContactManager";

    // 上下文
    private Context context = null;
    // 通讯录查询辅助类
    private ContactHelper contactHelper = null;
    /**
     * Time of the last update or of a change skipped for lack of permission; persisted in
     * AssistSettings and reloaded in the constructor.
     */
    private long contactChangeTime = 0L;
    private ContactObserver contentObserver;

    /**
     * Package-visible so ContactObserver can reach it; destroyHandler sets it to null and callers
     * recreate it lazily through createHandler.
     */
    ContactHandler handler;

    /**
     * Static, so the one lock is shared by every manager instance.
     */
    static final byte[] lock = new byte[0];

    private ContactDataSource dataSource;

    /**
     * The handler is created before upgradeIfNeeded so the upgrade request has somewhere to go.
     */
    public ContactManager(Context context, ContactDataSource dataSource) {
        this.context = context;
        this.contactHelper = new ContactHelper(context);
        this.dataSource = dataSource;

        contactChangeTime = AssistSettings.getContactChangeTime();
        createHandler();
        upgradeIfNeeded();
        startObserving();
    }

    /**
     * Creates the handler only if none exists, checked under the lock, so concurrent callers get
     * one instance; this manager is passed as both its strong and its weak reference.
     */
    final void createHandler() {
        synchronized (lock) {
            if (handler == null) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "init contact handler");
                }
                handler = new ContactHandler(this, this);
                handler.onIdle();
            }
        }
    }

    /**
     * Only drops the reference; the next update or upgrade request creates a new handler.
     */
    final void destroyHandler() {
        synchronized (lock) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "auto destroy contact handler");
            }

            if (handler != null) {
                handler = null;
            }
        }
    }

    /**
     * Only a ContactDataManager source is upgraded, but the ready flag is set to true in every
     * case.
     */
    final void upgradeContacts() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start upgrade contacts");
        }

        if (dataSource != null && dataSource instanceof ContactDataManager) {
            ((ContactDataManager) dataSource).upgradeContacts();
        }

        AssistSettings.setContactDbInited(true);

        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "end upgrade contacts");
        }
    }

    final void updateContacts() {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start update contacts");
        }

        // On Android M and above without READ_CONTACTS, only the change time is recorded and the
        // cache is left untouched.
        if (PhoneInfoUtils.isOrAboveM() && !RequestPermissionUtil.checkPermission(context, "android.permission.READ_CONTACTS")) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "android M ,contact change,but not have permisson,return");
            }
            contactChangeTime = System.currentTimeMillis();
            AssistSettings.setContactChangeTime(contactChangeTime);
            return;
        }

        if (dataSource != null && contactHelper != null) {
            List<ContactItem> contactItems = contactHelper.syncQueryContactItems(false);
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "query local device contacts finish, contacts cnt:" + (contactItems == null ? 0 : contactItems.size()));
            }

            List<ContactEngineItem> list = new LinkedList<>();
            if (contactItems != null && contactItems.size() > 0) {
                // Groups device contacts by resolved name; contacts with an empty name are
                // dropped, and an empty resolution falls back to the raw name. Two entries whose
                // names resolve to the same string become one ContactEngineItem holding both.
                HashMap<String, List<ContactItem>> hashMap = new HashMap<>();
                // One builder is reused for every resolveContactName call in the loop.
                StringBuilder buffer = new StringBuilder();
                for (ContactItem contactItem : contactItems) {
                    String name = contactItem.getName();
                    if (!TextUtils.isEmpty(name)) {
                        String simplifiedName = ContactUtils.resolveContactName(buffer, name, 1);
                        if (TextUtils.isEmpty(simplifiedName)) {
                            simplifiedName = name;
                        }
                        List<ContactItem> items = hashMap.get(simplifiedName);
                        if (items == null) {
                            items = new LinkedList<>();
                            items.add(contactItem);
                        } else {
                            items.add(contactItem);
                        }
                        // Putting the list back is needed only for a newly created list; for an
                        // existing one it rewrites the same reference.
                        hashMap.put(simplifiedName, items);
                    }
                }
                Set<Map.Entry<String, List<ContactItem>>> entries = hashMap.entrySet();
                for (Map.Entry<String, List<ContactItem>> entry : entries) {
                    list.add(new ContactEngineItem(entry.getKey(), entry.getValue()));
                }
            }

            // The cache is cleared even when the grouped list is empty, so a device with no named
            // contacts leaves the cache empty.
            dataSource.clearContacts();
            if (list.size() > 0) {
                if (Logging.isDebugLogging()) {
                    Logging.d(TAG, "merge local device contacts finish, contacts cnt:" + list.size());
                }
                dataSource.saveContacts(list);
            }

            // Until the search below finishes, queries that check the ready flag go to the device
            // instead of the cache.
            AssistSettings.setContactDbInited(false);
            // The placeholder search exists only so that its callback, ContactQueryCallback, marks
            // the cache ready again.
            dataSource.searchContactsAsync("mock", true, new ContactQueryCallback(this));

            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "end update contacts");
            }
        }
        // Reached after a rebuild and also when there is no data source or helper; the change time
        // is always updated here.
        contactChangeTime = System.currentTimeMillis();
        AssistSettings.setContactChangeTime(contactChangeTime);
    }

    /**
     * Watches the contacts URI including its descendants; any exception during registration is
     * swallowed and leaves the manager without change notifications.
     */
    public synchronized void registerContentObserver() {
        try {
            // 注册监听函数
            contentObserver = new ContactObserver(this, null);

            ContentResolver resolver = context.getContentResolver();
            if (resolver != null) {
                resolver.registerContentObserver(
                        ContactsContract.Contacts.CONTENT_URI,
                        true,
                        contentObserver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when an upgrade was requested and false when the settings flag already marks
     * the db as initialized.
     */
    private boolean upgradeIfNeeded() {
        if (AssistSettings.isContactDbInited()) {
            return false;
        }

        if (handler == null) {
            createHandler();
        }

        synchronized (lock) {
            if (handler != null) {
                handler.requestUpgrade();
            }
        }
        return true;
    }

    @Override
    public List<String> queryAllContactsName(boolean control) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start query all contacts by name");
        }
        List<String> list = null;
        // The cache is used only when the ready flag is set; an empty but non-null cache list is
        // returned as is.
        if (dataSource != null && AssistSettings.isContactDbInited()) {
            list = dataSource.getContactNames();
        }
        if (list == null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "query contacts cache null, we get from the device");
            }
            if (contactHelper != null) {
                list = contactHelper.syncQueryContactNames(control);
                // A non-empty device result forces a rebuild, so later calls can be served from
                // the cache.
                if (list != null && list.size() > 0) {
                    refreshContactCache();
                }
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "query all contacts by name:" + (list == null ? 0 : list.size()));
        }
        return list;
    }

    /**
     * 查询所有通讯录填充词条
     *
     * @return 通讯录填充词条
     */
    @Override
    public List<ContactEngineItem> queryAllContacts() {
        // Delegates to the data source without checking the ready flag; null when there is no
        // source.
        if (dataSource != null) {
            return dataSource.getContacts();
        }

        return null;
    }

    /**
     * 查询所有通讯录号码填充词条
     *
     * @return 通讯录号码填充词条
     */
    @Override
    public List<String> queryAllContactsNumber() {
        if (dataSource != null) {
            return dataSource.getContactNumbers();
        }

        return null;
    }

    @Override
    public void forceContactFreshDB() {
        // Forces a rebuild regardless of the ready flag.
        refreshContacts(true);
    }

    private void startObserving() {
        registerContentObserver();
    }

    @Override
    public List<ContactEngineItem> queryContactSetByName(boolean control, String name, boolean bool) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "start get contact info:" + name);
        }
        List<ContactEngineItem> list = null;
        if (dataSource != null && AssistSettings.isContactDbInited()) {
            list = dataSource.searchContacts(name, control);
        }
        if (list == null) {
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "get contact info from cache null, we get from device");
            }
            if (contactHelper != null) {
                list = convertContactItems(contactHelper.syncQueryContactItemByName(name, bool, control));
                if (list != null && list.size() > 0) {
                    refreshContactCache();
                }
            }
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "get contact info finsh, with size:" + (list == null ? 0 : list.size()));
        }
        return list;
    }

    /**
     * 将联系人类转换成引擎Item
     *
     * @return 引擎Item
     */
    private List<ContactEngineItem> convertContactItems(List<ContactItem> contactItems) {
        // Null stays null, an empty input gives an empty LinkedList, and otherwise each item is
        // cloned into an ArrayList in order.
        List<ContactEngineItem> value = null;

        if (contactItems == null) {
            value = null;
        } else if (contactItems.size() == 0) {
            value = new LinkedList<>();
        } else {
            value = new ArrayList<>();

            for (ContactItem contactItem : contactItems) {
                value.add(ContactEngineItem.cloneFromContactItem(contactItem));
            }
        }

        return value;
    }

    /**
     * Always forces the rebuild, since true bypasses the ready-flag check.
     */
    private void refreshContactCache() {
        refreshContacts(true);
    }

    /**
     * With control false, an update is requested only while the ready flag is unset; the request
     * replaces any pending update and runs without the ten-second delay.
     */
    public void refreshContacts(boolean control) {
        if (control || !AssistSettings.isContactDbInited()) {
            if (handler == null) {
                createHandler();
            }

            synchronized (lock) {
                if (handler != null) {
                    handler.requestUpdate();
                }
            }
        }
    }
}
