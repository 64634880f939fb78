package com.iflytek.inputmethod.depend.settingprocess.utils;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;
import com.iflytek.inputmethod.depend.config.settings.RunConfigConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The account backup item setting: one "id:flag" entry per backup item of
 * RunConfigConstants.ACCOUNT_SETTING, flag 1 when the item is backed up, entries joined by ",".
 * For example "3:1,2:0" backs up item 3 and not item 2.
 */
public class AccountUtils {

    private static final String ITEM_SEPARATOR = ",";
    private static final String VALUE_SEPARATOR = ":";

    /**
     * @return the (item id, enabled) pairs of the setting string; entries that don't parse are left
     * out
     */
    public static List<Pair<Integer, Boolean>> parserSetting(String setting) {
        List<Pair<Integer, Boolean>> pairs = new ArrayList<Pair<Integer, Boolean>>();
        if (TextUtils.isEmpty(setting)) {
            return pairs;
        }
        // For example, "3:1, 2:x ,4" gives (3, true) and (2, false). "4" has no ':' and is
        // dropped. Any flag other than "1" reads as not backed up.
        for (String item : setting.split(ITEM_SEPARATOR)) {
            String[] parts = item.split(VALUE_SEPARATOR);
            // "3:1:0" and "3:" also fail this check, because split drops trailing empty parts, and
            // they are left out.
            if (parts.length != 2) {
                continue;
            }
            try {
                int id = Integer.parseInt(parts[0].trim());
                boolean enabled = "1".equals(parts[1].trim());
                pairs.add(Pair.create(id, enabled));
            } catch (NumberFormatException e) {
                // skip the broken entry
            }
        }
        return pairs;
    }

    /**
     * @param enables the ids of the items that are backed up
     * @return the setting string holding every backup item with its flag
     */
    public static String toSettingString(List<Integer> enables) {
        StringBuilder builder = new StringBuilder();
        // Entries follow the order of ACCOUNT_SETTING. Ids in enables that aren't in it are left
        // out, and a null enables writes every flag as 0.
        for (int id : RunConfigConstants.ACCOUNT_SETTING) {
            if (builder.length() > 0) {
                builder.append(ITEM_SEPARATOR);
            }
            builder.append(id).append(VALUE_SEPARATOR)
                    .append(enables != null && enables.contains(id) ? "1" : "0");
        }
        return builder.toString();
    }
}
