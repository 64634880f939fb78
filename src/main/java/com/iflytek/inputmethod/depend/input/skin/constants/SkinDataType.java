/*
 * Packs a skin's kind into one int, with the main type in bits 8 to 11 (theme 0x100, layout
 * 0x200). The sub type sits in the low byte, and a high nibble of 0x10 there marks a local source.
 * Combined constants are built by OR-ing these parts, and the is... checks split a type back apart
 * through the get... methods. Those getters throw InvalidParameterException when the masked part
 * is zero, so each check throws for such a type instead of returning false.
 */
package com.iflytek.inputmethod.depend.input.skin.constants;

import java.security.InvalidParameterException;

public class SkinDataType {
    
    public static final int INVALID_TYPE = 0x0;
    
    public static final int SUB_GENERAL_TYPE_MASK = 0xF0;
    
    public static final int SUB_DETAIL_LOCAL_MASK = 0x1F;
    
    public static final int SUB_TYPE_MASK = 0xFF;
    
    public static final int MAIN_TYPE_MASK = 0xF00;
    
    public static final int MAIN_THEME = 0x100;
    
    public static final int MAIN_LAYOUT = 0x200;
    
    public static final int SUB_GENERAL_LOCAL = 0x10;
    
    public static final int SUB_LOCAL_ASSETS_DEF = 0x15;
    
    public static final int SUB_LOCAL_ASSETS_NONDEF = 0x16;
    
    public static final int SUB_LOCAL_FILES = 0x17;
    
    public static final int SUB_LOCAL_SDCARD = 0x18;
    
    public static final int SUB_LOCAL_BUTTON_CAMERA = 0x11;
    
    public static final int SUB_LOCAL_BUTTON_ALBUM = 0x12;
    
    public static final int SUB_LOCAL_USRDEF = 0x13;
    
    public static final int SUB_LOCAL_BUTTON_SELF = 0x19;
    
    public static final int SUB_LOCAL_SOUGOU = 0x14;
    
    /**
     * Every SUB_LOCAL_ value already carries the 0x10 bit, so OR-ing SUB_GENERAL_LOCAL changes
     * nothing; this constant is 0x100 | 0x11 = 0x111.
     */
    public static final int LOCAL_BTN_CAMERA_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_BUTTON_CAMERA;
    
    public static final int LOCAL_BTN_ALBUM_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_BUTTON_ALBUM;
    
    public static final int LOCAL_USRDEF_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_USRDEF;
    
    public static final int LOCAL_SDCARD_SOGOU = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_SOUGOU;
    
    public static final int LOCAL_ASSETS_DEF_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_ASSETS_DEF;
    
    public static final int LOCAL_ASSETS_NONDEF_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_ASSETS_NONDEF;
    
    public static final int LOCAL_FILES_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_FILES;
    
    public static final int LOCAL_SDCARD_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_SDCARD;
    
    public static final int LOCAL_BTN_SELF_THEME = MAIN_THEME | SUB_GENERAL_LOCAL | SUB_LOCAL_BUTTON_SELF;
    
    /**
     * This uses MAIN_LAYOUT, so it differs from LOCAL_ASSETS_DEF_THEME (0x115) and isMainLayout
     * returns true for it.
     */
    public static final int LOCAL_ASSETS_LAYOUT = MAIN_LAYOUT | SUB_GENERAL_LOCAL | SUB_LOCAL_ASSETS_DEF;
    
    public static final int LOCAL_FILES_LAYOUT = MAIN_LAYOUT | SUB_GENERAL_LOCAL | SUB_LOCAL_FILES;

    /**
     * For 0x217 the result is 0x200; for 0x17 the masked value is 0 and the call throws.
     */
    public static int getMainType(int type) {
        int mainType = (type & MAIN_TYPE_MASK);
        checkException(mainType);
        return mainType;
    }
    
    /**
     * 0x115 & 0xF0 gives 0x10, while a type whose bits 4 to 7 are all zero, such as 0x105, throws.
     */
    public static int getSubGeneralType(int type) {
        int subType = type & SUB_GENERAL_TYPE_MASK;
        checkException(subType);
        return subType;
    }

    /**
     * Keeps the whole low byte, so 0x217 gives 0x17, while a type with an empty low byte, such as
     * 0x200, throws.
     */
    public static int getSubType(int type) {
        int subType = type & SUB_TYPE_MASK;
        checkException(subType);

        return subType;
    }

    public static boolean isMainTheme(int type) {
        int mainType = getMainType(type);
        // getMainType has already masked the value, so the second mask leaves it unchanged.
        return (mainType & MAIN_TYPE_MASK) == MAIN_THEME;
    }

    public static boolean isMainLayout(int type) {
        int mainType = getMainType(type);
        return (mainType & MAIN_TYPE_MASK) == MAIN_LAYOUT;
    }

    public static boolean isSubLocal(int type) {
        int subType = getSubGeneralType(type);
        return (subType & SUB_GENERAL_TYPE_MASK) == SUB_GENERAL_LOCAL;
    }
    
    /**
     * True only for the default (0x15) and non-default (0x16) assets sub types: 0x116 gives true
     * and 0x117 gives false.
     */
    public static boolean isSubLocalAssets(int type) {
        boolean isSub = false;
        if (isSubLocal(type)) {
            int subType = getSubType(type);
            isSub = subType == SUB_LOCAL_ASSETS_DEF || subType == SUB_LOCAL_ASSETS_NONDEF;
        }
        
        return isSub;
    }

    public static boolean isSubLocalAssetsDef(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_ASSETS_DEF;
    }

    public static boolean isSubLocalFiles(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_FILES;
    }
    
    public static boolean isSubLocalSdCard(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_SDCARD;
    }

    public static boolean isSubLocalUsrDef(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_USRDEF;
    }
    
    /**
     * Only the album (0x12) and camera (0x11) sub types count here; the self-button sub type 0x19
     * is tested by isSubLocalUsrDefView instead.
     */
    public static boolean isSubLocalUsrDefBtn(int type) {
        boolean isSubBtn = false;
        if (isSubLocal(type)) {
            int subType = getSubType(type);
            isSubBtn = subType == SUB_LOCAL_BUTTON_ALBUM || subType == SUB_LOCAL_BUTTON_CAMERA;
        }
        
        return isSubBtn;
    }
    
    public static boolean isSubLocalUsrDefView(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_BUTTON_SELF;
    }
    
    public static boolean isSubLocalSougou(int type) {
        return isSubLocal(type) && getSubType(type) == SUB_LOCAL_SOUGOU;
    }

    private static void checkException(int type) {
        if (type == INVALID_TYPE) {
            throw new InvalidParameterException();
        }
    }
}
