/*
 * Contract for a view over a list of items: range updates, indexed access and count, showing a
 * search item, selection, binding candidates with or without animation, visibility, clearing and
 * two key checks.
 */
package app;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

public interface SuggestionView {

    void updateRange(int start, int end, int type);

    int getItemAt(int index);

    int getCount();

    void showItem(SearchSugProtos.Item item);

    void setSelection(int dirty, int flags);

    void setCandidates(KeyView candidates);

    void setCandidatesAnimated(KeyView candidates, boolean animated);

    void setVisible(boolean visible);

    void clear();

    boolean checkKey(KeyTouchData event, int x);

    boolean isKeyHandled(KeyTouchData event);
}
