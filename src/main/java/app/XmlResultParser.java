/*
 * Parses an XML string with a fresh SAX parser per call and returns the NlpResult built by
 * XmlResultHandler, or null when parser setup, XML syntax or reading fails.
 */
package app;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

public class XmlResultParser {
	public NlpResult parse(String strXml) {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		// 不解析外部实体；不支持这些特性的解析器照常使用
		try {
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
		}

		try {
			SAXParser saxParser = spf.newSAXParser();

			XmlResultHandler xmlHandler = new XmlResultHandler(this);
			// The string is encoded with the platform default charset before parsing.
			saxParser.parse(new ByteArrayInputStream(strXml.getBytes()),
					xmlHandler);

			return xmlHandler.getResult();
		} catch (ParserConfigurationException e) {
		} catch (SAXException e) {
		} catch (IOException e) {
		}

		// For parseSmsResult a null here leaves sSentence and translateText unset.
		return null;
	}
}
