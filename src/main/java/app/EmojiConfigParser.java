/*
 * Fills an EmojiConfigItem from the key/value pairs of one ini section; loadConfig uses it for the
 * INFO section. newParserData creates a fresh item, parserProperty copies each recognised key into
 * it (keys match case-insensitively), and obtainResult hands the item back. newParserData must
 * therefore run before any property is set.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

public class EmojiConfigParser extends AbsSimpleDataParser {
    /**
     * Item under construction; null until newParserData runs, and replaced rather than cleared on
     * each new parse.
     */
    private EmojiConfigItem mConfigItem;
    @Override
    public Object obtainResult() {
        return getConfigItem();
    }

    @Override
    public void newParserData() {
        mConfigItem = new EmojiConfigItem();
    }

    protected EmojiConfigItem getConfigItem() {
        return mConfigItem;
    }

    /**
     * Returns false only for an unrecognised key, so the caller can tell handled properties from
     * ignored ones; list-valued keys are split on commas.
     */
    @Override
    public boolean parserProperty(String propName, String value) {
        boolean ret = true;
        if (propName.equalsIgnoreCase("NAME")) {
            mConfigItem.setName(value);
        } else if (propName.equalsIgnoreCase("VERSION")) {
            // VERSION is the only key converted to a number; the other scalar keys are stored as
            // the raw string.
            mConfigItem.setVersion(ConvertUtils.getFloat(value));
        } else if (propName.equalsIgnoreCase("AUTHOR")) {
            mConfigItem.setAuthor(value);
        } else if (propName.equalsIgnoreCase("PREVIEW")) {
            mConfigItem.setPreview(value);
        } else if (propName.equalsIgnoreCase("ID")) {
            mConfigItem.setId(value);
        }else if (propName.equalsIgnoreCase("GROUPS")) {
            String[] groupNames = StringUtils.splitString(value, ',');
            // A null or zero-length split stores null instead of an empty array, so readers see
            // null for 'no groups'; the three list keys below follow the same pattern.
            if (groupNames != null && groupNames.length > 0) {
                mConfigItem.setGroups(groupNames);
            } else {
                mConfigItem.setGroups(null);
            }
        } else if (propName.equalsIgnoreCase("GROUPS_ZH_DESC")) {
            String[] groupNames = StringUtils.splitString(value, ',');
            if (groupNames != null && groupNames.length > 0) {
                mConfigItem.setGroupsZhDesc(groupNames);
            } else {
                mConfigItem.setGroupsZhDesc(null);
            }
        } else if (propName.equalsIgnoreCase("GROUPS_EN_DESC")) {
            String[] groupNames = StringUtils.splitString(value, ',');
            if (groupNames != null && groupNames.length > 0) {
                mConfigItem.setGroupsEnDesc(groupNames);
            } else {
                mConfigItem.setGroupsEnDesc(null);
            }
        }else if (propName.equalsIgnoreCase("GROUP_PREVIEWS")) {
            String[] groupPreviews = StringUtils.splitString(value, ',');
            if (groupPreviews != null && groupPreviews.length > 0) {
                mConfigItem.setGroupPreviews(groupPreviews);
            } else {
                mConfigItem.setGroupPreviews(null);
            }
        } else if (propName.equalsIgnoreCase("DESCRIPTION")) {
            mConfigItem.setDesc(value);
        } else if (propName.equalsIgnoreCase("CONTENT")) {
            // Unlike the GROUPS keys, CONTENT stores the split result as it comes; loadConfig
            // reads these names as the sections of support items.
            mConfigItem.setContent(StringUtils.splitString(value, ','));
        } else if (propName.equalsIgnoreCase("BASE")) {
            mConfigItem.setBaseContentDir(value);
        } else {
            ret = false;
        }
        return ret;
    }
}
