package com.iflytek.common.util.data.pullxml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * 把 XML 文本解析成 XmlDoc
 */
public final class XmlParser {

    private XmlParser() {
    }

    /**
     * @return 文档；文本为空或格式错误时返回根为null的文档
     */
    public static XmlDoc parse(String xml) {
        XmlDoc doc = new XmlDoc();
        if (xml == null || xml.length() == 0) {
            return doc;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            // The stack holds the currently open elements. The first start tag becomes the root,
            // and later ones attach to the element on top of the stack.
            Deque<XmlElement> stack = new ArrayDeque<XmlElement>();
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    XmlElement element = new XmlElement(parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        element.addAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    if (stack.isEmpty()) {
                        doc.setRoot(element);
                    } else {
                        stack.peek().addSubElement(element);
                    }
                    stack.push(element);
                } else if (event == XmlPullParser.TEXT) {
                    // Text outside the root element is ignored.
                    if (!stack.isEmpty()) {
                        String text = parser.getText();
                        if (text != null && text.trim().length() > 0) {
                            XmlElement current = stack.peek();
                            // Text segments are trimmed and joined. For <a>x<b/> y</a>, the value
                            // of a is "xy". Whitespace-only text leaves the value null.
                            current.setValue(current.getValue() == null ? text.trim() : current.getValue() + text.trim());
                        }
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if (!stack.isEmpty()) {
                        stack.pop();
                    }
                }
                event = parser.next();
            }
        } catch (XmlPullParserException e) {
            // Any parse error drops the whole tree, including elements already built.
            doc.setRoot(null);
        } catch (IOException e) {
            doc.setRoot(null);
        }
        return doc;
    }
}
