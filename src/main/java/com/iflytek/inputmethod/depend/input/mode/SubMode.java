/*
 * Holds the integer codes the input method uses for its state: languages, methods, layouts,
 * panels, editor types, enter actions, speech states and several two-valued switches. Three
 * predicates classify method and speech-state codes. LayoutType packs the method, layout and panel
 * codes into its 4-bit fields and calls isChineseMethod.
 */
package com.iflytek.inputmethod.depend.input.mode;

public class SubMode {
   public static final byte ASSOCIATIVE_WORD_CLEAR = 0;
   public static final byte ASSOCIATIVE_WORD_OPEN_UP = 1;
   public static final int CAPS_CASE_CAP = 2;
   public static final int CAPS_CASE_LOWER = 0;
   public static final int CAPS_CASE_UPPER = 1;
   /**
    * In the DIGIT, SELECTED, PANNEL_LOCK and SPACE pairs, 0 is OPEN, ON or SPEECH and 1 is OFF or
    * NORMAL, so these values cannot be read as booleans where 1 means on.
    */
   public static final byte DIGIT_OFF = 1;
   public static final byte DIGIT_OPEN = 0;
   public static final int EDITOR_TYPE_EMAIL = 2;
   public static final int EDITOR_TYPE_NUMBER = 3;
   public static final int EDITOR_TYPE_PASSWORD = 5;
   public static final int EDITOR_TYPE_PHONE = 4;
   public static final int EDITOR_TYPE_TEXT = 0;
   public static final int EDITOR_TYPE_URL = 1;
   public static final int ENTER_ATION_DONE = 5;
   public static final int ENTER_ATION_ENTER = 0;
   public static final int ENTER_ATION_GO = 1;
   public static final int ENTER_ATION_NEXT = 4;
   public static final int ENTER_ATION_SEARCH = 2;
   public static final int ENTER_ATION_SEND = 3;
   public static final int HANGUL_STATE_COMPLEX = 1;
   public static final int HANGUL_STATE_COMPLEX_STABLE = 2;
   public static final int HANGUL_STATE_NORMAL = 0;
   public static final byte HCR_CHAR = 0;
   public static final byte HCR_LINE = 2;
   public static final byte HCR_OVERLAP = 1;
   public static final int INPUT_LANG_BENGALI = 6;
   public static final int INPUT_LANG_CHINESE_COMPAT = 0;
   public static final int INPUT_LANG_EN = 1;
   public static final int INPUT_LANG_HANGUL = 3;
   public static final int INPUT_LANG_JAPANESE = 2;
   public static final int INPUT_LANG_TAMIL = 7;
   public static final int INPUT_LANG_TIBETAN = 4;
   public static final int INPUT_LANG_URDU = 8;
   public static final int INPUT_LANG_WEIWEN = 5;
   /**
    * Layout codes fit LayoutType's 4-bit layout field; the 15 in INPUT_LAYOUT_MAIN is the largest
    * value that field holds.
    */
   public static final int INPUT_LAYOUT_13 = 2;
   public static final int INPUT_LAYOUT_26 = 1;
   public static final int INPUT_LAYOUT_9 = 0;
   public static final int INPUT_LAYOUT_9_LAND = 6;
   public static final int INPUT_LAYOUT_BH = 3;
   public static final int INPUT_LAYOUT_BH_LAND = 7;
   public static final int INPUT_LAYOUT_FULL = 4;
   public static final int INPUT_LAYOUT_HARF = 5;
   public static final int INPUT_LAYOUT_MAIN = 15;
   public static final int INPUT_LAYOUT_SPEECH = 8;
   public static final int INPUT_LAYOUT_STUB_1 = 14;
   /**
    * Method codes fill LayoutType's method field; isChineseMethod treats PY 0, BH 2 and HW 3 as
    * Chinese, while EN 1 and DIG 4 are not.
    */
   public static final int INPUT_METHOD_BH = 2;
   public static final int INPUT_METHOD_DIG = 4;
   public static final int INPUT_METHOD_EN = 1;
   public static final int INPUT_METHOD_HW = 3;
   public static final int INPUT_METHOD_MAIN = 15;
   public static final int INPUT_METHOD_PY = 0;
   public static final int INPUT_METHOD_STUB_1 = 14;
   /**
    * Panel codes go into LayoutType's panel field, so 3 << 8 = 768 is LAYOUT_DIGIT_PANEL and 11 <<
    * 8 = 2816 is LAYOUT_SPEECH_KEYBOARD_PANNEL. Some values are shared, 12 by DIGIT_LOCALE and
    * MORE_EN and 15 by STUB_1 and TIBETAN_TWO, so a panel code alone cannot tell these apart.
    */
   public static final int INPUT_PANEL_DIGIT_LOCALE = 12;
   public static final int INPUT_PANEL_MENU = 9;
   public static final int INPUT_PANEL_MORE_BH = 8;
   public static final int INPUT_PANEL_MORE_EN = 12;
   public static final int INPUT_PANEL_STUB_1 = 15;
   public static final int INPUT_PANEL_STUB_2 = 14;
   public static final int INPUT_PANEL_SWITCH = 10;
   public static final int INPUT_PANEL_TIBETAN_TWO = 15;
   public static final int INPUT_PANNEL_ABC = 7;
   public static final int INPUT_PANNEL_DIGIT = 3;
   public static final int INPUT_PANNEL_EDIT = 5;
   public static final int INPUT_PANNEL_EMOTION = 6;
   public static final int INPUT_PANNEL_MAIN = 0;
   public static final int INPUT_PANNEL_MORE = 1;
   public static final int INPUT_PANNEL_SPEECH = 2;
   public static final int INPUT_PANNEL_SPEECH_KEYBOARD = 11;
   public static final int INPUT_PANNEL_SYMBOL = 4;
   public static final int INPUT_STATE_HCR_INPUT = 3;
   public static final int INPUT_STATE_IDLE = 0;
   public static final int INPUT_STATE_INPUT = 1;
   public static final int INPUT_STATE_PREDICT = 2;
   public static final int INPUT_STATE_TAOBAO = 5;
   public static final int INPUT_STATE_TRANSLATE = 4;
   public static final byte MODE_CH_EN_HAS_GLOABLE = 1;
   public static final byte MODE_CH_EN_NO_GLOABLE = 0;
   public static final byte MODE_GLOABLE = 2;
   public static final int PANNEL_LOCK_OFF = 1;
   public static final int PANNEL_LOCK_ON = 0;
   public static final byte POPUP_HIDDEN = 0;
   public static final byte POPUP_REGULAR_WORD_LINK = 3;
   public static final byte POPUP_SEARCH_EXPRESSION = 1;
   public static final byte POPUP_SPEECH_INTENSIVE = 4;
   public static final byte POPUP_TEXT_TRANSLATE = 2;
   public static final byte SELECTED_OFF = 1;
   public static final byte SELECTED_ON = 0;
   public static final byte SPACE_NORMAL = 1;
   public static final byte SPACE_SPEECH = 0;
   /**
    * Speech states 2 to 5 are the error codes that isSpeechError accepts; RECORD 0, WAIT 1, PAUSE
    * 6 and INIT 7 are not errors.
    */
   public static final byte SPEECH_ERROR = 2;
   public static final byte SPEECH_INIT = 7;
   public static final byte SPEECH_NONET_ERROR = 4;
   public static final byte SPEECH_PAUSE = 6;
   public static final byte SPEECH_RECORD = 0;
   public static final byte SPEECH_RECORDER_ERROR = 5;
   public static final byte SPEECH_TIMEOUT_ERROR = 3;
   public static final byte SPEECH_WAIT = 1;
   public static final int SUB_METHOD_CHAR = 1;
   public static final int SUB_METHOD_DICT = 2;
   public static final int SUB_METHOD_LETTER = 3;
   public static final int SUB_METHOD_WORD = 0;
   public static final int TIBETAN_DOWNADD = 1;
   public static final int TIBETAN_NORMAL = 0;
   public static final byte TYPE_CHAT_BG = 5;


   public SubMode() {
   }

   /**
    * Tests only the method code, so the layout does not matter; for example getMethod(35) gives 2,
    * which returns true.
    */
   public static boolean isChineseMethod(int method) {
      boolean result;
      if(method == 2 || method == 3 || method == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Only INPUT_METHOD_EN, value 1, is English; DIG 4 is neither English nor Chinese.
    */
   public static boolean isEnglishMethod(int method) {
      boolean result;
      if(method == 1) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Any code outside 2 to 5, including values beyond 7, returns false.
    */
   public static boolean isSpeechError(int state) {
      boolean result;
      if(state == 2 || state == 3 || state == 4 || state == 5) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
