/*
 * Base for handwriting components holding a Context, a DecodeResult2 kept in the field state, and
 * HcrOptions given later through setConfig. Subclasses report a type; here isEnabled always
 * returns true and setCallback does nothing.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.smart.api.interfaces.SmartDecodeCallback;

public abstract class BaseHcrComponent {
	protected Context context;
	protected DecodeResult2 state;
	protected HcrOptions config;
	
	public BaseHcrComponent(Context context, DecodeResult2 engine) {
		this.context = context;
		this.state = engine;
	}

	public void setConfig(HcrOptions config) {
		this.config = config;
	}
	
	/**
	 * 配置类型
	 */
	protected abstract int getType();
	
	public boolean isEnabled() {
		return true;
	}

	public void setCallback(SmartDecodeCallback callback) {
		
	}
}
