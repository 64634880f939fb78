package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.Comparator;

/**
 * Sorts newest update time first. Equal ids compare as 0; equal times with different ids also
 * compare as 0.
 */
class UpdateTimeComparator2 implements Comparator {
    final ExpPackageManagerView owner;

    UpdateTimeComparator2(ExpPackageManagerView view) {
        this.owner = view;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((EmojiConfigItem) o1, (EmojiConfigItem) o2);
    }

    public int compareItems(EmojiConfigItem item1, EmojiConfigItem item2) {
        return item1.getId().equals(item2.getId()) ? 0 : (item1.getUpdateTime() > item2.getUpdateTime() ? -1
                : (item1.getUpdateTime() < item2.getUpdateTime() ? 1 : 0));
    }
}
