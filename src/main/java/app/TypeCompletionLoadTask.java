/*
 * Parses the color style from the directory matched by base resource data and loads its resources
 * with both flags false and a ratio of 1.0. It then passes the style to sendComposingData with the
 * reload flag and listener. When parsing yields nothing, sendComposingData is still called, with
 * null.
 */
package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeCompletionLoadTask implements Runnable {
    final SkinDataImpl skinData;
    final boolean reload;
    final OnTypeFinishListener listener;

    TypeCompletionLoadTask(SkinDataImpl viewNavigator, boolean reload, OnTypeFinishListener listener) {
        this.skinData = viewNavigator;
        this.reload = reload;
        this.listener = listener;
    }

    @Override
    public void run() {
        ResData resData = skinData.getResDataInternal(false, null, false);
        ColorStyle completionStyle = skinData.businessEntity.get().getColorStyle(reload, resData.matched_dir);
        if (completionStyle == null) {
            skinData.sendComposingData(reload, null, listener);
        } else {
            completionStyle.loadResources(skinData.context, skinData, false, skinData.themeManager, false, 1.0F);
            skinData.sendComposingData(reload, completionStyle, listener);
        }
    }
}
