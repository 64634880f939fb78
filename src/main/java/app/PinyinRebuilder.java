package app;

import android.content.Context;
import android.text.TextUtils;

/**
 * Turns the decoder's pinyin tip back into text: the spelling is committed to the editor as typed
 * (the caller resets the decoder afterwards).
 */
public class PinyinRebuilder {
    private final Context context;
    private final InputHandler inputState;
    private final PinyinRebuildEnv env;

    public PinyinRebuilder(Context context, InputHandler inputState, PinyinRebuildEnv env) {
        this.context = context;
        this.inputState = inputState;
        this.env = env;
    }

    /**
     * index -1 takes the whole pinyin.
     */
    public void rebuild(int index, String pinyin) {
        // Empty pinyin or no editor: nothing is committed.
        if (TextUtils.isEmpty(pinyin) || env.inputConnection == null) {
            return;
        }
        // An index outside the string also takes the whole pinyin. For example, index 2 of
        // "ni'hao" gives "'hao", committed as "hao".
        String text = index >= 0 && index < pinyin.length() ? pinyin.substring(index) : pinyin;
        // Syllable separators (') are dropped so only the letters are committed.
        env.inputConnection.commitText(text.replace("'", ""));
    }
}
