/*
 * Parses the main style from the directory matched by base resource data and loads all its
 * drawables with both flags false and a ratio of 1.0. It then passes the style to sendBalloonData
 * with the stored keyboard type, reload flag and listener. When no style is parsed,
 * sendBalloonData still runs, with null.
 */
package app;

import com.iflytek.inputmethod.service.data.entity.ResData;
import com.iflytek.inputmethod.service.data.interfaces.OnTypeFinishListener;

class TypeLoadTask2 implements Runnable {
    final SkinDataImpl skinData;
    final boolean reload;
    final int keyboardType;
    final OnTypeFinishListener listener;

    TypeLoadTask2(SkinDataImpl viewNavigator, boolean reload, int keyboardType, OnTypeFinishListener listener) {
        this.skinData = viewNavigator;
        this.reload = reload;
        this.keyboardType = keyboardType;
        this.listener = listener;
    }

    @Override
    public void run() {
        ResData resData = skinData.getResDataInternal(false, null, false);
        KeyGridBuilder mainStyle = skinData.businessEntity.get().getMainStyle(reload, resData.matched_dir);
        if (mainStyle == null) {
            skinData.sendBalloonData(keyboardType, reload, null, listener);
        } else {
            mainStyle.loadAllDrawables(skinData.context, skinData, false, skinData.themeManager, false, 1.0F);
            skinData.sendBalloonData(keyboardType, reload, mainStyle, listener);
        }
    }
}
