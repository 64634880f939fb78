/*
 * Builds a theme's style table by reading style data from a LayoutSet and registering each result
 * in a StyleTarget under a numeric style ID. applyAllStyles is the entry point and runs five
 * helpers in a fixed order: layout backgrounds, candidate bar, areas, keys, then the composing
 * bar. Each helper returns at once when the layout set or the target is null. Many lookups try a
 * preferred named group first and fall back to a second one, often the "Key_Keyboard" key group,
 * when the first is absent. The same imageDataMap is handed unchanged to every lookup that takes
 * one.
 */
package app;

import com.iflytek.common.util.display.ColorUtils;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ComposingForeStyle;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.MultiColorStyle;
import com.iflytek.inputmethod.service.data.module.style.MultiTextForeStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;
import com.iflytek.inputmethod.service.data.module.style.SingleTextForeStyle;

import java.util.HashMap;

/**
 * Subclasses can replace only applyLayoutStyles, the one protected helper; the other four are
 * private and always run as written here.
 */
public class CommonThemeBuilder extends ThemeDataBuilder {

    /**
     * Reads style 201 from up to four layout groups and passes it to putLayoutStyle for a set of
     * layout IDs. The main "Layout" block runs first, with the flag true, for layout IDs 1, 5, 7
     * and 9. The nine-key block below then writes 1, 5, 7 and 9 again with false, plus 10 and 11,
     * so reordering these blocks changes which call reaches the target last. Style 402 is written
     * on every call that passes the null guard, whatever groups exist.
     */
    protected void applyLayoutStyles(LayoutSet layoutSet, StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;

        SingleColorStyle singleColorStyle;

        // 键盘主键面
        StyleDataFactory layoutGroup = layoutSet.getLayout("Layout");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            // Only the main layout's background is also stored as the plain style 201; the other
            // groups feed putLayoutStyle alone.
            styleTarget.putStyle(201, background, false);
            styleTarget.putLayoutStyle(1, 201, background, true);
            styleTarget.putLayoutStyle(5, 201, background, true);
            styleTarget.putLayoutStyle(7, 201, background, true);
            styleTarget.putLayoutStyle(9, 201, background, true);
        }
        // 语音面
        layoutGroup = layoutSet.getLayout("Layout_Speech");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            // The speech layout contributes only layout ID 3.
            styleTarget.putLayoutStyle(3, 201, background, false);
        }
        // 键盘遮罩面
        singleColorStyle = new SingleColorStyle(0);
        // The mask style is built in code rather than read from the layout set, and its own ID is
        // set to match the key it is stored under.
        singleColorStyle.setStyleID(402);
        styleTarget.putStyle(402, singleColorStyle, false);
        // 键盘九宫背景
        layoutGroup = layoutSet.getLayout("Layout_Sp");
        // "Layout_Sp" wins over "Layout_9", which is looked up only when the first is missing; if
        // both are missing no layout ID in this block is touched.
        if (layoutGroup == null)
            layoutGroup = layoutSet.getLayout("Layout_9");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            styleTarget.putLayoutStyle(1, 201, background, false);
            styleTarget.putLayoutStyle(5, 201, background, false);
            styleTarget.putLayoutStyle(7, 201, background, false);
            styleTarget.putLayoutStyle(9, 201, background, false);
            styleTarget.putLayoutStyle(10, 201, background, false);
            styleTarget.putLayoutStyle(11, 201, background, false);
        }
        // 键盘abc九宫背景
        layoutGroup = layoutSet.getLayout("Layout_26_Sp");
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    201, imageDataMap);
            // The abc nine-key group covers layout IDs 2, 4, 6 and 8, which none of the blocks
            // above write.
            styleTarget.putLayoutStyle(2, 201, background, false);
            styleTarget.putLayoutStyle(4, 201, background, false);
            styleTarget.putLayoutStyle(6, 201, background, false);
            styleTarget.putLayoutStyle(8, 201, background, false);
        }
    }

    /**
     * Registers background styles 302 and 304 from one candidate layout, passing both on as
     * returned. When neither "Cand_Default" nor "Cand" exists, nothing is written.
     */
    private void applyCandidateStyles(LayoutSet layoutSet,
                                      StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;

        // 候选条面
        StyleDataFactory layoutGroup = layoutSet.getCandLayout("Cand_Default");
        // Can't find candidate default, use the common candidate layout instead.
        if (layoutGroup == null) {
            layoutGroup = layoutSet.getCandLayout("Cand");
        }
        if (layoutGroup != null) {
            BaseStyleData background = layoutGroup.getStyleData(
                    302, imageDataMap);
            // 302 and 304 always come from the same chosen group, so a theme cannot take one from
            // "Cand_Default" and the other from "Cand".
            styleTarget.putStyle(302, background, false);
            BaseStyleData backgroundAlpha = layoutGroup.getStyleData(
                    304, imageDataMap);
            styleTarget.putStyle(304, backgroundAlpha, false);
        }
    }

    /**
     * Writes the composing bar's background 640, text style 643 and pinyin text style 652, but
     * only when the layout set has a composing group. If either the background or the 643 style is
     * missing, all three are replaced by built-in defaults, discarding a 652 style that was found.
     * For example, a group with 640 and 652 but no 643 still ends with the default 652. The check
     * ignores 652 itself, so a group with 640 and 643 but no 652 stores 652 as returned.
     */
    private void applyComposingStyles(LayoutSet layoutSet,
                                      StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;
        // 联想条面
        ForeStateStyle composingGroup = layoutSet.getComposingGroup();
        if (composingGroup != null) {
            BaseStyleData background = composingGroup.getStyleData(
                    640, imageDataMap);
            ComposingForeStyle composingFore = composingGroup.getComposingForeStyle(
                    643);
            ComposingForeStyle composingPinyinFore = composingGroup.getComposingForeStyle(
                    652);
            if (background == null || composingFore == null) {
                // The fallback colors are fixed literals. The pinyin default sets only the normal
                // color, while the 643 default also sets the fixed and invalid colors.
                background = new SingleColorStyle(0xaa919191);

                composingFore = new ComposingForeStyle();
                composingFore.setNormalColor(0xfffffffe);
                composingFore.setFixedColor(0xfffffffe);
                composingFore.setInvalidColor(0xaafffffe);

                composingPinyinFore = new ComposingForeStyle();
                composingPinyinFore.setNormalColor(0xfffffffe);
            }
            styleTarget.putStyle(640, background, false);
            styleTarget
                    .putStyle(643, composingFore, false);
            styleTarget.putStyle(652,
                    composingPinyinFore, false);
        }
    }

    /**
     * Registers area backgrounds 501, 502 and 505. 501 comes only from "Area_Comb". 502 and 505
     * each try a specific area group first and then the "Key_Keyboard" key group, and are stored
     * only when one of those gave a non-null style.
     */
    private void applyAreaStyles(LayoutSet layoutSet,
                                 StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;

        BaseStyleData areaBackground;
        // 组词区面
        AreaGroup areaGroup = layoutSet.getAreaGroup("Area_Comb");
        if (areaGroup != null) {
            areaBackground = areaGroup.getStyleData(
                    501, imageDataMap);
            styleTarget.putStyle(501, areaBackground, false);
        }
        // 候选区面

        areaGroup = layoutSet.getAreaGroup("Area_Cand_Comb_Danzi_Left");
        // Cleared so that a 501 value still held in areaBackground cannot be stored as 502 when
        // neither source group exists.
        areaBackground = null;
        if (areaGroup != null) {
            areaBackground = areaGroup.getStyleData(502,
                    imageDataMap);
        } else {
            KeyGroup keyGroup = layoutSet.getKeyGroup("Key_Keyboard");
            if (keyGroup != null) {
                areaBackground = keyGroup.getStyleData(502,
                        imageDataMap);
            }
        }
        if (areaBackground != null)
            styleTarget
                    .putStyle(502,
                            areaBackground, false);
        // 语音按钮内
        areaGroup = layoutSet.getAreaGroup("Area_Speech_Button");
        // The variable is reused again. The else branch resets it for the same reason, while the
        // if branch overwrites it directly with the area lookup.
        if (areaGroup != null) {
            areaBackground = areaGroup.getStyleData(505,
                    imageDataMap);
        } else {
            areaBackground = null;
            KeyGroup keyGroup = layoutSet.getKeyGroup("Key_Keyboard");
            if (keyGroup != null) {
                areaBackground = keyGroup.getStyleData(505,
                        imageDataMap);
            }
        }
        if (areaBackground != null) {
            styleTarget.putStyle(505, areaBackground,
                    false);
        }
    }

    /**
     * Registers key, candidate-key, combination-word, speech, expression, invalid-area,
     * function-text and off-animation styles. Each is read from a named key or area group and
     * stored only when non-null, except 655, which falls back to a built-in default. Many blocks
     * fall back to keyboardGroup ("Key_Keyboard") when their own group is absent, so that lookup
     * must come first and stays in scope to the end. When the layout set has a font name, it is
     * set on text styles 605, 651, 606, 608, 609, 610, 611, 602 and 668 before storing, and on no
     * others.
     */
    private void applyKeyStyles(LayoutSet layoutSet,
                                StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap) {
        if (layoutSet == null || styleTarget == null)
            return;

        // 普通按键
        KeyGroup keyboardGroup = layoutSet.getKeyGroup("Key_Keyboard");
        // When "Key_Keyboard" is missing, this whole block is skipped and every later fallback to
        // keyboardGroup finds null.
        if (keyboardGroup != null) {
            BaseStyleData background = keyboardGroup.getKeyBackground(604, imageDataMap);
            if (background != null)
                styleTarget.putStyle(604, background, false);
            MultiTextForeStyle textForeStyle = keyboardGroup.getTextForeStyle(605);
            if (textForeStyle != null) {
                // setFontName is called on the style object the group returned, just before it is
                // stored. Without a layout font name, the style is stored as the group returned
                // it.
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(605, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(651);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(651, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(606);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(606, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(607);
            if (textForeStyle != null) {
                styleTarget.putStyle(607, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(608);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(608, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(609);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(609, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getHighlightForeStyle(610);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(610, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getHighlightForeStyle(611);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(611, textForeStyle, false);
            }
            textForeStyle = keyboardGroup.getTextForeStyle(642);
            if (textForeStyle != null) {
                styleTarget.putStyle(642, textForeStyle, false);
            }

            background = keyboardGroup.getAlphaBackground(633, imageDataMap);
            if (background != null)
                styleTarget.putStyle(633, background, false);

            textForeStyle = keyboardGroup.getHighlightForeStyle(644);
            if (textForeStyle != null)
                styleTarget.putStyle(644, textForeStyle, false);
        }

        //功能按键.
        KeyGroup keyGroup = layoutSet.getKeyGroup("Keyboard_Key_Fun");
        // Function keys use "Keyboard_Key_Fun" when present, otherwise the same keyboardGroup as
        // above, so in that case 601, 602, 603 and 618 are read from "Key_Keyboard".
        if (keyGroup == null) {
            keyGroup = keyboardGroup;
        }
        if (keyGroup != null) {
            BaseStyleData background = keyGroup.getKeyBackground(601, imageDataMap);
            if (background != null)
                styleTarget.putStyle(601, background, false);

            MultiTextForeStyle textForeStyle = keyGroup.getTextForeStyle(602);
            if (textForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    textForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(602, textForeStyle, false);
            }
            textForeStyle = keyGroup.getTextForeStyle(603);
            if (textForeStyle != null) {
                styleTarget.putStyle(603, textForeStyle, false);
            }
            textForeStyle = keyGroup.getHighlightForeStyle(618);
            if (textForeStyle != null) {
                styleTarget.putStyle(618, textForeStyle, false);
            }
        }

        //候选按键.
        KeyGroup candGroup = layoutSet.getKeyGroup("Key_Cand");
        // Candidate keys have no fallback: without "Key_Cand", none of 646, 612 to 615, 645, 647
        // to 650, 656, 657, 629, 630 or 668 is written. candGroup is reused later as a
        // combination-word source.
        if (candGroup != null) {
            SingleColorStyle singleColorStyle = candGroup.getCandColorStyle(646);
            if (singleColorStyle != null) {
                styleTarget.putStyle(646, singleColorStyle, false);
            }
            MultiTextForeStyle multiTextForeStyle = candGroup.getTextForeStyle(612);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(612, multiTextForeStyle, false);
            }
            BaseStyleData multiImageStyle = candGroup.getKeyBackground(613, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(613, multiImageStyle, false);
            }

            multiTextForeStyle = candGroup.getTextForeStyle(614);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(614, multiTextForeStyle, false);
            }
            // Style 614 is fetched a second time, given the layout font when one exists, and
            // stored under ID 668. The 614 entry above is stored before any font is set.
            multiTextForeStyle = candGroup.getTextForeStyle(614);
            if (multiTextForeStyle != null) {
                if (layoutSet.getFontName() != null)
                    multiTextForeStyle.setFontName(layoutSet.getFontName());
                styleTarget.putStyle(668, multiTextForeStyle, false);
            }
            multiImageStyle = candGroup.getKeyBackground(615, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(615, multiImageStyle, false);
            }
            multiTextForeStyle = candGroup.getTextForeStyle(645);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(645, multiTextForeStyle, false);
            }
            multiImageStyle = candGroup.getKeyBackground(647, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(647, multiImageStyle, false);
            }
            multiTextForeStyle = candGroup.getTextForeStyle(648);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(648, multiTextForeStyle, false);
            }
            multiImageStyle = candGroup.getKeyBackground(649, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(649, multiImageStyle, false);
            }
            multiTextForeStyle = candGroup.getTextForeStyle(650);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(650, multiTextForeStyle, false);
            }
            multiImageStyle = candGroup.getKeyBackground(656, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(656, multiImageStyle, false);
            }
            multiTextForeStyle = candGroup.getTextForeStyle(657);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(657, multiTextForeStyle, false);
            }
            singleColorStyle = candGroup.getCandColorStyle(629);
            if (singleColorStyle != null) {
                styleTarget.putStyle(629, singleColorStyle, false);
            }
            singleColorStyle = candGroup.getCandColorStyle(630);
            if (singleColorStyle != null) {
                styleTarget.putStyle(630, singleColorStyle, false);
            }
        }
        //组词.
        keyGroup = layoutSet.getKeyGroup("Key_Comb_Word_1_1");
        // Style 654 has three possible sources, tried in order. First comes "Key_Comb_Word_1_1".
        // Next comes the candidate group, but only when the layout set has the
        // "Area_Cand_Comb_Danzi_Left" area. Last comes keyboardGroup. If candGroup is null, the
        // second step leaves keyGroup null and the third still applies.
        if (keyGroup == null && layoutSet.getAreaGroup("Area_Cand_Comb_Danzi_Left") != null) {
            keyGroup = candGroup;
        }
        if (keyGroup == null) {
            keyGroup = keyboardGroup;
        }
        if (keyGroup != null) {
            MultiTextForeStyle multiTextForeStyle = keyGroup.getTextForeStyle(654);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(654, multiTextForeStyle, false);
            }
        }
        // "Key_Comb_Word_1" has no fallback for 616 and 617, but stays in combWordGroup for the
        // 625 fallback further down.
        KeyGroup combWordGroup = layoutSet.getKeyGroup("Key_Comb_Word_1");
        if (combWordGroup != null) {
            BaseStyleData multiImageStyle = combWordGroup.getKeyBackground(616, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(616, multiImageStyle, false);
            }
            MultiTextForeStyle multiTextForeStyle = combWordGroup.getTextForeStyle(617);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(617, multiTextForeStyle, false);
            }
        }

        //语音面.
        keyGroup = layoutSet.getKeyGroup("Key_Speech_Title");
        // Speech-title styles 619 and 620 have no keyboard fallback.
        if (keyGroup != null) {
            MultiTextForeStyle multiTextForeStyle = keyGroup.getTextForeStyle(619);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(619, multiTextForeStyle, false);
            }
            SingleColorStyle singleColorStyle = keyGroup.getColorStyle(620);
            if (singleColorStyle != null) {
                styleTarget.putStyle(620, singleColorStyle, false);
            }
        }
        keyGroup = layoutSet.getKeyGroup("Key_Speech_Help");
        if (keyGroup == null) {
            keyGroup = keyboardGroup;
        }
        if (keyGroup != null) {
            MultiTextForeStyle multiTextForeStyle = keyGroup.getTextForeStyle(621);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(621, multiTextForeStyle, false);
            }

            multiTextForeStyle = keyGroup.getTextForeStyle(635);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(635, multiTextForeStyle, false);
            }
            BaseStyleData multiImageStyle = keyGroup.getKeyBackground(655, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(655, multiImageStyle, false);
            } else {
                // Without a speech-help background, 655 is still written as a MultiColorStyle of
                // type 21 with both colors 0 and its ID set. So the target holds 655 whenever a
                // help group or keyboardGroup exists.
                MultiColorStyle multiColorStyle = new MultiColorStyle();
                multiColorStyle.setStyleType(21);
                multiColorStyle.setColor(0);
                multiColorStyle.setPressedColor(0);
                multiColorStyle.setStyleID(655);
                styleTarget.putStyle(655, multiColorStyle, false);
            }
        }
        keyGroup = layoutSet.getKeyGroup("Key_Speech_Word");
        if (keyGroup == null) {
            keyGroup = keyboardGroup;
        }
        if (keyGroup != null) {
            MultiTextForeStyle multiTextForeStyle = keyGroup.getTextForeStyle(622);
            if (multiTextForeStyle != null) {
                styleTarget.putStyle(622, multiTextForeStyle, false);
            }
            BaseStyleData multiImageStyle = keyGroup.getKeyBackground(631, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(631, multiImageStyle, false);
            }
            multiImageStyle = keyGroup.getKeyBackground(632, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(632, multiImageStyle, false);
            }
            multiImageStyle = keyGroup.getSpeechBackground(636, imageDataMap);
            if (multiImageStyle != null) {
                styleTarget.putStyle(636, multiImageStyle, false);
            }
            SingleTextForeStyle singleTextForeStyle = keyGroup.getSingleTextForeStyle(637);
            if (singleTextForeStyle != null) {
                styleTarget.putStyle(637, singleTextForeStyle, false);
            }
        }
        // Starts null so that 626 is taken from the "Area_Speech_Button" area first. keyGroup
        // still holds the "Key_Speech_Word" group or its keyboardGroup fallback, which is the
        // second source.
        BaseStyleData multiImageStyle = null;

        // 语音按钮
        AreaGroup areaGroup = layoutSet.getAreaGroup("Area_Speech_Button");
        if (areaGroup != null) {
            multiImageStyle = areaGroup.getColorStyleData(626, imageDataMap);
        }

        if (multiImageStyle == null && keyGroup != null) {
            multiImageStyle = keyGroup.getColorStyle(626);
            if (multiImageStyle != null) {
                // The cast holds because getColorStyle yields a SingleColorStyle, as its
                // assignment for style 620 shows. The color is passed through
                // ColorUtils.changeColorAlpha with 0x30 and written back with setColor on that
                // same returned object before storing.
                int color = ((SingleColorStyle) multiImageStyle).getColor();
                color = ColorUtils.changeColorAlpha(color, 0x30);
                ((SingleColorStyle) multiImageStyle).setColor(color);
            }
        }
        if (multiImageStyle != null) {
            styleTarget.putStyle(626, multiImageStyle,
                    false);
        }

        // 627 and 628 are written only when "Area_Comb" exists. Each tries its area getter first
        // and then the color style of "Key_Comb_Word_1".
        areaGroup = layoutSet.getAreaGroup("Area_Comb");
        if (areaGroup != null) {
            SingleColorStyle singleColorStyle = areaGroup.getLineColorStyle(627);
            if (singleColorStyle == null) {
                KeyGroup keyGroup2 = layoutSet.getKeyGroup("Key_Comb_Word_1");
                if (keyGroup2 != null) {
                    singleColorStyle = keyGroup2.getColorStyle(627);
                }
            }
            if (singleColorStyle != null) {
                styleTarget.putStyle(627, singleColorStyle, false);
            }

            singleColorStyle = areaGroup.getIndexColorStyle(628);
            if (singleColorStyle == null) {
                KeyGroup keyGroup2 = layoutSet.getKeyGroup("Key_Comb_Word_1");
                if (keyGroup2 != null) {
                    singleColorStyle = keyGroup2.getColorStyle(628);
                }
            }
            if (singleColorStyle != null) {
                styleTarget.putStyle(628, singleColorStyle, false);
            }
        }

        // areaGroup still refers to "Area_Comb" here, so 625 is considered only when that area
        // exists, even if combWordGroup could supply it. The fallback color is rewritten with 0x30
        // the same way as for 626.
        multiImageStyle = null;
        if (areaGroup != null) {
            multiImageStyle = areaGroup.getColorStyleData(625, imageDataMap);

            if (multiImageStyle == null && combWordGroup != null) {
                multiImageStyle = combWordGroup.getColorStyle(625);
                if (multiImageStyle != null) {
                    int color = ((SingleColorStyle) multiImageStyle).getColor();
                    color = ColorUtils.changeColorAlpha(color, 0x30);
                    ((SingleColorStyle) multiImageStyle).setColor(color);
                }
            }
        }
        if (multiImageStyle != null) {
            styleTarget.putStyle(625, multiImageStyle, false);
        }

        // 表情按键
        keyGroup = layoutSet.getKeyGroup("Key_Expression");
        if (keyGroup == null) {
            keyGroup = keyboardGroup;
        }
        if (keyGroup != null) {
            BaseStyleData expressionBackground = keyGroup.getExpressionBackground(623, imageDataMap);
            if (expressionBackground != null) {
                styleTarget.putStyle(623, expressionBackground, false);
            }
            expressionBackground = keyGroup.getExpressionBackground(624, imageDataMap);
            if (expressionBackground != null) {
                styleTarget.putStyle(624, expressionBackground, false);
            }
        }

        //非候选区面
        KeyGroup keyGroup2 = layoutSet.getKeyGroup("Key_Invalid");
        if (keyGroup2 == null) {
            keyGroup2 = keyboardGroup;
        }
        if (keyGroup2 != null) {
            // Unlike the other key styles, 634 is read through the generic getStyleData of
            // "Key_Invalid" or its keyboardGroup fallback.
            BaseStyleData invalidStyle = keyGroup2.getStyleData(634, imageDataMap);
            if (invalidStyle != null) {
                styleTarget.putStyle(634, invalidStyle, false);
            }
        }

        //功能键文字
        BaseStyleData funTextPressedBackground = null;
        SingleTextForeStyle funPressedForeground = null;
        SingleTextForeStyle funTextForeground = null;
        ForeStateStyle layoutGroup = layoutSet.getFunTextLayout();
        if (layoutGroup != null) {
            funTextPressedBackground = layoutGroup.getStyleData(
                    638, imageDataMap);
            funPressedForeground = layoutGroup.getTextForeStyle(
                    639);
            funTextForeground = layoutGroup.getTextForeStyle(641);
        }
        // The function-text layout is used only if it yields all three of 638, 639 and 641. If any
        // one is null and keyboardGroup exists, all three are re-read from keyboardGroup,
        // replacing even those that were found. For example, a layout with 638 and 639 but no 641
        // ends with all three taken from "Key_Keyboard". Each is then stored only if non-null.
        if ((funTextPressedBackground == null || funPressedForeground == null || funTextForeground == null)
                && keyboardGroup != null) {
            funTextPressedBackground = keyboardGroup.getStyleData(
                    638, imageDataMap);
            funPressedForeground = keyboardGroup.getFunTextForeStyle(639);
            funTextForeground = keyboardGroup.getFunTextForeStyle(641);
        }
        if (funTextPressedBackground != null) {
            styleTarget.putStyle(638,
                    funTextPressedBackground, false);
        }
        if (funPressedForeground != null) {
            styleTarget.putStyle(639,
                    funPressedForeground, false);
        }
        if (funTextForeground != null) {
            styleTarget.putStyle(641,
                    funTextForeground, false);
        }

        MultiColorStyle multiColorStyle = layoutSet.getOffAnimationStyle();
        if (multiColorStyle != null) {
            // The off-animation style gets ID 653 set on the object the layout set returned before
            // it is stored.
            multiColorStyle.setStyleID(653);
            styleTarget.putStyle(653, multiColorStyle, false);
        }
    }

    /**
     * The putStyle IDs written by the five helpers do not overlap, so their order does not decide
     * between them. Subclasses can override applyLayoutStyles, or call this method first and add
     * their own styles afterwards.
     */
    @Override
    protected void applyAllStyles(LayoutSet layoutSet,
                                  StyleTarget styleTarget, HashMap<String, ImageData> imageDataMap,
                                  float density) {
        applyLayoutStyles(layoutSet, styleTarget, imageDataMap);
        applyCandidateStyles(layoutSet, styleTarget, imageDataMap);
        applyAreaStyles(layoutSet, styleTarget, imageDataMap);
        applyKeyStyles(layoutSet, styleTarget, imageDataMap);
        applyComposingStyles(layoutSet, styleTarget, imageDataMap);
    }
}
