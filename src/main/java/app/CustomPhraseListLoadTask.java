/*
 * Background load of the phrase list. It reads the group list from the data manager and, when
 * reload is set, passes that same list back to updataCustomPhrase. It flattens every group's items
 * into one list, sorts it with CustomPhraseDataComparator and posts it to the activity's handler
 * as message 1. With no data manager nothing is posted, and a null group list yields an empty
 * list.
 */
package app;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;
import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseGroupData;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CustomPhraseListLoadTask implements Runnable
{
    final CustomPhraseListActivity activity;
    final boolean reload;
    
    public CustomPhraseListLoadTask(CustomPhraseListActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    @Override
    public void run() {
        if (CustomPhraseListActivity.getDataManager(activity) != null) {
            List<CustomPhraseGroupData> dataList = CustomPhraseListActivity.getDataManager(activity).getCustomPhraseGroupDataList();
            if (reload) {
                CustomPhraseListActivity.getDataManager(activity).updataCustomPhrase(dataList);
            }
            // A new list object is built on every run, so the handler receives a list separate
            // from the data manager's group lists.
            List<CustomPhraseData> tempList = new ArrayList<CustomPhraseData>();
            if (dataList != null) {
                for (CustomPhraseGroupData cpgd : dataList) {
                    // Groups with null items are skipped; for example, groups holding 2, null and
                    // 3 items give 5 entries.
                    List<CustomPhraseData> items = cpgd.getItems();
                    if (items != null) {
                        tempList.addAll(items);
                    }
                }
                Collections.sort(tempList, new CustomPhraseDataComparator());
            }
            CustomPhraseListActivity.getHandler(activity).sendMessage(CustomPhraseListActivity.getHandler(activity).obtainMessage(1, tempList));
        }
    }

}
