/*
 * Parses scale animation settings into a ScaleAnimationData. Per-axis scale arrays and
 * interpolators, the pivot and the keep-on-finish flag are handled here. Timing and unknown
 * properties go to SimpleAnimationParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.ScaleAnimationData;

public final class ScaleAnimationParser extends SimpleAnimationParser<ScaleAnimationData> {
	private ScaleAnimationData scaleAnimation;

	@Override
	public Object obtainResult() {
		return getScaleAnimation();
	}

	@Override
	public void newParserData() {
		scaleAnimation = new ScaleAnimationData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected ScaleAnimationData getScaleAnimation() {
		return scaleAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		boolean handled=true;
		if (property.equalsIgnoreCase("X")) {
			float[] values = StringUtils.splitFloat(value, ",");
			// X and Y each take any number of comma-separated scale values, stored as parsed
			// arrays with no count check.
			scaleAnimation.setXScale(values);
		}else if (property.equalsIgnoreCase("Y")) {
			float[] values = StringUtils.splitFloat(value, ",");
			scaleAnimation.setYScale(values);
		}else if (property.equalsIgnoreCase("X_Interpolator")) {
			scaleAnimation.setXInterpolatorType(ConvertUtils.getInt(value));
		}else if (property.equalsIgnoreCase("X_Interpolator_Params")) {
			float[] values = StringUtils.splitFloat(value, ",");
			scaleAnimation.setXInterpolatorParams(values);
		}else if (property.equalsIgnoreCase("Y_Interpolator")) {
			scaleAnimation.setYInterpolatorType(ConvertUtils.getInt(value));
		}else if (property.equalsIgnoreCase("Y_Interpolator_Params")) {
			float[] values = StringUtils.splitFloat(value, ",");
			scaleAnimation.setYInterpolatorParams(values);
		}else if (property.equalsIgnoreCase("Pivot")) {
			float[] values = StringUtils.splitFloat(value, ",");
			// Pivot needs exactly two floats. "0.5,1" sets pivot ratios 0.5 and 1, and any other
			// count is ignored.
			if(null!=values && values.length==2){
				scaleAnimation.setPivotRatio(values[0], values[1]);
			}
		}else if (property.equalsIgnoreCase("KEEP_WHEN_FINISH")) {
			// KEEP_WHEN_FINISH is matched ignoring case like the other names, and its value is
			// converted with ConvertUtils.getBool.
			scaleAnimation.setkeepScaleWhenFinish(ConvertUtils.getBool(value));
		}else{
			// Duration, Repeat_Count and Repeat_Mode are handled by the parent, as is anything it
			// passes further up.
			handled=super.parserProperty(property, value);
		}
		
		return handled;
	}

}
