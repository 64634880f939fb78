/*
 * Parses a static image animation object. Its only own property is Image, resolved through
 * mParserSet as "Image" plus the value, and everything else is delegated to
 * BaseAnimationObjectParser.
 */
package app;

import com.iflytek.inputmethod.service.data.module.animation.object.StaticImageAnimationObjectData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

public class StaticImageAnimationParser extends BaseAnimationObjectParser<StaticImageAnimationObjectData> {
	private StaticImageAnimationObjectData staticImageAnimation;

	@Override
	public Object obtainResult() {
		return getStaticImageAnimation();
	}

	@Override
	public void newParserData() {
		staticImageAnimation = new StaticImageAnimationObjectData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected StaticImageAnimationObjectData getStaticImageAnimation() {
		return staticImageAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		boolean handled=true;
		if (property.equalsIgnoreCase("Image")) {
			ImageData image = (ImageData) mParserSet.getParserData(6, "Image" + value, null);
			// If no image is found under the key, the previously set image, if any, stays in
			// place.
			if(null != image){
				staticImageAnimation.setImage(image);
			}
		}else{
			handled=super.parserProperty(property, value);
		}

		return handled;
	}

}
