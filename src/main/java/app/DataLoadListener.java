/*
 * Receives the asynchronously loaded emoticon groups for a SuggestionGrid. It stores the full list
 * on the grid, selects the group that matches the requested type, and hands the adapter a filtered
 * copy for display.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

import java.util.ArrayList;

class DataLoadListener implements OnFinishListener {
    final SuggestionGrid grid;
    final int position;

    DataLoadListener(SuggestionGrid sg, int loc) {
        grid = sg;
        position = loc;
    }

    @Override
    public void onFinish(boolean success, Object result, Object attachData) {
        // Unchecked cast: result is assumed to be an ArrayList of EmoticonGroup, or null.
        onLoaded(success, (ArrayList<EmoticonGroup>) result, attachData);
    }

    public void onLoaded(boolean success, ArrayList<EmoticonGroup> result, Object attachData) {
        if (result != null) {
            grid.items = result;
            // Must follow the assignment above, because findPosition scans grid.items; it falls
            // back to 0 when no group matches.
            grid.selectedPosition = grid.findPosition(position);
            ArrayList<EmoticonGroup> tempList = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                // Null entries are kept, while groups labelled F204 stay in grid.items but are
                // left out of the adapter's copy.
                if (result.get(i) == null || !"F204".equals(result.get(
                        i).getLabel())) {
                    tempList.add(result.get(i));
                }
            }
            ((SuggestionAdapter) grid.getAdapter()).setItems(tempList);
        }
    }
}
