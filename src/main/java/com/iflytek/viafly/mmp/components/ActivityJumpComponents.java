/*
 * Handles the web page's startActivity event by passing any cached login parameters to the app as
 * a broadcast and then closing the host screen.
 */
package com.iflytek.viafly.mmp.components;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.LoginParamsCache;

import com.iflytek.mmp.core.componentsManager.BaseComponents;
import com.iflytek.mmp.core.componentsManager.ComponentsResult;

import java.util.HashMap;

public class ActivityJumpComponents extends BaseComponents
{

    @Override
    public ComponentsResult exec(String eventId, String json)
    {
        // Any other event is ignored, and every event returns an empty result.
        if("startActivity".equals(eventId)) {
            HashMap<String, String> params = LoginParamsCache.getParams();
            if(params != null) {
                Intent intent = new Intent("action_login");
                // The broadcast is limited to this app's own package, and it carries the parameter
                // map as a serializable extra.
                intent.setPackage(((Activity)context).getPackageName());
                intent.putExtra("login_state", "login_state_userinfo");
                Bundle b = new Bundle();
                b.putSerializable("extra_mmp", params);
                intent.putExtras(b);
                ((Activity)context).sendBroadcast(intent);
                // Clearing the cache after sending stops the same parameters from being broadcast
                // again on a later event.
                LoginParamsCache.clear();
            }
            ((Activity)context).finish();
        }
        return new ComponentsResult();
    }

}
