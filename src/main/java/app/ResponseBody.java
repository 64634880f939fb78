package app;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Content of an HTTP response, read fully into memory.
 */
public class ResponseBody implements Closeable {

    private final String mContentType;
    private final byte[] mContent;

    private ResponseBody(String contentType, byte[] content) {
        mContentType = contentType;
        // Null content becomes an empty array: length 0, and string() gives an empty string.
        mContent = content == null ? new byte[0] : content;
    }

    public static ResponseBody create(String contentType, byte[] content) {
        return new ResponseBody(contentType, content);
    }

    public String contentType() {
        return mContentType;
    }

    public long contentLength() {
        return mContent.length;
    }

    /**
     * Returns the held array itself; writes to it show in later calls.
     */
    public byte[] bytes() {
        return mContent;
    }

    /**
     * Always decoded as UTF-8, whatever contentType says.
     */
    public String string() {
        return new String(mContent, StandardCharsets.UTF_8);
    }

    public InputStream byteStream() {
        return new ByteArrayInputStream(mContent);
    }

    /**
     * Nothing to release: the content is already in memory.
     */
    @Override
    public void close() {
    }
}
