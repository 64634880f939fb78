/*
 * Sets a PopupWindow's window layout type across Android versions: it does nothing below API 14,
 * looks up setWindowLayoutType by reflection from API 14 to 22, and calls it directly from API 23
 * on.
 */
package app;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.PopupWindow;

import com.iflytek.common.util.system.PhoneInfoUtils;

import java.lang.reflect.Method;

/**
 * 窗口兼容性控制 (6.0以前)
 */

public class PopupCompat {

	@TargetApi(Build.VERSION_CODES.M)
	public static void setLayoutType(PopupWindow window, int type) {
		if (window == null) {
			return;
		}
		int sdkver = PhoneInfoUtils.getTelephoneSDKVersionInt();
		if(sdkver < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			//none
		}else if(sdkver < Build.VERSION_CODES.M){
			//use reflection
			setLayoutTypeReflective(window, type);
		}else {
			//use the public method
			window.setWindowLayoutType(type);
		}
	}
	
	private static void setLayoutTypeReflective(PopupWindow window, int type) {
	    // Any failure from the lookup or the invocation is swallowed, so the popup keeps its
	    // current layout type when the method is missing.
	    try {
	        Method setWindowLayoutType =
	        		PopupWindow.class.getMethod("setWindowLayoutType", new Class[] { int.class });
	        if (setWindowLayoutType != null) {
	            setWindowLayoutType.invoke(window, type);
	        } 
	    } catch (NoSuchMethodException e) {
	        
	    } catch (Throwable e) {
	        
	    }
	 }
	
}
