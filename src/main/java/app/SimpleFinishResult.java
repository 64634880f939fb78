/*
 * Holder that groups an OnSimpleFinishListener with data and an extra object, without a success
 * flag.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

public class SimpleFinishResult<D> {
    public D data;
    public OnSimpleFinishListener<D> listener;
    public Object extra;
}
