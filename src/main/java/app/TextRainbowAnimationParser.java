/*
 * Parses a text rainbow animation into a TextRainbowAnimationData, covering direction, colors and
 * their positions, tile mode, and per-axis translations with interpolators. Timing and unknown
 * properties go to SimpleAnimationParser.
 */
package app;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.TextRainbowAnimationData;

public class TextRainbowAnimationParser extends SimpleAnimationParser<TextRainbowAnimationData> {
	private TextRainbowAnimationData textRainbowAnimation;

	@Override
	public Object obtainResult() {
		return getTextRainbowAnimation();
	}

	@Override
	public void newParserData() {
		textRainbowAnimation = new TextRainbowAnimationData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected TextRainbowAnimationData getTextRainbowAnimation() {
		return textRainbowAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		if (property.equalsIgnoreCase("Direction")) {
			textRainbowAnimation.setDirection(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Colors")) {
			String[] colorStrs = StringUtils.splitString(value, ',');
			// Each comma-separated entry is converted separately, so "a,b,c" gives a three-element
			// color array in the same order.
			if (colorStrs != null && colorStrs.length > 0) {
				int[] colors = new int[colorStrs.length];
				for (int i = 0; i < colorStrs.length; i++) {
					colors[i] = ConvertUtils.getColor(colorStrs[i]);
				}
				textRainbowAnimation.setColors(colors);
			}
		} else if (property.equalsIgnoreCase("Positions")) {
			float[] positions = StringUtils.splitFloat(value, ",");
			// Positions are stored as parsed, with no check that their count matches the Colors
			// count.
			textRainbowAnimation.setColorPositions(positions);
		} else if (property.equalsIgnoreCase("Tile_Mode")) {
			textRainbowAnimation.setTileMode(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("X")) {
			float[] values = StringUtils.splitFloat(value, ",");
			// X and Y take any number of translation values, stored as parsed arrays.
			textRainbowAnimation.setXTranslation(values);
		} else if (property.equalsIgnoreCase("Y")) {
			float[] values = StringUtils.splitFloat(value, ",");
			textRainbowAnimation.setYTranslation(values);
		} else if (property.equalsIgnoreCase("X_Interpolator")) {
			textRainbowAnimation.setXInterpolatorType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("X_Interpolator_Params")) {
			float[] values = StringUtils.splitFloat(value, ",");
			textRainbowAnimation.setXInterpolatorParams(values);
		} else if (property.equalsIgnoreCase("Y_Interpolator")) {
			textRainbowAnimation.setYInterpolatorType(ConvertUtils.getInt(value));
		} else if (property.equalsIgnoreCase("Y_Interpolator_Params")) {
			float[] values = StringUtils.splitFloat(value, ",");
			textRainbowAnimation.setYInterpolatorParams(values);
		} else{
			// Names not listed here go to SimpleAnimationParser, and its result is returned.
			return super.parserProperty(property, value);
		}

		return true;
	}

}
