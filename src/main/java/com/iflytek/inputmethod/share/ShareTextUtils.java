package com.iflytek.inputmethod.share;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.R;

/**
 * Default share texts for skins and expressions that carry no share text of their own: the
 * item's name followed by the default text.
 */
public final class ShareTextUtils {

    private ShareTextUtils() {
    }

    public static String getSkinShareText(Context context, String skinName) {
        return withName(skinName, context.getString(R.string.str_skin_share_content));
    }

    public static String getUserdefSkinShareText(Context context) {
        // Takes no name; the text is used as it is.
        return context.getString(R.string.skin_diy_share_content);
    }

    public static String getExpressionShareText(Context context, String expressionName) {
        return withName(expressionName, context.getString(R.string.emoticon_share_def_text_A));
    }

    private static String withName(String name, String text) {
        // A name of "Ocean" puts "Ocean " before the text; a null or empty name gives the text
        // alone.
        return TextUtils.isEmpty(name) ? text : name + " " + text;
    }
}
