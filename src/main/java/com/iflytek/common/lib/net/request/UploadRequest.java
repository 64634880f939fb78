/*
 * Uploads one local file as a multipart POST and reports progress and outcome to an UploadListener
 * instead of the inherited CallBack. Upload builds the request itself and enqueues it. enqueue,
 * execute and buildRequest are overridden to throw, so Upload is the only way to run it. The body
 * is wrapped in a ProgressRequestBody whose callback is built with this request, and
 * deliverProgressChanged turns raw byte counts into start, throttled change and finish events.
 */
package com.iflytek.common.lib.net.request;

import android.text.TextUtils;

import app.UploadProgressForwarder;
import app.UploadResponseCallback;

import com.iflytek.common.lib.net.listener.UploadListener;
import com.iflytek.common.lib.net.manager.HttpClientManager;
import com.iflytek.common.lib.net.progress.ProgressCallback;
import com.iflytek.common.lib.net.progress.ProgressRequestBody;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.File;

public class UploadRequest extends NetRequest {
    private static final String TAG = "UploadRequest";

    private boolean started;
    private UploadListener mUploadListener;
    /**
     * Time and byte count of the last reported progress, used for throttling and for speed. Both
     * start at 0, so the first update always passes the 500 ms check.
     */
    long lastRefreshTime = 0, lastBytesWritten = 0;
    /**
     * Minimum milliseconds between progress updates, except when the upload reaches its end.
     */
    int minTime = 500;//延长回调间隔

    ProgressCallback callback = new UploadProgressForwarder(this);

    public UploadRequest() {
        super();
    }

    @Override
    protected void beforeCreateRequest() {

    }

    public void setUploadListener(UploadListener uploadListener) {
        mUploadListener = uploadListener;
    }

    public void Upload(String filePath) {
        // A missing listener or file is thrown at once; failures after this point go to
        // onUploadError instead.
        if (mUploadListener == null) {
            throw new NullPointerException("UploadListener == null");
        }
        File uploadFile = new File(filePath);
        if (uploadFile == null || !uploadFile.exists()) {
            throw new NullPointerException("uploadFile not exist!");
        }

        Call call;
        Exception preException = null;
        // The executed check and the call creation share one lock, so two concurrent Upload calls
        // cannot both build and enqueue.
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;

            call = rawCall;
            if (call == null) {
                try {
                    Request httpRequest = build(uploadFile);
                    call = HttpClientManager.getOkhttpClient(mClientKey).newCall(httpRequest);

                    rawCall = call;
                } catch (Exception e) {
                    preException = e;
                }
            }
        }
        if (preException != null) {
            callUploadError(preException);
        } else {
            // A request canceled beforehand has its call canceled but still passed to enqueue.
            if (canceled) {
                call.cancel();
            }
            try {
                call.enqueue(new UploadResponseCallback(this));
            } catch (Exception e) {
                callUploadError(e);
            }
        }
    }

    @Override
    public byte[] execute() {
        throw new IllegalStateException("Please don't use execute method.");
    }

    public final void deliverProgressChanged(long currentBytes, long totalBytes, float progress) {
        // onProgressStart fires once, on the first delivery, with that delivery's total.
        if (!started) {
            callProgressStart(totalBytes);
            started = true;
        }
        // When all three values are -1, they are passed straight through with a speed of -1,
        // skipping the throttle and finish.
        if (currentBytes == -1 && totalBytes == -1 && progress == -1) {
            callProgressChanged(-1, -1, -1, -1);
        } else {
            //正在上传中
            long now = System.currentTimeMillis();
            if (now - lastRefreshTime >= minTime || currentBytes == totalBytes || progress >= 1) {
                long timeInterval = (now - lastRefreshTime);
                if (timeInterval == 0) {
                    timeInterval += 1;//防止分母为0
                }
                //call onProgressChanged
                float speedKBps = (currentBytes - lastBytesWritten) / timeInterval;
                callProgressChanged(currentBytes, totalBytes, progress, speedKBps);
                lastRefreshTime = System.currentTimeMillis();
                lastBytesWritten = currentBytes;
            }
            //进度完成，call onProgressFinish
            if (currentBytes == totalBytes || progress >= 1) {
                callProgressFinish();
            }
        }
    }

    public final void callUploadSuccess() {
        mUploadListener.onUploadSuccess();
    }

    public final void callUploadFalied() {
        mUploadListener.onUploadFailed();
    }

    private void callUploadError(Exception error) {
        mUploadListener.onUploadError(error);
    }

    private void callProgressStart(long totalBytes) {
        mUploadListener.onProgressStart(totalBytes, null, null);
    }

    private void callProgressChanged(long currentBytes, long totalBytes, float progress, float speedKBps) {
        mUploadListener.onProgressChanged(currentBytes, totalBytes, progress, speedKBps);
    }

    private void callProgressFinish() {
        mUploadListener.onProgressFinish();
    }

    @Override
    public Request buildRequest() {
        throw new IllegalStateException("Please don't use execute method.");
    }

    @Override
    protected byte[] buildRequestBody() {
        // Not used on the upload path, since build makes its own multipart body.
        return new byte[0];
    }

    @Override
    public void enqueue() {
        throw new IllegalStateException("Please don't use enqueue method.");
    }

    private Request build(File uploadFile) {

        if (TextUtils.isEmpty(mUrl)) {
            throw new NullPointerException("url is null!");
        }
        Request.Builder builder = new Request.Builder();
        builder.url(mUrl);
        builder.tag(mUrl);
        if (mHeaders != null && !mHeaders.isEmpty()) {
            for (String key : mHeaders.keySet()) {
                builder.addHeader(key, mHeaders.get(key));
            }
        }

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // Adds one form part whose field name and file name are both the file's name, with no
        // content type.
        multipartBuilder.addFormDataPart(uploadFile.getName(), uploadFile.getName(), RequestBody.create(null, uploadFile));
        MultipartBody multipartBody = multipartBuilder.build();
        //add progress
        builder.post(new ProgressRequestBody(multipartBody, callback));
        return builder.build();
    }
}
