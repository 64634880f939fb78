/*
 * Parsed game list result; addGame ignores null entries and creates the list on the first add, so
 * games stays null until a game is added.
 */
package app;

import com.iflytek.inputmethod.blc.entity.BasicInfo;

import java.util.ArrayList;
import java.util.List;

public class GameListResponse extends BasicInfo {
    public List<GameInfo> games;

    public void addGame(GameInfo game) {
        if (game != null) {
            if (games == null) {
                games = new ArrayList<>();
            }
            games.add(game);
        }
    }
}
