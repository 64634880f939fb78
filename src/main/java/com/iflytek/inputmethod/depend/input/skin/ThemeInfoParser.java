/*
 * Fills one ThemeInfo from the tag/value pairs of a theme description. newParserData creates the
 * object, parserProperty sets one field per recognised tag, and obtainResult returns it; tags are
 * matched case-insensitively. The field is null until newParserData runs. Numeric tags go through
 * ConvertUtils, and several flags become booleans derived from an integer value.
 */
package com.iflytek.inputmethod.depend.input.skin;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

public class ThemeInfoParser extends AbsSimpleDataParser<ThemeInfo> {

    private ThemeInfo mThemeInfo = null;

    @Override
    public boolean parserProperty(String tag, String value) {
        if (tag.equalsIgnoreCase("Platform")) {
            mThemeInfo.setPlatForm(value);
        } else if (tag.equalsIgnoreCase("Author")) {
            mThemeInfo.setAuthorName(value);
        } else if (tag.equalsIgnoreCase("DYNAMIC")) {
            mThemeInfo.setDynamic(ConvertUtils.getInt(value));
        } else if (tag.equalsIgnoreCase("Name")) {
            mThemeInfo.setThemeName(value);
        } else if (tag.equalsIgnoreCase("Version")) {
            mThemeInfo.setThemeVersion(ConvertUtils.getFloat(value));
        } else if (tag.equalsIgnoreCase("Protocol_Version")) {
            mThemeInfo.setProtocalVersion(ConvertUtils.getFloat(value));
        } else if (tag.equalsIgnoreCase("Preview_Image")) {
            mThemeInfo.setPreviewName(value);
        } else if (tag.equalsIgnoreCase("Resolution")) {
            mThemeInfo.setResolution(StringUtils.splitString(value, ','));
        } else if (tag.equalsIgnoreCase("Tone")) {
            mThemeInfo.setTone(ConvertUtils.getInt(value));
        } else if (tag.equalsIgnoreCase("ID")) {
            mThemeInfo.setThemeID(value);
        } else if (tag.equalsIgnoreCase("THEME_ALPHA")) {
            mThemeInfo.setThemeAlaph(ConvertUtils.getInt(value));
        } else if (tag.equalsIgnoreCase("DESCRIPTION")) {
            mThemeInfo.setDescription(value);
        } else if (tag.equalsIgnoreCase("THEME_FROM")) {
            mThemeInfo.setThemeFrom(ConvertUtils.getInt(value));
        } else if (tag.equalsIgnoreCase("DEFAULT_OFFSET_SUPPORT")) {
            // Only a value of exactly 1 turns the flag on; 0, 2 or any other number gives false.
            // The same rule holds for NEED_SAVE and USE_DEFAULT_SOGO_OFFSET.
            mThemeInfo.setUseDefaultOffset(ConvertUtils.getInt(value) == 1 ? true : false);
        } else if (tag.equalsIgnoreCase("CUSTOM_CAND_SUPPORT")
                && (ConvertUtils.getInt(value)) < 0) {
            // The value test is part of the branch condition, so a zero or positive
            // CUSTOM_CAND_SUPPORT value matches no later branch and leaves the ThemeInfo setting
            // as it was. Only a negative value turns support off.
            mThemeInfo.setIsSupportCustomCand(false);
        } else if (tag.equalsIgnoreCase("NEED_SAVE")) {
            mThemeInfo.setNeedSave(ConvertUtils.getInt(value) == 1 ? true : false);
        } else if (tag.equalsIgnoreCase("USE_DEFAULT_SOGO_OFFSET")) {
            mThemeInfo.setUseDefaultSogoOffset(ConvertUtils.getInt(value) == 1 ? true : false);
        } else if (tag.equalsIgnoreCase("ICON_TOP_LEFT")) {
            mThemeInfo.setTopLeftIcon(value);
        } else if (tag.equalsIgnoreCase("ICON_BOTTOM_LEFT")) {
            String[] iconArray = StringUtils.splitString(value, ',');
            if (iconArray != null && iconArray.length > 0) {
                // The first entry is required and the second is optional. "a,b" passes a and b,
                // while "a" passes a and null; any entries past the second are ignored.
                mThemeInfo.setBottomLeftIcon(iconArray[0], iconArray.length > 1 ? iconArray[1] : null);
            }
        } else if (tag.equalsIgnoreCase("ICON_BOTTOM_RIGHT")) {
            String[] iconArray = StringUtils.splitString(value, ',');
            if (iconArray != null && iconArray.length > 0) {
                mThemeInfo.setBottomRightIcon(iconArray[0], iconArray.length > 1 ? iconArray[1] : null);
            }
        }
        // Every tag, recognised or not, reports true.
        return true;
    }

    @Override
    public void newParserData() {
        mThemeInfo = new ThemeInfo();
    }

    @Override
    protected ThemeInfo obtainResult() {
        return mThemeInfo;
    }
}
