/*
 * Multi-image style parser reporting type 5; MenuStyleParser creates it for type 1.
 */
package app;

public final class TopParser extends MultiImageStyleParser {

	protected TopParser() {
	}
    
	@Override
	protected int getParserType() {
		return 5;
	}
}
