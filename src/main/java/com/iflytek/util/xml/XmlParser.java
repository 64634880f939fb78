package com.iflytek.util.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Reads an xml string into a tree of XmlElement; the returned document node's getRoot() is the
 * root element.
 */
public final class XmlParser
{
    private XmlParser()
    {
    }

    public static XmlElement parse(String xml) throws XmlPullParserException, IOException
    {
        XmlElement document = new XmlElement(null);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        Deque<XmlElement> stack = new ArrayDeque<XmlElement>();
        // The document node stays at the bottom of the stack, because an end tag pops only while
        // more than one node is on it.
        stack.push(document);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT)
        {
            if (event == XmlPullParser.START_TAG)
            {
                XmlElement element = new XmlElement(parser.getName());
                stack.peek().addSubElement(element);
                // Pushed, so the text and child tags that follow belong to this element until its
                // end tag.
                stack.push(element);
            }
            else if (event == XmlPullParser.TEXT)
            {
                String text = parser.getText();
                // Whitespace-only text, such as indentation between tags, is skipped.
                if (text != null && text.trim().length() > 0)
                {
                    XmlElement current = stack.peek();
                    // Pieces are trimmed and joined without a space, so "a" and " b " give "ab".
                    // Text on both sides of a child element ends up on the parent.
                    current.setValue(current.getValue() == null ? text.trim() : current.getValue() + text.trim());
                }
            }
            else if (event == XmlPullParser.END_TAG && stack.size() > 1)
            {
                stack.pop();
            }
            event = parser.next();
        }
        return document;
    }
}
