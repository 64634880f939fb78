/*
 * Plain holder for a list item's title, a pair of strings for its range, an enabled flag and a
 * type that defaults to 1809.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;

public class ItemData {

    public String title;

    public Pair<String, String> range;

    public boolean enabled;

    public int type = 1809;

    private ItemData() {
    }

    public ItemData(ConstructorMarker2 unused) {
        this();
    }
}
