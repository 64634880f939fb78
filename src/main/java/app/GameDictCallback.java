/*
 * Turns a game-dictionary result code into PopupCallback state, and shows a toast for two of the
 * codes.
 */
package app;

import com.iflytek.common.util.display.ToastUtils;

class GameDictCallback implements GameDictStateListener {

    final PopupCallback popupCallback;

    GameDictCallback(PopupCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    /**
     * Codes 1 to 3 count as success and any other code as failure; success makes maybeLoadGameDict
     * wait seven days instead of one.
     */
    @Override
    public void onResult(int result) {
        switch (result) {
            case 1:
                this.popupCallback.gameDictUpdated = true;
                ToastUtils.show(this.popupCallback.service, StringRes3.s_game_dict_updated, false);
                break;
            case 2:
                this.popupCallback.gameDictUpdated = true;
                ToastUtils.show(this.popupCallback.service, StringRes3.s_game_dict_loaded, false);
                break;
            case 3:
                this.popupCallback.gameDictUpdated = true;
                break;
            default:
                this.popupCallback.gameDictUpdated = false;
                break;
        }

        // Clearing it makes the next load build a new manager.
        this.popupCallback.gameDictManager = null;
    }
}
