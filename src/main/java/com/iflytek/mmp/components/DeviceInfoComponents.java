/*
 * Handles the getDeviceInfo action by returning a JSON object with the build product, model, OS
 * release and the default display's height and width in pixels; any other action gets a default
 * ComponentsResult.
 */
package com.iflytek.mmp.components;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.mmp.core.componentsManager.BaseComponents;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoComponents extends BaseComponents {
    private static final String tag = DeviceInfoComponents.class.getSimpleName();

    @Override
    public ComponentsResult exec(String action, String args) {
        Log.d(tag, "exec start, aciton is " + action + " ,args is " + args);
        ComponentsResult componentsResult;
        
        if("getDeviceInfo".equals(action)) {
            JSONObject result = new JSONObject();
            try {
                result.put("product", Build.PRODUCT);
                result.put("model", Build.MODEL);
                result.put("release", Build.VERSION.RELEASE);
                // This reads the inherited context, so the component needs its context set before
                // exec is called.
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = windowManager.getDefaultDisplay();
                result.put("screenHeight", display.getHeight());
                result.put("screenWidth", display.getWidth());
                componentsResult = new ComponentsResult("OK", result);
            } catch (JSONException e) {
                e.printStackTrace();
                componentsResult = new ComponentsResult("JSON error", "");
            }
        } else {
            componentsResult = new ComponentsResult();
        }
        
        return componentsResult;
    }
}
