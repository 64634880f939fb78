/*
 * Provides shared parsing for timed animations. Duration, Repeat_Count and Repeat_Mode are written
 * onto the subclass's current result object, and any other name goes up to BaseAnimationParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.service.data.module.animation.SimpleAnimationData;

public abstract class SimpleAnimationParser<E extends SimpleAnimationData> extends BaseAnimationParser<E> {

	@Override
	public boolean parserProperty(String property, String value) {
		// Depends on the subclass's obtainResult returning its current data object, so the
		// subclass must already have run newParserData.
		SimpleAnimationData simpleAnimationData=(SimpleAnimationData)obtainResult();
		if (property.equalsIgnoreCase("Duration")) {
			simpleAnimationData.setDuration(ConvertUtils.getLong(value));
		}else if (property.equalsIgnoreCase("Repeat_Count")) {
			simpleAnimationData.setRepeatCount(ConvertUtils.getInt(value));
		}else if (property.equalsIgnoreCase("Repeat_Mode")) {
			simpleAnimationData.setRepeatMode(ConvertUtils.getInt(value));
		}else{
			return super.parserProperty(property, value);
		}
		
		return true;
	}

}
