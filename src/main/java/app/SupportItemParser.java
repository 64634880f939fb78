/*
 * Fills an EmojiSupportItem from one section listed under CONTENT in loadConfig; newParserData
 * creates the item and must run before parserProperty.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem.EmojiSupportItem;

public class SupportItemParser extends AbsSimpleDataParser {
    private EmojiSupportItem supportItem;
    @Override
    public Object obtainResult() {
        return getSupportItem();
    }

    @Override
    public void newParserData() {
        supportItem = new EmojiSupportItem();
    }

    protected EmojiSupportItem getSupportItem() {
        return supportItem;
    }

    @Override
    public boolean parserProperty(String propName, String value) {
        // Keys match case-insensitively. Only SUPPORT_VERSION_MIN is converted to an int, and
        // unknown keys return false.
        boolean ret = true;
        if (propName.equalsIgnoreCase("DIR")) {
            supportItem.setDir(value);
        } else if (propName.equalsIgnoreCase("NAME")) {
            supportItem.setName(value);
        } else if (propName.equalsIgnoreCase("SUPPORT")) {
            supportItem.setSupport(value);
        } else if (propName.equalsIgnoreCase("SUPPORT_VERSION_MIN")) { 
            supportItem.setSupportVersion(ConvertUtils.getInt(value));
        } else {
            ret = false;
        }
        return ret;
    }

}
