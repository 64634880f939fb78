package com.iflytek.inputmethod.blc.net.utils;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.blc.constants.InterfaceNumber;
import com.iflytek.inputmethod.blc.constants.OperationConstants;
import com.iflytek.inputmethod.blc.entity.ContentInfo;
import com.iflytek.inputmethod.blc.entity.UploadFileDataInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the body of an xml BLC request: the xml alone, or, with data to upload, a
 * multipart/mixed body whose first part is the xml and whose further parts are the data, each
 * part introduced by "--" + OperationConstants.SECTION and the whole closed by the boundary
 * followed by "--".
 */
public final class RequestDataUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String CONTENT_TYPE_BINARY = "binary/octet-stream";

    private RequestDataUtils() {
    }

    /**
     * Reads the files to upload into content parts, typed by their data type. Files that cannot
     * be read are left out; null when nothing is left.
     */
    public static ContentInfo[] getContentInfo(List<UploadFileDataInfo> infos) {
        // A null or empty list gives null, the same answer as when every file fails.
        if (infos == null || infos.isEmpty()) {
            return null;
        }
        ArrayList<ContentInfo> contents = new ArrayList<ContentInfo>();
        for (UploadFileDataInfo info : infos) {
            // Null entries are skipped, and the rest keep their order.
            if (info == null) {
                continue;
            }
            byte[] data = FileUtils.readByteArrayFromFile(info.mFilePath);
            // A file whose data comes back null is dropped without an error.
            if (data != null) {
                contents.add(new ContentInfo(info.mDataType, data));
            }
        }
        return contents.isEmpty() ? null : contents.toArray(new ContentInfo[contents.size()]);
    }

    /**
     * Body of the current protocol: the xml, followed by the content parts when there are any.
     * The request time travels in the "t" url parameter, not in the body.
     */
    public static byte[] packNewContent(String xml, String time, ContentInfo[] infos) {
        // A null xml becomes an empty first part rather than an error.
        byte[] xmlData = xml == null ? new byte[0] : xml.getBytes(UTF_8);
        // With no parts, the body is the bare xml, with no boundary and no part headers.
        if (infos == null || infos.length == 0) {
            return xmlData;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writePart(out, OperationConstants.CONTENT_TYPE_XML, xmlData);
            // If every entry is null or has no data, the body is still multipart and holds the xml
            // part alone plus the closing boundary.
            for (ContentInfo info : infos) {
                if (info == null || info.mData == null) {
                    continue;
                }
                String type = InterfaceNumber.getContentType(info.mType);
                // A type with no known content type is sent as binary/octet-stream.
                writePart(out, type != null ? type : CONTENT_TYPE_BINARY, info.mData);
            }
            writeEnd(out);
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return out.toByteArray();
    }

    /**
     * Body of the old protocol: the xml and, when given, one binary part holding data, gzipped
     * first when zip is set.
     */
    public static byte[] packOldData(String xml, byte[] data, boolean zip) {
        byte[] xmlData = xml == null ? new byte[0] : xml.getBytes(UTF_8);
        if (data == null || data.length == 0) {
            return xmlData;
        }
        // When gZip gives null, the raw data is sent below, still under the binary type.
        byte[] part = zip ? ZipUtils.gZip(data) : data;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            writePart(out, OperationConstants.CONTENT_TYPE_XML, xmlData);
            writePart(out, CONTENT_TYPE_BINARY, part != null ? part : data);
            writeEnd(out);
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return out.toByteArray();
    }

    /**
     * One part is TAG_START_END, SECTION, ENTER, the Content-Type header line, an empty line, the
     * data, and a final ENTER. Nothing escapes data, so it must not contain the boundary line.
     */
    private static void writePart(ByteArrayOutputStream out, String contentType, byte[] data) throws IOException {
        String head = OperationConstants.TAG_START_END + OperationConstants.SECTION + OperationConstants.ENTER
                + "Content-Type" + OperationConstants.COLON + " " + contentType + OperationConstants.ENTER
                + OperationConstants.ENTER;
        out.write(head.getBytes(UTF_8));
        out.write(data);
        out.write(OperationConstants.ENTER.getBytes(UTF_8));
    }

    /**
     * TAG_START_END stands on both sides of SECTION. Without this line the last part is never
     * closed.
     */
    private static void writeEnd(ByteArrayOutputStream out) throws IOException {
        String end = OperationConstants.TAG_START_END + OperationConstants.SECTION
                + OperationConstants.TAG_START_END + OperationConstants.ENTER;
        out.write(end.getBytes(UTF_8));
    }
}
