/*
 * Parses translation settings into a TranslateAnimationData, covering per-axis translation arrays,
 * interpolator types and parameters, and whether positions are relative to the parent. Timing and
 * unknown properties go to SimpleAnimationParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.TranslateAnimationData;

public final class TranslateAnimationParser extends SimpleAnimationParser<TranslateAnimationData> {
    private TranslateAnimationData translateAnimation;

    @Override
    public Object obtainResult() {
        return getTranslateAnimation();
    }

    @Override
    public void newParserData() {
        translateAnimation = new TranslateAnimationData();
    }

    @Override
    public void newPreParser() {

    }

    @Override
    public boolean parserProperty(String property, String value) {
        boolean handled = true;
        if (property.equalsIgnoreCase("X")) {
            float[] values = StringUtils.splitFloat(value, ",");
            // X and Y each take any number of translation values, stored without a count check.
            translateAnimation.setXTranslations(values);
        } else if (property.equalsIgnoreCase("Y")) {
            float[] values = StringUtils.splitFloat(value, ",");
            translateAnimation.setYTranslations(values);
        } else if (property.equalsIgnoreCase("X_Interpolator")) {
            translateAnimation.setXInterpolatorType(ConvertUtils.getInt(value));
        } else if (property.equalsIgnoreCase("X_Interpolator_Params")) {
            float[] values = StringUtils.splitFloat(value, ",");
            translateAnimation.setXInterpolatorParams(values);
        } else if (property.equalsIgnoreCase("Y_Interpolator")) {
            translateAnimation.setYInterpolatorType(ConvertUtils.getInt(value));
        } else if (property.equalsIgnoreCase("Y_Interpolator_Params")) {
            float[] values = StringUtils.splitFloat(value, ",");
            translateAnimation.setYInterpolatorParams(values);
        } else if (property.equalsIgnoreCase("Relative_Type")) {
            // A Relative_Type of 0 sets relative-to-parent positioning to true, and any other
            // number, such as 1, sets it to false.
            translateAnimation.setRelativeToParentPosition(ConvertUtils.getInt(value) == 0);
        } else {
            handled = super.parserProperty(property, value);
        }

        return handled;
    }

    /**
     * Used by obtainResult, which SimpleAnimationParser calls to reach this data object.
     */
    protected TranslateAnimationData getTranslateAnimation() {
        return translateAnimation;
    }

}
