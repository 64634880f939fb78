/*
 * Turns local skin broadcasts into calls on SettingSkinDataService. Path lists are loaded
 * asynchronously with a source type per action, and deletions remove the cache entry directly. An
 * enable notice is passed to theme listeners, and a user-defined skin is read from its file and
 * posted as an install.
 */
package app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.inputmethod.depend.input.skin.ThemeInfoUtils;
import com.iflytek.inputmethod.depend.input.skin.entities.LocalSkinData;
import com.iflytek.inputmethod.depend.input.skin.entities.SettingThemeData;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;

import java.util.ArrayList;

class SkinActionReceiver extends BroadcastReceiver
{
    final SettingSkinDataService service;

    SkinActionReceiver( SettingSkinDataService settingSkinDataService )
    {
        super();
        service = settingSkinDataService;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        LocalSkinData ld;
        Bundle extra;
        if ("com.iflytek.inputmethod.enable.theme.click".equals(action))
        {
            ArrayList<String> p = intent.getStringArrayListExtra("theme_path");
            // Skins enabled from a click come in with source type 276. A missing or empty list is
            // ignored.
            if (p != null && !p.isEmpty()) service.loadThemesAsync(p, 276);
        } else if ("com.iflytek.inputmethod.addskin.local".equals(action))
        {
            ArrayList<String> p = intent.getStringArrayListExtra("key_local_add_skin_paths");
            if (p != null && !p.isEmpty())
            {
                // Added skins use source type 280. The refresh is sent right after scheduling,
                // before the asynchronous load has produced any data.
                service.loadThemesAsync(p, 280);
                service.notifyListenersRefresh();
            }
        } else if ("com.iflytek.inputmethod.deleteskin.local".equals(action))
        {
            ld = intent.getParcelableExtra("key_local_delete_skin_info");
            if (ld != null)
            {
                // The cache entry is removed directly here, without the uninstall that
                // saveLocalSkin performs. Theme listeners are then told to refresh.
                service.dataCache.removeLocalSkinData(ld);
                service.notifyListenersRefresh();
            }
        } else if ("com.iflytek.inputmethod.enableskin.local".equals(action))
        {
            String id = intent.getStringExtra("key_local_enable_skin_id");
            if (!TextUtils.isEmpty(id))
            {
                service.notifyThemeEnabled(id);
            }
        }else if("com.iflytek.inputmethod.add.userdefine.skin".equals(action)){
            extra = intent.getExtras();
            if(extra != null){
                String id= extra.getString("id");
                String itpath = extra.getString("itpath");
                if (itpath != null)
                {
                    ThemeInfo info = ThemeInfoUtils.getSdcardThemeInfo(itpath);
                    if (info != null)
                    {
                        // Built with source type 275, and the id from the extras replaces the
                        // parsed one. sendInstallMessage moves caching and enabling onto the
                        // service's handler.
                        LocalSkinData d = new SettingThemeData(info, itpath, 275);
                        d.setImagePreviewSrcPath(itpath);
                        d.setId(id);
                        service.sendInstallMessage(d);
                    }
                }
            }
        }
    }
}
