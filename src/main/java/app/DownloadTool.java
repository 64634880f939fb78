package app;

import com.iflytek.common.lib.net.progress.ProgressCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches one file over HTTP into its save folder, through a ".tmp" file renamed when complete.
 * With range on and an ETag known, a partial ".tmp" file is resumed from where it stopped; the
 * server answering 200 instead of 206 starts it over. The file is fetched over one connection.
 */
public final class DownloadTool {

    public static final int CODE_OK = 0;
    /** Any failure without an HTTP status: bad url, no network, no space, I/O error. */
    public static final int CODE_FAILED = 1;
    public static final int CODE_STOPPED = 202;

    private static final int TIMEOUT_MS = 30 * 1000;
    private static final String TEMP_SUFFIX = ".tmp";

    private DownloadTool() {
    }

    /**
     * IOExceptions from the URL, connection or streams are thrown to the caller, not returned as
     * CODE_FAILED. The .tmp file then stays for a later resume.
     */
    public static DownloadResult download(DownloadConfig config, DownloadRequest request,
            DownloadController controller, ProgressCallback callback) throws IOException {
        File dir = new File(request.getSaveDir());
        // checked after making it: a download started beside this one may make it first
        if (!dir.mkdirs() && !dir.isDirectory()) {
            return new DownloadResult(CODE_FAILED, null, null);
        }
        String name = request.getSaveName();
        if (name == null || name.length() == 0) {
            String path = new URL(request.getUrl()).getPath();
            name = path.substring(path.lastIndexOf('/') + 1);
        }
        File target = new File(dir, name);
        File temp = new File(dir, name + TEMP_SUFFIX);

        long start = 0;
        // Resume needs range on, an ETag and an existing .tmp file. Otherwise any left-over .tmp
        // is deleted so the download starts at byte 0.
        if (config.isRange() && request.getETag() != null && temp.isFile()) {
            start = temp.length();
        } else if (temp.exists()) {
            temp.delete();
        }

        URL url = new URL(request.getUrl());
        HttpURLConnection connection = (HttpURLConnection) (config.getProxy() == null
                ? url.openConnection() : url.openConnection(config.getProxy()));
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (start > 0) {
            // With If-Range, the server sends 206 from start only while the ETag still matches.
            // Otherwise it sends the whole file with 200.
            connection.setRequestProperty("Range", "bytes=" + start + "-");
            connection.setRequestProperty("If-Range", request.getETag());
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            int status = connection.getResponseCode();
            String eTag = connection.getHeaderField("ETag");
            DownloadResultInfo info = new DownloadResultInfo(eTag);
            if (status == HttpURLConnection.HTTP_OK) {
                // A full body restarts at 0, so the .tmp file is overwritten, not appended to.
                start = 0;
            } else if (status != HttpURLConnection.HTTP_PARTIAL) {
                // Any other status is returned as the result code, together with the response
                // ETag.
                return new DownloadResult(status, null, info);
            }
            long length = connection.getContentLength();
            // Content-Length counts only the rest: start 4000 plus length 6000 gives a total of
            // 10000. An unknown length gives -1 and a progress fraction of 0.
            long total = length < 0 ? -1 : start + length;
            in = connection.getInputStream();
            out = new FileOutputStream(temp, start > 0);
            byte[] buffer = new byte[Math.max(config.getBufferSize(), 1024)];
            long read = start;
            int count;
            while ((count = in.read(buffer)) != -1) {
                // Checked after each read. The bytes just read are dropped, and the .tmp file is
                // kept for resuming unless a delete was requested.
                if (controller != null && controller.isStopped()) {
                    out.close();
                    // Closed before the delete. Nulled so that finally does not close it again.
                    out = null;
                    if (controller.isDeleteRequested()) {
                        temp.delete();
                    }
                    return new DownloadResult(CODE_STOPPED, null, info);
                }
                out.write(buffer, 0, count);
                read += count;
                if (callback != null) {
                    callback.onProgressChanged(read, total, total > 0 ? (float) read / total : 0f);
                }
            }
            out.close();
            out = null;
            // File.renameTo may fail onto an existing file, so the old target goes first.
            if (target.exists()) {
                target.delete();
            }
            // A failed rename leaves the complete .tmp file in place.
            if (!temp.renameTo(target)) {
                return new DownloadResult(CODE_FAILED, null, info);
            }
            return new DownloadResult(CODE_OK, target, info);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // the result is already decided
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the result is already decided
                }
            }
            connection.disconnect();
        }
    }
}
