/*
 * Runs on AsyncExecutor, stores the helper's loaded channel id, then marks it initialized.
 */
package app;

import com.iflytek.common.util.log.Logging;

class ChannelLoadTask implements Runnable {
    ChannelLoadTask(ChannelIdHelper helper) {
        this.helper = helper;
    }

    final ChannelIdHelper helper;

    @Override
    public void run() {
        // If loading throws, channelId stays null but initialized is still set.
        try {
            helper.channelId = helper.loadChannelId();
        } catch (Throwable ignored) {
        }
        if (Logging.isDebugLogging()) {
            Logging.d(ChannelIdHelper.logTag, "ChannelIdPersisitentHelper mChannelId = " + helper.channelId);
        }
        helper.initialized = true;
    }
}
