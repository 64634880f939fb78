/*
 * Builds an ExpressionPack from a pack section; ExpressionResourceLoader registers it under id 1,
 * and loadPack reads through it. Frames named in CHILDREN are fetched from the parser registered
 * under id 2.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;

public class ExpressionPackParser extends AbsComplexDataParser {

    /**
     * Created fresh for each parse by newParserData, which must run before parserProperty.
     */
    private ExpressionPack packData;

    @Override
    public Object obtainResult() {
        return getPackData();
    }

    @Override
    public void newPreParser() {}

    protected ExpressionPack getPackData() {
        return packData;
    }

    @Override
    public boolean parserProperty(String propName, String value) {
        // Starts false, so unrecognised keys are reported as not handled.
        boolean ret = false;
        if (propName.equalsIgnoreCase("type")) {
            packData.setType(ConvertUtils.getInt(value));
            ret = true;
        } else if (propName.equalsIgnoreCase("size")) {
            packData.setSize(value);
            ret = true;
        } else if (propName.equalsIgnoreCase("CHILDREN")) {
            // Names that resolve to null are skipped, so the child list keeps only the frames
            // found, in the order listed; CHILDREN counts as handled even without a parser set.
            if (mParserSet != null) {
                String[] names = StringUtils.splitString(value, ',');
                if (names != null && names.length > 0) {
                    for (String name : names) {
                        ExpressionFrame item = (ExpressionFrame)mParserSet
                                .getParserData(2,name, null);
                        if (item != null) {
                            packData.addChild(item);
                        }
                    }
                }
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void newParserData() {
        packData = new ExpressionPack();
    }

}
