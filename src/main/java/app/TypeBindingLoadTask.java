/*
 * Parses the icon style from the directory matched by base resource data and loads its resources
 * with both flags false and a ratio of 1.0. It then hands the style to sendPinyinCloudData with
 * the reload flag and listener. When no style is parsed, sendPinyinCloudData is still called, with
 * null.
 */
package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeBindingLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final boolean reload;
    final OnTypeFinishListener listener;

    TypeBindingLoadTask(SkinDataImpl viewNavigator, boolean reload, OnTypeFinishListener listener) {
        this.skinData = viewNavigator;
        this.reload = reload;
        this.listener = listener;
    }

    @Override
    public void run() {
        ResData resData = skinData.getResDataInternal(false, null, false);
        ColorStyle bindStyle = skinData.businessEntity.get().getIconStyle(reload, resData.matched_dir);
        if (bindStyle == null) {
            skinData.sendPinyinCloudData(reload, null, listener);
        } else {
            bindStyle.loadResources(skinData.context, skinData, false, skinData.themeManager, false, 1.0F);
            skinData.sendPinyinCloudData(reload, bindStyle, listener);
        }
    }
}
