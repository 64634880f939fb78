/*
 * Parses rotation settings into a RotateAnimationData, covering rotation values, the pivot and
 * interpolator fields. Duration, repeat settings and anything else are deferred to
 * SimpleAnimationParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.RotateAnimationData;

public final class RotateAnimationParser extends SimpleAnimationParser<RotateAnimationData> {

    private RotateAnimationData rotateAnimation;

    @Override
    public Object obtainResult() {
        return getRotateAnimation();
    }

    @Override
    public void newParserData() {
        rotateAnimation = new RotateAnimationData();
    }

    @Override
    public void newPreParser() {

    }

    protected RotateAnimationData getRotateAnimation() {
        return rotateAnimation;
    }

    @Override
    public boolean parserProperty(String property, String value) {
        boolean handled = true;
        if (property.equalsIgnoreCase("Value")) {
            int[] values = StringUtils.splitInt(value, ',');
            // Any number of angles is accepted and passed on without a count check, unlike Pivot,
            // which needs exactly two values.
            rotateAnimation.setRotates(values);
        } else if (property.equalsIgnoreCase("Pivot")) {
            float[] values = StringUtils.splitFloat(value, ",");
            // Pivot needs exactly two floats, such as "0.5,0.5". Any other count leaves the pivot
            // untouched.
            if (values != null && values.length == 2) {
                rotateAnimation.setPivotRatio(values[0], values[1]);
            }
        } else if (property.equalsIgnoreCase("Interpolator")) {
            rotateAnimation.setInterpolatorType(ConvertUtils.getInt(value));
        } else if (property.equalsIgnoreCase("Interpolator_Params")) {
            float[] values = StringUtils.splitFloat(value, ",");
            // The parameter count is not checked here, and the array goes to the data object as
            // parsed.
            rotateAnimation.setInterpolatorParams(values);
        } else
        {
            handled = super.parserProperty(property, value);
        }

        return handled;
    }

}
