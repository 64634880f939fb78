package app;

/**
 * 最近使用的颜文字缓存
 */
public class EmoticonCache extends EntityFactory<EmoticonHistoryItem> {

    @Override
    public Class<EmoticonHistoryItem> getEntityClass() {
        return EmoticonHistoryItem.class;
    }

    @Override
    public EmoticonHistoryItem createEntity(String text, int type) {
        // History entries are EmoticonHistoryItem, stored in their own table.
        return new EmoticonHistoryItem(text, type);
    }
}
