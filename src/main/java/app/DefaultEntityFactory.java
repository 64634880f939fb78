/*
 * Tells the entity framework to build SymbolItem objects, creating each one from its text and
 * type.
 */
package app;

public class DefaultEntityFactory extends EntityFactory<SymbolItem> {

	public DefaultEntityFactory() {
	}

	@Override
	public Class<SymbolItem> getEntityClass() {
		return SymbolItem.class;
	}

	@Override
	public SymbolItem createEntity(String text, int type) {
		return new SymbolItem(text, type);
	}
}
