package com.iflytek.statssdk.upload2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;

/**
 * 以multipart/form-data上传一个文件：先是各个参数字段，再是文件本身。
 */
public abstract class FileRequest extends UploadRequest2 {

    private static final String LINE_END = "\r\n";
    private static final String CHARSET = "UTF-8";

    protected final File file;

    /**
     * Random per request so it is unlikely to appear in the file or the values, and fixed for the
     * object's life so getContentType matches the body after any prepare.
     */
    private final String boundary = "----StatsSdkBoundary" + UUID.randomUUID().toString().replace("-", "");
    private byte[] head;
    private byte[] tail;

    protected FileRequest(File file) {
        this.file = file;
    }

    /** 上传时使用的文件名 */
    public abstract String getFileName();

    /** 表单参数；返回null表示参数不全，不能上传 */
    public abstract Map<String, String> getParams();

    @Override
    public void prepare() {
        // Cleared first so a failed prepare leaves isPrepared false instead of keeping an earlier
        // body.
        head = null;
        tail = null;
        Map<String, String> params = getParams();
        // Missing params, a null file or a path that is not a regular file leaves the request
        // unprepared.
        if (params == null || file == null || !file.isFile()) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Fields go out in the map's iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + boundary + LINE_END).getBytes(CHARSET));
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END)
                        .getBytes(CHARSET));
                out.write(LINE_END.getBytes(CHARSET));
                // A null value is written as "null".
                out.write(String.valueOf(entry.getValue()).getBytes(CHARSET));
                out.write(LINE_END.getBytes(CHARSET));
            }
            out.write(("--" + boundary + LINE_END).getBytes(CHARSET));
            out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + getFileName() + "\""
                    + LINE_END).getBytes(CHARSET));
            out.write(("Content-Type: application/octet-stream" + LINE_END).getBytes(CHARSET));
            out.write(LINE_END.getBytes(CHARSET));
            // head ends with the blank line after the file part's headers, so the file bytes
            // follow it directly.
            head = out.toByteArray();
            // The boundary with a trailing "--" closes the form.
            tail = (LINE_END + "--" + boundary + "--" + LINE_END).getBytes(CHARSET);
        } catch (IOException e) {
            head = null;
            tail = null;
        }
    }

    @Override
    public boolean isPrepared() {
        return head != null && tail != null;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long getContentLength() {
        if (!isPrepared()) {
            return 0;
        }
        // Reads the file size now, so the file must not change before writeBody. Example: head 300
        // + file 10000 + tail 50 = 10350 bytes.
        return head.length + file.length() + tail.length;
    }

    @Override
    public void writeBody(OutputStream out) throws IOException {
        if (!isPrepared()) {
            // Throws rather than write a body that does not match getContentLength.
            throw new IOException("request is not prepared");
        }
        out.write(head);
        // Copied in 8 KB chunks, so the file is never held in memory whole.
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        out.write(tail);
        out.flush();
    }
}
