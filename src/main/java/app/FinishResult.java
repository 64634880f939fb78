/*
 * Holder that groups an OnFinishListener with data, a success flag and an extra object.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

public class FinishResult<D> {
    public OnFinishListener<D> listener;
    public D data;
    public boolean success;
    public Object extra;
}
