/*
 * Contract for loading an expression pack, its frame list and its emoji config;
 * ExpressionResourceLoader implements it.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.ArrayList;

public interface ExpressionLoader {
    ExpressionPack loadPack(String srcDir, String destDir);
    ArrayList<ExpressionFrame> loadFrameList(String fileDir, boolean assert_ini);
    EmojiConfigItem loadConfig(String filePath, boolean assert_ini);
}
