/*
 * Packs an input method, a keyboard layout and a panel into one int of three 4-bit fields, with
 * layout in bits 0 to 3, method in bits 4 to 7 and panel in bits 8 to 11, and reads them back out.
 * The public constants are ready-made packed values; for example LAYOUT_BH is 2 << 4 | 3 = 35 and
 * LAYOUT_DIGIT_PANEL is 3 << 8 = 768. The predicates test the panel field, and isMainChineseInput
 * defers to SubMode.isChineseMethod for the method field.
 */
package com.iflytek.inputmethod.depend.input.mode;

public class LayoutType {
   public static final int LAYOUT_ABC = 1792;
   public static final int LAYOUT_BH = 35;
   public static final int LAYOUT_BH_CAND_PANEL = 2048;
   public static final int LAYOUT_BH_LAND_SINGLE = 39;
   public static final int LAYOUT_CAND_PANEL = 256;
   public static final int LAYOUT_DIGIT_PANEL = 768;
   public static final int LAYOUT_EDIT_PANEL = 1280;
   public static final int LAYOUT_EMOTICON_PANEL = 1536;
   public static final int LAYOUT_EN_13 = 18;
   public static final int LAYOUT_EN_26 = 17;
   public static final int LAYOUT_EN_9 = 16;
   public static final int LAYOUT_EN_9_LAND_SINGLE = 22;
   public static final int LAYOUT_EN_CAND_PANEL = 3072;
   public static final int LAYOUT_FULL_HCR = 52;
   public static final int LAYOUT_HARF_HCR = 53;
   public static final int LAYOUT_MENU_PANEL = 2304;
   /**
    * Shift amounts for the three fields and the panel mask 15 << 8 = 3840; the methods below write
    * these values as literals.
    */
   private static final int LAYOUT_OFFSET = 0;
   public static final int LAYOUT_PY_13 = 2;
   public static final int LAYOUT_PY_26 = 1;
   public static final int LAYOUT_PY_9 = 0;
   public static final int LAYOUT_PY_9_LAND_SINGLE = 6;
   public static final int LAYOUT_SPEECH_KEYBOARD = 8;
   public static final int LAYOUT_SPEECH_KEYBOARD_PANNEL = 2816;
   public static final int LAYOUT_SPEECH_PANEL = 512;
   public static final int LAYOUT_SWITCH_PANEL = 2560;
   public static final int LAYOUT_SYMBOL_PANEL = 1024;
   private static final int METHOD_OFFSET = 4;
   private static final int PANNEL_MASK = 3840;
   private static final int PANNEL_OFFSET = 8;


   public LayoutType() {
   }

   // a non-main panel keeps only its panel bits
   public static int getLayout(int method, int layout, int pannel) {
      // With pannel 0, method 1 and layout 1 the result is 17, LAYOUT_EN_26; with pannel 3 the
      // method and layout are dropped and the result is 768.
      return pannel == 0?pannel << 8 | method << 4 | layout << 0:pannel << 8;
   }

   public static int getLayout(int layoutType) {
      return layoutType >> 0 & 15;
   }

   public static int getMethod(int layoutType) {
      return layoutType >> 4 & 15;
   }

   public static int getPannel(int layoutType) {
      return layoutType >> 8 & 15;
   }

   /**
    * Keeps all three fields even for a non-main panel; each argument must fit in 4 bits or it
    * spills into the next field.
    */
   public static int getPannelLayout(int method, int layout, int pannel) {
      return pannel << 8 | method << 4 | layout << 0;
   }

   public static boolean isDigitPanel(int layoutType) {
      boolean result;
      // The mask ignores bits above 11, so only the panel field decides the result.
      if((layoutType & 3840) == 768) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isMainChineseInput(int layoutType) {
      boolean result;
      // A main panel whose method is 0, 2 or 3 counts as Chinese; for example 35 has panel 0 and
      // method 2, so it returns true.
      if(getPannel(layoutType) == 0 && SubMode.isChineseMethod(getMethod(layoutType))) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isMainPanel(int layoutType) {
      boolean result;
      if((layoutType & 3840) == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isMatch(int layoutType, int method, int layout) {
      boolean result;
      // All three fields must match, so any non-main panel fails even if its method and layout
      // bits happen to agree.
      if(getPannel(layoutType) == 0 && getMethod(layoutType) == method && getLayout(layoutType) == layout) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static boolean isSymbolPanel(int layoutType) {
      boolean result;
      if((layoutType & 3840) == 1024) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
