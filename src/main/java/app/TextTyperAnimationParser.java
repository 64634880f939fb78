/*
 * Supplies a TextTyperAnimationData for SimpleAnimationParser to fill. It adds no properties of
 * its own, so it only takes Duration, Repeat_Count, Repeat_Mode and whatever BaseAnimationParser
 * handles.
 */
package app;

import com.iflytek.inputmethod.service.data.module.animation.TextTyperAnimationData;

public class TextTyperAnimationParser extends SimpleAnimationParser<TextTyperAnimationData> {
	private TextTyperAnimationData textTyperAnimation;

	@Override
	public Object obtainResult() {
		return getTextTyperAnimation();
	}

	@Override
	public void newParserData() {
		textTyperAnimation = new TextTyperAnimationData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected TextTyperAnimationData getTextTyperAnimation() {
		return textTyperAnimation;
	}

}
