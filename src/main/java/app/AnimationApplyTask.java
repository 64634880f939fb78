/*
 * Applies a key-animation theme to the preview on a worker thread. A non-empty zip path is
 * unpacked into the user image directory and parsed into a StyleTarget, and an empty path gives an
 * empty StyleTarget. The theme is scaled and handed to the skin layout with a loader rooted at the
 * unpacked folder. The collected tasks are then posted to the owner's handler with code 3.
 */
package app;

import android.text.TextUtils;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

class AnimationApplyTask implements Runnable {
    final SkinPreviewView owner;
    final String zipPath;

    AnimationApplyTask(SkinPreviewView owner, String zipPath) {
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
            theme = new SkinAnimationParser().parse(tmpDir + name);
            dir = tmpDir + name;
        } else {
            theme = new StyleTarget();
        }
        if (theme != null) {
            // Empties the existing animation object pool before the new theme is applied; this is
            // skipped when no manager has been created yet.
            if (owner.animationManager != null) {
                owner.animationManager.clearAnimationObjectManagerPool();
            }
            float dev = (float) ConvertUtils.getInt(owner.resData.matched_dir) / ConvertUtils.getInt(owner.targetResData.matched_dir);
            theme.setRatios(dev, owner.targetResData.macthed_ratio_drawable,
                    owner.targetResData.matched_ratio_x);
            SkinTaskCallback taskCallback = new SkinTaskCallback();
            owner.skinLayout.applyAnimationTheme(owner.context, owner.keyboardView, taskCallback, owner, owner.createDrawableLoader(dir, false), theme);
            owner.handler.obtainMessage(3, taskCallback).sendToTarget();
        }
        if (!TextUtils.isEmpty(tmpDir)) {
            owner.deleteOldFiles(tmpDir);
        }
    }
}
