package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.Comparator;

/**
 * Newest update time first. Equal ids compare as 0; different ids with equal times are ordered
 * by id.
 */
class UpdateTimeComparator3 implements Comparator {
    final LocalExpressionView owner;

    UpdateTimeComparator3(LocalExpressionView owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((EmojiConfigItem) o1, (EmojiConfigItem) o2);
    }

    public int compareItems(EmojiConfigItem items2, EmojiConfigItem items3) {
        String id1 = items2.getId();
        String id2 = items3.getId();
        return id1.equals(id2) ? 0 : items2.getUpdateTime() > items3.getUpdateTime() ? -1
                : items2.getUpdateTime() < items3.getUpdateTime() ? 1 : id1.compareTo(id2);
    }
}
