/*
 * Parses a frame-by-frame animation. The Images property gives an inclusive range of image
 * indexes, which are resolved through mParserSet into an ordered list. Every other property is
 * passed to SimpleAnimationParser, which handles timing fields.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.FrameAnimationData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.ArrayList;
import java.util.List;

public class FrameAnimationParser extends SimpleAnimationParser<FrameAnimationData> {
	private FrameAnimationData frameAnimation;

	@Override
	public Object obtainResult() {
		return getFrameAnimation();
	}

	@Override
	public void newParserData() {
		frameAnimation = new FrameAnimationData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected FrameAnimationData getFrameAnimation() {
		return frameAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		boolean handled=true;
		if (property.equalsIgnoreCase("Images")) {
			int[] indexes = StringUtils.splitInt(value, ',');
			// Exactly two ints form an inclusive range. "3,5" collects Image3, Image4 and Image5,
			// while a reversed range such as "5,3" yields an empty list.
			if (indexes != null && indexes.length == 2) {
				/*--当是两个数的时候**/
				List<ImageData> images = new ArrayList<ImageData>();
				
				for (int i = indexes[0]; i <= indexes[1]; i++) {
					ImageData image = (ImageData) mParserSet
							.getParserData(6, "Image"+i, null);
					// Missing images are skipped, so gaps shorten the list instead of leaving null
					// frames.
					if(null != image){
						images.add(image);
					}
					
				}
				frameAnimation.setImages(images);
			}
		}else{
			// Returns whatever the parent reports for properties this class does not know.
			handled= super.parserProperty(property, value);
		}

		return handled;
	}

}
