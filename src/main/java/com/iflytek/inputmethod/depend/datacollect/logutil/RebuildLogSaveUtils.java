package com.iflytek.inputmethod.depend.datacollect.logutil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 把耗时日志逐行追加到文件，由 "action_rebuild_log" 广播打开或关闭
 */
public class RebuildLogSaveUtils {

    private final File mFile;

    /**
     * volatile because it is switched from the broadcast side and read from the saving thread.
     */
    private volatile boolean mNeedSave;

    public RebuildLogSaveUtils(File file) {
        mFile = file;
    }

    public boolean isNeedSave() {
        return mNeedSave;
    }

    public void setNeedSave(boolean needSave) {
        mNeedSave = needSave;
    }

    public File getFile() {
        return mFile;
    }

    /**
     * 在保存线程中调用
     */
    public void save(String line) {
        // Does not check mNeedSave. Callers must check it before calling.
        File parent = mFile.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result is ignored. If the directory cannot be made, FileWriter throws and the
            // line is dropped.
            parent.mkdirs();
        }
        FileWriter writer = null;
        try {
            // Opens in append mode and closes after each line, so the file keeps growing with no
            // size limit.
            writer = new FileWriter(mFile, true);
            writer.write(line);
            writer.write('\n');
        } catch (IOException e) {
            // 调试日志，写失败时丢弃该行
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
