/*
 * Layout property parser whose data object is a GridGroupStyle; MenuStyleRepository registers it
 * under type 3 and resolves STYLE_TAB with it.
 */
package app;

/**
 * style.ini中STYLE_TAB等节点的解析
 */
public final class IndicatorParser extends LayoutPropertyParser {

	protected IndicatorParser() {
	}
	
	@Override
	public void newParserData() {
		layoutData = new GridGroupStyle();
	}
	
	@Override
	protected int getParserType() {
		return 4;
	}
}
