/*
 * Builds the same keyboard styles as KeyboardStyleBuilder, changing only the layout step. Its
 * applyLayoutStyles reads the same layout sections and still writes 201 and 402, but attaches the
 * 201 backgrounds to fewer view ids. The candidate, area, key and composing steps are inherited
 * unchanged.
 */
package app;

import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.ImageData;
import com.iflytek.inputmethod.service.data.module.style.SingleColorStyle;

import java.util.HashMap;

public class LayoutStyleBuilder extends KeyboardStyleBuilder {

    @Override
    protected void applyLayoutStyles(StyleConfig config, StyleContainer out, HashMap<String, ImageData> imageDataMap) {
        if (config == null || out == null) {
            return;
        }

        // Base bg
        LayoutConfig layoutCfg = config.getLayoutConfig("Layout");
        if (layoutCfg != null) {
            BaseStyleData baseBg = layoutCfg.getBackgroundStyle(201, imageDataMap);
            out.putStyle(201, baseBg, false);                        // id: 201 Base bg
            // The base background goes to views 9 and 1 only, so views 5 and 7 get no base entry
            // from this method.
            out.putViewStyle(9, 201, baseBg, true);
            out.putViewStyle(1, 201, baseBg, true);
        }
        // Speech bg
        LayoutConfig layoutCfgSpeech = config.getLayoutConfig("Layout_Speech");
        if (layoutCfgSpeech != null) {
            BaseStyleData speechBg = layoutCfgSpeech.getBackgroundStyle(201, imageDataMap);
            out.putViewStyle(3, 201, speechBg, false);
        }

        //键盘默认背景
        SingleColorStyle defaultBg = new SingleColorStyle(0);
        defaultBg.setStyleID(402);
        out.putStyle(402, defaultBg, false);


        //键盘横屏图片
        LayoutConfig layoutCfgSp = config.getLayoutConfig("Layout_Sp");    //横屏键盘 - 图片
        if (layoutCfgSp == null) {
            layoutCfgSp = config.getLayoutConfig("Layout_9");             //水平的九宫格键盘
        }
        if (layoutCfgSp != null) {
            BaseStyleData keyboard_Sp = layoutCfgSp.getBackgroundStyle(201, imageDataMap);
            // The landscape image covers views 1, 9 and 11, leaving out views 5, 7 and 10, which
            // the parent method also fills.
            out.putViewStyle(1, 201, keyboard_Sp, false);
            out.putViewStyle(9, 201, keyboard_Sp, false);
            out.putViewStyle(11, 201, keyboard_Sp, false);
        }
        //一半 键盘 图片
        LayoutConfig layoutCfgFor26Sp = config.getLayoutConfig("Layout_26_Sp");   //横屏一半键盘(字母) - 图片   start
        if (layoutCfgFor26Sp != null) {
            BaseStyleData keyboard26_Sp = layoutCfgFor26Sp.getBackgroundStyle(201, imageDataMap);
            // The half-keyboard image goes only to views 2 and 8, not to 4 and 6.
            out.putViewStyle(2, 201, keyboard26_Sp, false);
            out.putViewStyle(8, 201, keyboard26_Sp, false);
        } //横屏一半键盘(字母) - 图片    end
    }

}
