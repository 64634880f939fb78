/*
 * Parses an animation that chooses among other animations. The Random property lists animation
 * indexes, each resolved through mParserSet under "Anim" plus the index. All other properties go
 * to BaseAnimationParser.
 */
package app;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.service.data.module.animation.BaseAnimationData;
import com.iflytek.inputmethod.service.data.module.animation.RandomAnimationData;

import java.util.ArrayList;
import java.util.List;

public class RandomAnimationParser extends BaseAnimationParser<RandomAnimationData> {
	private RandomAnimationData randomAnimation;

	@Override
	public Object obtainResult() {
		return getRandomAnimation();
	}

	@Override
	public void newParserData() {
		randomAnimation = new RandomAnimationData();
	}

	@Override
	public void newPreParser() {
		
	}

	protected RandomAnimationData getRandomAnimation() {
		return randomAnimation;
	}

	@Override
	public boolean parserProperty(String property, String value) {
		boolean handled=true;
		if (property.equalsIgnoreCase("Random")) {
			int[] indexes = StringUtils.splitInt(value, ',');
			// Each listed int is used as given, not as a range. "2,7" looks up only Anim2 and
			// Anim7, in that order, and a repeated index is looked up and added again.
			if (indexes != null && indexes.length > 0) {
				List<BaseAnimationData> candidates = new ArrayList<BaseAnimationData>();
				for (int index : indexes) {
					BaseAnimationData candidate = (BaseAnimationData) mParserSet.getParserData(40,
							"Anim" + index, null);
					// Indexes that do not resolve are dropped. If none resolve, an empty candidate
					// list is still set.
					if(null != candidate){
						candidates.add(candidate);
					}
				}
				randomAnimation.setRandomAnimationCandidates(candidates);
			}
		}else{
			handled= super.parserProperty(property, value);
		}

		return handled;
	}

}
