/*
 * Collects names, paths and intent keys for skin files, and builds sdcard paths from them. Paths
 * start from Environment.getSdcardFlyImePath() with the skin or user image directory appended. The
 * two path builders then add a subdirectory, a name and the .it extension.
 */
package com.iflytek.inputmethod.depend.input.skin.constants;

import com.iflytek.inputmethod.common.util.Environment;

import java.io.File;

/**
 * 皮肤文件中常量提取表
 *
 */
public class ThemeConstants {

    public static final String DEFAULT_THEME_PARENT_DIR = "skin";
    public static final String DIR_RES_P = "res";
    public static final String DIR_RES_L = "res-land";

    public static final String THEME_DIR = "theme";
    public static final String LAYOUT_DIR = "layout";
    public static final String USER_DEF_DIR = "user_define";
    public static final String USER_DEF_IMAGE_DIR = "userdefimage";

    public static final String THEME_FORMAT = ".is";

    /**
     * 皮肤文件格式类型
     * <ul>
     * <li>.is为开始，单表示主题文件,</li>
     * <li>.il为开始，单表示布局文件</li>
     * <li>.it为开始，单表示两者都包括的主题文件</li>
     * <ul/>
     */
    public static final String SKINTHEME_FORMAT = ".it";
    
    public static final String SKINLAYOUT_FORMAT = ".il";

    /**
     * The five names share the base PREVIEW_NAME and differ only in their image extension.
     */
    public static final String[] PREVIEW_IMAGE_NAMES = { "preview.jpg",
                                                         "preview.png",
                                                         "preview.jpeg",
                                                         "preview.bmp",
                                                         "preview.gif"
                                                       };
    
    public static final String NEED_UPDATE_SKIN = "need_update_skin";
    /**
     * SDCARD默认路径
     */
    public static final String SDCARD_USER_DEF_CAIDAN_BASE_DIR = "/sdcard/iFlyIme/skin/defaultmusic";

    /**
     * Unlike the builder methods, this path and the one above are fixed strings and do not use
     * Environment.
     */
    public static final String SDCARD_USER_DEF_CAIDAN_RES_DIR = "/sdcard/iFlyIme/skin/defaultmusic/res/";

    public static final String FILE_DEFAULT_CAIDAN_HIDE = ".default_caidan.ini";

    public static final String INTENT_THEME_SWITCH_TO_DETAIL_ACTION = "com.iflytek.inputmethod.theme.switchto.detail";
    public static final String INTENT_THEME_ID_TAG = "ThemeId";
    public static final String INTENT_THEME_SELECTED_TAG = "SelectedThemeIndex";
    public static final String INTENT_THEME_DETAILS_INFO_TAG = "DetailsThemeInfo";
    public static final String INTENT_THEME_CLASSTHEME_ID_TAG = "ClassiflyThemeId";
    public static final String INTENT_THEME_CLASSTHEME_NAME_TAG = "ClassiflyThemeName";
    public static final String INTENT_THEME_CLASSTHEME_LOGURL_TAG = "ClassiflyThemeLogUrl";
    
    public static final String PREVIEW_NAME = "preview";
    public static final String FROM_SHARE_THEME_PATH = "from_share_theme_path";
    /**
     * The two user-defined ID strings differ: one ends in an underscore, the other in "d".
     */
    public static final String USER_DEFINED_ID_COMPATABLE = "user-define_";
    public static final String USER_DEFINED_ID = "user-defined";
    /**
     * 获得皮肤sdcard路径
     * @return 路径
     */
    public static String getSdcardSkinDir() {
        // The base path is joined without adding a separator, so it must already end in one for
        // the result to be a valid path.
        return Environment.getSdcardFlyImePath() + DEFAULT_THEME_PARENT_DIR + File.separator;
    }

    public static String getSdcardUserDefImagePath() {
        return Environment.getSdcardFlyImePath() + USER_DEF_IMAGE_DIR + File.separator;
    }

    /**
     * 获取皮肤下载sdcard路径
     * @param themeId themeID
     * @return 路径
     */
    public static String getSdcardShopSkinPath(String themeId) {
        StringBuilder sb = new StringBuilder();

        sb.append(getSdcardSkinDir());
        // With themeId "abc" and a "/" separator, the result is the sdcard skin dir followed by
        // "theme/abc.it". A null themeId is appended as the text "null".
        sb.append(THEME_DIR).append(File.separator).append(themeId).append(SKINTHEME_FORMAT);

        return sb.toString();
    }

    public static String getSdcardUserdefSkinPath(String name) {
        StringBuilder sb = new StringBuilder();
        sb.append(getSdcardSkinDir());
        // Same shape as the shop path but under user_define, so the name "x" ends in
        // "user_define/x.it".
        sb.append(USER_DEF_DIR).append(File.separator).append(name).append(SKINTHEME_FORMAT);
        return sb.toString();
    }
}
