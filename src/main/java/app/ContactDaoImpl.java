package app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.iflytek.common.util.log.Logging;
import com.iflytek.libcontact.entities.PhoneDbContactItem;
import com.iflytek.libcontact.entities.PhoneDbContactSubItem;
import com.iflytek.libcontact.entities.SimDbContactItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ContactDao over ContactsContract (phone contacts) and content://icc/adn (SIM contacts). Values
 * the caller gives go to the provider as selection arguments.
 */
public class ContactDaoImpl implements ContactDao {

    private static final String TAG = "ContactDaoImpl";
    private static final Uri SIM_URI = Uri.parse("content://icc/adn");
    private static final String[] DATA_PROJECTION = {
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3
    };
    private static final String DATA_MIMETYPES = ContactsContract.Data.MIMETYPE + " IN (?,?,?,?)";

    private final ContentResolver resolver;

    public ContactDaoImpl(Context context) {
        this.resolver = context.getContentResolver();
    }

    @Override
    public List<String> queryPhoneNames() {
        List<String> names = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                    new String[] {ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                if (name != null) {
                    names.add(name);
                }
            }
        } catch (Exception e) {
            log("queryPhoneNames", e);
        } finally {
            close(cursor);
        }
        return names.isEmpty() ? null : names;
    }

    @Override
    public List<String> querySimNames() {
        List<String> names = new ArrayList<String>();
        List<SimDbContactItem> items = querySimItems();
        if (items != null) {
            for (SimDbContactItem item : items) {
                if (item.getContactName() != null) {
                    names.add(item.getContactName());
                }
            }
        }
        return names.isEmpty() ? null : names;
    }

    @Override
    public List<PhoneDbContactItem> queryPhoneItems() {
        return queryData(null, null);
    }

    @Override
    public List<SimDbContactItem> querySimItems() {
        List<SimDbContactItem> items = new ArrayList<SimDbContactItem>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(SIM_URI, null, null, null, null);
            if (cursor != null) {
                int idIndex = cursor.getColumnIndex("_id");
                int nameIndex = cursor.getColumnIndex("name");
                int numberIndex = cursor.getColumnIndex("number");
                while (cursor.moveToNext()) {
                    SimDbContactItem item = new SimDbContactItem();
                    if (idIndex >= 0) {
                        item.setPhoneID(cursor.getString(idIndex));
                        item.setContactID(cursor.getString(idIndex));
                    }
                    if (nameIndex >= 0) {
                        item.setContactName(cursor.getString(nameIndex));
                    }
                    if (numberIndex >= 0) {
                        item.setPhoneNum(cursor.getString(numberIndex));
                    }
                    items.add(item);
                }
            }
        } catch (Exception e) {
            log("querySimItems", e);
        } finally {
            close(cursor);
        }
        return items.isEmpty() ? null : items;
    }

    @Override
    public List<PhoneDbContactItem> queryPhoneItemsByName(String name, boolean isFuzzyQuery) {
        String selection = ContactsContract.Data.DISPLAY_NAME + (isFuzzyQuery ? " LIKE ?" : " = ?");
        String arg = isFuzzyQuery ? "%" + name + "%" : name;
        return queryData(selection, new String[] {arg});
    }

    @Override
    public List<PhoneDbContactItem> queryPhoneItemsByNum(String num, boolean isFuzzyQuery) {
        List<String> ids = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.CONTACT_ID},
                    numberSelection(isFuzzyQuery), new String[] {numberArg(num, isFuzzyQuery)}, null);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id != null && !ids.contains(id)) {
                    ids.add(id);
                }
            }
        } catch (Exception e) {
            log("queryPhoneItemsByNum", e);
        } finally {
            close(cursor);
        }
        if (ids.isEmpty()) {
            return null;
        }
        // SQLite binds at most 999 arguments in one query, so the ids are queried in chunks.
        List<PhoneDbContactItem> items = new ArrayList<PhoneDbContactItem>();
        for (int from = 0; from < ids.size(); from += 500) {
            List<String> chunk = ids.subList(from, Math.min(from + 500, ids.size()));
            StringBuilder selection = new StringBuilder(ContactsContract.Data.CONTACT_ID).append(" IN (");
            for (int i = 0; i < chunk.size(); i++) {
                selection.append(i == 0 ? "?" : ",?");
            }
            selection.append(')');
            List<PhoneDbContactItem> found = queryData(selection.toString(), chunk.toArray(new String[chunk.size()]));
            if (found != null) {
                items.addAll(found);
            }
        }
        return items.isEmpty() ? null : items;
    }

    @Override
    public List<String> queryPhoneNumbers(String num, boolean isFuzzyQuery) {
        List<String> numbers = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                    numberSelection(isFuzzyQuery), new String[] {numberArg(num, isFuzzyQuery)}, null);
            while (cursor != null && cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null) {
                    numbers.add(number);
                }
            }
        } catch (Exception e) {
            log("queryPhoneNumbers", e);
        } finally {
            close(cursor);
        }
        return numbers.isEmpty() ? null : numbers;
    }

    private static String numberSelection(boolean isFuzzyQuery) {
        return ContactsContract.CommonDataKinds.Phone.NUMBER + (isFuzzyQuery ? " LIKE ?" : " = ?");
    }

    private static String numberArg(String num, boolean isFuzzyQuery) {
        return isFuzzyQuery ? "%" + num + "%" : num;
    }

    /**
     * Reads the phone, email, address and organisation rows matching the selection and groups
     * them by contact.
     */
    private List<PhoneDbContactItem> queryData(String selection, String[] selectionArgs) {
        String where = DATA_MIMETYPES + (selection == null ? "" : " AND (" + selection + ")");
        String[] args = new String[4 + (selectionArgs == null ? 0 : selectionArgs.length)];
        args[0] = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        args[1] = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
        args[2] = ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE;
        args[3] = ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, args, 4, selectionArgs.length);
        }
        Map<String, PhoneDbContactItem> items = new LinkedHashMap<String, PhoneDbContactItem>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(ContactsContract.Data.CONTENT_URI, DATA_PROJECTION, where, args,
                    ContactsContract.Data.CONTACT_ID);
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                if (id == null) {
                    continue;
                }
                PhoneDbContactItem item = items.get(id);
                if (item == null) {
                    item = new PhoneDbContactItem();
                    item.setContactID(id);
                    item.setContactName(cursor.getString(1));
                    items.put(id, item);
                }
                String mimeType = cursor.getString(2);
                PhoneDbContactSubItem sub = new PhoneDbContactSubItem();
                sub.mValue = cursor.getString(3);
                sub.mTypeInt = cursor.isNull(4) ? 0 : cursor.getInt(4);
                sub.mTypeString = cursor.getString(5);
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    item.addNumber(sub);
                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    item.addEmail(sub);
                } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mimeType)) {
                    item.addAddress(sub);
                } else {
                    item.addDepartment(sub);
                }
            }
        } catch (Exception e) {
            log("queryData", e);
        } finally {
            close(cursor);
        }
        return items.isEmpty() ? null : new ArrayList<PhoneDbContactItem>(items.values());
    }

    private static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    private static void log(String what, Exception e) {
        if (Logging.isDebugLogging()) {
            Logging.w(TAG, what + " failed", e);
        }
    }
}
