/*
 * Holder that groups an OnIdFinishListener with data, a success flag, a string id and an extra
 * object.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

public class IdFinishResult<D> {
    public D data;
    public OnIdFinishListener<D> listener;
    public boolean success;
    public String id;
    public Object extra;
}
