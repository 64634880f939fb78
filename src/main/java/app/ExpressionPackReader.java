/*
 * Reads the url entries of a pack's info.xml and keeps those whose directory holds a bq.gif. build
 * creates an ExpressionPackData, and parseUrls walks the XML with Android's pull parser. It
 * collects each url into a TreeMap together with its expected gif file, then filters the names by
 * whether that file exists.
 */
package app;

import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;

public class ExpressionPackReader {

    private String dir;

    public ExpressionPackReader() {
        
    }
    
    public ExpressionPackReader setDir(String dir) {
        this.dir = dir;
        return this;
    }

    public ExpressionPackData build() {
        ExpressionPackData data = new ExpressionPackData();
        data.urls = parseUrls();
        return data;
    }

    private List<String> parseUrls() {
		// The TreeMap sorts names and collapses duplicates; for example, urls b, a, b give a then
		// b.
		Map<String, File> map = new TreeMap<String, File>();
		XmlPullParser parser = Xml.newPullParser();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(new File(dir, "info.xml"));
			parser.setInput(fis, "UTF-8");
			int eventType = parser.getEventType();
			// In XmlPullParser, 1 is END_DOCUMENT and 2 is START_TAG.
			while (eventType != 1) {
				switch (eventType) {
				case 2:
					if (parser.getName().equals("url")) {
						// Moves to the element's text; there is no break, so control falls into
						// default and advances again.
						parser.next();
						String url = parser.getText();
						StringBuilder builder = new StringBuilder(dir);
						builder.append(File.separator).append(url)
								.append(File.separator).append("bq.gif");
						File file = new File(builder.toString());
						map.put(url, file);
					}
				default:
					eventType = parser.next();
					break;
				}
			}
			if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }        
		} catch (Exception e) {
		    if (fis != null) {
		        try {
		            fis.close();
		        } catch (IOException e1) {
		        }
		    }
		} finally {
		    if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
		}
		List<String> result = new ArrayList<String>();
		for (Map.Entry<String, File> entry : map.entrySet()) {
			File file = entry.getValue();
			// Only names whose dir/name/bq.gif exists are returned; a missing info.xml yields an
			// empty list, not null.
			if (file.exists()) {
				result.add(entry.getKey());
			}
		}
		return result;
	}
}
