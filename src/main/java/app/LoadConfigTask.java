/*
 * Starts loading emoji history content with ConfigIdFinishListener as the callback, but only when
 * BlcConfig returns a nonzero value for its key.
 */
package app;

import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;

class LoadConfigTask implements Runnable {
    final EmojiDataImpl manager;

    LoadConfigTask(EmojiDataImpl manager)
    {
        super();
        this.manager = manager;
    }

    public void run()
    {
        if (BlcConfig.getConfigValue("010085") != 0)
            manager.emojiHistory.loadContent(null, false, new ConfigIdFinishListener(this));
    }
}
