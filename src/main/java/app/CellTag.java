/*
 * Per-cell tag that ties the cell's current item id to the two load callbacks that check it.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class CellTag {
    public String cellId;
    public OnIdFinishListener<AbsDrawable> iconCallback;
    public OnIdFinishListener<AbsDrawable> drawableCallback;
}
