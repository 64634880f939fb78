/*
 * Fills one SimpleTextAnimationObjectData from property pairs. Animation events are resolved
 * through mParserSet, text and color are taken from the value, and position and size settings are
 * parsed from text. Unknown properties fall through to BaseAnimationObjectParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.SimpleTextAnimationObjectData;

import java.util.ArrayList;
import java.util.List;

public class SimpleTextAnimationParser extends BaseAnimationObjectParser<SimpleTextAnimationObjectData> {
	private SimpleTextAnimationObjectData simpleTextAnimation;

	@Override
	public Object obtainResult() {
		return getSimpleTextAnimation();
	}

	@Override
	public void newParserData() {
		simpleTextAnimation = new SimpleTextAnimationObjectData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected SimpleTextAnimationObjectData getSimpleTextAnimation() {
		return simpleTextAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		if (property.equalsIgnoreCase("Anim_Events")) {
			int[] indexes = StringUtils.splitInt(value, ',');
			// "1,3" resolves Anim_Event1 and Anim_Event3. Indexes that do not resolve are skipped.
			if (indexes != null && indexes.length > 0) {
				List<AnimationEvent> animationEvents = new ArrayList<AnimationEvent>();
				for (int index : indexes) {
					AnimationEvent animationEvent = (AnimationEvent) mParserSet
							.getParserData(41, "Anim_Event" + index, null);
					if(null != animationEvent){
						animationEvents.add(animationEvent);
					}
				}
				simpleTextAnimation.setAnimationEvents(animationEvents);
			}
		} else if (property.equalsIgnoreCase("Text")) {
			// The text is stored verbatim, with no splitting or conversion.
			simpleTextAnimation.setText(value);
		} else if (property.equalsIgnoreCase("Text_Size")) {
			simpleTextAnimation.setTextSize(ConvertUtils.getFloat(value));
		} else if (property.equalsIgnoreCase("Text_Color")) {
			// ConvertUtils.getColor turns the color text into an int color.
			simpleTextAnimation.setTextColor(ConvertUtils.getColor(value));
		} else if (property.equalsIgnoreCase("Pos")) {
			float[] positions = StringUtils.splitFloat(value, ",");
			// Exactly two floats set the relative start x and y. Any other count changes nothing.
			if (positions != null && positions.length == 2) {
				simpleTextAnimation.setRelativeStartPosition(positions[0], positions[1]);
			}
		} else if (property.equalsIgnoreCase("Coordinate")) {
			simpleTextAnimation.setCoordinateType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Size_Adapt_Type")) {
			simpleTextAnimation.setSizeAdaptType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Size_Ratio")) {
			simpleTextAnimation.setSizeRatio(ConvertUtils.getFloat(value));
		} else{
			// Properties not matched here are delegated to the parent, and its answer is returned
			// directly.
			return super.parserProperty(property, value);
		}

		return true;
	}

}
