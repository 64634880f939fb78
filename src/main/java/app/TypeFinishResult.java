/*
 * Holder that groups an OnTypeFinishListener with data, a success flag and an int type.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

public class TypeFinishResult<D> {
    public D data;
    public OnTypeFinishListener<D> listener;
    public boolean success;
    public int type;
}
