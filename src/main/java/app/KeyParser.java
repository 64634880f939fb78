/*
 * Builds a LayoutItemChild describing a key from key-value properties: newParserData creates it,
 * parserProperty routes each recognised key to a setter, and obtainResult returns the same
 * instance. Per-gesture data lives in numbered slots shared by codes, texts and styles, so the
 * Click, LongPress, Left, Up, Right and Down keys of one gesture land on the same index (0 to 5).
 * Styles are fetched from the shared parser set by section name; long-press candidates, click
 * codes and foreground style lists go through the private helpers below. newParserData must run
 * first, since every setter writes into its instance.
 */
package app;

import android.graphics.Rect;
import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.common.parse.dataparse.AbsComplexDataParser;
import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;

import java.util.ArrayList;
import java.util.List;

public class KeyParser extends AbsComplexDataParser {
    private LayoutItemChild keyData;//将要解析的按键属性类

    /**
     * 获取解析结果
     */
    @Override
    public Object obtainResult() {
        return getData();
    }

    /**
     * 生成解解析结果
     */
    @Override
    public void newParserData() {
        keyData = new LayoutItemChild();
    }

    /**
     * 创建预解析器，需要解析状态时重写该函数
     */
    @Override
    public void newPreParser() {

    }

    /**
     * 获取解析结果
     */
    protected LayoutItemChild getData() {
        return keyData;
    }

    /**
     * 解析出line中的属性(key-value)
     */
    @Override
    public boolean parserProperty(String key, String value) {
        // Rect sets the drawn bounds and Touch_Rect a separate hit area; both are parsed by
        // StringUtils.splitRect.
        if (key.equalsIgnoreCase("Rect")) {
            keyData.setBounds(StringUtils.splitRect(value));
        } else if (key.equalsIgnoreCase("Touch_Rect")) {
            keyData.setTouchBounds(StringUtils.splitRect(value));
        } else if (key.equalsIgnoreCase("Preview_ID")) {
            // The preview id is stored trimmed, unlike the Input texts below, which are stored
            // exactly as given.
            keyData.setPreviewId(value.trim());
        } else if (key.equalsIgnoreCase("Back_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData backStyle = (BaseStyleData) styleData;
                    backStyle.setStyleID(Integer.valueOf(value));
                    keyData.setBackgroundStyle(backStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Indicator_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData indicatorStyle = (BaseStyleData) styleData;
                    indicatorStyle.setStyleID(Integer.valueOf(value));
                    keyData.setIndicatorStyle(indicatorStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Fore_Style")) {
            // Fore_Style carries groups of seven integers rather than one style id; each group
            // becomes a KeyInfo whose first number names the style section, e.g. a leading 7 looks
            // up "Style7". A KeyInfo whose style is not found is still kept without a style, and a
            // malformed list (null from the helper) sets nothing.
            ArrayList<KeyInfo> keyInfos = parseForeStyleList(value);
            if (keyInfos != null && keyInfos.size() > 0) {
                for (int i = 0; i < keyInfos.size(); i++) {
                    Object styleData = mParserSet.getParserData(5, "Style" + keyInfos.get(i).getAnimationStyleId(), null);
                    if (styleData != null) {
                        BaseStyleData foreStyle = (BaseStyleData) styleData;
                        foreStyle.setStyleID(keyInfos.get(i).getAnimationStyleId());
                        keyInfos.get(i).setStyle(foreStyle);
                    }
                }
                keyData.setKeyInfos(keyInfos);
            }
        } else if (key.equalsIgnoreCase("Mode")) {
            // Mode and Extra_Mode are comma-separated integer lists; a null split result leaves
            // the previous modes untouched.
            int[] mode = StringUtils.splitInt(value, ',');
            if (mode != null) {
                keyData.setModes(mode);
            }
        } else if (key.equalsIgnoreCase("Click_Code")) {
            // Click_Code may carry text after the code, so it goes through parseClickCode instead
            // of a single setKeyCode call.
            parseClickCode(value);
        } else if (key.equalsIgnoreCase("Click_Input")) {
            keyData.setKeyText(0, value);
        } else if (key.equalsIgnoreCase("Click_Style_Not_Force")) {
            // Only the value "1" sets flag 0; any other value leaves the flag as it was, so this
            // key can set the flag but never clear it.
            if (value.equalsIgnoreCase("1")) {
                keyData.setKeyFlag(0, true);
            }
        } else if (key.equalsIgnoreCase("Click_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData clickStyle = (BaseStyleData) styleData;
                    clickStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(0, clickStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Click_Target")) {
            keyData.setKeyExtra(0, ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Left_Code")) {
            keyData.setKeyCode(2, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Left_Input")) {
            keyData.setKeyText(2, value);
        } else if (key.equalsIgnoreCase("Left_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData leftStyle = (BaseStyleData) styleData;
                    leftStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(2, leftStyle);
                }
            }
        } else if (key.equalsIgnoreCase("LongPress_Code")) {
            keyData.setKeyCode(1, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("LongPressUp_Code")) {
            // LongPressUp_Code fills slot 6 and is a different key from Long_Press_Up_Code, which
            // fills slot 8; keep both spellings distinct when adding keys.
            keyData.setKeyCode(6, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("LongPress_Input")) {
            // LongPress_Input holds either one character or a candidate list with a cursor, so it
            // is parsed separately.
            parseLongPressInput(value);
        } else if (key.equalsIgnoreCase("LongPress_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData longPressStyle = (BaseStyleData) styleData;
                    longPressStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(1, longPressStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Up_Code")) {
            keyData.setKeyCode(3, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Up_Input")) {
            keyData.setKeyText(3, value);
        } else if (key.equalsIgnoreCase("Up_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData topStyle = (BaseStyleData) styleData;
                    topStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(3, topStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Right_Code")) {
            keyData.setKeyCode(4, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Right_Input")) {
            keyData.setKeyText(4, value);
        } else if (key.equalsIgnoreCase("Right_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData rightStyle = (BaseStyleData) styleData;
                    rightStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(4, rightStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Down_Code")) {
            keyData.setKeyCode(5, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Down_Input")) {
            keyData.setKeyText(5, value);
        } else if (key.equalsIgnoreCase("Down_Style")) {
            if (mParserSet != null) {
                Object styleData = mParserSet.getParserData(5, "Style" + value, null);
                if (styleData != null) {
                    BaseStyleData downStyle = (BaseStyleData) styleData;
                    downStyle.setStyleID(Integer.valueOf(value));
                    keyData.setKeyStyle(5, downStyle);
                }
            }
        } else if (key.equalsIgnoreCase("Key_Type")) {
            keyData.setType(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Key_State")) {
            // Key_State is stored through setOffsetType, while ID below goes to setStyleType.
            keyData.setOffsetType(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("ID")) {
            keyData.setStyleType(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("X_Offset")) {
            keyData.setThemeOffsetX(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Y_Offset")) {
            keyData.setThemeOffsetY(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Extra_Mode")) {
            final int[] extraModes = StringUtils.splitInt(value, ',');
            if (extraModes != null) {
                keyData.setExtraModes(extraModes);
            }
        } else if (key.equalsIgnoreCase("Long_Press_Up_Code")) {
            // The four directional long-press codes use slots 7 to 10 in the order left, up,
            // right, down, which differs from the order these branches are written in.
            keyData.setKeyCode(8, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Long_Press_Left_Code")) {
            keyData.setKeyCode(7, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Long_Press_Down_Code")) {
            keyData.setKeyCode(10, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Long_Press_Right_Code")) {
            keyData.setKeyCode(9, KeyCode.parseCode(value));
        } else if (key.equalsIgnoreCase("Key_Anim_Style")) {
            keyData.setKeyAnimationId(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("All_Fore_Anim_Style")) {
            keyData.setForegroundAnimationId(ConvertUtils.getInt(value));
        } else if (key.equalsIgnoreCase("Key_Vibrate_Param")) {
            keyData.setVibrateLevel(ConvertUtils.getInt(value));
        }
        // Every key, known or not, reports success, so unrecognised properties are skipped without
        // error.
        return true;
    }


    /**
     * Stores long-press input either as plain text in slot 1 or as a candidate list with a cursor
     * index; a null value sets nothing.
     */
    private void parseLongPressInput(String value) {
        if (value != null) {
            // A one-character value is kept as text; an empty string takes the candidate path,
            // yields no candidates and so sets nothing.
            if (value.length() == 1) {
                //单个字符
                keyData.setKeyText(1, value);
            } else {
                //有候选呈现
                //解析候选位置
                List<String> longPress;
                int cursor = 0;
                // The cursor is the integer after the last backslash, provided that backslash is
                // not the first character: "a b c\1" gives candidates from "a b c" and cursor 1. A
                // backslash at index 0 is not treated as a separator.
                int slashIndex = value.lastIndexOf('\\');
                String candInputs = value;
                if (slashIndex > 0) {
                    cursor = ConvertUtils.getInt(value.substring(slashIndex + 1));
                    candInputs = value.substring(0, slashIndex);
                }
                //候选项解码
                longPress = new ArrayList<String>();
                // Candidates are separated by spaces; empty pieces from repeated spaces are
                // dropped before decoding, and if every piece is empty no candidates are set.
                String[] array = candInputs.split(" ");
                for (String input : array) {
                    if (!TextUtils.isEmpty(input)) {
                        input = decodeUnicode(input);
                        longPress.add(input);
                    }
                }
                if (longPress.size() > 0) {
                    // Without a cursor suffix the cursor defaults to half the decoded length of
                    // the last candidate, by integer division: for "ab cde" it is 3 / 2 = 1.
                    if (slashIndex <= 0) {
                        cursor = longPress.get(longPress.size() - 1).length() / 2;
                    }
                    keyData.setKeyCandidates(longPress, cursor);
                }
            }
        }
    }

    private String decodeUnicode(String input) {
        if (input.startsWith("\\u")) {
            StringBuilder builder = new StringBuilder();
            int length = input.length();
            // Only whole six-character chunks are converted: a 14-character input yields two
            // chunks and its last two characters are dropped.
            int charlength = length / 6;
            for (int i = 0; i < charlength; i++) {
                String escape = input.substring(i * 6, (i + 1) * 6);
                builder.append(ConvertUtils.getUnicodeString(escape));
            }
            input = builder.toString();
        }
        return input;
    }

    /**
     * The first comma-separated field is the key code and any further fields become the text
     * array, e.g. three fields give a code plus two texts; with one field the text is null, and an
     * empty list sets nothing.
     */
    private void parseClickCode(String value) {
        List<String> clickArrays = StringUtils.splitStringForList(value, ',');
        if (clickArrays.size() >= 1) {
            int keyCode = KeyCode.parseCode(clickArrays.remove(0));
            String[] text = null;
            if (clickArrays.size() > 0) {
                text = new String[clickArrays.size()];
                clickArrays.toArray(text);
            }
            keyData.setKeyCodes(0, keyCode, text);
        }
    }

    /**
     * Reads groups of seven integers: style id, rect left, top, right, bottom, left theme id, top
     * theme id. Returns null unless the count is a positive multiple of seven, so 14 values give
     * two KeyInfo objects while 13 give none.
     */
    private ArrayList<KeyInfo> parseForeStyleList(String value) {
        int[] param = null;
        ArrayList<KeyInfo> foreStyles = null;
        param = StringUtils.splitInt(value, ',');
        if (param != null && param.length > 0 && param.length % 7 == 0) {
            foreStyles = new ArrayList<KeyInfo>(param.length / 7);
            for (int i = 0; i < param.length / 7; i++) {
                Rect rect = new Rect(param[i * 7 + 1], param[i * 7 + 2], param[i * 7 + 3], param[i * 7 + 4]);
                KeyInfo keyInfo = new KeyInfo();
                keyInfo.setBounds(rect);
                keyInfo.setAnimationStyleId(param[i * 7]);
                keyInfo.setLeftThemeId(param[i * 7 + 5]);
                keyInfo.setTopThemeId(param[i * 7 + 6]);
                foreStyles.add(keyInfo);
            }
        }
        return foreStyles;
    }
}
