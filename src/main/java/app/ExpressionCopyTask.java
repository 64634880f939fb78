/*
 * Copies one bundled expression package from the app assets to the sdcard "expression_download"
 * location, then clears the RunConfig flag that asks for this copy.
 */
package app;

import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.util.Environment;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

class ExpressionCopyTask implements Runnable
{
    final EmojiDataImpl manager;

    ExpressionCopyTask(EmojiDataImpl manager)
    {
        super();
        this.manager = manager;
    }

    public void run()
    {
        String targetPath = (new StringBuilder()).append(Environment.getSdcardFlyImePath()).append("expression_download").toString();
        targetPath = (new StringBuilder()).append(targetPath).append("/ae245586-4d08-0132-62f8-5f613fe108ab.exp").toString();
        String path = "expression/ae245586-4d08-0132-62f8-5f613fe108ab.exp";
        FileUtils.copyFileFromAssets(manager.context, path, targetPath, false);
        // The result of copyFileFromAssets is not checked; the flag is cleared in every case.
        RunConfig.setNeedCopyExpression(false);
    }
}
