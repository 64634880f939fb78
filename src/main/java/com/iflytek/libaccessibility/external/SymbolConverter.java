package com.iflytek.libaccessibility.external;

import android.content.Context;
import android.util.SparseIntArray;

import com.iflytek.inputmethod.depend.input.KeyCode;
import com.iflytek.inputmethod.depend.input.mode.LayoutType;

import app.R;

/**
 * Turns keys into what the screen reader should say: function keys get their talkback string,
 * nine-key pinyin keys are spelled letter by letter. null means "say the key's own text".
 */
public class SymbolConverter {

    private final Context context;
    /**
     * Key code to string resource id; get() returns 0 for key codes that have no entry.
     */
    private final SparseIntArray keyNames = new SparseIntArray();

    public SymbolConverter(Context context) {
        this.context = context;
        // Delete and backspace are both read as "delete".
        keyNames.put(KeyCode.KEYCODE_DELETE, R.string.talkback_delete);
        keyNames.put(KeyCode.KEYCODE_BACKSPACE, R.string.talkback_delete);
        keyNames.put(KeyCode.KEYCODE_SPACE, R.string.talkback_space);
        keyNames.put(KeyCode.KEYCODE_HANDWRITE, R.string.talkback_hand_write);
        keyNames.put(KeyCode.KEYCODE_CURSOR_LEFT, R.string.talkback_left);
        keyNames.put(KeyCode.KEYCODE_CURSOR_RIGHT, R.string.talkback_right);
        keyNames.put(KeyCode.KEYCODE_CURSOR_UP, R.string.talkback_top);
        keyNames.put(KeyCode.KEYCODE_CURSOR_DOWN, R.string.talkback_bottom);
    }

    /**
     * Null for key codes without an entry, so the caller reads the key's own text.
     */
    public String convertKeyCode(int keyCode) {
        int resId = keyNames.get(keyCode, 0);
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * The spoken name of a keyboard layout (a LayoutType value) when it is switched to: English,
     * handwriting or Chinese input.
     */
    public String convertLayout(int layout) {
        // Method 1 is English and 3 is handwriting; any other value, unknown ones included, is
        // read as Chinese.
        int method = LayoutType.getMethod(layout);
        if (method == 1) {
            return context.getString(R.string.talkback_input_english);
        }
        if (method == 3) {
            return context.getString(R.string.talkback_hand_write);
        }
        return context.getString(R.string.talkback_input_chinese);
    }

    /**
     * Only the space has a spoken name; other symbols are read as they are.
     */
    public String convertSymbol(String symbol) {
        // Only a single space matches; "  " or " a" gives null.
        if (" ".equals(symbol)) {
            return context.getString(R.string.talkback_space);
        }
        return null;
    }

    /**
     * "ABC" (a nine-key pinyin key) is read as "a b c".
     */
    public String convert9KeyPinyin(String keyText) {
        if (keyText == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Digits and punctuation are skipped: "2ABC" gives "a b c", and "1" gives null because no
        // letter remains.
        for (int i = 0; i < keyText.length(); i++) {
            char c = keyText.charAt(i);
            if (Character.isLetter(c)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.length() == 0 ? null : builder.toString();
    }
}
