/*
 * Receives the chosen emoji pack and the chosen symbol list from the loader's result listeners.
 */
package app;

import java.util.List;

public interface MagicBoardDataListener {
    void onEmojiChosen(ExpressionPack expressionPack);

    void onSymbolsChosen(List<SymbolItem> list);
}
