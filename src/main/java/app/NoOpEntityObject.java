/*
 * Same no-op IBusinessEntity as NoOpEntity: init and recycle do nothing, and get returns null.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

public class NoOpEntityObject implements IBusinessEntity<Object> {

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
