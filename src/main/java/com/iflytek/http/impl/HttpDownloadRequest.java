package com.iflytek.http.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.http.interfaces.HttpDownload;
import com.iflytek.http.interfaces.HttpErrorCode;
import com.iflytek.http.listener.OnHttpDownloadListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one url to a file on a background thread. The file is the given path; without one,
 * the specified path (a file, or a folder for a name taken from the url); without that, the
 * context's "download" folder. A file already there is resumed when its eTag is known and it may
 * not be overwritten; otherwise it is overwritten when allowed, or a free "name(n)" is taken.
 * A cancelled download reports nothing.
 */
public class HttpDownloadRequest implements HttpDownload {
    private final long responseId;
    private final int id;
    private final HttpContext context;
    private OnHttpDownloadListener listener;
    /**
     * Volatile because cancel runs on the caller's thread while download runs on the executor
     * thread.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public HttpDownloadRequest(HttpContext context) {
        this(0, 0, context);
    }

    public HttpDownloadRequest(long responseId, int id, HttpContext context) {
        this.responseId = responseId;
        this.id = id;
        this.context = context;
    }

    @Override
    public long getId() {
        return responseId;
    }

    @Override
    public int getType() {
        return id;
    }

    @Override
    public void setOnHttpDownloadListener(OnHttpDownloadListener l) {
        this.listener = l;
    }

    @Override
    public void cancel() {
        // The flag is set before the disconnect, so the worker, woken by the resulting
        // IOException, already sees cancelled and reports nothing.
        cancelled = true;
        HttpURLConnection con = connection;
        if (con != null) {
            con.disconnect();
        }
    }

    @Override
    public void start(final String url, final String filePath, final String filename,
            final boolean isOverride, final String extra) {
        // The flag is cleared on each start, so an object can be started again after a cancel.
        cancelled = false;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // filename is passed as the specified path and extra as the eTag.
                download(url, filePath, filename, isOverride, extra);
            }
        });
    }

    private File chooseTarget(String url, String filePath, String specifiedPath) {
        if (!TextUtils.isEmpty(filePath)) {
            return new File(filePath);
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(Math.abs(url.hashCode()));
        }
        if (!TextUtils.isEmpty(specifiedPath)) {
            File specified = new File(specifiedPath);
            // A path ending in a separator counts as a folder even if it does not exist yet.
            if (specified.isDirectory() || specifiedPath.endsWith(File.separator)) {
                return new File(specified, name);
            }
            return specified;
        }
        Context ctx = context != null ? context.getContext() : null;
        if (ctx == null) {
            return null;
        }
        return new File(new File(ctx.getFilesDir(), "download"), name);
    }

    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name such as ".cfg" whole. For example, "a.apk" tries
        // "a(1).apk", then "a(2).apk", and so on.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate = file;
        for (int i = 1; candidate.exists(); i++) {
            candidate = new File(file.getParentFile(), base + "(" + i + ")" + ext);
        }
        return candidate;
    }

    private void download(String url, String filePath, String specifiedPath, boolean isOverride, String eTag) {
        if (TextUtils.isEmpty(url)) {
            notifyError(HttpErrorCode.BAD_REQUEST, "empty url");
            return;
        }
        File target = chooseTarget(url, filePath, specifiedPath);
        if (target == null) {
            notifyError(HttpErrorCode.FILE_NAME_INVALID, "no file for " + url);
            return;
        }
        boolean resume = false;
        if (target.exists()) {
            // Resuming needs all three: overwrite not allowed, a known eTag, and a non-empty file.
            if (!isOverride && !TextUtils.isEmpty(eTag) && target.length() > 0) {
                resume = true;
            } else if (!isOverride) {
                target = freeName(target);
            } else {
                target.delete();
            }
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            notifyError(HttpErrorCode.FILE_CREATE_FAILED, "cannot create " + parent);
            return;
        }
        HttpURLConnection con = null;
        InputStream in = null;
        FileOutputStream out = null;
        try {
            con = HttpSimpleRequestImpl.openConnection(url, context != null ? context.getHttpHost() : null,
                    context != null ? context.getUserPasswordCred() : null);
            // Published so that cancel can disconnect it from another thread.
            connection = con;
            long existing = resume ? target.length() : 0;
            if (resume) {
                con.setRequestProperty("Range", "bytes=" + existing + "-");
                // With If-Range the server sends 206 with only the rest when the eTag still
                // matches, and otherwise 200 with the whole file.
                con.setRequestProperty("If-Range", eTag);
            }
            int code = con.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // A 200 carries the whole body, so the bytes on disk are dropped and the file
                // below is opened without append.
                existing = 0;
            } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                notifyError(HttpErrorCode.BAD_REQUEST, "http response " + code);
                return;
            }
            long length = con.getContentLength();
            // For example, 1000 bytes on disk and a 206 with Content-Length 500 give a total of
            // 1500. An unknown length gives -1.
            long total = length >= 0 ? existing + length : -1;
            if (!cancelled && listener != null) {
                listener.onStart(total, con.getContentType(), target.getPath(), con.getHeaderField("ETag"), this);
            }
            in = con.getInputStream();
            try {
                out = new FileOutputStream(target, existing > 0);
            } catch (IOException e) {
                notifyError(HttpErrorCode.FILE_CREATE_FAILED, e.toString());
                return;
            }
            byte[] buffer = new byte[8192];
            long current = existing;
            int lastPercent = -1;
            int n;
            // cancelled is checked before each read, so a cancelled loop ends quietly and onFinish
            // is skipped.
            while (!cancelled && (n = in.read(buffer)) != -1) {
                try {
                    out.write(buffer, 0, n);
                } catch (IOException e) {
                    notifyError(HttpErrorCode.FILE_WRITE_EXCEPTION, e.toString());
                    return;
                }
                current += n;
                // For example, 750 of 1500 gives 50. onProgress fires only when the percent
                // changes, so with an unknown total only the first chunk reports, as 0.
                int percent = total > 0 ? (int) (current * 100 / total) : 0;
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    listener.onProgress(current, percent, this);
                }
            }
            out.close();
            // Set to null so finally does not close the stream twice.
            out = null;
            if (!cancelled && listener != null) {
                listener.onFinish(target.getPath(), this);
            }
        } catch (IOException e) {
            notifyError(HttpErrorCode.NETWORK_EXCEPTION, e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
            // Cleared so that a later cancel does not touch a finished connection.
            connection = null;
        }
    }

    /**
     * Every failure goes through here, so a cancelled download reports nothing.
     */
    private void notifyError(int code, String info) {
        if (!cancelled && listener != null) {
            listener.onError(code, info, this);
        }
    }
}
