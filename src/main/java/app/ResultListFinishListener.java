/*
 * Receives emoticon groups when loading finishes and reports backup type 8 to the owner when the
 * type-10 group has items. The success flag and the extra value are not read.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ResultListFinishListener implements OnFinishListener {
    final DownloadUnused owner;

    ResultListFinishListener(DownloadUnused owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(boolean success, Object result, Object extra) {
        // The result is cast to a raw ArrayList, so a result of another type throws
        // ClassCastException, while null passes the cast and is ignored below.
        handleResultList(success, (ArrayList) result, extra);
    }

    public void handleResultList(boolean success, ArrayList<EmoticonGroup> groups, Object extra) {
        if (groups != null && groups.size() > 0) {
            Iterator<EmoticonGroup> iterator = groups.iterator();
            // Only the first entry of type 10 is checked
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                EmoticonGroup group = iterator.next();
                if (group.getType() != 10)
                    continue;
                List<SymbolItem> list = group.getItems();
                if (list != null && list.size() > 0)
                    owner.backupType(8, "010048");
                break;
            } while (true);
        }
    }
}
