/*
 * Builds a LayoutInfo from the layout info section, with plain tags setting its fields. The
 * LayoutType_Num tag fetches each numbered layout section through mParserSet with parser type 8
 * and stores it under its ID. newParserData has to run first so that mLayoutInfo is not null when
 * parserProperty writes to it.
 */
package com.iflytek.inputmethod.depend.input.skin;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutConfigData;
import com.iflytek.inputmethod.depend.input.skin.entities.LayoutInfo;

public class LayoutInfoParser extends AbsComplexDataParser<LayoutInfo> {

    private LayoutInfo mLayoutInfo;

    @Override
    protected LayoutInfo obtainResult() {
        return mLayoutInfo;
    }

    @Override
    public boolean parserProperty(String tag, String value) {
        if (tag.equalsIgnoreCase("Author")) {
            mLayoutInfo.setAuthor(value);
        } else if (tag.equalsIgnoreCase("Default_Res")) {
            mLayoutInfo.setDefaultRes(value);
        } else if (tag.equalsIgnoreCase("Platform")) {
            mLayoutInfo.setPlatForm(value);
        } else if (tag.equalsIgnoreCase("Version")) {
            mLayoutInfo.setVersion(ConvertUtils.getFloat(value));
        } else if (tag.equalsIgnoreCase("Resolution")) {
            mLayoutInfo.setResolution(StringUtils.splitString(value, ','));
        } else if (tag.equalsIgnoreCase("LayoutType_Num")) {
            if (mParserSet != null) {
                // Integer.valueOf throws NumberFormatException on a non-numeric count, and a count
                // of zero or below makes the loop run no times.
                int layoutNum = Integer.valueOf(value);
                // Sections are numbered from 1, so a count of 3 requests Layout_Type1,
                // Layout_Type2 and Layout_Type3.
                for (int i = 1; i < (layoutNum + 1); i ++) {
                    Object obj = mParserSet.getParserData(8,
                            "Layout_Type" + i, null);
                    if (obj != null) {
                        LayoutConfigData configData = (LayoutConfigData) obj;
                        mLayoutInfo.addLayoutSet(configData.getID(), configData);
                        if (configData.isDefaultLayout()) {
                            // If several sections are flagged default, the one read last sets the
                            // default ID.
                            mLayoutInfo.setDefaultLayoutSetID(configData.getID());
                        }
                    }
                }
            }
        } else {
            // Unrecognised tags report false.
            return false;
        }

        return true;
    }

    @Override
    public void newPreParser() {
    }

    @Override
    public void newParserData() {
        mLayoutInfo = new LayoutInfo();
    }
}
