/*
 * Holds the semantic values read from the XML elements focus, operation, original and translated.
 */
package app;

public class ParsedSemantic {
	public String focus;
	public String operation;
	public String original;
	public String translated;

	final XmlResultParser parser;

	public ParsedSemantic(XmlResultParser parser) {
		super();
		this.parser = parser;
	}

}
