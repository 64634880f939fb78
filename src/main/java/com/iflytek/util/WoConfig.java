package com.iflytek.util;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * The music service's client config, read from its xml ({@code <config>...</config>}); only the
 * encryption key is kept.
 */
public class WoConfig {
    private String key;

    public String getKey() {
        return key;
    }

    /**
     * Parse errors go to the caller. Without an encryptionkey tag, the returned config has a null
     * key.
     */
    public static WoConfig parse(String xml) throws XmlPullParserException, IOException {
        WoConfig config = new WoConfig();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG) {
                // The tag is matched at any depth. When there are several, the last one wins.
                if ("encryptionkey".equals(parser.getName())) {
                    config.key = parser.nextText();
                }
            }
            event = parser.next();
        }
        return config;
    }
}
