/*
 * SAX handler that fills one NlpResult from an XML scene result. startDocument creates the result,
 * each element start clears the text buffer, characters accumulate into it, and each element end
 * copies the buffered text into the field named after the element. Nesting is ignored, so a name
 * such as original is taken wherever it appears.
 */
package app;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class XmlResultHandler extends DefaultHandler {
	private NlpResult result = null;
	private StringBuilder sb;

	final XmlResultParser parser;

	XmlResultHandler(XmlResultParser parser) {
		super();
		this.parser = parser;
	}

	public NlpResult getResult() {
		return result;
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new NlpResult(this.parser);
		sb = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Clearing here means that when an end tag arrives, the buffer holds only the text after
		// the most recent start tag.
		sb.setLength(0); // clear the string buffer
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// SAX may deliver one element's text in several chunks, so they are appended rather than
		// assigned.
		sb.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.equals("status")) {
			result.status = sb.toString();
		} else if (localName.equals("error_code")) {
			result.errorCode = Integer.parseInt(sb.toString());
		} else if (localName.equals("nlp_version")) {
			result.nlpVersion = sb.toString();
		} else if (localName.equals("desc")) {
			result.desc = sb.toString();
		} else if (localName.equals("rawtext")) {
			result.rawText = sb.toString();
		} else if (localName.equals("focus")) {
			result.semantic.focus = sb.toString();
		} else if (localName.equals("operation")) {
			result.semantic.operation = sb.toString();
		} else if (localName.equals("original")) {
			result.semantic.original = sb.toString();
		} else if (localName.equals("translated")) {
			result.semantic.translated = sb.toString();
		}
	}
}
