/*
 * Holds the string keys, file and folder names, numeric style ids and preset colors used to read
 * theme skin packages and their ini sections, together with a few static helpers. The helpers
 * classify a theme id by comparing it as an exact string with the built-in asset ids, map those
 * ids to asset folder names, build skin storage paths under the base path returned by Environment,
 * and derive title text colors from the theme id stored in Settings. No instance state is kept and
 * everything is static. The id checks and getAssetSkinPath depend only on their argument, while
 * the title color pair reads the stored setting on every call.
 */
package com.iflytek.inputmethod.depend.input.skin.constants;

import android.content.res.ColorStateList;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.io.File;

/**
 * Theme Skin related constants.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class SkinConstants
{
    // Kept as a char rather than a String, so it suits char comparisons or indexOf(char) rather
    // than String.equals.
    public static final char ATTR_RESOLUTION_X = 'x';

    // Full-width Chinese punctuation, which are different characters from the ASCII DOT_STRING
    // below, so text compared against one will not match the other.
    public static final String CHINESE_PERIOD_STRING = "。";
    public static final String CHINESE_COMMA_STRING = "，";
    public static final String DOT_STRING = ".";

    // getSdcardSkinDir appends this directly to the Environment base path without inserting a
    // separator, while THEME_DIR and the user_define folder are joined to it with File.separator.
    public static final String SKIN_DIR = "skin";

    // getSdcardSkinThemeFileDir and getSdcardSkinThemeFilePath both place this folder directly
    // under the skin root.
    public static final String THEME_DIR = "theme";// 用户下载的皮肤文件夹

    public static final String THEME_MUSIC_DIR = "music";// 皮肤点击音效

    // Includes its leading dot, like EXTENSION_THEME_PACKAGE and SUFFIX_TTF, so it is appended to
    // a bare base name.
    public static final String EXTENSION_INI_FILE = ".ini"; //扩展名

    // Because the dot is included, getSdcardSkinThemeFilePath turns the name "abc" into "abc.it";
    // a name that already ends in .it would come out as "abc.it.it".
    public static final String EXTENSION_THEME_PACKAGE = ".it";

    public static final String SUFFIX_TTF = ".ttf";

    // Same value as LAYOUT_INFO_PATH below; they are separate constants, so editing one leaves the
    // other unchanged.
    public static final String FILENAME_THEME_INFO = "info.ini"; //皮肤的信息

    public static final String COMPATIBLE_FILENAME_THEME_INFO = "theme_info.ini"; //兼容老的皮肤的信息

    public static final String IMAGE_FILE_PATH = "image.ini";                 // 皮肤图片信息文件

    public static final String LAYOUT_INFO_PATH = "info.ini";                // 键盘布局信息文件

    // LAYOUT_DIR, LAYOUT_DEFAULT_DIR and LAYOUT_DIANHUA_DIR are bare folder names with no slashes,
    // unlike PORT_DIR and LAND_DIR below.
    public static final String LAYOUT_DIR = "layout";                         // 布局文件夹名

    public static final String LAYOUT_DEFAULT_DIR = "layout_default";         // 默认布局文件夹名（内置资源的）

    public static final String LAYOUT_DIANHUA_DIR = "layout_dianhua";

    public static final String OTHER_SOUND_SET = "OTHER_SOUND_SET";

    public static final String CAIDAN_SET = "CAIDAN_SET";

    public static final String SOUND_EGG_TAG = "CAIDAN";

    public static final String SOUND_HAS_UP_VOICE = "HASE_UP_VOICE";

    public static final String SOUND_EGG_KEY = "KEY";

    public static final String THEME_FROM = "THEME_FROM";

    // Landscape counterpart of LAYOUT_DIR, formed with a hyphen; it is a bare folder name, unlike
    // the slash-wrapped PORT_DIR and LAND_DIR.
    public static final String LAYOUT_LAND_DIR = "layout-land";

    // Carries both a leading and a trailing slash so it can sit between two path parts with no
    // extra separators: base + PORT_DIR + name gives base/port/name.
    public static final String PORT_DIR = "/port/";

    public static final String LAND_DIR = "/land/";

    // Has only a trailing slash, so it goes at the start of a relative path or after a part that
    // already ends in a separator: WHITE_THEME_DIR + name gives white/name.
    public static final String WHITE_THEME_DIR = "white/";

    public static final String BLACK_THEME_DIR = "black/";

    public static final String OFFSET_FILE_PATH = "offset.ini";              // 摸底数据配置文件名

    public static final String OFFSET_LAND_FILE_PATH = "offset-land.ini";    // 横屏模式模糊数据配置文件名

    public static final String LAYOUT_INFO_TAG = "Layout_Info";               // 键盘布局信息标签

    public static final String THEME_MANIFEST_TAG = "Theme_Manifest";

    public static final String IMAGE_TAG = "Image";                 // 图片配置标签

    public static final String STYLE_TAG = "Style";

    // Differs only in letter case from COMPATIBLE_DEFAULT_KEYBOARD_TAG ("KeyBoard") and
    // COMPATIBLE_KEYBOARD_TAG ("KEYBOARD"), so a case-insensitive lookup would treat all three as
    // the same tag.
    public static final String KEYBOARD_TAG = "Keyboard";                    // 键盘标签

    public static final String SEARCH_CANDIDATE_TAG = "Search_Candidate";   // 输入框关联词标签

    // Same string as COMPATIBLE_DEFAULT_LAYOUT_TAG, and differs only in case from
    // COMPATIBLE_LAYOUT_TAG ("LAYOUT").
    public static final String LAYOUT_TAG = "Layout";                      // 键盘布局标签

    public static final String KEY_TAG = "Key";                            // 虚拟按键标签

    public static final String BALLOON_TAG = "Balloon";                     // 气泡标签

    public static final String LIST_TAG = "List";                          // 联想词面板标签

    public static final String SWITCH_HAND_TAG = "SwitchHand";                // 切换左右手按钮标签

    public static final String CLOUD_COMPOSING_TAG = "CloudComp";           // 输入框联想词标签

    public static final String COMPOSING_TAG = "Comp";        // 拼写修改标签

    // Same string as COMPATIBLE_CAND_TAG; the two constants are independent, so a change to one
    // does not carry over to the other.
    public static final String CAND_TAG = "Cand";                 // 候选字标签

    public static final String THEME_SET_TAG = "THEME_SET";                         // 皮肤标签

    public static final String WIDGET_TAG = "Widget";                       // 配置皮肤标签

    public static final String WIDGET_SET_TAG = "Widget_Set";                 // 配置皮肤列表标签

    public static final String THEME_ANIMATION_FILE_PATH = "anim.ini";        // 皮肤动画配置文件

    public static final String THEME_ANIMATION_STYLE_FILE_PATH = "anim-style.ini"; // 皮肤动画配置风格文件名

    public static final String THEME_KEY_FILE_PATH = "key.ini";                     // 皮肤按键配置文件名

    // IMAGE_LAYOUT_TYPE and LIST_LAYOUT_TYPE further down share the value "Layout_Type", so the
    // three names map to one string and a key lookup alone cannot tell them apart.
    public static final String LAYOUT_TYPE_TAG = "Layout_Type";                     // 键盘排布配置项

    // Same value as COMPATIBLE_TYPE_TAG further down.
    public static final String TYPE = "Type";                               // 按键类型配置项

    public static final String ID = "ID";

    public static final String DEFAULT_VALUE_TAG = "Default";

    public static final String KEY_NUM = "Key_Num";                                // 虚拟按键数量

    public static final String LAYOUT_TYPE_NUM = "LayoutType_Num";                     // 键盘排布类型数量

    public static final String KEY_NUM_RANGE = "Key_Num_Range";                      // 按键数量范围

    public static final String LIST_NUM_RANGE = "List_Num_Range";                     // 联想词数量范围

    public static final String MODE = "Mode";                                 // 触摸区域模式配置

    public static final String SUB_POS = "Sub_Pos";                  // 子图片位置

    public static final String Z_INDEX = "Z_Index";

    // Each swipe direction has a _Code key and a matching _Input key (Right_Code with Right_Input
    // and so on, with the Down_ pair further below). The constant names use plural INPUTS while
    // the stored values are singular, so the value is what a file must contain.
    public static final String RIGHT_CODE = "Right_Code";                       // 右滑码

    public static final String LEFT_CODE = "Left_Code";                        // 左滑码

    public static final String UP_CODE = "Up_Code";                          // 上滑码

    public static final String RIGHT_INPUTS = "Right_Input";                     // 右滑码对应的输入编码

    public static final String LEFT_INPUTS = "Left_Input";                      // 左滑码对应的输入编码

    public static final String UP_INPUTS = "Up_Input";                        // 上滑码对应的输入编码

    public static final String LEFT_STYLE = "Left_Style";                       // 左滑样式

    public static final String RIGHT_STYLE = "Right_Style";                      // 右滑样式

    public static final String UP_STYLE = "Up_Style";                         // 上滑样式

    public static final String BACK_STYLE = "Back_Style";

    public static final String FORE_STYLE = "Fore_Style";

    public static final String ARROW_STYLE = "Arrow_Style";

    public static final String CAND_BACK_STYLE = "Cand_Back_Style";

    // The value has no underscore after Long ("LongPress_Code"), unlike LONG_PRESS_DOWN_CODE and
    // its siblings further down, whose values are Long_Press_*. The two families are different
    // keys.
    public static final String LONGPRESS_CODE = "LongPress_Code";                  // 长按滑动码

    public static final String LONGPRESS_BACK_STYLE = "LongPress_Back_Style";           // 长按面板背景样式

    public static final String LONGPRESS_STYLE = "LongPress_Style";                 // 长按样式

    public static final String LONGPRESSUP_CODE = "LongPressUp_Code";   // 长按码

    public static final String CLICK_CODE = "Click_Code";                    // 点击码

    public static final String DOWN_CODE = "Down_Code";                      // 下滑码

    public static final String DOWN_INPUTS = "Down_Input";                    // 下滑码对应的输入编码

    public static final String DOWN_STYLE = "Down_Style";                     // 下滑样式

    public static final String LONGPRESS_INPUTS = "LongPress_Input";               // 长按编码

    public static final String CLICK_INPUTS = "Click_Input";                   // 点击编码

    // The COMPATIBLE_ constants name sections and keys of the older skin format, as the existing
    // note on the compatible theme info file says. Several reuse values from the newer block, such
    // as Type, Layout and Cand.
    public static final String COMPATIBLE_DEFAULT_KEYBOARD_TAG = "KeyBoard";                    // 键盘标签

    public static final String COMPATIBLE_TYPE_TAG = "Type";                               // 按键类型配置项

    public static final String COMPATIBLE_DEFAULT_LAYOUT_TAG = "Layout";                      // 键盘布局标签

    public static final String COMPATIBLE_LAYOUT_TAG = "LAYOUT";                      // 键盘布局标签

    public static final String COMPATIBLE_KEY_SET_TAG = "KEY_SET";                            // 虚拟按键标签

    public static final String COMPATIBLE_KEYBOARD_TAG = "KEYBOARD";                    // 键盘标签

    public static final String COMPATIBLE_CAND_TAG = "Cand";                 // 候选字标签

    public static final String COMPATIBLE_NORMAL_KEY_TAG = "Key_Keyboard";               // 普通按键标签

    public static final String COMPATIBLE_DEF_KEY_TAG = "Key_DEF";                     // 默认键区标签

    public static final String COMPATIBLE_EMOTICON_KEY_TAG = "Key_Expression";             // 表情按键标签

    public static final String COMPATIBLE_CAND_KEY_TAG = "Key_Cand";                 // 候选词按键标签

    public static final String COMPATIBLE_LEFT_COMB_KEY_TAG = "Key_Comb_Word_1";           // 候选词按键标签

    public static final String COMPATIBLE_CAND_COMB_LEFT_SCROLL = "Key_Comb_Word_1_1";           // 搜索框候选词左滑键

    public static final String COMPATIBLE_DIMENS_CAND_AREA = "Style_Cand_Area_1";           // 自由输入候选词的编码面板相对顶部的位置

    public static final String COMPATIBLE_NINEKEY_LAYOUT_ONE_TAG = "Layout_Sp";

    public static final String COMPATIBLE_NINE_KEY_LAYOUT_TWO_TAG = "Layout_9";

    public static final String COMPATIBLE_SOUGOU_LAYOUT_TAG = "Layout_Ab";

    public static final String COMPATIBLE_SPEECH_LAYOUT_TAG = "Layout_Speech";

    public static final String COMPATIBLE_26_KEY_LAYOUT_TAG = "Layout_26_Sp";

    public static final String COMPATIBLE_POS_COMP = "Style_Comp";  // 拼写修改框位置

    public static final String COMPATIBLE_DIMENS_PY_9 = "Style_Py_9"; //数字9键语音任务的编码面板的左右边界

    // Ends in the same .ttf as SUFFIX_TTF, so a check on that suffix also accepts this default
    // font name.
    public static final String COMPATIBLE_DEFAULT_FONT_NAME = "font.ttf";   // 默认皮肤文件包内默认字体名

    public static final String COMPATIBLE_DIMENS_MARGIN = "MARGIN";

    public static final String COMPATIBLE_DIMENS_POS = "POS";

    public static final String COMPATIBLE_DIMENS_SIZE = "SIZE";

    public static final String COMPATIBLE_IMAGE_TYPE = "IMG_TYPE";

    public static final String COMPATIBLE_IMAGE_TILE_MODE = "TILE_MODE";

    public static final String COMPATIBLE_DEFAULT_CAND_TAG = "Cand_Default";

    public static final String COMPATIBLE_DEFAULT_CAND_HOME_TAG = "Cand_Default_Home";

    public static final String COMPATIBLE_FUNCTION_KEY_TAG = "Keyboard_Key_Fun";

    public static final String COMPATIBLE_KEY_SPACE_TAG = "Key_Space";

    public static final String COMPATIBLE_HCR_KEY_TAG = "Key_Invalid";

    public static final String COMPATIBLE_SWITCH_EMOTICON_KEY_TAG = "Key_Emotion";

    public static final String COMPATIBLE_SPEECH_TITLE_KEY_TAG = "Key_Speech_Title";

    public static final String COMPATIBLE_SPEECH_HELP_KEY_TAG = "Key_Speech_Help";

    public static final String COMPATIBLE_SPEECH_WORD_KEY_TAG = "Key_Speech_Word";

    public static final String COMPATIBLE_AREA_COMB_TAG = "Area_Comb";

    public static final String COMPATIBLE_AREA_SPEECH_BUTTON_TAG = "Area_Speech_Button";

    public static final String COMPATIBLE_AREA_EXPRESSION_CONTENT_TAG = "Area_Expression_Content";

    public static final String COMPATIBLE_AREA_CAND_COMB_DANZI_LEFT_TAG = "Area_Cand_Comb_Danzi_Left";

    public static final String COMPATIBLE_AREA_SET_TAG = "AREA_SET";

    public static final String COMPATIBLE_COMPOSING_TAG = "COMPOSING";

    public static final String COMPATIBLE_BALLOON_TAG = "BALLOON";

    public static final String COMPATIBLE_SUBJECT_TAG = "SUBJECT";

    // "RECT" differs only in case from the newer RECT constant ("Rect").
    public static final String COMPATIBLE_IMAGE_RECT = "RECT";

    // "SRC" is also the value of SOUND_FILE_SRC and IMAGE_PATH, so image and sound sources are
    // read under the same key name.
    public static final String COMPATIBLE_IMAGE_SRC = "SRC";

    public static final String COMPATIBLE_IMAGE_X_DIVS = "X_DIVS";

    public static final String COMPATIBLE_IMAGE_Y_DIVS = "Y_DIVS";

    // The newer block uses IMAGE_ZOOM_RECT with the different value "Z_Rect", so the two strings
    // are not interchangeable.
    public static final String COMPATIBLE_ZOOM_RECT = "ZOOM_RECT";

    public static final String COMPATIBLE_ATTR_BACK_STATE = "BACK_STATE";

    public static final String COMPATIBLE_ATTR_FORE_STATE = "FORE_STATE";

    public static final String COMPATIBLE_ATTR_INVALID = "INVALID";

    // The state names here line up with the two-letter codes of the newer STYLE_*_COLOR keys, e.g.
    // NORMAL with NM_Color and PRESSED with PS_Color.
    public static final String COMPATIBLE_ATTR_NORMAL = "NORMAL";

    public static final String COMPATIBLE_ATTR_PRESSED = "PRESSED";

    public static final String COMPATIBLE_ATTR_FIXED = "FIXED";

    public static final String COMPATIBLE_ATTR_DISABLED = "DISABLED";

    public static final String COMPATIBLE_ATTR_FOCUSED = "FOCUSED";

    public static final String COMPATIBLE_ATTR_SELECTED = "SELECTED";

    public static final String COMPATIBLE_ATTR_VALID = "VALID";

    public static final String COMPATIBLE_ATTR_BG_COLOR = "BG_COLOR";

    public static final String COMPATIBLE_ATTR_TEXT_COLOR = "TEXT_COLOR";

    public static final String COMPATIBLE_ATTR_IMAGE_COLOR = "IMAGE_COLOR";

    public static final String COMPATIBLE_ATTR_IMAGE = "IMAGE";

    public static final String COMPATIBLE_ATTR_DOWN_FADE_STYLE = "DOWN_FADE_STYLE";

    public static final String COMPATIBLE_ATTR_UP_FADE_STYLE = "UP_FADE_STYLE";

    public static final String COMPATIBLE_ATTR_SEPERATOR_STYLE = "SEPARATOR_STYLE";

    public static final String COMPATIBLE_THEME_COLOR = "THEME_COLOR";

    public static final String COMPATIBLE_THEME_FORE_PRESSED_COLOR = "THEME_FORE_PRESS_COLOR";

    public static final String COMPATIBLE_THEME_FORE_COLOR = "THEME_FORE_COLOR_NEW";

    public static final String COMPATIBLE_STYLE_TAG = "STYLE";

    public static final String COMPATIBLE_SHOW_MODE = "SHOW_MODE";

    public static final String COMPATIBLE_SCALE_MODE = "SCALE_MODE";

    /*紧凑皮肤兼容*/
    public static final String COMPATIBLE_26_A_KEY_TAG = "Key_A";
    // Together with Key_A just above, these give one tag per letter from A to Z, each value being
    // "Key_" plus the letter.
    public static final String COMPATIBLE_26_B_KEY_TAG = "Key_B";
    public static final String COMPATIBLE_26_C_KEY_TAG = "Key_C";
    public static final String COMPATIBLE_26_D_KEY_TAG = "Key_D";
    public static final String COMPATIBLE_26_E_KEY_TAG = "Key_E";
    public static final String COMPATIBLE_26_F_KEY_TAG = "Key_F";
    public static final String COMPATIBLE_26_G_KEY_TAG = "Key_G";
    public static final String COMPATIBLE_26_H_KEY_TAG = "Key_H";
    public static final String COMPATIBLE_26_I_KEY_TAG = "Key_I";
    public static final String COMPATIBLE_26_J_KEY_TAG = "Key_J";
    public static final String COMPATIBLE_26_K_KEY_TAG = "Key_K";
    public static final String COMPATIBLE_26_L_KEY_TAG = "Key_L";
    public static final String COMPATIBLE_26_M_KEY_TAG = "Key_M";
    public static final String COMPATIBLE_26_N_KEY_TAG = "Key_N";
    public static final String COMPATIBLE_26_O_KEY_TAG = "Key_O";
    public static final String COMPATIBLE_26_P_KEY_TAG = "Key_P";
    public static final String COMPATIBLE_26_Q_KEY_TAG = "Key_Q";
    public static final String COMPATIBLE_26_R_KEY_TAG = "Key_R";
    public static final String COMPATIBLE_26_S_KEY_TAG = "Key_S";
    public static final String COMPATIBLE_26_T_KEY_TAG = "Key_T";
    public static final String COMPATIBLE_26_U_KEY_TAG = "Key_U";
    public static final String COMPATIBLE_26_V_KEY_TAG = "Key_V";
    public static final String COMPATIBLE_26_W_KEY_TAG = "Key_W";
    public static final String COMPATIBLE_26_X_KEY_TAG = "Key_X";
    public static final String COMPATIBLE_26_Y_KEY_TAG = "Key_Y";
    public static final String COMPATIBLE_26_Z_KEY_TAG = "Key_Z";
    // Nine-key group tags. The DEF group is COMPATIBLE_DEF_KEY_TAG ("Key_DEF") declared earlier,
    // which is why this list goes from ABC straight to GHI.
    public static final String COMPATIBLE_ABC_KEY_TAG = "Key_ABC";
    public static final String COMPATIBLE_GHI_KEY_TAG = "Key_GHI";
    public static final String COMPATIBLE_JKL_KEY_TAG = "Key_JKL";
    public static final String COMPATIBLE_MNO_KEY_TAG = "Key_MNO";
    public static final String COMPATIBLE_PQRS_KEY_TAG = "Key_PQRS";
    public static final String COMPATIBLE_TUV_KEY_TAG = "Key_TUV";
    public static final String COMPATIBLE_WXYZ_KEY_TAG = "Key_WXYZ";
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String PREVIEW_IMAGE = "Preview_Image";
    public static final String THEME_TYPE = "Theme_Type";
    public static final String NEED_SAVE = "NEED_SAVE";
    public static final String SUBJECT_PATH = "subject.ini";
    public static final String HCR_TYPE = "HCR";
    public static final String HCR_RECT = "HCR_RECT";
    public static final String THEME_INFO_TAG = "THEME_INFO";
    public static final String INFO_AUTHOR = "Author";
    public static final String INFO_PLATFORM = "Platform";
    public static final String INFO_RESOLUTION = "Resolution";
    public static final String ANIM_IMAGE = "Anim_Image";
    public static final String THEME_ALPHA = "THEME_ALPHA";  // 皮肤透明度
    public static final String THEME_DYNAMIC = "DYNAMIC";   //是否支持动态主题
    public static final String THEME_PATH = "Path";
    public static final String THEME_KEYBOARD_LETTER_CAPITAL = "KEYBOADR_LETTER_CAPITAL";
    public static final String THEME_PINYIN_LETTER_LOWERCASE = "PINYIN_LETTER_LOWERCASE";
    public static final String THEME_TEXT_SIZE_RATIO = "TEXT_SIZE_RATIO";
    // These hold default content for a user-defined theme rather than key names: the name,
    // description and author strings are literal values, and USER_DEFINED_BG and
    // USER_DEFINED_GIF_BG are background file names in still and animated form.
    public static final String USER_DEFINED_NAME = "我的皮肤";
    public static final String USER_DEFINED_DESCRIPTION = "this is user define theme";
    public static final String USER_DEFINE_AUTHOR = "Example Studio";
    public static final String USER_DEFINED_GIF_BG = "bg.gif";
    public static final String USER_DEFINED_BG = "bg.png";
    public static final String USER_DEFINED_PREVIEW = "Image_Preview";
    public static final String THEME_DEFAULT_OFFSET_SUPPORT = "DEFAULT_OFFSET_SUPPORT";
    //支持的布局
    public static final String THEME_LAYOUT_SUPPORT = "LAYOUT_SUPPORT";
    //按键动画（气泡动画）是否支持
    public static final String KEY_ANIM_STYLE = "Key_Anim_Style";
    //按键提示灯动画（长按弹出的动画）是否支持
    public static final String KEY_INDICATOR_STYLE = "Key_Indicator_Style";
    // 是否支持所有提示灯动画，非共通资源项
    public static final String ALL_FORE_ANIM_STYLE = "All_Fore_Anim_Style";
    // 按键状态提示背景
    public static final String CLICK_STYLE = "Click_Style";
    // 按键状态提示背景，非强制
    public static final String CLICK_STYLE_NOT_FORCE = "Click_Style_Not_Force";
    // 水波扩散按键动画
    public static final String CLICK_TARGET = "Click_Target";

    // Numeric style ids are plain ints with no enum behind them, so any new id must stay apart
    // from every id declared in this class, including the 6xx key styles and the four-digit ids
    // further down.
    public static final int STYLE_LEFT_AREA_BG = 501;
    public static final int STYLE_DEFAULT_CAND_BG = 302;
    public static final int STYLE_CANDPANEL_CAND_BG = 303;
    public static final int STYLE_CANDPANEL_HAS_CAND_BG = 305;
    public static final int HKB_CAND_BG = 304;
    public static final int STYLE_BALLOON_BG = 638;
    public static final int STYLE_BALLOON_SYSTEM_FORE = 639;
    public static final int STYLE_BALLOON_CUSTOMIZED_FORE = 641;
    public static final int STYLE_COMPOSING_BG = 640;
    public static final int STYLE_COMPOSING_FORE = 643;
    public static final int STYLE_AB_NUMBER_LIST_BG = 508;
    public static final int STYLE_AB_NUMBER_FORE = 668;
    /*九宫格拼音键盘*/
    public static final int STYLE_IFLY_BRAND_FORE = 644;
    public static final int STYLE_DEFAULT_LAYOUT_BG = 201;
    // The small ids 1, 2 and 3 (global, dynamic background, media background) sit apart from the
    // three-digit ids used for areas and keys.
    public static final int STYLE_THEME_GLOBAL = 1;
    public static final int STYLE_EMOTICON_HEADER_FORE = 663;
    // use to fade/smooth transition
    public static final int STYLE_DYNAMIC_BACKGROUND = 2;
    public static final int STYLE_VERTICAL_SEPERATOR = 626;
    public static final int STYLE_MEDIA_BACKGROUND = 3;
    /*表情*/
    public static final int STYLE_EXPRESSION_KEYBOARD_BG = 403;          // 表情键盘背景效果
    public static final int STYLE_HKB_CANDIDATE_BACK = 656;          // 竖屏"候选词"栏背景效果
    public static final int STYLE_HKB_CANDIDATE_FORE = 657;          // 竖屏"候选词"前景效果
    public static final int STYLE_HKB_SPEECH_LEFT_BACK = 658;        // 竖屏"语音"左键背景效果
    public static final int STYLE_HKB_FUNC_BACK = 647;
    public static final int STYLE_HKB_FUNC_FORE = 648;
    public static final int STYLE_HKB_TURN_BACK = 649;
    public static final int STYLE_HKB_TURN_FORE = 650;
    public static final int STYLE_EMOTICON_TEXT_FORE = 659;            // 表情键盘选项前景效果
    public static final int STYLE_EMOTICON_TEXT_BCAK = 660;            // 表情键盘选项背景效果
    /*皮肤中文字体*/
    public static final String STYLE_FONT_NAME = "Font";
    public static final String STYLE_SYSTEM_FONT_NAME = "System_Font";
    // The char and String forms hold the same comma and must be changed together.
    public static final char VALUE_SEPERATOR_CHAR = ',';
    public static final String VALUE_SEPERATOR = ",";
    // A space, not the comma of VALUE_SEPERATOR_CHAR; no String form is declared for it.
    public static final char VALUE_INPUT_SEPERATOR_CHAR = ' ';

    // The char and String forms hold the same underscore and must be changed together.
    public static final char VALUE_UNDER_LINE_CHAR = '_';
    public static final String VALUE_UNDER_LINE = "_";
    public static final String KEY_TYPE = "Key_Type";
    // Key-level offsets use a Key_ prefix, and the padding pair ends in a lower-case "offset"
    // (Key_Padding_X_offset). The general PADDING_X_OFFSET further down is "Padding_X_Offset", so
    // these are all different strings.
    public static final String KEY_X_OFFSET_TYPE = "Key_X_Offset";
    public static final String KEY_Y_OFFSET_TYPE = "Key_Y_Offset";
    public static final String KEY_X_PADDING_OFFSET_TYPE = "Key_Padding_X_offset";
    public static final String KEY_Y_PADDING_OFFSET_TYPE = "Key_Padding_Y_offset";
    // 皮肤左上角图片标识
    public static final String ICON_TOP_LEFT = "ICON_TOP_LEFT";
    // 皮肤右下角图片标识
    public static final String ICON_BOTTOM_RIGHT = "ICON_BOTTOM_RIGHT";
    // 皮肤左下角图片标识
    public static final String ICON_BOTTOM_LEFT = "ICON_BOTTOM_LEFT";
    public static final String POS = "Pos";
    public static final String POS_OPLUS = "Pos_Oplus";//Oplus下设置位置
    public static final String X_OFFSET_TYPE = "X_Offset";
    public static final String Y_OFFSET_TYPE = "Y_Offset";
    public static final String MIN_SIZE = "Min_Size";
    public static final String PADDING = "Padding";
    public static final String PADDING_OPLUS = "Padding_Oplus";//Oplus下设置内边距
    public static final String PADDING_X_OFFSET = "Padding_X_Offset";
    public static final String PADDING_Y_OFFSET = "Padding_Y_Offset";
    // Same string as PADDING, so the image padding rectangle and the general padding are read from
    // one key name.
    public static final String IMAGE_PADDING_RECT = "Padding"; //带alpha的背景，切9图的时候，此属性可标记需要被背景填充的区域
    public static final String IMAGE_SCALE_RECT = "Scale";
    public static final String IMAGE_SCALE_MODE = "Scale_Mode";      // 图片缩放模式,zoom/stretch/resize
    public static final String IMAGE_ZOOM_RECT = "Z_Rect";       // 图片局部缩放边界
    public static final String IMAGE_LAYOUT_TYPE = "Layout_Type";    // 图片适应键盘尺寸模式 keep/diff
    public static final String IMAGE_TILE_MODE = "Tile_Mode";        // 图片铺图模式 none/x/y/xy
    public static final String RECT = "Rect";    // 触摸边界
    public static final String LINE_STYLE = "Line_Style";                   // 行底图样式

    public static final String H_DIVIDER = "H_Divider";

    public static final String V_DIVIDER = "V_Divider";

    public static final String LINE_MARGIN = "Line_Margin";                 // 单行检测距离
    public static final String LINE_LENGTH = "Line_Length";                 // 行底图长度

    public static final String ANROID_PLATFORM = "Android";

    public static final String STYLE_CROP_OFFSET = "Crop_Offset";

    // Kept as the String "1", so it is matched against a raw ini value as text; by String.equals
    // an int 1 or "true" would not equal it.
    public static final String COLOR_CHANGE_ENABLE = "1";
    public static final int INVALID_OFFSET_TYPE = -1;
    public static final String STYLE_MIN_HEIGHT = "Line_Min_Height"; //行底图最小高度
    public static final String TEXT_ALIGN = "Text_Align";               // 文本对齐模式
    public static final String DIVIDER_X_MARGIN_OFFSET = "Line_Margin_X_Offset";
    public static final String DIVIDER_Y_MARGIN_OFFSET = "Line_Margin_Y_Offset";
    public static final String LAYOUT_LIST = "Layout_List";
    public static final String KEY_STATE = "Key_State"; // 按键状态
    public static final String INNER_DIAMETER = "Inner_Diameter";                 // 距中心点的距离
    public static final String OUTER_DIAMETER = "Outer_Diameter";                 // 距中心点的距离
    public static final String LIST_TYPE = "List_Type";  //  联想词排布类型
    public static final String LIST_LAYOUT_TYPE = "Layout_Type"; // 布局类型
    public static final String LIST_TEXTS = "Texts";
    //切图参数
    public static final String TOP_STYLE_ROUND_CORNER_MASK = "Top_Style_Round_Corner_Mask";
    public static final String BOTTOM_STYLE = "Bottom_Style";
    public static final String BOTTOM_STYLE_ROUND_CORNER_MASK = "Bottom_Style_Round_Corner_Mask";
    public static final String TOP_STYLE = "Top_Style";
    public static final String ATTR_SEQUENCE_SOUND_SET = "SEQUENCE_SOUND_SET";
    public static final String SOUND_SET = "SOUND_SET";
    public static final String SOUND_FILE_SRC = "SRC";
    public static final String SOUND_FILE_UP_SRC = "UPSRC";
    public static final String SOUND_FILE_REPEAT_UP_SRC = "REPEATUPSRC";
    public static final String IMAGE_SET = "IMG_SET";
    public static final String FIRST_SWITCH_DEFAULT_LANGUAGE = "first_switch_default_language";
    public static final String FIRST_SWITCH_EMULATION_KEYBOARD = "first_switch_emulation_keyboard";
    public static final String USE_DEFAULT_SOGO_OFFSET = "USE_DEFAULT_SOGO_OFFSET";
    public static final int SOGO_OFFSET_BASE_NUM = 10000;
    public static final String CUSTOM_CAND_SUPPORT = "CUSTOM_CAND_SUPPORT";
    public static final String PROTOCAL_VERSION = "Protocol_Version";
    public static final String SLIP_STATUS_SET = "Slip_Status_Set";
    public static final String PREVIEW_ID = "Preview_ID";
    public static final String INDICATOR_STYLE = "Indicator_Style";
    public static final String STYLE_LINE_WIDTH = "Line_Width";
    public static final String STYLE_STEP_WIDTH = "Step_Width";
    public static final String LONG_PRESS_PADDING = "LongPress_Padding";
    public static final String LONG_PRESS_PADDING_OPLUS = "LongPress_Padding_Oplus";// OPLUS下图片内边距
    public static final String LONG_PRESS_ITEM_SIZE = "LongPressItem_Size";
    public static final String LONG_PRESS_ITEM_SIZE_OPLUS = "LongPressItem_Size_Oplus";//OPLUS图片大小
    public static final String STYLE_COLOR_CHANGE = "Color_Change";
    // Each per-state key is a two-letter state code plus _Color or _Image: DS disabled, FX fixed,
    // FS focused, IV invalid, NM normal, PS pressed, SL selected. Colors cover all seven states,
    // images cover five (no fixed or invalid), and the lowercase images add LC for the same five.
    public static final String STYLE_DISABLED_COLOR = "DS_Color";
    public static final String STYLE_FIXED_COLOR = "FX_Color";
    public static final String STYLE_FOCUSED_COLOR = "FS_Color";
    public static final String STYLE_INVALID_COLOR = "IV_Color";
    public static final String STYLE_NORMAL_COLOR = "NM_Color";
    public static final String STYLE_PRESSED_COLOR = "PS_Color";
    public static final String STYLE_SELECTED_COLOR = "SL_Color";
    public static final String STYLE_DISABLED_IMAGE = "DS_Image";
    public static final String STYLE_FOCUSED_IMAGE = "FS_Image";
    public static final String STYLE_NORMAL_IMAGE = "NM_Image";
    public static final String STYLE_PRESSED_IMAGE = "PS_Image";
    public static final String STYLE_SELECTED_IMAGE = "SL_Image";
    public static final String STYLE_DISABLED_LOWERCASE_IMAGE = "DS_LC_Image";
    public static final String STYLE_FOCUSED_LOWERCASE_IMAGE = "FS_LC_Image";
    public static final String STYLE_NORMAL_LOWERCASE_IMAGE = "NM_LC_Image";
    public static final String STYLE_PRESSED_LOWERCASE_IMAGE = "PS_LC_Image";
    public static final String STYLE_SELECTED_LOWERCASE_IMAGE = "SL_LC_Image";
    public static final String STYLE_PRE_IMAGE = "PRE_Image";  //预加载图片
    public static final String STYLE_END_IMAGE = "END_Image";  //结束图片
    public static final String STYLE_PREFIX = "Prefix";
    public static final String STYLE_SUFFIX = "Suffix";
    public static final String STYLE_REPEAT = "Repeat";
    public static final String STYLE_SCALE_TYPE = "Scale_Type";
    public static final String STYLE_TEXT = "Text";
    public static final String STYLE_ALPHA = "Alpha";
    public static final String STYLE_FONT_SIZE = "Font_Size";
    public static final String STYLE_TEXT_EN = "TEXT_EN";
    public static final String STYLE_TEXT_TW = "TEXT_TW";
    public static final String STYLE_MEDIA = "Media"; //媒体
    public static final String STYLE_BACKGROUND_COLOR = "BG_Color";  // 颜色
    public static final int STYLE_KEYBOARD_BG = 401;            // 键盘背景效果
    public static final int STYLE_SPEECH_KEYBOARD_BG = 402;
    public static final int STYLE_LEFT_COMB_KEY_FORE = 617;
    public static final String IMAGE_PATH = "SRC";//COMPATIBLE_IMAGE_SRC
    // Packed ARGB color ints. Each of the nine preset colors here has alpha 0xff, so all of them
    // are fully opaque.
    public static final int GRASS_GREEN_COLOR = 0xff67e381; //草绿色
    public static final int LEAVES_YELLOW_COLOR = 0xffffc44d;//枫叶色
    public static final int TARO_PURPLE_COLOR = 0xffc991fd; //芋紫
    public static final int WATERME_LONRED_COLOR = 0xfffd0024;
    public static final int SILVER_GREY_COLOR = 0xffdbdde4; //银灰
    public static final int VIBRANT_ORANGE_COLOR = 0xfffd7628;//活力橙
    public static final int LOVELY_PINK_COLOR = 0xfffe74b2;
    public static final int SKY_BLUE_COLOR = 0xff479afb;//天蓝色
    public static final int MINT_GREEN_COLOR = 0xff39e3d0;//湖光色
    // DEFAULT_BRUSH_COLOR and DEFAULT_BLACK_COLOR both hold opaque black, 0xff000000, as separate
    // constants.
    public static final int DEFAULT_BRUSH_COLOR = 0xff000000;// 统一默认笔锋颜色
    public static final int DEFAULT_BRUSH_COLOR_SIMILAR = 0xff0098ff;// 默认笔锋颜色 比较接近
    public static final int DEFAULT_BLACK_COLOR = 0xff000000;// 统一默认黑色
    // 表情按键样式
    public static final int STYLE_EMOTICON_KEY_BG = 623;
    public static final int STYLE_EMOTICON_CAND_KEY_BG = 624;
    // 皮肤底图属性
    public static final String STYLE_FILE_PATH = "style.ini";
    public static final String STYLE_SECTION = "Section";
    public static final String INFO_NAME = "Name";
    public static final String INFO_TONE = "Tone";
    public static final String INFO_VERSION = "Version";
    public static final String INFO_DEFAULT_RES = "Default_Res";
    // At the 480 reference the default layout height is half the 800 screen height (400 / 800 =
    // 0.5); in landscape it is 321 of 480, about 0.67.
    public static final int DEFAULT_SCREEN_HEIGHT_RES_480 = 800;
    public static final int DEFAULT_LAYOUT_HEIGHT_RES_480 = 400;
    public static final int DEFAULT_LAND_SCREEN_HEIGHT_RES_480 = 480;
    public static final int DEFAULT_LAND_LAYOUT_HEIGHT_RES_480 = 321;
    // String forms of the reference resolutions, compared as text; they are separate from the int
    // heights beside them.
    public static final String RES_480 = "480";
    public static final int DEFAULT_UNICODE_LENGTH = 6;
    public static final String RES_720 = "720";
    // default 720x1280 resolution
    public static final int DEFAULT_SCREEN_HEIGHT_RES_720 = 1280;
    public static final int DEFAULT_LAYOUT_HEIGHT_RES_720 = 550;
    public static final float DEAFULT_CAND_RATIO = 0.18f;
    public static final int DEFAULT_LAND_SCREEN_HEIGHT_RES_720 = 720;
    public static final int DEFAULT_LAND_LAYOUT_HEIGHT_RES_720 = 461;
    public static final String KEY_VIBRATE_PARAM = "Key_Vibrate_Param";//按键震动参数
    public static final String TOUCH_RECT = "Touch_Rect";
    public static final String EXTRA_MODE = "Extra_Mode";
    public static final int STYLE_HIDE_KEY_FORE = 6601;
    public static final String ENTER_ACTION = "Enter_Action";
    public static final int LAYOUT_OFFSET = 16;
    public static final String DEFAULT_CAIDAN_SET = "DEFAULT_CAIDAN_SET";
    public static final String OFFSET = "Offset";
    public static final String OFFSET_INFO_TAG = "Offset_Info";
    public static final String LONG_PRESS_DOWN_CODE = "Long_Press_Down_Code";
    public static final String LONG_PRESS_LEFT_CODE = "Long_Press_Left_Code";
    public static final String LONG_PRESS_RIGHT_CODE = "Long_Press_Right_Code";
    public static final String LONG_PRESS_UP_CODE = "Long_Press_Up_Code";
    public static final String TEMPLATE_KEY_BACK_STYLE = "Key_Back_Style";
    public static final String TEMPLATE_KEY_FORE_STYLE = "Key_Fore_Style";
    public static final String TEMPLATE_KEY_MARGIN = "Key_Margin";
    public static final String TEMPLATE_KEY_PADDING = "Key_Padding";
    public static final String TEXT_ALIGN_IGNORE_SPACE = "Text_Align_Ignore_Space";
    // Key style ids from 601 up come in background and foreground pairs; the _26 and _DIANHUA
    // variants sit next to their base ids, e.g. 605 and 606, 608 and 609.
    public static final int STYLE_FUN_KEY_BG = 601;
    public static final int STYLE_FUN_KEY_FORE_BUILT_IN = 602;
    public static final int STYLE_FUN_KEY_FORE_CUSTOMIZED = 603;
    public static final int STYLE_NORMAL_KEY_BG = 604;
    public static final int STYLE_NORMAL_KEY_FORE_BUILT_IN = 605;
    public static final int STYLE_NORMAL_KEY_FORE_BUILT_IN_26 = 606;
    public static final int STYLE_NORMAL_KEY_FORE_CUSTOMIZED = 607;
    public static final int STYLE_NORMAL_KEY_FORE_BUILT_IN_DIANHUA = 608;
    public static final int STYLE_NORMAL_KEY_FORE_BUILT_IN_26_DIANHUA = 609;
    public static final int STYLE_NORMAL_KEY_FORE_UP = 610;
    public static final int STYLE_NORMAL_KEY_FORE_UP_26 = 611;
    public static final int STYLE_CAND_KEY_ICON_FORE = 612;
    public static final int STYLE_CAND_KEY_ICON_BG = 613;
    public static final int STYLE_CAND_KEY_WORD_FORE = 614;
    public static final int STYLE_CAND_KEY_WORD_BG = 615;
    public static final int STYLE_LEFT_COMB_KEY_BG = 616;
    /*简约*/
    public static final int STYLE_SWITCH_KEY_MINOR_FORE = 618;
    public static final int STYLE_SPEECH_TITLE_KEY_FORE = 619;
    public static final int STYLE_SPEECH_ANIM_FILTER = 620;
    public static final int STYLE_SPEECH_HELP_FORE = 621;
    public static final int STYLE_SPEECH_WORD_FORE = 622;
    public static final int STYLE_EDIT_SELECT_ON_BG = 633;
    // 手写界面相关
    public static final int STYLE_HCR_KEY_BG = 634;
    public static final int STYLE_HCR_MODE_HINT = 8000;
    public static final int STYLE_LANGUAGE_CHOOSE_ARROW_KEY_FORE = 635;
    public static final int STYLE_SPEECH_WORD_PRESSED_BG = 636;
    public static final int STYLE_SPEECH_WORD_PRESSED_FORE = 637;
    public static final int STYLE_SPEECH_LANGUAGE_BG = 655;
    public static final int STYLE_SYMBOL_CAND_KEY_FORE = 645;
    public static final int STYLE_SYMBOL_KEYBOARD_KEY_FORE = 651;   //符号键盘按键前景样式id
    public static final int STYLE_SWITCH_HAND_FORE = 653;
    public static final int STYLE_MENU_OR_SWITCH_KEY_FORE = 670;
    /*联想滑动栏*/
    public static final int STYLE_PINYIN_CLOUD_KEY_FORE = 652;            // 自由输入键盘中左边联想词滑动栏中的前景样式id
    // 表情面板相关
    public static final int STYLE_EXPRESSION_AREA_BG = 507;         // 表情面板左边区域背景样式id
    public static final int STYLE_EXPRESSION_AREA_CONTENT_BG = 504;     // 表情面板图标背景样式id
    public static final int STYLE_EXPRESSION_CLASSIFY_BG = 506;         // 表情面板左边选项卡背景样式
    //竖屏简约
    public static final int STYLE_SPEECH_BUTTON_AREA_BG = 505;         // 语音键盘底部区域背景样式id
    /*滑动手势提示*/
    public static final int STYLE_CAND_COMB_LEFT_BG = 502;          // 组合键例字区背景样式id
    public static final int STYLE_CAND_LEFT_SCROLL = 654;           // 组合键例字展开前景
    public static final int STYLE_IFLY_YUYIN_KEYBOARD_START_OLD = 6338;    // 语音启动键前景按键样式
    public static final int STYLE_NORMAL_SPCAE_KEY_FORE = 6209;
    public static final int STYLE_SETTING_LOGO_KEY_FORE = 6600;
    public static final int STYLE_IFLY_YUYIN_KEYBOARD_START = 6743;     // 语音启动键前景按键样式
    /*主题颜色*/
    public static final int STYLE_THEME_MAIN_COLOR = 692;
    /*拼写栏菜单键或者前景色切换键后景颜色*/
    public static final int STYLE_MENU_OR_SWITCH_KEY_BACK = 690;
    public static final int STYLE_MENU_OR_SWITCH_BACK = 691;
    public static final int STYLE_FADE_UP = 627;
    public static final int STYLE_FADE_DOWN = 628;
    public static final int STYLE_FADE_LEFT = 629;
    public static final int STYLE_FADE_RIGHT = 630;
    public static final int STYLE_SPEECH_WORD_LEFT_BG = 631;
    public static final int STYLE_SPEECH_WORD_RIGHT_BG = 632;
    public static final int STYLE_HORIZONTAL_SEPERATOR = 625;
    public static final int STYLE_IFLY_BRAND_FORE_SPECIFIC = 6238;      // 拼音键盘中品牌名称
    public static final int STYLE_CAND_PANEL_KEY_FORE = 642;

    public static final int STYLE_WIDGET_FORE = 646;

    /*========================皮肤======================*/
    // 皮肤id映射的asset目录
    public static final String THEME_DEFAULT_ASSET_ID = "fb8f9b60-b83c-11e6-9598-0800200c9a66";
    public static final String THEME_DEFAULT_BLACK_ASSET_ID = "dd0bed70-bd18-11e6-9598-0800200c9a66";
    public static final String THEME_WHITE_ASSET_ID = "363bef81-46b5-11e4-916c-0800200c9a66";
    public static final String THEME_BLACK_ASSET_ID = "363bef80-46b5-11e4-916c-0800200c9a66";
    public static final String THEME_DARK_ASSET_ID = "a28e80d0-16f8-11ea-aaef-0800200c9a66";
    // 无障碍模式皮肤
    public static final String THEME_ACCESSIBILITY_ASSET_ID = "b1cffd80-16f8-11ea-aaef-0800200c9a66";
    public static final String THEME_EMULATION_ID = "2f9f3460-e601-11ea-8b6e-0800200c9a66";
    // Unlike the ids above, these two values are lower-case key names, not theme ids.
    public static final String THEME_LANGUAGE_SELECT_LAST_SKIN_ID = "theme_language_select_last_skin_id";
    public static final String THEME_EMULATION_LAST_SKIN_ID = "theme_emulation_last_skin_id";
    // Not final, unlike the constants around it, so any code can reassign it at runtime and every
    // later reader sees the new value.
    public static String SKINCONVERT_IT_DIR = "skinConvert/it";
    // Five candidate preview file names that share the base name "preview" and differ only in
    // extension, in a fixed order starting with png.
    public static final String[] PREVIEW_IMAGE_NAMES = {"preview.png", "preview.jpg", "preview.jpeg", "preview.bmp", "preview.gif"};

    // Calls equals on the constant, so a null id returns false rather than throwing. Only the
    // older white and black asset ids count here, not THEME_DEFAULT_ASSET_ID or the dark and
    // accessibility ids.
    public static boolean isDefaultSkin(String id) {
        return THEME_WHITE_ASSET_ID.equals(id) || THEME_BLACK_ASSET_ID.equals(id);
    }

    // Null-safe for the same reason as isDefaultSkin; true only for THEME_EMULATION_ID.
    public static boolean isEmulationSkin(String id) {
        return THEME_EMULATION_ID.equals(id);
    }

    // 添加新的皮肤无障碍皮肤时 需要手动添加判断条件
    public static boolean isDefaultWhiteSkin(String id) {
        // The one id checked is THEME_ACCESSIBILITY_ASSET_ID; THEME_WHITE_ASSET_ID returns false
        // here.
        return THEME_ACCESSIBILITY_ASSET_ID.equals(id);
    }

    /** The MIUI default white skin ("miwhite") that the language layouts 89 and 106 need. */
    public static boolean isXiaoMiDefaultWhiteSkin(String id) {
        // The literal has the same value as THEME_WHITE_ASSET_ID, so this matches the white id
        // that isDefaultSkin accepts but not the black one. Because it is written out rather than
        // referencing the constant, the two must be kept in step by hand.
        return "363bef81-46b5-11e4-916c-0800200c9a66".equals(id);
    }

    /** 新的默认皮肤 */
    public static boolean isNewerDefaultSkin(String id) {
        // Matches only THEME_DEFAULT_ASSET_ID, not its black counterpart
        // THEME_DEFAULT_BLACK_ASSET_ID.
        return THEME_DEFAULT_ASSET_ID.equals(id);
    }

    public static boolean isDefaultBlackSkin(String id) {
        // Checks THEME_DARK_ASSET_ID, not THEME_BLACK_ASSET_ID or THEME_DEFAULT_BLACK_ASSET_ID; a
        // null id returns false.
        return THEME_DARK_ASSET_ID.equals(id);
    }

    /**
     * 皮肤外部资源存放根目录
     */
    public static String getSdcardSkinDir() {
        // No separator is added between the Environment base path and SKIN_DIR, so the base must
        // already end in one: base/ gives base/skin, while a base without the slash would merge
        // into baseskin. The result has no trailing separator, which is why the callers below add
        // File.separator themselves.
        return Environment.getSdcardFlyImePath() + SKIN_DIR;
    }

    public static String getSdcardSkinThemeFileDir() {
        // Gives base/skin/theme with no trailing separator.
        return getSdcardSkinDir() + File.separator + THEME_DIR;
    }

    public static String getSdcardSkinThemeFilePath(String fileName) {
        // Builds the same folder as getSdcardSkinThemeFileDir, then adds the name and the .it
        // extension: fileName "abc" gives base/skin/theme/abc.it. Java string concatenation turns
        // a null fileName into the text "null" rather than failing.
        return getSdcardSkinDir() + File.separator + THEME_DIR + File.separator + fileName + EXTENSION_THEME_PACKAGE;
    }

    /**
     * 用户自定义皮肤目录
     */
    public static String getSdcardUserDefineSkinDir() {
        // Sibling of the theme folder under the skin root: base/skin/user_define.
        return getSdcardSkinDir() + File.separator + "user_define";
    }

    // 所有内置皮肤
    public static boolean isNewerDefaultWhiteBlackSkin(String id) {
        // Covers the same seven built-in ids that getAssetSkinPath maps, so this returns true
        // exactly when getAssetSkinPath returns a non-empty folder name.
        return THEME_DEFAULT_ASSET_ID.equals(id) || THEME_DEFAULT_BLACK_ASSET_ID.equals(id) ||
                THEME_WHITE_ASSET_ID.equals(id) || THEME_BLACK_ASSET_ID.equals(id) ||
                THEME_ACCESSIBILITY_ASSET_ID.equals(id) || THEME_DARK_ASSET_ID.equals(id) ||
                THEME_EMULATION_ID.equals(id);
    }
    // The nested ternaries test the ids in turn. All seven are distinct, so their order does not
    // change the result. For example, THEME_DARK_ASSET_ID gives "dark", and any other id, null
    // included, falls through to "".
    public static String getAssetSkinPath(String id) {
        return THEME_DEFAULT_ASSET_ID.equals(id) ? "default" : THEME_DEFAULT_BLACK_ASSET_ID.equals(id) ? "newblack" :
                THEME_WHITE_ASSET_ID.equals(id) ? "white" : THEME_BLACK_ASSET_ID.equals(id) ? "black" : THEME_DARK_ASSET_ID.equals(id) ? "dark" :
                THEME_ACCESSIBILITY_ASSET_ID.equals(id) ? "accessibility" : THEME_EMULATION_ID.equals(id) ? "emulation" : "";
    }

    public static boolean isBezelAdaptedAssetSkin(String themeId) {
        // TextUtils.equals is null-safe. This is true for the default, dark and accessibility ids
        // only; isDefaultInnerTheme checks the same three, so the two always agree.
        return TextUtils.equals(THEME_DEFAULT_ASSET_ID, themeId) || TextUtils.equals(THEME_DARK_ASSET_ID, themeId) || TextUtils.equals(THEME_ACCESSIBILITY_ASSET_ID, themeId);
    }

    /** 候选区皮肤相关内置皮肤 **/
    public static boolean isDefaultInnerTheme(String skinId){
        // Same three ids as isBezelAdaptedAssetSkin; the black, white, newer black and emulation
        // built-ins return false.
        return TextUtils.equals(THEME_DEFAULT_ASSET_ID,skinId)
                || TextUtils.equals(THEME_DARK_ASSET_ID,skinId)
                || TextUtils.equals(THEME_ACCESSIBILITY_ASSET_ID,skinId);
    }

    public static int getTitleTextColor(boolean selected, int mainColor) {
        // Reads the stored theme id on every call, passing THEME_ACCESSIBILITY_ASSET_ID to
        // Settings.getString as the fallback. The accessibility and dark themes get fixed
        // translucent colors, and any other theme gets the caller's mainColor back unchanged.
        final String themeId = Settings.getString("theme_id", THEME_ACCESSIBILITY_ASSET_ID);
        switch (themeId) {
            case THEME_ACCESSIBILITY_ASSET_ID:
                // Alpha 0x1A when selected and 0x73 otherwise, both over black RGB, so the
                // selected color is the fainter of the two.
                mainColor = selected ? 0x1A000000 : 0x73000000;
                break;

            case THEME_DARK_ASSET_ID:
                // The same alpha pair as the accessibility branch, over white RGB instead of
                // black.
                mainColor = selected ? 0x1AFFFFFF : 0x73FFFFFF;
                break;

            // Other themes keep the caller's color, and getTitleTextColorStateList relies on that
            // to detect them.
            default:
                break;
        }
        return mainColor;
    }

    public static ColorStateList getTitleTextColorStateList() {
        // -1 works as a marker. Only the accessibility and dark branches replace it, and their
        // colors can never equal -1 because -1 is 0xFFFFFFFF while their alphas are 0x1A and 0x73.
        // So the marker survives exactly when the theme is neither. The two calls read the setting
        // separately.
        int pressed = getTitleTextColor(true, -1);
        int normal = getTitleTextColor(false, -1);
        if (pressed != -1 && normal != -1) {
            // ColorStateList picks the first spec the view's state satisfies, and a pressed view
            // is normally enabled too, so pressed must come first or its color would never be
            // chosen. The colors array pairs with states by index.
            int[][] states = new int[][]{{android.R.attr.state_pressed}, {android.R.attr.state_enabled}};
            int[] colors = new int[]{pressed, normal};
            return new ColorStateList(states, colors);
        } else {
            // Returned for every theme other than accessibility and dark, so callers must handle
            // null.
            return null;
        }
    }
}
