package com.iflytek.inputmethod.depend.datacollect.logutil;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 语音问题排查：运营配置打开时，把一次语音输入的录音和识别结果保存到应用目录下的 speech_dump 中
 * （每次会话一对 .pcm / .txt 文件）。
 */
public class DumpHelper {

    private static final String DUMP_DIR = "speech_dump";

    /**
     * volatile so that threads calling getInstance without the lock see the instance created in
     * initDump.
     */
    private static volatile DumpHelper sInstance;

    private final File mDir;

    private boolean mEnabled;

    private boolean mCollectAudio;

    private long mSessionTime;

    private final ByteArrayOutputStream mAudio = new ByteArrayOutputStream();

    private final StringBuilder mResult = new StringBuilder();

    private String mProgressiveBuffer;

    private DumpHelper(File dir) {
        mDir = dir;
    }

    public static synchronized void initDump(Context context) {
        // Later calls and a null context are ignored. getInstance returns null until a call with a
        // context succeeds.
        if (sInstance == null && context != null) {
            sInstance = new DumpHelper(new File(context.getFilesDir(), DUMP_DIR));
        }
    }

    public static boolean checkInit() {
        return sInstance != null;
    }

    public static DumpHelper getInstance() {
        return sInstance;
    }

    /**
     * @param config 运营配置值，为1时保存本次会话
     */
    public synchronized void startSpeech(Context context, int config) {
        // Any value other than 1 turns saving off for this session. The buffers from an earlier
        // session are still cleared.
        mEnabled = config == 1;
        // cancelCollectImmediately only stops audio collection. Result text is still appended
        // while mEnabled is set.
        mCollectAudio = mEnabled;
        mSessionTime = System.currentTimeMillis();
        mAudio.reset();
        mResult.setLength(0);
        mProgressiveBuffer = null;
    }

    public synchronized void onRecordData(Object source, byte[] data) {
        if (mCollectAudio && data != null) {
            // Audio for the whole session is held in memory until stopSpeech.
            mAudio.write(data, 0, data.length);
        }
    }

    /**
     * 录音结束，不再收集音频
     */
    public synchronized void cancelCollectImmediately() {
        mCollectAudio = false;
    }

    public synchronized void setProgressiveBuffer(String text) {
        mProgressiveBuffer = text;
    }

    public synchronized void appendProgressiveBuffer() {
        // The pending progressive text is appended at most once. It is cleared even when saving is
        // off.
        if (mEnabled && mProgressiveBuffer != null) {
            mResult.append(mProgressiveBuffer);
        }
        mProgressiveBuffer = null;
    }

    public synchronized void appendSpeechResult(String text) {
        if (mEnabled && text != null) {
            mResult.append(text);
        }
    }

    /**
     * 会话结束时写出文件
     */
    public synchronized void stopSpeech(Object reason) {
        // Files are written only when something was collected. They are named after the start time
        // in millis, so a session started in the same millisecond overwrites the earlier pair.
        if (mEnabled && (mAudio.size() > 0 || mResult.length() > 0)) {
            if (mDir.exists() || mDir.mkdirs()) {
                write(new File(mDir, mSessionTime + ".pcm"), mAudio.toByteArray());
                write(new File(mDir, mSessionTime + ".txt"), mResult.toString().getBytes());
            }
        }
        // State is cleared even when saving was off or writing failed. The next session starts
        // empty.
        mEnabled = false;
        mCollectAudio = false;
        mAudio.reset();
        mResult.setLength(0);
        mProgressiveBuffer = null;
    }

    private static void write(File file, byte[] data) {
        FileOutputStream out = null;
        try {
            // Not in append mode, so an existing file with the same name is replaced. A failed
            // write can leave a partial file behind.
            out = new FileOutputStream(file);
            out.write(data);
        } catch (IOException e) {
            // 排查用文件，写失败时放弃
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
