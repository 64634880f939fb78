/*
 * Builds per-key style entries for a keypad and letter keyboard on top of what the parent builder
 * writes. Background data at priority 604 comes from one named key group per key or key set.
 * Foreground text styles at priorities 605 to 611 come only from the Key_ABC group. A final pass
 * writes both kinds again, with reverse set, for ids 1161 to 1169. Each call resolves its style
 * freshly through LayoutSet.getKeyGroup, and the class holds no fields, so no state carries over
 * between calls.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;

import java.util.HashMap;

/**
 * Applies per-key background and foreground styles on top of the base keyboard style, resolving
 * every style from named key configs. A config name that LayoutSet does not return silently
 * skips all keys tied to it.
 */
public class KeyboardKeyStyle extends CommonThemeBuilder {
	/**
	 * Runs the parent's styles first, then backgrounds, then foreground text, then the
	 * reverse-flagged composing entries, in that order; keyBoardWidth is only forwarded to the
	 * parent.
	 */
	@Override
	protected void applyAllStyles(
			LayoutSet styleConfig,
			StyleTarget styleContainer,
			HashMap<String, ImageData> imageDatas,
			float keyBoardWidth) {
		super.applyAllStyles(styleConfig, styleContainer, imageDatas, keyBoardWidth);
		applyCandStyles(styleConfig, styleContainer, imageDatas);
		addAbcKeyStyles(styleConfig, styleContainer);
		applyComposingStyles(styleConfig, styleContainer, imageDatas);
	}

	/**
	 * Writes priority-604 background data for each key, grouping keys by the named config whose
	 * style they share. applyKeyStyles covers keys known by id alone, and applyKeyStyleAt covers
	 * an id paired with an argument value, such as 1101 with 1 and 5 for Key_Emotion. Each call
	 * does its own group lookup and getStyleData, so a missing group skips only the keys of that
	 * call and every other call is still written.
	 */
	private void applyCandStyles(
			LayoutSet styleConfig,
			StyleTarget styleContainer,
			HashMap<String, ImageData> imageDatas) {

		// For example, the array {1151, 1209} yields two putKeyStyle calls, one per id, and both
		// share the single BaseStyleData built for Key_Emotion.
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1151, 1209 },
				"Key_Emotion", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1101, 1,
				"Key_Emotion", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1101, 5,
				"Key_Emotion", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1117, 15,
				"Key_Emotion", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1171, 7,
				"Key_Emotion", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1117, 9,
				"Key_Emotion", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1102, 1152 },
				"Key_ABC", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1191, 19,
				"Key_ABC", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1191, 20,
				"Key_ABC", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1103, 1153 },
				"Key_DEF", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1192, 19,
				"Key_DEF", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1192, 20,
				"Key_DEF", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1104, 1154 },
				"Key_GHI", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1111, 19,
				"Key_GHI", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1111, 20,
				"Key_GHI", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1105, 1155 },
				"Key_JKL", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1114, 19,
				"Key_JKL", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1114, 20,
				"Key_JKL", false);

		// From Key_MNO on, the nine-key groups have one plain id each, and any further keys are id
		// and argument pairs; Key_MNO has five such pairs across ids 1116 and 1117.
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1106 },
				"Key_MNO", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1116, 14,
				"Key_MNO", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1116, 16,
				"Key_MNO", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1117, 14,
				"Key_MNO", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1117, 15,
				"Key_MNO", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1117, 16,
				"Key_MNO", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1107 },
				"Key_PQRS", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1226, 15,
				"Key_PQRS", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1108 },
				"Key_TUV", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1227, 15,
				"Key_TUV", false);

		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1109 },
				"Key_WXYZ", false);
		// Key_Space sits between the two Key_WXYZ calls but does not depend on them; id 1112 gets
		// no foreground text style in addAbcKeyStyles because its id list leaves it out.
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1112 },
				"Key_Space", false);
		applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1228, 15,
				"Key_WXYZ", false);

		// Keys A to N each map two ids to their letter group, and O to Z one id each; each of
		// these ids also appears in the foreground list of addAbcKeyStyles.
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1135, 1212 },
				"Key_A", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1147, 1213 },
				"Key_B", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1145, 1214 },
				"Key_C", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1137, 1215 },
				"Key_D", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1127, 1216 },
				"Key_E", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1138, 1217 },
				"Key_F", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1139, 1218 },
				"Key_G", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1140, 1219 },
				"Key_H", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1132, 1220 },
				"Key_I", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1141, 1221 },
				"Key_J", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1142, 1222 },
				"Key_K", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1143, 1223 },
				"Key_L", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1149, 1224 },
				"Key_M", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1148, 1225 },
				"Key_N", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1133 },
				"Key_O", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1134 },
				"Key_P", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1125 },
				"Key_Q", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1128 },
				"Key_R", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1136 },
				"Key_S", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1129 },
				"Key_T", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1131 },
				"Key_U", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1146 },
				"Key_V", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1126 },
				"Key_W", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1233 },
				"Key_X", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1130 },
				"Key_Y", false);
		applyKeyStyles(styleConfig, styleContainer, imageDatas, 604, new int[] { 1144 },
				"Key_Z", false);
	}

	/**
	 * Puts text foreground styles, all drawn from the Key_ABC group, onto the same ids that
	 * applyCandStyles gives backgrounds, except 1112. When Key_ABC is absent the method writes
	 * nothing, because every put sits inside the null check.
	 */
	private void addAbcKeyStyles(LayoutSet styleConfig, StyleTarget styleContainer) {
		KeyGroup keyStyleConfig = styleConfig.getKeyGroup("Key_ABC");
		if (keyStyleConfig != null) {
			// There are 54 ids: 14 from the nine-key section and 40 letter ids. If a key is added
			// to applyCandStyles but not here, it gets a background but no text style.
			int[] keys = {
					1151, 1209,
					1102, 1152,
					1103, 1153,
					1104, 1154,
					1105, 1155,
					1106,
					1107,
					1108,
					1109,
					1135, 1212,
					1147, 1213,
					1145, 1214,
					1137, 1215,
					1127, 1216,
					1138, 1217,
					1139, 1218,
					1140, 1219,
					1132, 1220,
					1141, 1221,
					1142, 1222,
					1143, 1223,
					1149, 1224,
					1148, 1225,
					1133,
					1134,
					1125,
					1128,
					1136,
					1129,
					1131,
					1146,
					1126,
					1233,
					1130,
					1144,
			};
			// Each id receives up to seven entries: the plain text style at 605 through 609 and
			// the highlight style at 610 and 611. So 54 ids give at most 378 puts, and any
			// priority whose style is null is skipped.
			applyForeStyles(styleContainer, keyStyleConfig, keys, false);

			// Id and argument pairs get one or two entries each rather than seven. Each gets a
			// plain text style at 605, 607 or 608, and pairs given 608 also get a highlight style
			// at 610.
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1101, 1, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1101, 5, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1117, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1117, 15, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1171, 7, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1171, 7, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1117, 9, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1117, 9, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1191, 19, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1191, 20, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1192, 19, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1192, 20, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1111, 19, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1111, 20, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1114, 19, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1114, 20, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1116, 14, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 607, 1116, 16, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1117, 14, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1117, 16, false);

			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1117, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1226, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1226, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1227, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1227, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, false, 608, 1228, 15, false);
			applyForeStyleAt(styleContainer, keyStyleConfig, true, 610, 1228, 15, false);

		}
	}

	/**
	 * Looks up configName once, builds the style data once for priority, and puts that same object
	 * under every id in keys, passing reverse through unchanged. A null group means no puts. With
	 * an empty array getStyleData still runs but nothing is put. keys must not be null, since
	 * keys.length is read without a check.
	 */
	private void applyKeyStyles(
			LayoutSet styleConfig,
			StyleTarget styleContainer,
			HashMap<String, ImageData> imageDatas,
			int priority,
			int keys[],
			String configName,
			boolean reverse) {
		KeyGroup keyStyleConfig = styleConfig.getKeyGroup(configName);
		if (keyStyleConfig != null) {
			BaseStyleData data = keyStyleConfig.getStyleData(priority, imageDatas);
			for (int i = 0; i < keys.length; ++i) {
				styleContainer.putKeyStyle(keys[i], priority, data, reverse);
			}
		}
	}

	/**
	 * Like applyKeyStyles but for one key, with argument passed to StyleTarget ahead of the key
	 * id. Note the parameter order here is key then argument, but the container call takes
	 * argument then key.
	 */
	private void applyKeyStyleAt(
			LayoutSet styleConfig,
			StyleTarget styleContainer,
			HashMap<String, ImageData> imageDatas,
			int priority,
			int key,
			int argument,
			String configName,
			boolean reverse) {
		KeyGroup keyStyleConfig = styleConfig.getKeyGroup(configName);
		if (keyStyleConfig != null) {
			BaseStyleData data = keyStyleConfig.getStyleData(priority, imageDatas);
			styleContainer.putKeyStyle(argument, key, priority, data, reverse);
		}
	}

	/**
	 * Chooses the highlight style when isComposing is true and the plain text style otherwise,
	 * both for the given priority, and puts it under the key id alone. A null group or a null
	 * style for that priority writes nothing, leaving that key and priority without an entry from
	 * this call.
	 */
	private void applyForeStyle(StyleTarget styleContainer, KeyGroup keyStyleConfig,
			boolean isComposing, int priority, int key, boolean reverse) {
		if (keyStyleConfig != null) {
			MultiTextForeStyle multiTextFore = null;
			if (isComposing) {
				multiTextFore = keyStyleConfig.getHighlightForeStyle(priority);
			} else {
				multiTextFore = keyStyleConfig.getTextForeStyle(priority);
			}
			if (multiTextFore != null) {
				styleContainer.putKeyStyle(key, priority, multiTextFore, reverse);
			}
		}
	}

	/**
	 * Makes the same style choice as applyForeStyle, but writes through the overload that takes
	 * argument before key, matching how applyKeyStyleAt addresses paired keys.
	 */
	private void applyForeStyleAt(StyleTarget styleContainer, KeyGroup keyStyleConfig,
			boolean isComposing, int priority, int key, int argument, boolean reverse) {
		if (keyStyleConfig != null) {
			MultiTextForeStyle multiTextFore = null;
			if (isComposing) {
				multiTextFore = keyStyleConfig.getHighlightForeStyle(priority);
			} else {
				multiTextFore = keyStyleConfig.getTextForeStyle(priority);
			}
			if (multiTextFore != null) {
				styleContainer.putKeyStyle(argument, key, priority, multiTextFore, reverse);
			}
		}
	}

	/**
	 * Here isComposing is tied to priority: 605 to 609 use the plain text style, and 610 and 611
	 * use the highlight style. A null keys array is a no-op, and keyStyleConfig is checked inside
	 * each applyForeStyle call.
	 */
	private void applyForeStyles(StyleTarget styleContainer, KeyGroup keyStyleConfig,
			int keys[], boolean reverse) {
		if (keys != null) {
			for (int i = 0; i < keys.length; ++i) {
				applyForeStyle(styleContainer, keyStyleConfig, false, 605, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, false, 606, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, false, 607, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, false, 608, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, false, 609, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, true, 610, keys[i], reverse);
				applyForeStyle(styleContainer, keyStyleConfig, true, 611, keys[i], reverse);
			}
		}
	}

	/**
	 * Writes reverse-flagged entries for ids 1161 to 1169. Each id uses the same group name as the
	 * matching id 1101 to 1109 in applyCandStyles, so 1161 uses Key_Emotion and 1169 uses
	 * Key_WXYZ. Reverse is true for both background and text here, while every earlier call passes
	 * false.
	 */
	private void applyComposingStyles(
			LayoutSet styleConfig,
			StyleTarget styleContainer,
			HashMap<String, ImageData> imageDatas) {
		// The loop runs once per argument value, so with six values each of the nine ids gets up
		// to six background and six text entries, 108 puts at most. The values cover the arguments
		// used with Key_Emotion pairs above (1, 5, 7, 9, 15) plus 14.
		int[] compsing = { 1, 5, 14, 7, 9, 15 };
		for (int com = 0; com < compsing.length; ++com) {
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1161, compsing[com],
					"Key_Emotion", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1162, compsing[com],
					"Key_ABC", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1163, compsing[com],
					"Key_DEF", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1164, compsing[com],
					"Key_GHI", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1165, compsing[com],
					"Key_JKL", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1166, compsing[com],
					"Key_MNO", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1167, compsing[com],
					"Key_PQRS", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1168, compsing[com],
					"Key_TUV", true);
			applyKeyStyleAt(styleConfig, styleContainer, imageDatas, 604, 1169, compsing[com],
					"Key_WXYZ", true);
			// Key_ABC is looked up again on each iteration. When it is missing, the backgrounds
			// above are still written but these priority-605 text styles are not.
			KeyGroup keyStyleConfig = styleConfig.getKeyGroup("Key_ABC");
			if (keyStyleConfig != null) {
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1161, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1162, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1163, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1164, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1165, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1166, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1167, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1168, compsing[com],
						true);
				applyForeStyleAt(styleContainer, keyStyleConfig, false, 605, 1169, compsing[com],
						true);
			}
		}
	}
}
