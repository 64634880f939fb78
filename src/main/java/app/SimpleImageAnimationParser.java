/*
 * Fills one SimpleImageAnimationObjectData from property pairs. Animation events and the image are
 * resolved through mParserSet by index. The start position, coordinate type and size settings are
 * parsed from text. Unknown properties fall through to BaseAnimationObjectParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.SimpleImageAnimationObjectData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.ArrayList;
import java.util.List;

public class SimpleImageAnimationParser extends BaseAnimationObjectParser<SimpleImageAnimationObjectData> {
	private SimpleImageAnimationObjectData simpleImageAnimation;

	@Override
	public Object obtainResult() {
		return getSimpleImageAnimation();
	}

	@Override
	public void newParserData() {
		simpleImageAnimation = new SimpleImageAnimationObjectData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected SimpleImageAnimationObjectData getSimpleImageAnimation() {
		return simpleImageAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		if (property.equalsIgnoreCase("Anim_Events")) {
			int[] indexes = StringUtils.splitInt(value, ',');
			// Each listed index is resolved as "Anim_Event" plus the index. Only events that are
			// found are kept, in list order.
			if (indexes != null && indexes.length > 0) {
				List<AnimationEvent> animationEvents = new ArrayList<AnimationEvent>();
				for (int index : indexes) {
					AnimationEvent animationEvent = (AnimationEvent) mParserSet
							.getParserData(41, "Anim_Event" + index, null);
					if(null != animationEvent){
						animationEvents.add(animationEvent);
					}
				}
				simpleImageAnimation.setAnimationEvents(animationEvents);
			}
		} else if (property.equalsIgnoreCase("Image")) {
			// The value is appended to "Image" as text, so "4" resolves Image4. A miss keeps
			// whatever image was set earlier.
			ImageData image = (ImageData) mParserSet.getParserData(6, "Image" + value, null);
			if(null != image){
				simpleImageAnimation.setImage(image);
			}
		} else if (property.equalsIgnoreCase("Pos")) {
			float[] positions = StringUtils.splitFloat(value, ",");
			// Pos needs exactly two floats, which give the relative start x and y.
			if (positions != null && positions.length == 2) {
				simpleImageAnimation.setRelativeStartPosition(positions[0], positions[1]);
			}
		} else if (property.equalsIgnoreCase("Coordinate")) {
			simpleImageAnimation.setCoordinateType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Size_Adapt_Type")) {
			simpleImageAnimation.setSizeAdaptType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Size_Ratio")) {
			// Size_Ratio is a single float, unlike Pos, which takes a pair.
			simpleImageAnimation.setSizeRatio(ConvertUtils.getFloat(value));
		} else{
			// Properties not matched here are left to the parent, and its result is returned as
			// is.
			return super.parserProperty(property, value);
		}

		return true;
	}

}
