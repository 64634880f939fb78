/*
 * Per-cell holder for the current item's id key and the cell's drawable load listener.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class ViewTag
{
    public String key;
    
    public OnIdFinishListener<AbsDrawable> drawableCallback;
    
}
