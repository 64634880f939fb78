/*
 * Fills one RandomImagesAnimationObjectData from property pairs. Event and image lists are
 * resolved through mParserSet by index, and delay ranges, counts and position ratios are parsed
 * from comma-separated text. Unknown properties fall through to BaseAnimationObjectParser.
 * newParserData must run before parserProperty, because the target object is created there.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.AnimationEvent;
import com.iflytek.inputmethod.service.data.module.animation.object.RandomImagesAnimationObjectData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;

import java.util.ArrayList;
import java.util.List;

public class RandomImagesAnimationParser extends BaseAnimationObjectParser<RandomImagesAnimationObjectData> {
	private RandomImagesAnimationObjectData randomImagesAnimation;

	@Override
	public Object obtainResult() {
		return getRandomImagesAnimation();
	}

	@Override
	public void newParserData() {
		randomImagesAnimation = new RandomImagesAnimationObjectData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected RandomImagesAnimationObjectData getRandomImagesAnimation() {
		return randomImagesAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		if (property.equalsIgnoreCase("Anim_Events")) {
			int[] indexes = StringUtils.splitInt(value, ',');
			// Each index becomes an "Anim_Event" key. For example, "1,3" resolves Anim_Event1 and
			// Anim_Event3, and entries that do not resolve are dropped.
			if (indexes != null && indexes.length > 0) {
				List<AnimationEvent> animationEvents = new ArrayList<AnimationEvent>();
				for (int index : indexes) {
					AnimationEvent animationEvent = (AnimationEvent) mParserSet
							.getParserData(41, "Anim_Event" + index, null);
					if(null != animationEvent){
						animationEvents.add(animationEvent);
					}
				}
				randomImagesAnimation.setAnimationEvents(animationEvents);
			}
		} else if (property.equalsIgnoreCase("Images")) {
			// Image ids are kept as strings rather than ints, so the text between commas is
			// appended verbatim to "Image".
			String[] imagesResID = StringUtils.splitString(value, ',');
			if (imagesResID != null && imagesResID.length > 0) {
				List<ImageData> images = new ArrayList<ImageData>();
				for (String index : imagesResID) {
					ImageData image = (ImageData) mParserSet
							.getParserData(6, "Image" + index, null);
					if(null != image){
						images.add(image);
					}
				}
				randomImagesAnimation.setImages(images);
			}
		} else if (property.equalsIgnoreCase("Child_Count")) {
			randomImagesAnimation.setChildCount(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Delay_Range")) {
			int[] delays = StringUtils.splitInt(value, ',');
			// Both bounds must be given. "100,500" passes 100 and 500, and any other count leaves
			// the delay range unset.
			if (delays != null && delays.length == 2) {
				randomImagesAnimation.setAnimationDelayRange(delays[0], delays[1]);
			}
		}
		else if (property.equalsIgnoreCase("Delay_Count")) {
			randomImagesAnimation.setAnimationDelayCount(ConvertUtils.getInt(value));
		}
		else if (property.equalsIgnoreCase("X")) {
			float[] ratios = StringUtils.splitFloat(value, ",");
			// X takes a left and right ratio pair, such as "0.1,0.9". A single number is ignored.
			if (ratios != null && ratios.length == 2) {
				randomImagesAnimation.setLeftRatio(ratios[0]);
				randomImagesAnimation.setRightRatio(ratios[1]);
			}
		}
		else if (property.equalsIgnoreCase("Y")) {
			float[] ratios = StringUtils.splitFloat(value, ",");
			// The Y pair sets the top ratio and then the bottom ratio, under the same two-value
			// rule.
			if (ratios != null && ratios.length == 2) {
				randomImagesAnimation.setTopRatio(ratios[0]);
				randomImagesAnimation.setBottomRatio(ratios[1]);
			}
		}else{
			// Returns the parent's result directly, while every branch above reports true.
			return super.parserProperty(property, value);
		}

		return true;
	}

}
