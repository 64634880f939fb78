/*
 * Orders pictures by mUpdateTime, newest first.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.Comparator;

/*********************************************************************
 *
 * 按更新时间从大到小排序, 最后一个是最早更新的表情.
 *
 *********************************************************************/
class UpdateTimeComparator implements Comparator<ExpPictureData> {

    final HistoryExpDataLoader loader;

    UpdateTimeComparator(HistoryExpDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compare(ExpPictureData lhs, ExpPictureData rhs) {
        return compareByUpdateTime(lhs, rhs);
    }

    public int compareByUpdateTime(ExpPictureData lhs, ExpPictureData rhs) {
        // Compared rather than subtracted, so large values can't overflow; for times 5 and 3 this
        // returns -1, which puts the picture with time 5 first.
        if (lhs.mUpdateTime > rhs.mUpdateTime) {
            return -1;
        } else if (lhs.mUpdateTime < rhs.mUpdateTime) {
            return 1;
        }
        // With equal times, a stable sort such as Collections.sort keeps the input order.
        return 0;
    }
}
