package com.iflytek.common.util.data.pullxml;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

/**
 * 把 XmlDoc 写成 XML 文本（UTF-8）
 */
public final class XmlPacker {

    /**
     * Holds the reason from the most recent pack() call on any thread. Each call resets it first.
     */
    private static volatile String sExceptionReason;

    private XmlPacker() {
    }

    /**
     * @return XML 文本；失败返回null，原因由 getExceptionReason() 给出
     */
    public static String pack(XmlDoc doc) {
        sExceptionReason = null;
        if (doc == null || doc.getRoot() == null) {
            sExceptionReason = "empty document";
            return null;
        }
        try {
            StringWriter writer = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            // A null standalone leaves the standalone attribute out of the declaration.
            serializer.startDocument("UTF-8", null);
            write(serializer, doc.getRoot());
            serializer.endDocument();
            return writer.toString();
        } catch (IOException e) {
            sExceptionReason = e.toString();
            return null;
        } catch (RuntimeException e) {
            sExceptionReason = e.toString();
            return null;
        }
    }

    private static void write(XmlSerializer serializer, XmlElement element) throws IOException {
        serializer.startTag(null, element.getName());
        for (Map.Entry<String, String> attribute : element.getAttributes().entrySet()) {
            // A null attribute value is written as an empty string.
            serializer.attribute(null, attribute.getKey(), attribute.getValue() == null ? "" : attribute.getValue());
        }
        // Text is written before child elements, so mixed content comes out with all the text
        // first.
        if (element.getValue() != null) {
            serializer.text(element.getValue());
        }
        for (XmlElement child : element.getSubElements()) {
            write(serializer, child);
        }
        serializer.endTag(null, element.getName());
    }

    public static String getExceptionReason() {
        return sExceptionReason;
    }
}
