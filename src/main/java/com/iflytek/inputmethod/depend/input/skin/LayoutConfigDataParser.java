/*
 * Fills one LayoutConfigData from the tag/value pairs of a single layout section. newParserData
 * must run before parserProperty, because the field starts null and newParserData creates the
 * object that parserProperty writes into and obtainResult returns. Tags are matched
 * case-insensitively. The Slip_Status_Set tag pulls in other sections through mParserSet with
 * parser type 9.
 */
package com.iflytek.inputmethod.depend.input.skin;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutConfigData;

public class LayoutConfigDataParser extends AbsComplexDataParser<LayoutConfigData> {
    
    private LayoutConfigData mConfigData = null;

    @Override
    public boolean parserProperty(String tag, String value) {
        if (tag.equalsIgnoreCase("Layout_List")) {
            int[] intSet = StringUtils.splitInt(value, ',');
            mConfigData.setLayoutTag(intSet);
        } else if (tag.equalsIgnoreCase("Preview_Image")) {
            mConfigData.setPreviewImageName(value);
        } else if (tag.equalsIgnoreCase("Slip_Status_Set")) {
            if (mParserSet != null) {
                int[] indexSet = StringUtils.splitInt(value, ',');
                if (indexSet != null && indexSet.length >0) {
                    for (int index = 0; index < indexSet.length; index++) {
                        // Each listed index names its own section, so a value of "1,3" looks up
                        // Slip_Status_Set1 and then Slip_Status_Set3. A lookup that yields null is
                        // skipped, and the rest still run.
                        Object obj = mParserSet.getParserData(9, "Slip_Status_Set" + indexSet[index], null);
                        if (obj != null) {
                            int[] layoutStatusSet = (int[]) obj;
                            mConfigData.setSlipStatusSets(layoutStatusSet);
                        }
                    }
                }
            }
        } else if (tag.equalsIgnoreCase("ID")) {
            mConfigData.setID(ConvertUtils.getInt(value));
        } else if (tag.equalsIgnoreCase("Default")) {
            // Only the number 1 marks the layout as default; any other value gives false.
            mConfigData.setDefaultLayout(ConvertUtils.getInt(value) == 1 ? true : false);
        } else if (tag.equalsIgnoreCase("Name")) {
            mConfigData.setName(value);
        } else if (tag.equalsIgnoreCase("DESCRIPTION")) {
            mConfigData.setLayoutDesc(value);
        }
        // Unknown tags also return true here.
        return true;
    }

    @Override
    public void newPreParser() {

    }

    @Override
    public void newParserData() {
        mConfigData = new LayoutConfigData();
    }

    @Override
    protected LayoutConfigData obtainResult() {
        return mConfigData;
    }
}
