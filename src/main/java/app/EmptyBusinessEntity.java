/*
 * An IBusinessEntity that holds nothing: init and recycle do nothing and get always returns null.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

public class EmptyBusinessEntity implements IBusinessEntity<Object> {

    @Override
    public void init() {
    }

    @Override
    public void recycle() {
    }

    @Override
    public Object get() {
        return null;
    }
}
