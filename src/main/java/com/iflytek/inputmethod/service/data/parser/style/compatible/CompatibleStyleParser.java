/*
 * Fills a CompatibleStyleData from key/value pairs, matching keys without regard to case;
 * newParserData must run first to create the object that parserProperty writes into and
 * obtainResult returns.
 */
package com.iflytek.inputmethod.service.data.parser.style.compatible;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsSimpleDataParser;
import com.iflytek.inputmethod.service.data.module.style.CompatibleStyleData;

public class CompatibleStyleParser extends AbsSimpleDataParser<CompatibleStyleData> {

    private CompatibleStyleData mStyleData;
    
    @Override
    public void newParserData() {
        mStyleData = new CompatibleStyleData();
    }
    
    @Override
    protected CompatibleStyleData obtainResult() {
        return mStyleData;
    }
    
    @Override
    public boolean parserProperty(String key, String value) {
        if (key.equalsIgnoreCase("BG_COLOR")) {
            // Colours go through ConvertUtils.getColorWith0X, while IMAGE is stored as the raw tag
            // string.
            mStyleData.setBgColor(ConvertUtils.getColorWith0X(value));
        } else if (key.equalsIgnoreCase("IMAGE")) {
            mStyleData.setImageTag(value);
        } else if (key.equalsIgnoreCase("TEXT_COLOR")) {
            mStyleData.setTextColor(ConvertUtils.getColorWith0X(value));
        }
        // Returns false for every key, recognised or not; unrecognised keys are ignored.
        return false;
    }
    
}
