/*
 * Integer ids for the guides and tutorials the input method can show, one constant per guide.
 * Values run from 1 to 32 but skip 6, 16, 17 and 20, so they do not form a dense range, and
 * nothing here validates a value. SPEECH_SHARE (7) and VOICE_SHARE_GUIDE to VOICE_SHARE_GUIDE3 (26
 * to 29) are separate ids even though their doc comments name similar guides.
 */
package com.iflytek.inputmethod.service.data.entity;

/**
 * Only constants and no methods: a new guide needs an unused value, and because the ids are plain
 * ints, a duplicate value would still compile.
 */
public class GuideType {
        /**
         * 语音功能使用引导
         */
        public final static int SPEECH_USE = 1;
        /**
         * 切换引导
         */
        public final static int SWTICH = 2;
        /**
         * LOGO广告显示引导
         */
        public final static int LOGO = 3;
        /**
         * 手写键盘切换引导
         */
        public final static int KEYBOARD_HCR_SWITCH = 4;
        /**
         * 手写键盘页面引导
         */
        public final static int KEYBOARD_HCR_PAGE = 5;
        /**
         * 语音分享引导
         */
        public final static int SPEECH_SHARE = 7;
        /**
         * HCR技巧引导
         */
        public final static int HCR_SKILL = 8;
        /**
         * 翻译引导
         */
        public final static int TRANSLATE_GUIDE = 9;
        /**
         * 换肤引导
         */
        public final static int SKIN_CHANGE_GUIDE = 10;
        /**
         * 个性化语音彩蛋引导
         */
        public final static int CUSTOM_SOUND_EGG_GUIDE = 11;
        /**
         * 编辑状态下移动光标教程
         */
        public final static int EDIT_CURSOR_MOVE_TUTORIAL = 12;
        /**
         * 软键盘区域滑动光标移动引导
         */
        public final static int SOFTKEYBOARD_AREA_CURSOR_MOVE_TUTORIAL = 13;
        /**
         * 剪贴板引导
         */
        public final static int CLIPBOARD_GUIDE = 14;
        /**
         * 游戏键盘引导
         */
        public final static int GAME_KEYBOARD_GUIDE = 15;
        /**
         * 语音键盘切换引导
         */
        public final static int SPEECH_KEYBOARD_SWITCH_GUIDE = 18;
        /**
         * BiuBiu引导
         */
        public final static int BIUBIU_GUIDE = 19;
        /**
         * 自定义候选删除引导
         */
        public final static int CUSTOM_CAND_DELETE_GUIDE = 21;
        /**
         * 语音设置引导
         */
        public final static int SPEECH_SETTING_GUIDE = 22;
        /**
         * 语音动画引导
         */
        public final static int SPEECH_ANIM = 23;
        /**
         * 菜单显示引导
         */
        public final static int MENU_SHOW_GUIDE = 24;
        /**
         * 表情长按输入引导
         */
        public final static int EMOJI_LONG_CLICK_GUIDE = 25;
        /**
         * 语音分享引导1
         */
        public final static int VOICE_SHARE_GUIDE = 26;
        /**
         * 语音分享引导2
         */
        public final static int VOICE_SHARE_GUIDE1 = 27;
        /**
         * 语音分享引导3
         */
        public final static int VOICE_SHARE_GUIDE2 = 28;
        /**
         * 语音分享引导4
         */
        public final static int VOICE_SHARE_GUIDE3 = 29;
        /**
         * 聊天背景引导
         */
        public final static int CHAT_BACKGROUND_GUIDE = 30;
        
        /**
         * HCR引导
         */
        public final static int HCR_MODE_GUIDE = 31;
        
        /**
         * 空格键语音引导
         */
        public final static int SPACE_SPEECH_GUIDE = 32;

}
