package com.iflytek.common.util.data;

import android.text.TextUtils;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * XML 工具：SharedPreferences 格式的 map 读写，以及简单结果解析
 */
public final class XmlUtils {

    private XmlUtils() {
    }

    /**
     * 把 XML 中每个只含文本的元素收成 “元素名 -> 文本”；解析失败返回null
     */
    public static HashMap<String, String> parseResult(String xml) {
        // Empty or null input returns null, not an empty map, so callers can tell "no input" from
        // "no fields".
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String tag = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only the innermost open tag collects text. For <r><a>1</a>x</r>, "x" is dropped
                // because the tag is cleared at </a>.
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    String text = parser.getText();
                    if (tag != null && text != null && text.trim().length() > 0) {
                        // Later elements with the same name replace earlier ones, and values are
                        // stored trimmed.
                        result.put(tag, text.trim());
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            return null;
        } catch (IOException e) {
            return null;
        }
        return result;
    }

    /**
     * 读取 &lt;map&gt; 格式（与 SharedPreferences 文件相同）
     */
    public static HashMap<String, Object> readMapXml(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        HashMap<String, Object> map = new HashMap<String, Object>();
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            // The <map> wrapper is skipped. Every other start tag is read as one typed entry keyed
            // by its "name" attribute.
            if (event == XmlPullParser.START_TAG && !"map".equals(parser.getName())) {
                String type = parser.getName();
                String name = parser.getAttributeValue(null, "name");
                if ("string".equals(type)) {
                    // nextText() leaves the parser on </string>, so the next() below moves past
                    // this entry.
                    map.put(name, parser.nextText());
                } else if ("set".equals(type)) {
                    Set<String> set = new HashSet<String>();
                    // Collects <string> children until </set>. Ending on </set> keeps the outer
                    // loop from mistaking the children for top-level entries.
                    while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                        if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())) {
                            set.add(parser.nextText());
                        } else if (event == XmlPullParser.END_TAG && "set".equals(parser.getName())) {
                            break;
                        }
                    }
                    map.put(name, set);
                } else {
                    // Scalar types keep their value in an attribute, not in text. A missing or
                    // malformed number makes the parse call throw out of this method.
                    String value = parser.getAttributeValue(null, "value");
                    if ("int".equals(type)) {
                        map.put(name, Integer.valueOf(Integer.parseInt(value)));
                    } else if ("long".equals(type)) {
                        map.put(name, Long.valueOf(Long.parseLong(value)));
                    } else if ("float".equals(type)) {
                        map.put(name, Float.valueOf(Float.parseFloat(value)));
                    } else if ("boolean".equals(type)) {
                        // Any value other than "true" (case-insensitive) reads as false.
                        map.put(name, Boolean.valueOf(value));
                    } else if ("null".equals(type)) {
                        // Start tags with unknown names add nothing to the map.
                        map.put(name, null);
                    }
                }
            }
            event = parser.next();
        }
        return map;
    }

    /**
     * 以 &lt;map&gt; 格式写出（与 SharedPreferences 文件相同）
     */
    public static void writeMapXml(Map<String, ?> map, OutputStream out) throws XmlPullParserException, IOException {
        XmlSerializer serializer = Xml.newSerializer();
        serializer.setOutput(out, "UTF-8");
        // Writes standalone="yes" in the XML declaration.
        serializer.startDocument("UTF-8", Boolean.TRUE);
        serializer.startTag(null, "map");
        // A null map still produces an empty <map></map> document.
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                writeValue(serializer, entry.getKey(), entry.getValue());
            }
        }
        serializer.endTag(null, "map");
        serializer.endDocument();
        out.flush();
    }

    /**
     * Writes one entry in the tag layout that readMapXml expects. Types with no tag of their own,
     * such as Double, are written as <string>, so they read back as String.
     */
    private static void writeValue(XmlSerializer serializer, String name, Object value) throws IOException {
        if (value == null) {
            serializer.startTag(null, "null");
            serializer.attribute(null, "name", name);
            serializer.endTag(null, "null");
        } else if (value instanceof String) {
            serializer.startTag(null, "string");
            serializer.attribute(null, "name", name);
            serializer.text((String) value);
            serializer.endTag(null, "string");
        } else if (value instanceof Set) {
            serializer.startTag(null, "set");
            serializer.attribute(null, "name", name);
            for (Object item : (Set<?>) value) {
                serializer.startTag(null, "string");
                // Set items are written through String.valueOf, so a null item becomes the text
                // "null".
                serializer.text(String.valueOf(item));
                serializer.endTag(null, "string");
            }
            serializer.endTag(null, "set");
        } else {
            String type;
            if (value instanceof Integer) {
                type = "int";
            } else if (value instanceof Long) {
                type = "long";
            } else if (value instanceof Float) {
                type = "float";
            } else if (value instanceof Boolean) {
                type = "boolean";
            } else {
                type = "string";
            }
            serializer.startTag(null, type);
            serializer.attribute(null, "name", name);
            if ("string".equals(type)) {
                serializer.text(String.valueOf(value));
            } else {
                // int, long, float and boolean carry their value in the "value" attribute,
                // matching the reader.
                serializer.attribute(null, "value", String.valueOf(value));
            }
            serializer.endTag(null, type);
        }
    }
}
