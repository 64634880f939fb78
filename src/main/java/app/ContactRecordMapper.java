/*
 * Converts between ContactEngineItem and ContactRecord. The engine name is encrypted with the
 * fixed-key scheme, and the name-and-content JSON with a key derived from the given time id.
 */
package app;

import com.iflytek.libcontact.entities.ContactEngineItem;

public class ContactRecordMapper {

    public static ContactRecord toRecord(ContactEngineItem item, long timeId) {
        ContactRecord result;

        if (item == null) {
            result = null;
        } else {
            result = new ContactRecord();
            result.setEngineName(ContactCrypto.encrypt(item.getEngineName()));
            // The same timeId is stored and used as the content key, which is what lets
            // toEngineItem decrypt the content later.
            result.setTime(timeId);
            result.setContent(ContactCrypto.encryptAt(item.realNameAndContentToJson(), timeId));
        }

        return result;
    }

    public static ContactEngineItem toEngineItem(ContactRecord record) {
        ContactEngineItem item;
        if (record == null) {
            item = null;
        } else {
            final String engineName = ContactCrypto.decrypt(record.getEngineName());
            item = ContactEngineItem.realNameAndContentFromJson(ContactCrypto.decryptAt(record.getContent(), record.getTime()),
                    engineName);
        }

        return item;
    }
}
