/*
 * Placeholder IBusinessEntity whose init and recycle do nothing and whose get returns null.
 */
package app;

import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

public class NoOpEntity implements IBusinessEntity<Object> {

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
