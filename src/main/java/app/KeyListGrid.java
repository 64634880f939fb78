/*
 * A horizontal row of key views built from a string array, one column for each string, with
 * KeyListAdapter creating the children. When location logging is on, each child key's location is
 * logged.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.common.view.widget.HorizontalListGrid;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

public class KeyListGrid extends HorizontalListGrid<KeyListAdapter> {

    public KeyListGrid(Context context, String[] chars) {
        super(context);
        KeyListAdapter adapter = new KeyListAdapter(this, chars);
        setAdapter(adapter);
        // chars.length is read here without a check, so chars must not be null even though the
        // adapter accepts null.
        setColumnSpan(chars.length);
    }

    @Override
    public void dispatchOutputLocation() {
        if (LocationLogUtils.isOpen()) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                KeyView keyView = (KeyView) getChildAt(i);
                LocationLogs.logAbNumberKey(keyView);
            }
        }
    }

}
