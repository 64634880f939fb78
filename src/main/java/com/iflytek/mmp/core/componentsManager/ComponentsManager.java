/*
 * Routes calls from web pages to named native components and forwards navigation and script
 * loading to the wrapped WebView. exec looks up a name first among registered Components and then
 * among reflectively driven dynamic objects. When both miss, it instantiates a class with that
 * fully qualified name, initializes it and caches it for later calls. Whatever runs, exec answers
 * with a JSON string. When the WebView is a BrowserCore, its own loading and listener methods are
 * used; otherwise the plain WebView ones are.
 */
package com.iflytek.mmp.core.componentsManager;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

import app.MmpLogger;

import com.iflytek.mmp.core.webcore.BrowserCore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 扩展原有webview接口,提供组件化管理
 * 
 */
public class ComponentsManager {

	private final static String TAG = ComponentsManager.class.getSimpleName();
	/**
	 * Components keyed by registration name; this map also caches instances that exec creates from
	 * a class name, so removeComponents is needed to force a fresh instance.
	 */
	private ConcurrentHashMap<String, Components> componentsMap = new ConcurrentHashMap();
	private Context context;
	/**
	 * Objects driven only through reflection: each needs a public exec(String, String) whose
	 * result has String fields code and message, and may have a public no-argument onDestroy.
	 */
	private ConcurrentHashMap<String, Object> dynamicComponents = new ConcurrentHashMap();
	private WebView webView;

	public ComponentsManager(Context context, WebView webView) {
		this.context = context;
		this.webView = webView;
	}

	public void addBrowsercoreListener(Object listen) {
		if (this.webView instanceof BrowserCore)
			((BrowserCore) this.webView).addListener(listen);
		else
			MmpLogger.warn(TAG,
					"normal WebView not surppot this method, should be BrowserCore");
	}

	public void addComponents(String componentsName, Components components) {
		this.componentsMap.put(componentsName, components);
	}

	/**
	 * 可以通过Js调用的客户端Java接口，当前为空实现
	 * 
	 * @param object
	 *            功能插件实例
	 * @param javaIterfaceName
	 *            组件访问名称，一般是类名称，javascript通过该名称访问组件
	 */
	public void addJavascriptInterface(Object object, String javaIterfaceName) {
	}

	/**
	 * 调用组件
	 * 
	 * @param componentsName
	 *            组件名称 或类名称
	 * @param action
	 *            组件动作
	 * @param args
	 *            组件参数，json表示数据
	 * @return String
	 */
	public String exec(String componentsName, String action, String args) {
		Log.i(TAG, "exec begin, serviceName and aciton is " + componentsName
				+ " , " + action + " , args is " + args);
		Components component = this.componentsMap
				.get(componentsName);
		Object dynamicComponent = null;
		// A registered component wins over a dynamic one with the same name; the dynamic map is
		// consulted only on a miss.
		if (component == null) {
			dynamicComponent = this.dynamicComponents.get(componentsName);
		}
		if ((component == null) && (dynamicComponent == null)) {
			// Treats the name as a class name, e.g. "com.example.Foo"; the class needs a public
			// no-argument constructor and must implement Components. Any failure, including a
			// failed cast, is reported as Class not found.
			try {
				component = (Components) Class.forName(componentsName)
						.newInstance();
				component.init(this.context, this);
				this.componentsMap.put(componentsName, component);
			} catch (Exception e) {
				ComponentsResult notFoundResult = new ComponentsResult(
						"Class not found", "Class not found");
				return notFoundResult.getJSONString();
			}
		}
		String resultJson;
		if (component != null) {
			ComponentsResult result = component.exec(action, args);
			// A component that returns null counts as success and gets a fixed OK reply.
			if (result != null)
				resultJson = result.getJSONString();
			else
				resultJson = "{ code: 'OK', message: 'OK' }";
		}else{
		       try
		       {
		         // Reads the result fields reflectively and joins them without quoting, e.g. code
		         // OK and message done give {code:OK,message:done}.
		         Method method = dynamicComponent.getClass().getMethod("exec", new Class[] { String.class, String.class });
		         Object dynamicResult = method.invoke(dynamicComponent, new Object[] { action, args });
		         Field codeField = dynamicResult.getClass().getDeclaredField("code");
		         codeField.setAccessible(true);
		         String code = (String)codeField.get(dynamicResult);
		         Field messageField = dynamicResult.getClass().getDeclaredField("message");
		         messageField.setAccessible(true);
		         String message = (String)messageField.get(dynamicResult);
		         resultJson = "{code:" + code + "," + "message:" + message + "}";
		       }
		       catch (Exception e)
		       {
		    	   Log.e(TAG, "dynamic components exec error", e);
		    	   ComponentsResult errorResult = new ComponentsResult("Error", "Error");
			       return errorResult.getJSONString();
		       }
		}
		Log.i(TAG, "exec end, result is " + resultJson);
		return resultJson;
	}

	public void goBackOrForward(int step) {
		if ((this.webView instanceof BrowserCore))
			((BrowserCore) this.webView).goBackOrForward(step);
		else
			this.webView.goBackOrForward(step);
	}

	public void loadJavaScript(String jsCode)
	{
		if (webView instanceof BrowserCore) {
			((BrowserCore) webView).loadJavaScript(jsCode);
		} else {
			// A plain WebView runs the script by loading it as a javascript: URL.
			webView.loadUrl("javascript:" + jsCode);
		}
	}

	public void loadUrl(String url)
	{
		if ((this.webView instanceof BrowserCore))
			((BrowserCore) this.webView).loadUrl(url);
		else
			this.webView.loadUrl(url);
	}

	public void onDestroy()
	{
		// Typed components are destroyed in map iteration order, which need not match registration
		// order.
		Iterator iterator = this.componentsMap.entrySet().iterator();
		while (iterator.hasNext()) {
			((Components) ((Map.Entry) iterator.next()).getValue())
					.onDestroy();
		}
		// Each dynamic object's onDestroy is found by reflection; a failure is logged and the loop
		// moves on to the next object.
		Iterator iterator2 = this.dynamicComponents.entrySet().iterator();
		while (iterator2.hasNext()) {
			Object component = ((Map.Entry) iterator2.next()).getValue();
			try {
				Class[] parameterTypes = new Class[] {};
				Method method = component.getClass().getMethod("onDestroy",
						parameterTypes);
				Object[] methodArgs = new Object[] {};
				Log.i(TAG, "reflect onDestroy ");
				method.invoke(component, methodArgs);
			} catch (Exception exception) {
				Log.e(TAG, "reflect onDestroy error", exception);
			}
		}
	}

	/**
	 * Drops the name from both maps without calling onDestroy on the removed component.
	 */
	public void removeComponents(String componentsName) {
		this.componentsMap.remove(componentsName);
		this.dynamicComponents.remove(componentsName);
	}
}
