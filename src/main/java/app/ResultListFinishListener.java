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
    public void onFinish(boolean flag, Object obj, Object obj1) {
        handleResultList(flag, (ArrayList) obj, obj1);
    }

    /**
     * Only the first state of type 10 is checked; usage is reported if it has entries, and later
     * type-10 states are ignored.
     */
    public void handleResultList(boolean flag, ArrayList<EmoticonGroup> arraylist, Object obj) {
        if (arraylist != null && arraylist.size() > 0) {
            Iterator<EmoticonGroup> iterator = arraylist.iterator();
            // Only the first entry of type 10 is checked
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                EmoticonGroup inputState = iterator.next();
                if (inputState.getType() != 10)
                    continue;
                List<SymbolItem> list = inputState.getItems();
                if (list != null && list.size() > 0)
                    owner.backupType(8, "010048");
                break;
            } while (true);
        }
    }
}
