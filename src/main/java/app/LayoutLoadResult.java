/*
 * Holder that groups an OnLayoutLoadFinishListener with data, a success flag, a type, width and
 * height limits, and an extra object.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnLayoutLoadFinishListener;

public class LayoutLoadResult<D> {
    public D data;
    public OnLayoutLoadFinishListener<D> listener;
    public boolean success;
    public int type;
    public int heightLimit;
    public Object extra;
    public int widthLimit;

}
