/*
 * Turns a module type string ("theme", "font" or "expression") and an item id into a page switch
 * on a SettingViewController, packing ids and the view source into an Intent. dispatchJump opens a
 * single item's detail page, while dispatchJumpWithExtra opens a classification or list page. A
 * null type or any other string does nothing. Each jump method switches pages only when the
 * controller is non-null.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.TreeMap;

/**
 * 详情页跳转工具类
 */
public class DetailJumpUtils {

    /**
     * 根据类型跳转详情
     */
    public static void dispatchJump(String moduleType, String mId, SettingViewController switcher, int isShowReg) {
        if (moduleType != null) {
            switch (moduleType) {
                case "theme":
                    jumpToTheme(mId, switcher, isShowReg);
                    break;
                case "font":
                    jumpToFont(mId, switcher);
                    break;
                case "expression":
                    jumpToExpression(mId, switcher);
                    break;
            }
        }
    }

    /**
     * Unlike dispatchJump, the font case here ignores both mId and the class name and opens the
     * font list, while theme and expression pass the class name along.
     */
    public static void dispatchJumpWithExtra(String moduleType, String m_clsName,String mId, int isShowReg, SettingViewController switcher) {
        if (moduleType != null) {
            switch (moduleType) {
                case "theme":
                    jumpToThemeClassify(m_clsName,mId, isShowReg, switcher);
                    break;
                case "font":
                    jumpToFontList(switcher);
                    break;
                case "expression":
                    jumpToExpressionClassify(m_clsName,mId,switcher);
                    break;
            }
        }
    }

    public static void jumpToTheme(String themeId, SettingViewController switcher, int isShowReg) {
        if (switcher != null) {
            Intent intent = new Intent();
            String action = "com.iflytek.inputmethod.theme.switchto.detail";
            intent.setAction(action);
            intent.putExtra("ThemeId", themeId);
            // isShowReg travels as a string under view_source, the same key GuanjiaPluginView
            // reads from its launch intent for its d_source log field.
            intent.putExtra("view_source", String.valueOf(isShowReg));
            switcher.switchTo(7424, 1, intent);
        }
    }

    public static void jumpToExpression(String mId, SettingViewController switcher) {
        if (switcher != null) {
            Intent intent = new Intent();
            intent.putExtra("Expression_ItemId", mId);
            intent.putExtra("exp_state", 3);
            switcher.switchTo(6912, 1, intent);
        }
    }

    public static void jumpToFont(String mId, SettingViewController switcher) {
        if (switcher != null) {
            Intent intent = new Intent();
            intent.putExtra("FontId", mId);
            switcher.switchTo(18432, 1, intent);
        }
    }

    public static void jumpToThemeClassify(String className,String mId, int isShowReg, SettingViewController switcher) {
            try {
                // The id must parse as a long. A null or non-numeric id throws, and the catch
                // below ends the method, so neither the log nor the page switch happens. For
                // example, "42" goes through as 42L, but "abc" does nothing.
                long themeId = Long.parseLong(mId);
                TreeMap<String, String> logParams = new TreeMap<>();
                // The operation log is sent before the switcher null check, so it is recorded even
                // when no page switch follows.
                logParams.put("opcode", "FT13001");
                logParams.put("d_assort_detail", "banner");
                LogAgent.collectOpLog(logParams);
                if (switcher != null) {
                    Intent intent = new Intent();
                    intent.putExtra("ClassiflyThemeName", className);
                    intent.putExtra("ClassiflyThemeId", themeId);
                    intent.putExtra("view_source", String.valueOf(isShowReg));
                    switcher.switchTo(8192, 1, intent);
                }
            } catch (Exception e) {
            }

    }

    public static void jumpToExpressionClassify(String className,String mId, SettingViewController switcher) {
        if (switcher != null) {
            Intent intent = new Intent();
            intent.putExtra("expression_classify_id", mId);
            intent.putExtra("expression_classify_name", className);
            switcher.switchTo(13056, 1, intent);
        }
    }

    public static void jumpToFontList(SettingViewController switcher) {
        if (switcher != null) {
            // The list page needs no item data, so it receives a null intent.
            switcher.switchTo(18176, 3, null);
        }
    }
}
