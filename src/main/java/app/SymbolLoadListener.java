/*
 * Receives the symbol groups and passes the items of the first group named "常用" to the data
 * listener. The success flag and the extra data are ignored. A null list, or a list with no
 * matching group, is only logged in debug builds.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

class SymbolLoadListener implements OnFinishListener<ArrayList<EmoticonGroup>> {
    final MagicBoardDataLoader owner;

    SymbolLoadListener(MagicBoardDataLoader magicBoardDataLoader) {
        this.owner = magicBoardDataLoader;
    }

    @Override
    public void onFinish(boolean success, ArrayList<EmoticonGroup> result, Object data) {
        handleSymbols(success, result, data);
    }

    public void handleSymbols(boolean success, ArrayList<EmoticonGroup> data, Object extra) {
        int symbolIndex = -1;
        if (data != null) {
            int i = 0;
            int size = data.size();
            // Linear search that stops at the first match, so with duplicate names the earliest
            // group wins. The index stays -1 when no group matches.
            while (true) {
                if (i >= size) {
                    break;
                } else if ("常用".equals(data.get(i).getName())) {
                    symbolIndex = i;
                    break;
                } else {
                    i++;
                }
            }
            if (Logging.isDebugLogging()) {
                Logging.d(MagicBoardDataLoader.TAG, "magic board symbol index =" + symbolIndex);
            }
            if (symbolIndex != -1) {
                EmoticonGroup group = data.get(symbolIndex);
                // Only the matched group's items are reported, and the other groups are dropped.
                this.owner.listener.onSymbolsChosen(group.getItems());
            }
            return;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(MagicBoardDataLoader.TAG, "magic board symbolData is null");
        }
    }
}
