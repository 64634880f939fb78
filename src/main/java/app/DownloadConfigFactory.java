/*
 * Turns DownloadFlag bits into a DownloadConfig: 5 threads when multi-threading is enabled and 1
 * otherwise, a 102400-byte buffer, and the range setting taken from the flag.
 */
package app;

import com.iflytek.inputmethod.depend.download2.common.DownloadFlag;

/**
 * 创建调用下载工具时的配置
 */
final class DownloadConfigFactory {
    //设置默认缓冲区大小100k
    private static final int BUFFER_SIZE = 100 * 1024;

    /**
     * @param downloadFlag 下载策略，取自{@link DownloadFlag}
     */
    static DownloadConfig createConfig(int downloadFlag) {
        boolean multiThread = DownloadFlag.isEnableMultiThread(downloadFlag);
        boolean range = DownloadFlag.isRange(downloadFlag);
        int threadCount = multiThread ? 5 : 1;
        return new DownloadConfig(null,threadCount, BUFFER_SIZE, range);
    }
}
