/*
 * Shows the emoji long-press guide popup through the controller's imeShow, then marks the guide as
 * shown in RunConfig, which the controller checks before posting this task.
 */
package app;

import com.iflytek.inputmethod.depend.config.settings.RunConfig;

/**
 * 显示emoji长按引导弹窗，并记录已显示
 */

class EmojiGuideTask implements Runnable {
    final ExpressionPanelController controller;

    EmojiGuideTask(ExpressionPanelController panel) {
        this.controller = panel;
    }

    @Override
    public void run() {
        controller.imeShow.showPopup(5, 25);
        RunConfig.setEmojiLongClickGuideShow(true);
    }
}
