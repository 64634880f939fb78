/*
 * Routes component calls to a manager object. When the target is a ComponentsManager, calls go
 * straight to it. Otherwise each call looks up a public method on the target by name and exact
 * parameter types and invokes it by reflection. Reflection errors, such as a missing method, are
 * caught and logged, so a call that cannot be routed does nothing. addJavascriptInterface always
 * takes the reflective path, even for a ComponentsManager target.
 */
package com.iflytek.mmp.core.componentsManager;

import app.MmpLogger;

import com.iflytek.mmp.core.webcore.BrowserCoreListener;

import java.lang.reflect.Method;

/**
 * 组件回调：管理器静态和动态接口路由
 */
public class ComponentsCallBack {

	private Object target;
	/**
	 * Non-null only when target is a ComponentsManager; null selects the reflective branch in each
	 * routing method.
	 */
	private ComponentsManager manager;
	private final static String TAG = ComponentsCallBack.class.getSimpleName();

	public ComponentsCallBack(Object target) {
		this.target = target;
		if (this.target instanceof ComponentsManager) {
			this.manager = (ComponentsManager) this.target;
			MmpLogger.debug(TAG, "this components is a static components");
		} else {
			MmpLogger.debug(TAG, "this components is a dynamic components");
		}
	}

    public void addBrowserCoreListener(Object listener) {
        if (this.manager != null) {
            // The cast needs a BrowserCoreListener; any other object throws ClassCastException to
            // the caller, since this branch has no catch.
            BrowserCoreListener browserListener = (BrowserCoreListener) listener;
            this.manager.addBrowsercoreListener(browserListener);
        } else {
            try {
                // getMethod matches only a public method whose single parameter is declared as
                // Object, so a method declared with BrowserCoreListener as its parameter type is
                // not found.
                Class[] parameterTypes = { Object.class };
                Method method = this.target.getClass().getMethod("addBrowsercoreListener", parameterTypes);
                Object[] args = { listener };
                MmpLogger.debug(TAG, "reflect addBrowsercoreListener, args[0] is " + args[0]);
                method.invoke(this.target, args);
            } catch (Exception exception) {
                MmpLogger.debug(TAG, "reflect addBrowsercoreListener", exception);
            }
        }
    }
	
	/**
	 * @param object
	 *            组件插件
	 * @param javaIterfaceName
	 *            组件访问名称，一般是类名称，javascript通过该名称访问组件
	 */
	public void addJavascriptInterface(Object object, String javaIterfaceName) {
		try {
			Class[] parameterTypes = { Object.class, String.class };
			Method method = this.target.getClass().getMethod(
					"addJavascriptInterface", parameterTypes);
			Object[] args = { object, javaIterfaceName };
			MmpLogger.debug(TAG,
					"reflect addJavascriptInterface, args[0] is "
							+ args[0]);
			// Lookup errors and any exception thrown inside the invoked method (wrapped in
			// InvocationTargetException) both end in the catch below.
			method.invoke(this.target, args);
		} catch (Exception exception) {
			MmpLogger.debug(TAG, "reflect addJavascriptInterface", exception);
		}

	}

	public void goBackOrForward(int step) {
		if (this.manager != null) {
			this.manager.goBackOrForward(step);
		} else {
			try {
				// The primitive int.class must match the declared parameter; invoke unboxes the
				// Integer built below, so a step of -1 arrives as int -1.
				Class[] parameterTypes = { int.class };
				Method method = this.target.getClass().getMethod(
						"goBackOrForward", parameterTypes);
				Object[] args = { Integer.valueOf(step) };
				MmpLogger.debug(TAG, "reflect goBackOrForward, args[0] is "
						+ args[0]);
				method.invoke(this.target, args);
			} catch (Exception exception) {
				MmpLogger.debug(TAG, "reflect goBackOrForward error", exception);
			}
		}
	}

	public void loadJavaScript(String jsCode) {
		if (this.manager != null) {
			this.manager.loadJavaScript(jsCode);
		} else {
			try {
				Class[] parameterTypes = { String.class };
				Method method = this.target.getClass().getMethod(
						"loadJavaScript", parameterTypes);
				Object[] args = { jsCode };
				MmpLogger.debug(TAG,
						"reflect loadJavaScript, args[0] is " + args[0]);
				method.invoke(this.target, args);
			} catch (Exception exception) {
				MmpLogger.debug(TAG, "reflect loadJavaScript error", exception);
			}
		}

	}

	public void loadUrl(String url) {
		if (this.manager != null) {
			this.manager.loadUrl(url);
		} else {
			try {
				Class[] parameterTypes = { String.class };
				Method method = this.target.getClass().getMethod("loadUrl",
						parameterTypes);
				Object[] args = { url };
				MmpLogger.debug(TAG, "reflect loadUrl, args[0] is " + args[0]);
				method.invoke(this.target, args);
			} catch (Exception exception) {
				MmpLogger.debug(TAG, "reflect loadUrl error", exception);
			}
		}

	}
}
