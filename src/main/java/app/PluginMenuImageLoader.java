/*
 * Loads a plugin's menu image asynchronously and reports it to the given listener through
 * MenuImageLoadCallback. The image path combines the plugin path, a resource directory chosen for
 * the current context, and the menu path.
 */
package app;

import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.ImageUrl;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterListener;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class PluginMenuImageLoader implements ImageGetterListener {
    
    final PluginWrapper host;
    final PluginData pluginData;
    
    PluginMenuImageLoader(PluginWrapper host, PluginData pluginData) {
        this.host = host;
        this.pluginData = pluginData;
    }
    
    @Override
    public void loadDrawable(final String param, final boolean flag, OnIdFinishListener<AbsDrawable> onIdFinishListener) {
        // With a null listener nothing is loaded, since no one could receive the result.
        if (onIdFinishListener != null) {
            String menuPath = pluginData.getPluginMenuPath();
            // No menu path means no image, so the listener gets null at once.
            if (TextUtils.isEmpty(menuPath)) {
                onIdFinishListener.onFinish(param, flag, null);
            } else {
                String resDir = pluginData.getPluginSummary().getMatchedResDir(host.context);
                // If a valid resource directory string is recorded and does not contain the
                // matched one as a substring, the default directory is used instead; e.g. a valid
                // value of res-x with a matched res-y falls back to the default.
                if (!TextUtils.isEmpty(pluginData.getValidResDir())) {
                    if (!pluginData.getValidResDir().contains(resDir)) {
                        resDir = pluginData.getDefaultResDir(host.context);
                    }
                }
                ImageUrl imgUrl = PluginUtils.getPluginImagePathByDir(pluginData.getPluginPath(), resDir, menuPath, pluginData.isFake());
                ImageLoader.getWrapper().load(host.context, imgUrl, new MenuImageLoadCallback(this, onIdFinishListener, param, flag));
            }
        }
    }
}
