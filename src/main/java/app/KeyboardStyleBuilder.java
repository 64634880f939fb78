/*
 * Turns a parsed skin configuration into numbered style entries for the keyboard. applyStyles runs
 * five helpers in turn: layout backgrounds, candidate bar, areas, keys and composing text. Each
 * helper reads named sections from StyleConfig and writes into the StyleContainer through putStyle
 * or putViewStyle, resolving image-backed styles through the shared imageDataMap. Most sections
 * fall back to another section when the named one is absent, usually Key_Keyboard. Most key styles
 * are stored only when their lookup is non-null. Only the layout step is protected, so a subclass
 * can replace it.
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
 * Declares no fields of its own, and every helper works only on its three arguments.
 */
public class KeyboardStyleBuilder extends LayoutStyleBase {

    /**
     * Runs the helpers in a fixed order. Their style ids do not overlap: 201 and 402 for layout,
     * 302 and 304 for the candidate bar, 501, 502 and 505 for areas, 6xx for keys, and 640, 643
     * and 652 written only by the composing step. So the order does not decide which value an id
     * ends up with.
     */
    @Override
    protected void applyStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> allImageData, float density) {
        applyLayoutStyles(config, out, allImageData);
        applyCandStyles(config, out, allImageData);
        applyAreaStyles(config, out, allImageData);
        applyKeyStyles(config, out, allImageData);
        applyComposingStyles(config, out, allImageData);
    }

    /**
     * Writes id 201 per view id from up to four layout sections, plus the plain 201 style and the
     * fixed style 402. The base layout covers views 1, 5, 7 and 9, and the speech layout covers
     * view 3. The landscape image (Layout_Sp, else Layout_9) covers views 1, 5, 7, 9, 10 and 11.
     * The half-keyboard image covers views 2, 4, 6 and 8.
     */
    protected void applyLayoutStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        // A null config or container makes the step a no-op; every helper below starts with the
        // same guard.
        if (config == null || out == null) {
            return;
        }

        // Base bg
        LayoutConfig layoutCfg = config.getLayoutConfig("Layout");
        if (layoutCfg != null) {
            // The base background goes to putStyle and putViewStyle without a null check, so
            // whatever getBackgroundStyle returns is passed to the container.
            BaseStyleData baseBg = layoutCfg.getBackgroundStyle(201, imageDataMap);
            out.putStyle(201, baseBg, false);                        // id: 201 Base bg
            // The last putViewStyle argument is true only for these four base entries; every other
            // view entry in this method passes false.
            out.putViewStyle(1, 201, baseBg, true);
            out.putViewStyle(5, 201, baseBg, true);
            out.putViewStyle(7, 201, baseBg, true);
            out.putViewStyle(9, 201, baseBg, true);
        }
        // Speech bg
        LayoutConfig layoutCfgSpeech = config.getLayoutConfig("Layout_Speech");
        if (layoutCfgSpeech != null) {
            BaseStyleData speechBg = layoutCfgSpeech.getBackgroundStyle(201, imageDataMap);
            // The speech layout only adds a view-level entry for view 3; it never touches the
            // plain 201 style set above.
            out.putViewStyle(3, 201, speechBg, false);
        }

        //键盘默认背景
        SingleColorStyle defaultBg = new SingleColorStyle(0);
        defaultBg.setStyleID(402);
        out.putStyle(402, defaultBg, false);


        //键盘横屏图片
        LayoutConfig layoutCfgSp = config.getLayoutConfig("Layout_Sp");   //横屏键盘 - 图片
        // Layout_9 is read only when Layout_Sp is missing; if both exist, Layout_9 is ignored.
        if (layoutCfgSp == null) {
            layoutCfgSp = config.getLayoutConfig("Layout_9");             //水平的九宫格键盘
        }
        if (layoutCfgSp != null) {
            BaseStyleData keyboard_Sp = layoutCfgSp.getBackgroundStyle(201, imageDataMap);
            // Views 1, 5, 7 and 9 already got the base background with flag true. These entries
            // for the same views use flag false, and views 10 and 11 get only this entry.
            out.putViewStyle(1, 201, keyboard_Sp, false);
            out.putViewStyle(5, 201, keyboard_Sp, false);
            out.putViewStyle(7, 201, keyboard_Sp, false);
            out.putViewStyle(9, 201, keyboard_Sp, false);
            out.putViewStyle(10, 201, keyboard_Sp, false);
            out.putViewStyle(11, 201, keyboard_Sp, false);
        }
        //一半 键盘 图片
        LayoutConfig layoutCfgFor26Sp = config.getLayoutConfig("Layout_26_Sp");   //横屏一半键盘(字母) - 图片   start
        // Views 2, 4, 6 and 8 receive a 201 entry only from this section, so without Layout_26_Sp
        // this method gives them none.
        if (layoutCfgFor26Sp != null) {
            BaseStyleData keyboard26_Sp = layoutCfgFor26Sp.getBackgroundStyle(201, imageDataMap);
            out.putViewStyle(2, 201, keyboard26_Sp, false);
            out.putViewStyle(4, 201, keyboard26_Sp, false);
            out.putViewStyle(6, 201, keyboard26_Sp, false);
            out.putViewStyle(8, 201, keyboard26_Sp, false);
        } //横屏一半键盘(字母) - 图片    end
    }

    /**
     * Reads the candidate bar section, preferring Cand_Default over Cand, and asks it for
     * background 302 and separator 304 by id.
     */
    private void applyCandStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        if(config == null || out == null) {
            return;
        }
        LayoutConfig candCfg = config.getCandConfig("Cand_Default");
        if(candCfg == null) {
            candCfg = config.getCandConfig("Cand");
        }
        // With neither section present, the step writes nothing and 302 and 304 stay unset.
        if(candCfg == null) {
            return;
        }
        BaseStyleData candBg = candCfg.getBackgroundStyle(302 , imageDataMap);
        // Both ids are stored without a null check, so putStyle is called for 302 and 304 whatever
        // the lookups return.
        out.putStyle(302, candBg, false);
        BaseStyleData candSep = candCfg.getBackgroundStyle(304 , imageDataMap);
        out.putStyle(304, candSep, false);
    }

    /**
     * Writes background 640, text 643 and symbol text 652 from the composing section, swapping in
     * built-in colors when that section lacks a background or text style.
     */
    private void applyComposingStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        if(config == null || out == null) {
            return;
        }
        ComposingConfig composingCfg = config.getComposingConfig();
        if(composingCfg == null) {
            return;
        }
        // Only the background is resolved through the image map; the two text styles are looked up
        // by id alone.
        BaseStyleData composingBg = composingCfg.getBackgroundStyle(640, imageDataMap);
        ComposingForeStyle composingFroe = composingCfg.getForeStyle(643);
        ComposingForeStyle symbolForeStyle = composingCfg.getForeStyle(652);

        // The check covers only 640 and 643. If either is null, all three styles are replaced, so
        // a configured 652 is dropped too. For example, background present, 643 missing and 652
        // present gives defaults for 640, 643 and 652. When both are present, 652 is stored as
        // returned.
        if (composingBg == null || composingFroe == null) {
            composingFroe = new ComposingForeStyle();
            composingFroe.setNormalColor(0xfffffffe);
            composingFroe.setFixedColor(0xfffffffe);
            composingFroe.setInvalidColor(0xaafffffe);
            composingBg = new SingleColorStyle(0xaa919191);

            // The default symbol style sets only the normal color, while the default text style
            // above also sets fixed and invalid colors.
            symbolForeStyle = new ComposingForeStyle();
            symbolForeStyle.setNormalColor(0xfffffffe);
        }

        // All three ids are written whenever a composing section exists, with no null checks at
        // this point.
        out.putStyle(640, composingBg, false);
        out.putStyle(643, composingFroe, false);
        out.putStyle(652, symbolForeStyle, false);
    }

    /**
     * Area_Comb yields 501. Ids 502 and 505 come from their own area sections or, when a section
     * is absent, from Key_Keyboard.
     */
    private void applyAreaStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        if(config == null || out == null) {
            return;
        }
        AreaConfig areaCombCfg = config.getAreaConfig("Area_Comb");
        // 501 is written whenever Area_Comb exists, without checking the lookup result.
        if(areaCombCfg != null) {
            BaseStyleData combBg = areaCombCfg.getBackgroundStyle(501, imageDataMap);
            out.putStyle(501, combBg, false);
        }
        AreaConfig areaCandCombDanziLeftCfg = config.getAreaConfig("Area_Cand_Comb_Danzi_Left");
        BaseStyleData danziLeftBg = null;
        // Key_Keyboard is tried only when the area section itself is missing. If the area exists
        // but returns null for 502, nothing is written and Key_Keyboard is not consulted.
        if(areaCandCombDanziLeftCfg != null) {
            danziLeftBg = areaCandCombDanziLeftCfg.getBackgroundStyle(502, imageDataMap);
        } else {
            KeyConfig keyKeyboardCfg = config.getKeyConfig("Key_Keyboard");
            if(keyKeyboardCfg != null) {
                danziLeftBg = keyKeyboardCfg.getBackgroundStyle(502, imageDataMap);
            }
        }
        if(danziLeftBg != null) {
            out.putStyle(502, danziLeftBg, false);
        }
        AreaConfig areaSpeechButton = config.getAreaConfig("Area_Speech_Button");
        BaseStyleData speechButton = null;
        // Same pattern as 502, using the speech button area and id 505.
        if(areaSpeechButton != null) {
            speechButton = areaSpeechButton.getBackgroundStyle(505, imageDataMap);
        } else {
            KeyConfig keyKeyboardCfg = config.getKeyConfig("Key_Keyboard");
            if(keyKeyboardCfg != null) {
                speechButton = keyKeyboardCfg.getBackgroundStyle(505, imageDataMap);
            }
        }
        if(speechButton != null) {
            out.putStyle(505, speechButton, false);
        }
    }

    /**
     * Resolves each key section with its fallback, then copies numbered image, text and color
     * styles out of it. Key_Keyboard is read first and serves as the fallback for the function,
     * combined-word, speech help, speech word, expression, invalid-key and preview groups. Without
     * it, those groups depend entirely on their own sections.
     */
    private void applyKeyStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        if(config == null || out == null) {
            return;
        }

        //——————————————————————— key_style_start ————————————————————————
        KeyConfig keyKeyboardCfg = config.getKeyConfig("Key_Keyboard");
        if(keyKeyboardCfg != null) {
            // Each id is asked for separately and a null result just skips that id, so a skin may
            // define any subset of them.
            BaseStyleData imageStyle = keyKeyboardCfg.getImageStyle(604, imageDataMap);
            if(imageStyle != null) {
                out.putStyle(604, imageStyle, false);
            }
            MultiTextForeStyle textStyle = keyKeyboardCfg.getForeStyle(605);
            if (textStyle != null) {
                // When the config carries a font name, it is set on the returned text style before
                // storing. This is done for 605, 651, 606, 608, 609, 610, 611, 602 and 668 only,
                // not for any other text style in this method.
                if(config.getFontName() != null) {
                    textStyle.setFontName(config.getFontName());
                }
                out.putStyle(605, textStyle, false);
            }
            MultiTextForeStyle textForeStyle = keyKeyboardCfg.getForeStyle(651);
            if (textForeStyle != null) {
                if(config.getFontName() != null) {
                    textForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(651, textForeStyle, false);
            }
            MultiTextForeStyle composingForeStyle = keyKeyboardCfg.getForeStyle(606);
            if (composingForeStyle != null) {
                if(config.getFontName() != null) {
                    composingForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(606, composingForeStyle, false);
            }
            MultiTextForeStyle subTitle1ForeStyle = keyKeyboardCfg.getForeStyle(607);
            if (subTitle1ForeStyle != null) {
                out.putStyle(607, subTitle1ForeStyle, false);
            }
            MultiTextForeStyle subTitle2ForeStyle = keyKeyboardCfg.getForeStyle(608);
            if (subTitle2ForeStyle != null) {
                if(config.getFontName() != null) {
                    subTitle2ForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(608, subTitle2ForeStyle, false);
            }
            MultiTextForeStyle subTitle3ForeStyle = keyKeyboardCfg.getForeStyle(609);
            if (subTitle3ForeStyle != null) {
                if(config.getFontName() != null) {
                    subTitle3ForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(609, subTitle3ForeStyle, false);
            }
            // 610 and 611 come from getExtraForeStyle rather than getForeStyle, as do 644 and 618
            // below.
            MultiTextForeStyle subTitle4ForeStyle = keyKeyboardCfg.getExtraForeStyle(610);
            if (subTitle4ForeStyle != null) {
                if(config.getFontName() != null) {
                    subTitle4ForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(610, subTitle4ForeStyle, false);
            }
            MultiTextForeStyle subTitle5ForeStyle = keyKeyboardCfg.getExtraForeStyle(611);
            if (subTitle5ForeStyle != null) {
                if(config.getFontName() != null) {
                    subTitle5ForeStyle.setFontName(config.getFontName());
                }
                out.putStyle(611, subTitle5ForeStyle, false);
            }
            MultiTextForeStyle keyValueForeStyle = keyKeyboardCfg.getForeStyle(642);
            if (keyValueForeStyle != null) {
                out.putStyle(642, keyValueForeStyle, false);
            }
            // 633 is an offset style and, unlike the text styles around it, is resolved through
            // the image map.
            BaseStyleData keyValueOffsetStyle = keyKeyboardCfg.getOffsetStyle(633, imageDataMap);
            if (keyValueOffsetStyle != null) {
                out.putStyle(633, keyValueOffsetStyle, false);
            }
            MultiTextForeStyle upValueForeStyle = keyKeyboardCfg.getExtraForeStyle(644);
            if (upValueForeStyle != null) {
                out.putStyle(644, upValueForeStyle, false);
            }
        }

        KeyConfig keyboardKeyFun = config.getKeyConfig("Keyboard_Key_Fun");
        // Function keys use Keyboard_Key_Fun when present, otherwise the very same Key_Keyboard
        // object. In that case 601, 602, 603 and 618 all come from the main key section.
        if(keyboardKeyFun == null) {
            keyboardKeyFun = keyKeyboardCfg;
        }
        if(keyboardKeyFun != null) {
            BaseStyleData imageStyle = keyboardKeyFun.getImageStyle(601, imageDataMap);
            if(imageStyle != null) {
                out.putStyle(601, imageStyle, false);
            }
            MultiTextForeStyle textStyle = keyboardKeyFun.getForeStyle(602);
            if (textStyle != null) {
                if(config.getFontName() != null) {
                    textStyle.setFontName(config.getFontName());
                }
                out.putStyle(602, textStyle, false);
            }
            MultiTextForeStyle composingForeStyle = keyboardKeyFun.getForeStyle(603);
            if (composingForeStyle != null) {
                out.putStyle(603, composingForeStyle, false);
            }
            MultiTextForeStyle funKeyForeStyle = keyboardKeyFun.getExtraForeStyle(618);
            if (funKeyForeStyle != null) {
                out.putStyle(618, funKeyForeStyle, false);
            }
        }
        KeyConfig keyCandCfg = config.getKeyConfig("Key_Cand");
        // The candidate key section has no fallback: without Key_Cand, ids 612 to 615, 629, 630,
        // 645 to 650, 656, 657 and 668 are not written.
        if(keyCandCfg != null) {
            // Separators 646, 629 and 630 come from getSeparatorColorStyle and are typed as
            // SingleColorStyle.
            SingleColorStyle candSepColorStyle = keyCandCfg.getSeparatorColorStyle(646);
            if (candSepColorStyle != null) {
                out.putStyle(646, candSepColorStyle, false);
            }
            MultiTextForeStyle candForeStyle = keyCandCfg.getForeStyle(612);
            if (candForeStyle != null) {
                out.putStyle(612, candForeStyle, false);
            }
            // In this group, only the image lookups (613, 615, 647, 649 and 656) are passed the
            // image map.
            BaseStyleData candPressedBgStyle = keyCandCfg.getImageStyle(613, imageDataMap);
            if(candPressedBgStyle != null) {
                out.putStyle(613, candPressedBgStyle, false);
            }
            MultiTextForeStyle candPressForeStyle = keyCandCfg.getForeStyle(614);
            if (candPressForeStyle != null) {
                out.putStyle(614, candPressForeStyle, false);
            }
            MultiTextForeStyle candComposingBgStyle = keyCandCfg.getForeStyle(614);
            if (candComposingBgStyle != null) {
                if(config.getFontName() != null) {
                    candComposingBgStyle.setFontName(config.getFontName());
                }
                out.putStyle(668 , candComposingBgStyle, false);
            }
            BaseStyleData funPressedBgStyle = keyCandCfg.getImageStyle(615, imageDataMap);
            if(funPressedBgStyle != null) {
                out.putStyle(615, funPressedBgStyle, false);
            }
            MultiTextForeStyle candPressForeStyle1 = keyCandCfg.getForeStyle(645);
            if (candPressForeStyle1 != null) {
                out.putStyle(645, candPressForeStyle1, false);
            }
            BaseStyleData leftCandPressedBgStyle = keyCandCfg.getImageStyle(647, imageDataMap);
            if(leftCandPressedBgStyle != null) {
                out.putStyle(647, leftCandPressedBgStyle, false);
            }
            MultiTextForeStyle leftCandForeStyle = keyCandCfg.getForeStyle(648);
            if (leftCandForeStyle != null) {
                out.putStyle(648, leftCandForeStyle, false);
            }
            BaseStyleData leftScrollUpStripStyle = keyCandCfg.getImageStyle(649, imageDataMap);
            if(leftScrollUpStripStyle != null) {
                out.putStyle(649, leftScrollUpStripStyle, false);
            }
            MultiTextForeStyle leftScrollUpForeStyle = keyCandCfg.getForeStyle(650);
            if (leftScrollUpForeStyle != null) {
                out.putStyle(650, leftScrollUpForeStyle, false);
            }
            BaseStyleData leftScrollDownStripStyle = keyCandCfg.getImageStyle(656, imageDataMap);
            if(leftScrollDownStripStyle != null) {
                out.putStyle(656, leftScrollDownStripStyle, false);
            }
            MultiTextForeStyle leftScrollDownForeStyle = keyCandCfg.getForeStyle(657);
            if (leftScrollDownForeStyle != null) {
                out.putStyle(657, leftScrollDownForeStyle, false);
            }
            SingleColorStyle splitColorStyle = keyCandCfg.getSeparatorColorStyle(629);
            if (splitColorStyle != null) {
                out.putStyle(629, splitColorStyle, false);
            }
            SingleColorStyle splitColorStyle1 = keyCandCfg.getSeparatorColorStyle(630);
            if (splitColorStyle1 != null) {
                out.putStyle(630, splitColorStyle1, false);
            }
        }
        // cand keyValueForeStyle
        KeyConfig keyCombWordCfg11 = config.getKeyConfig("Key_Comb_Word_1_1");
        // Fallback order for 654 is Key_Comb_Word_1_1, then Key_Cand only when the
        // Area_Cand_Comb_Danzi_Left area exists, then Key_Keyboard. For example, with no 1_1
        // section, the area present and Key_Cand absent, keyCandCfg is null, so 654 comes from
        // Key_Keyboard.
        if(keyCombWordCfg11 == null) {
            if(config.getAreaConfig("Area_Cand_Comb_Danzi_Left") != null) {
                keyCombWordCfg11 = keyCandCfg;
            }
            if(keyCombWordCfg11 == null) {
                keyCombWordCfg11 = keyKeyboardCfg;
            }
        }
        if(keyCombWordCfg11 != null) {
            MultiTextForeStyle leftCandValueForeStyle = keyCombWordCfg11.getForeStyle(654);
            if (leftCandValueForeStyle != null) {
                out.putStyle(654, leftCandValueForeStyle, false);
            }
        }
        // Key_Comb_Word_1 has no fallback. The same object is reused further down as the fallback
        // source for 625.
        KeyConfig keyCombWordCfg1 = config.getKeyConfig("Key_Comb_Word_1");
        if(keyCombWordCfg1 != null) {
            BaseStyleData combWordBgStyle = keyCombWordCfg1.getImageStyle(616, imageDataMap);
            if(combWordBgStyle != null) {
                out.putStyle(616, combWordBgStyle, false);
            }
            MultiTextForeStyle keyCombWordForeStyle = keyCombWordCfg1.getForeStyle(617);
            if (keyCombWordForeStyle != null) {
                out.putStyle(617, keyCombWordForeStyle, false);
            }
        }
        KeyConfig keySpeechTitleCfg = config.getKeyConfig("Key_Speech_Title");
        // 619 and 620 come only from Key_Speech_Title; 620 is a plain color style from
        // getColorStyle.
        if(keySpeechTitleCfg != null) {
            MultiTextForeStyle keySpeechTitleForeStyle = keySpeechTitleCfg.getForeStyle(619);
            if (keySpeechTitleForeStyle != null) {
                out.putStyle(619, keySpeechTitleForeStyle, false);
            }
            SingleColorStyle keySpeechTitleSplitSupStyle = keySpeechTitleCfg.getColorStyle(620);
            if (keySpeechTitleSplitSupStyle != null) {
                out.putStyle(620, keySpeechTitleSplitSupStyle, false);
            }
        }
        KeyConfig keySpeechHelpCfg = config.getKeyConfig("Key_Speech_Help");
        if(keySpeechHelpCfg == null) {
            keySpeechHelpCfg = keyKeyboardCfg;
        }
        if(keySpeechHelpCfg != null) {
            MultiTextForeStyle keySpeechHelpFroeStyle = keySpeechHelpCfg.getForeStyle(621);
            if (keySpeechHelpFroeStyle != null) {
                out.putStyle(621, keySpeechHelpFroeStyle, false);
            }
            // 635 comes from the same section as 621 and has no separate fallback.
            MultiTextForeStyle keySpeechHelpFroeStyle1 = keySpeechHelpCfg.getForeStyle(635);
            if (keySpeechHelpFroeStyle1 != null) {
                out.putStyle(635, keySpeechHelpFroeStyle1, false);
            }
            BaseStyleData fanyiImageStyle = keySpeechHelpCfg.getImageStyle(655, imageDataMap);
            // When the help section gives no image for 655, a MultiColorStyle of type 21 with both
            // colors set to 0x00000000 is stored instead. So 655 is always written when either the
            // help section or Key_Keyboard exists.
            if(fanyiImageStyle != null) {
                out.putStyle(655, fanyiImageStyle, false);
            } else {
                MultiColorStyle colorStyle = new MultiColorStyle();
                colorStyle.setStyleType(21);
                colorStyle.setColor(0x00000000);
                colorStyle.setPressedColor(0x00000000);
                colorStyle.setStyleID(655);
                out.putStyle(655, colorStyle, false);
            }
        }

        KeyConfig keySpeechWordCfg = config.getKeyConfig("Key_Speech_Word");
        // The resolved speech word section, possibly Key_Keyboard, is also the fallback source for
        // 626 below.
        if(keySpeechWordCfg == null) {
            keySpeechWordCfg = keyKeyboardCfg;
        }
        if(keySpeechWordCfg != null) {
            MultiTextForeStyle keySpeechForeStyle = keySpeechWordCfg.getForeStyle(622);
            if (keySpeechForeStyle != null) {
                out.putStyle(622, keySpeechForeStyle, false);
            }
            BaseStyleData keySpeechHelpBgStyle = keySpeechWordCfg.getImageStyle(631, imageDataMap);
            if (keySpeechHelpBgStyle != null) {
                out.putStyle(631, keySpeechHelpBgStyle, false);
            }
            BaseStyleData keySpeechHorIconStyle = keySpeechWordCfg.getImageStyle(632, imageDataMap);
            if (keySpeechHorIconStyle != null) {
                out.putStyle(632, keySpeechHorIconStyle, false);
            }
            // 636 is the only getDownBackgroundStyle lookup and 637 the only
            // getSingleTextForeStyle lookup in this class.
            BaseStyleData keySpeechDownBgStyle = keySpeechWordCfg.getDownBackgroundStyle(636, imageDataMap);
            if (keySpeechDownBgStyle != null) {
                out.putStyle(636, keySpeechDownBgStyle, false);
            }
            SingleTextForeStyle keySpeechVerOneForeStyle = keySpeechWordCfg.getSingleTextForeStyle(637);
            if (keySpeechVerOneForeStyle != null) {
                out.putStyle(637, keySpeechVerOneForeStyle, false);
            }
        }

        AreaConfig keySpeechButtonCfg = config.getAreaConfig("Area_Speech_Button");
        BaseStyleData speechButtonBg = null;
        // 626 prefers the speech button area's color background. Only if that area is missing or
        // yields null does it fall back to the speech word section's color, which gets its alpha
        // changed with 0x30 before storing.
        if(keySpeechButtonCfg != null) {
            speechButtonBg = keySpeechButtonCfg.getColorBackgroundStyle(626, imageDataMap);
        }
        // fall back to the key's color with reduced alpha
        if(speechButtonBg == null && keySpeechWordCfg != null) {
            speechButtonBg = keySpeechWordCfg.getColorStyle(626);
            if(speechButtonBg != null) {
                // The cast only undoes the widening to BaseStyleData, since getColorStyle is
                // assigned straight to SingleColorStyle elsewhere in this method. The color change
                // is made on the returned object itself.
                int tmp = ColorUtils.changeColorAlpha(((SingleColorStyle) speechButtonBg).getColor(), 0x30);
                ((SingleColorStyle) speechButtonBg).setColor(tmp);
            }
        }
        if(speechButtonBg != null) {
            out.putStyle(626, speechButtonBg, false);
        }
        AreaConfig keySpeechButtonTranslationCfg = config.getAreaConfig("Area_Comb");
        // Area_Comb, also read for 501 in the area step, drives 627, 628 and 625 here. Without it,
        // none of the three is written, because their Key_Comb_Word_1 fallbacks sit inside this
        // check.
        if(keySpeechButtonTranslationCfg != null) {
            SingleColorStyle textColorStyle = keySpeechButtonTranslationCfg.getTextColorStyle(627);
            // 627 falls back to the color style of Key_Comb_Word_1, which is looked up again by
            // name here.
            if(textColorStyle == null) {
                KeyConfig keyConfig = config.getKeyConfig("Key_Comb_Word_1");
                if(keyConfig != null) {
                    textColorStyle = keyConfig.getColorStyle(627);
                }
            }
            if(textColorStyle != null) {
                out.putStyle(627, textColorStyle, false);
            }
            SingleColorStyle pressedTextColorStyle = keySpeechButtonTranslationCfg.getPressedTextColorStyle(628);
            // The fallback for 628 depends on whether pressedTextColorStyle is null, not on
            // textColorStyle.
            if(pressedTextColorStyle == null) {
                KeyConfig keyConfig = config.getKeyConfig("Key_Comb_Word_1");
                if(keyConfig != null) {
                    pressedTextColorStyle = keyConfig.getColorStyle(628);
                }
            }
            if(pressedTextColorStyle != null) {
                out.putStyle(628, pressedTextColorStyle, false);
            }
        }
        BaseStyleData keySpeechButtonTranslationBg = null;
        if(keySpeechButtonTranslationCfg != null) {
            keySpeechButtonTranslationBg = keySpeechButtonTranslationCfg.getColorBackgroundStyle(625, imageDataMap);
            // Same alpha change as 626: the fallback color from Key_Comb_Word_1 is passed through
            // ColorUtils.changeColorAlpha with 0x30 before 625 is stored.
            if(keySpeechButtonTranslationBg == null && keyCombWordCfg1 != null) {
                keySpeechButtonTranslationBg = keyCombWordCfg1.getColorStyle(625);
                if(keySpeechButtonTranslationBg != null) {
                    int tmp = ColorUtils.changeColorAlpha(((SingleColorStyle) keySpeechButtonTranslationBg).getColor(), 0x30);
                    ((SingleColorStyle) keySpeechButtonTranslationBg).setColor(tmp);
                }
            }
        }
        if(keySpeechButtonTranslationBg != null) {
            out.putStyle(625, keySpeechButtonTranslationBg, false);
        }
        KeyConfig keyExpressonCfg = config.getKeyConfig("Key_Expression");
        // Key_Expression falls back to Key_Keyboard. 623 and 624 both come from
        // getExpressionBackgroundStyle, each asked with its own id.
        if(keyExpressonCfg == null) {
            keyExpressonCfg = keyKeyboardCfg;
        }
        if(keyExpressonCfg != null) {
            BaseStyleData normalBg = keyExpressonCfg.getExpressionBackgroundStyle(623, imageDataMap);
            if(normalBg != null) {
                out.putStyle(623, normalBg, false);
            }
            BaseStyleData pressedBg = keyExpressonCfg.getExpressionBackgroundStyle(624, imageDataMap);
            if(normalBg != null) {
                out.putStyle(624, pressedBg, false);
            }
        }
        KeyConfig keyConfig = config.getKeyConfig("Key_Invalid");
        // Only the background 634 is read from Key_Invalid, or from Key_Keyboard when that section
        // is absent.
        if(keyConfig == null) {
            keyConfig = keyKeyboardCfg;
        }
        if(keyConfig != null) {
            BaseStyleData invalidBg = keyConfig.getBackgroundStyle(634, imageDataMap);
            if(invalidBg != null) {
                out.putStyle(634, invalidBg, false);
            }
        }
        // The preview section is a LayoutConfig read through getTextForeStyle, while the
        // Key_Keyboard fallback below uses getPreviewForeStyle for the same ids.
        LayoutConfig layout = config.getCandPreviewConfig();
        BaseStyleData candPreviewBg = null;
        SingleTextForeStyle candPreviewForeStyle = null;
        SingleTextForeStyle candPreviewValueForeStyle = null;
        if(layout != null) {
            candPreviewBg = layout.getBackgroundStyle(638, imageDataMap);
            candPreviewForeStyle = layout.getTextForeStyle(639);
            candPreviewValueForeStyle = layout.getTextForeStyle(641);
        }
        // If the preview layout is missing or any one of 638, 639 and 641 is null, all three are
        // refetched from Key_Keyboard, discarding values the layout did supply. For example, a
        // layout giving 638 and 639 but not 641 has all three replaced. With no Key_Keyboard, the
        // partial layout values are kept.
        if((candPreviewBg == null || candPreviewForeStyle == null || candPreviewValueForeStyle == null) && keyKeyboardCfg != null) {
            candPreviewBg = keyKeyboardCfg.getBackgroundStyle(638, imageDataMap);
            candPreviewForeStyle = keyKeyboardCfg.getPreviewForeStyle(639);
            candPreviewValueForeStyle = keyKeyboardCfg.getPreviewForeStyle(641);
        }
        if(candPreviewBg != null) {
            out.putStyle(638, candPreviewBg, false);
        }
        if(candPreviewForeStyle != null) {
            out.putStyle(639, candPreviewForeStyle, false);
        }
        if(candPreviewValueForeStyle != null) {
            out.putStyle(641, candPreviewValueForeStyle, false);
        }
        // The translation style comes from the config itself rather than from a section, and its
        // style id is set to 653 before it is stored.
        MultiColorStyle translationStyle = config.getTranslationStyle();
        if(translationStyle != null) {
            translationStyle.setStyleID(653);
            out.putStyle(653, translationStyle, false);
        }
        //——————————————————————— key_style_end ————————————————————————
    }
}
