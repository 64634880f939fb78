/*
 * Drives a greeting-video compose job against a remote service. submitCompose runs a ComposeTask
 * on the background executor. The compose listener stores the returned task id and schedules
 * message 2 on the handler. Each queryStatus runs a ComposeStatusTask, whose listener schedules
 * another poll, posts message 3 with the video URL, or posts message 4. The handler, the context
 * and the current taskId are shared by all these tasks and listeners.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;

import com.iflytek.common.util.security.Md5Utils;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.blc.net.listener.SimpleRequestListener;
import com.iflytek.inputmethod.depend.assist.appconfig.AppEnvironment;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 祝福视频合成请求
 */
public class VideoComposer {

    /**
     * One listener of each kind serves every request this composer makes.
     */
    SimpleRequestListener composeListener = new ComposeResultListener(this);
    SimpleRequestListener statusListener = new ComposeStatusListener(this);
    Handler handler;

    Context context;

    public VideoComposer(Context activity, Handler handler) {
        this.handler = handler;
        this.context = activity;
    }

    /**
     * Set by ComposeResultListener, cleared at the start of each compose, and read by status polls
     * and the success message.
     */
    String taskId;

    //合成指定参数
    public void submitCompose(HashMap<String, String> params,
                              VariBlessDetailItem item) {
        AsyncExecutor.execute(new ComposeTask(this, params, item));
    }

    /**
     * 查询合成进度
     */
    public void queryStatus() {
        AsyncExecutor.execute(new ComposeStatusTask(this));
    }

    /**
     * 读取图片转base64
     */
    String loadImageAsBase64(String filePath) {
        String base64 = null;
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                // The quality is chosen from the file's size on disk, before decoding.
                int quality = getJpegQuality(file.length());
                fis = new FileInputStream(filePath);
                bitmap = BitmapFactory.decodeStream(fis);
                base64 = compressToBase64(bitmap, quality);
            }
        } catch (FileNotFoundException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
            if (bitmap != null) {
                // The bitmap is recycled after encoding, since only the base64 string is kept. A
                // missing file returns null.
                bitmap.recycle();
            }
        }

        return base64;
    }

    /**
     * 按指定质量压缩为JPEG并转base64
     */
    private String compressToBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream bos = null;
        String base64 = null;
        try {
            // A null bitmap, as from an undecodable file, yields null. Any Throwable during
            // compression, including out-of-memory errors, also yields null.
            if (bitmap != null) {
                bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                // Base64.DEFAULT wraps lines, so the string contains newlines.
                base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            }
        } catch (Exception e) {
        } catch (Throwable e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                }
            }
        }

        return base64;
    }

    private int getJpegQuality(long length) {
        int result;

        // Sizes are compared in whole megabytes by integer division. For example, 3.5 MB (3670016
        // bytes) gives 3 and quality 70, anything under 1 MB keeps 100, and an empty file gets 45.
        if (length == 0) {
            result = 45;
        } else if (length / 1024 / 1024 >= 5) {
            result = 45;
        } else if (length / 1024 / 1024 >= 4) {
            result = 60;
        } else if (length / 1024 / 1024 >= 3) {
            result = 70;
        } else if (length / 1024 / 1024 >= 2) {
            result = 80;
        } else if (length / 1024 / 1024 >= 1) {
            result = 90;
        } else {
            result = 100;
        }

        return result;
    }

    final JSONObject buildBaseParams() throws JSONException {
        JSONObject base = new JSONObject();
        String osId = AppEnvironment.getInstance(context).getOSID();
        long timestamp = System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        // The signature is the MD5 of "100IME" + osId + timestamp. For example, osId X at time
        // 1000 signs "100IMEX1000". The same timestamp is sent in the base object.
        buffer.append("100IME").append(osId).append(timestamp);
        String sign = Md5Utils.md5Encode(buffer.toString());

        base.put("bizId", "100IME");
        base.put("osId", osId);
        base.put("uid", AssistSettings.getTerminalUID());
        base.put("version", AppEnvironment.getInstance(context).getVersion());
        base.put("imei", AppEnvironment.getInstance(context).getIMEI());
        base.put("df", AppEnvironment.getInstance(context).getChannelId());
        base.put("timestamp", timestamp);
        base.put("sign", sign);
        return base;
    }
}
