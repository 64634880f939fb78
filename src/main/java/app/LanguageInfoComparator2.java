/*
 * Sorts languages with default ones first, then by ascending position, returning the position
 * difference. Example: non-default positions 4 and 1 give 3, so the second sorts first. Two
 * default languages also compare by position.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;

import java.util.Comparator;

public class LanguageInfoComparator2 implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareInfos((LanguageInfo)o1, (LanguageInfo)o2);
    }

    public int compareInfos(LanguageInfo item1, LanguageInfo item2) {
        int hc = 0;
        if(item1.isDefaultLanguage() && !item2.isDefaultLanguage()) {
            hc = -1;
        } else if(!item1.isDefaultLanguage() && item2.isDefaultLanguage()) {
            hc = 1;
        } else {
            hc = item1.getPosition() - item2.getPosition();
            if(hc == 0) {
                hc = item1.getPosition() - item2.getPosition();
            }
        }
        return hc;
    }
}
