/*
 * Supplies the text drawable for a plugin's menu entry. It starts from a fresh drawable, merges in
 * the previous drawable when one is given, and sets the text to the plugin's menu name, without
 * using the param argument.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.service.data.interfaces.ImageGetterDirect;

class PluginMenuDrawableGetter implements ImageGetterDirect {
    
    final PluginWrapper host;
    final PluginData pluginData;
    
    PluginMenuDrawableGetter(PluginWrapper host, PluginData pluginData) {
        this.host = host;
        this.pluginData = pluginData;
    }
    
    @Override
    public AbsDrawable getDrawable(String param, MultiColorTextDrawable preDrawable) {
        MultiColorTextDrawable drawable = new MultiColorTextDrawable();
        if (preDrawable != null) {
            drawable.merge(preDrawable, true);
        }
        drawable.setText(pluginData.getPluginMenuName());
        return drawable;
    }
}
