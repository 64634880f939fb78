/*
 * Holds the fields read from an XML scene result; the constructor creates semantic eagerly so that
 * the SAX handler can fill it directly.
 */
package app;

public class NlpResult {
	final XmlResultParser parser;

	public NlpResult(XmlResultParser parser) {
		super();
		this.parser = parser;
		this.semantic = new ParsedSemantic(this.parser);
	}

	public String rawText;
	public String status;
	public String nlpVersion;
	public String desc;
	public int errorCode;
	public ParsedSemantic semantic;
}
