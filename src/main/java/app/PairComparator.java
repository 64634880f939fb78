/*
 * Orders phrase pairs by their integer key, smallest first, for use by InnerPhrase.sortPairs.
 */
package app;

import com.iflytek.inputmethod.common.view.widget.extend.Pair;

import java.util.Comparator;

class PairComparator implements Comparator
{
    final InnerPhrase host;

    PairComparator(InnerPhrase host)
    {
        this.host = host;
    }

    @Override
    public int compare(Object lhs, Object rhs)
    {
        return comparePairs((Pair<Integer, String>) lhs, (Pair<Integer, String>) rhs);
    }

    public int comparePairs(Pair<Integer, String> pair, Pair<Integer, String> pair1)
    {
        // Works by subtraction. For example, keys 2 and 5 give -3, so the pair with key 2 sorts
        // first.
        return pair.first - pair1.first;
    }
}
