/*
 * Single-image style parser reporting type 5; MenuStyleParser creates it for type 8.
 */
package app;

public final class ContentParser extends SingleImageStyleParser {

	protected ContentParser() {
	}
    
	@Override
	protected int getParserType() {
		return 5;
	}
}
