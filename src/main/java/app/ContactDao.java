package app;

import com.iflytek.libcontact.entities.PhoneDbContactItem;
import com.iflytek.libcontact.entities.SimDbContactItem;

import java.util.List;

/**
 * Reads contacts from the phone's contacts provider and the SIM card. Each query returns null when
 * nothing was found or the provider could not be read.
 */
public interface ContactDao {

    List<String> queryPhoneNames();

    List<String> querySimNames();

    List<PhoneDbContactItem> queryPhoneItems();

    List<SimDbContactItem> querySimItems();

    /**
     * With isFuzzyQuery the value may appear anywhere in the field; otherwise the whole field must
     * equal it.
     */
    List<PhoneDbContactItem> queryPhoneItemsByName(String name, boolean isFuzzyQuery);

    List<PhoneDbContactItem> queryPhoneItemsByNum(String num, boolean isFuzzyQuery);

    List<String> queryPhoneNumbers(String num, boolean isFuzzyQuery);
}
