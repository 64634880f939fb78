/*
 * Rebuilds ContactEngineItems from stored ContactRecords by decrypting each record's engine name
 * and content and parsing the content as JSON. The JSON holds a "sis" array of contacts, each with
 * a name under "rn" and arrays "em", "nm", "ad" and "dp". Entries in those arrays carry a value
 * under "ifi" and a type object "ift" with "cti" and "cts". A record that cannot be decoded is
 * left out, while a missing field only leaves that part of the contact unset.
 * ContactDataManager.upgradeContacts uses it to rewrite stored records.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.JsonUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.libcontact.entities.ContactEngineItem;
import com.iflytek.libcontact.entities.ContactItem;
import com.iflytek.libcontact.entities.PhoneDbContactItem;
import com.iflytek.libcontact.entities.PhoneDbContactSubItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactJsonConverter {

    /**
     * Returns null for a null or empty list. Otherwise the result omits each record that
     * toEngineItem could not convert, so it can be shorter than the input.
     */
    public static List<ContactEngineItem> toEngineItems(List<ContactRecord> list) {
        List<ContactEngineItem> result = null;

        if (list != null && list.size() != 0) {
            result = new ArrayList<ContactEngineItem>(list.size());
            for (ContactRecord r : list) {
                ContactEngineItem item = toEngineItem(r);
                if (item != null) {
                    result.add(item);
                }
            }
        }

        return result;
    }

    private static ContactEngineItem toEngineItem(ContactRecord record) {
        ContactEngineItem item = null;

        if (record != null) {
            // Any failure while decrypting or parsing is caught here and turns the whole record
            // into null, including a ClassCastException from an array entry that is not an object.
            try {
                final String engineName = ContactCrypto.decrypt(record.getEngineName());
                String json = ContactCrypto.decryptAt(record.getContent(), record.getTime());
                // A null or empty json gives null contact items rather than an empty list.
                List<ContactItem> list = parseContactItems(json);
                ContactEngineItem engineItem = new ContactEngineItem();
                engineItem.setEngineName(engineName);
                engineItem.setContactItems(list);
                item = engineItem;
            } catch (Throwable t) {
            }
        }

        return item;
    }

    private static List<ContactItem> parseContactItems(String json) {
        List<ContactItem> result = null;
        // Any JSONException, such as a missing "sis" array, discards every contact parsed so far
        // and returns null.
        if (!TextUtils.isEmpty(json)) {
            JSONObject contactItemsJson = JsonUtils.getJsonObjectFromString(json);
            try {
                JSONArray sisNode = contactItemsJson.getJSONArray("sis");

                int len = sisNode.length();
                List<ContactItem> items = new ArrayList<ContactItem>(len);
                for (int i = 0; i < len; i++) {
                    // Each element is serialised back to a string and parsed again by
                    // parseContactItem; an empty string entry adds a null item.
                    String subItemString = sisNode.get(i).toString();
                    ContactItem stepResult = parseContactItem(subItemString);
                    items.add(stepResult);
                }
                result = items;

            } catch (JSONException e) {
            }
        }
        return result;
    }

    /**
     * Parses one contact. For example,
     * {"rn":"A","nm":[{"ifi":"123","ift":{"cti":2,"cts":"work"}}]} gives name A and one number
     * with value 123, type 2 and label work, while the email, address and department sections stay
     * unset because their arrays are absent.
     */
    private static ContactItem parseContactItem(String json) {
        ContactItem result;
        if (StringUtils.isEmpty(json)) {
            return null;
        } else {
            JSONObject singleContactJson = JsonUtils.getJsonObjectFromString(json);
            PhoneDbContactItem item = new PhoneDbContactItem();
            try {
                // A missing "rn" leaves the name unset, but parsing continues with the other
                // sections.
                item.setContactName(singleContactJson.getString("rn"));
            } catch (JSONException ex) {

            }

            // em
            try {
                // Each section has its own try, so a failure in one leaves the others intact. An
                // entry missing "ifi" or "ift" drops the whole section, because the exception
                // skips setEmails even for entries already parsed.
                JSONArray emailsNode = singleContactJson.getJSONArray("em");
                if (emailsNode != null) {
                    int len = emailsNode.length();
                    ArrayList<PhoneDbContactSubItem> list = new ArrayList<PhoneDbContactSubItem>(len);

                    for (int i = 0; i < len; i++) {
                        PhoneDbContactSubItem stepResult = new PhoneDbContactSubItem();
                        JSONObject uniqueValueJSON = (JSONObject) emailsNode.get(i);
                        String value = uniqueValueJSON.getString("ifi");
                        stepResult.mValue = value;
                        JSONObject typeJSON = uniqueValueJSON.getJSONObject("ift");
                        // "cti" and "cts" are read separately so either may be absent; a missing
                        // one keeps the sub-item's default.
                        try {
                            stepResult.mTypeInt = typeJSON.getInt("cti");
                        } catch (JSONException e1) {

                        }
                        try {
                            stepResult.mTypeString = typeJSON.getString("cts");
                        } catch (JSONException e2) {
                        }

                        list.add(stepResult);
                    }
                    item.setEmails(list);
                }
            } catch (JSONException ex) {

            }

            // nm
            try {
                // Numbers follow the same entry layout and failure rules as emails.
                JSONArray numbersNode = singleContactJson.getJSONArray("nm");
                if (numbersNode != null) {
                    int len = numbersNode.length();
                    ArrayList<PhoneDbContactSubItem> list = new ArrayList<PhoneDbContactSubItem>(len);

                    for (int i = 0; i < len; i++) {
                        PhoneDbContactSubItem stepResult = new PhoneDbContactSubItem();
                        JSONObject uniqueValueJSON = (JSONObject) numbersNode.get(i);
                        String value = uniqueValueJSON.getString("ifi");
                        stepResult.mValue = value;
                        JSONObject typeJSON = uniqueValueJSON.getJSONObject("ift");
                        try {
                            stepResult.mTypeInt = typeJSON.getInt("cti");
                        } catch (JSONException e1) {

                        }
                        try {
                            stepResult.mTypeString = typeJSON.getString("cts");
                        } catch (JSONException e2) {
                        }

                        list.add(stepResult);
                    }
                    item.setNumbers(list);
                }
            } catch (JSONException ex) {

            }

            // ad
            try {
                // Addresses follow the same entry layout and failure rules as emails.
                JSONArray addressNode = singleContactJson.getJSONArray("ad");
                if (addressNode != null) {
                    int len = addressNode.length();
                    ArrayList<PhoneDbContactSubItem> list = new ArrayList<PhoneDbContactSubItem>(len);

                    for (int i = 0; i < len; i++) {
                        PhoneDbContactSubItem stepResult = new PhoneDbContactSubItem();
                        JSONObject uniqueValueJSON = (JSONObject) addressNode.get(i);
                        String value = uniqueValueJSON.getString("ifi");
                        stepResult.mValue = value;
                        JSONObject typeJSON = uniqueValueJSON.getJSONObject("ift");
                        try {
                            stepResult.mTypeInt = typeJSON.getInt("cti");
                        } catch (JSONException e1) {

                        }
                        try {
                            stepResult.mTypeString = typeJSON.getString("cts");
                        } catch (JSONException e2) {
                        }

                        list.add(stepResult);
                    }
                    item.setAddresses(list);
                }
            } catch (JSONException ex) {

            }

            // dp
            try {
                // Departments follow the same entry layout and failure rules as emails.
                JSONArray dpNode = singleContactJson.getJSONArray("dp");
                if (dpNode != null) {
                    int len = dpNode.length();
                    ArrayList<PhoneDbContactSubItem> list = new ArrayList<PhoneDbContactSubItem>(len);

                    for (int i = 0; i < len; i++) {
                        PhoneDbContactSubItem stepResult = new PhoneDbContactSubItem();
                        JSONObject uniqueValueJSON = (JSONObject) dpNode.get(i);
                        String value = uniqueValueJSON.getString("ifi");
                        stepResult.mValue = value;
                        JSONObject typeJSON = uniqueValueJSON.getJSONObject("ift");
                        try {
                            stepResult.mTypeInt = typeJSON.getInt("cti");
                        } catch (JSONException e1) {

                        }
                        try {
                            stepResult.mTypeString = typeJSON.getString("cts");
                        } catch (JSONException e2) {
                        }

                        list.add(stepResult);
                    }
                    item.setDepartments(list);
                }
            } catch (JSONException ex) {

            }

            // createContactItem turns whichever sections were set into the returned ContactItem.
            result = item.createContactItem();
        }

        return result;
    }

}
