/*
 * Pairs a search result with its listener in one message object.
 */
package app;

import com.iflytek.inputmethod.common.servicedata.OnFinishListener;

public class ResultHolder<D> {
    public D data;
    public OnFinishListener<D> listener;
}
