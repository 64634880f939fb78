/*
 * Applies a key style on a worker thread. A non-empty zip path is unpacked and parsed into a new
 * theme, which is loaded through a loader rooted at the unpacked folder. An empty path or a failed
 * parse falls back to the default theme, which is reloaded with the owner itself as loader after
 * the owner's drawable cache is emptied. Both paths carry the current custom text and post the
 * tasks with code 2, and the temp folder is pruned afterwards.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

class ThemeZipApplyTask implements Runnable {
    final SkinPreviewView owner;
    final String zipPath;

    ThemeZipApplyTask(SkinPreviewView owner, String zipPath) {
        this.owner = owner;
        this.zipPath = zipPath;
    }

    @Override
    public void run() {
        StyleTarget theme = null;
        String dir = null;
        String tmpDir = null;
        if (!TextUtils.isEmpty(zipPath)) {
            tmpDir = ThemeConstants.getSdcardUserDefImagePath();
            String name = ZipUtils.unZip(zipPath, tmpDir);
            owner.createNoMediaFile(tmpDir);
            theme = new SkinThemeParser().parse(tmpDir + name);
            dir = tmpDir + name;
        }

        if (theme != null) {
            if (!TextUtils.isEmpty(owner.customText)) {
                theme.setCustomText(owner.customText);
            }
            // Resets the override state so that the empty-text branch of CustomTextApplyTask
            // restores the captured text drawable instead; -1 means no override size.
            owner.drawableOverride = null;
            owner.overrideFontConfig = null;
            owner.overrideTextSize = -1;
            float dev = (float) ConvertUtils.getInt(owner.resData.matched_dir) / ConvertUtils.getInt(owner.targetResData.matched_dir);
            theme.setRatios(dev, owner.targetResData.macthed_ratio_drawable,
                    owner.targetResData.matched_ratio_x);
            SkinTaskCallback taskCallback = new SkinTaskCallback();
            owner.skinLayout.applyKeyTheme(owner.context, owner.keyboardView, taskCallback, owner.createDrawableLoader(dir, true), theme,
                    owner.resData.macthed_ratio_drawable);
            owner.handler.obtainMessage(2, taskCallback).sendToTarget();
        } else {
            // The owner is the loader in this branch, so its put can refill the cache that is
            // cleared here.
            owner.clearDrawables();
            owner.themeInfo.setCustomText(owner.customText);
            SkinTaskCallback taskCallback = new SkinTaskCallback();
            owner.skinLayout.applyKeyTheme(owner.context, owner.keyboardView, taskCallback, owner, owner.themeInfo, owner.resData.macthed_ratio_drawable);
            owner.handler.obtainMessage(2, taskCallback).sendToTarget();
        }
        if (!TextUtils.isEmpty(tmpDir)) {
            owner.deleteOldFiles(tmpDir);
        }
    }
}
