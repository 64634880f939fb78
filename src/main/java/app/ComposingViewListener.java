/*
 * Touch listener for a PinyinComposingView that uses key events only to set the host's cloud width
 * ratio; every list and candidate callback is empty or returns 0.
 */
package app;

import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;

class ComposingViewListener implements SuggestionView {

    final PinyinComposingView view;

    ComposingViewListener(PinyinComposingView view) {
        this.view = view;
    }

    @Override
    public void setCandidates(KeyView selector) {
    }

    @Override
    public void setVisible(boolean visible) {
    }

    @Override
    public void setSelection(int start, int end) {

    }

    @Override
    public void setCandidatesAnimated(KeyView selector, boolean animated) {

    }

    @Override
    public boolean isKeyHandled(KeyTouchData key) {
        // Code -1 is the key a selectable view registers, so it turns the cloud width ratio on;
        // any other code, such as -2 from a non-selectable view, turns it off. The key is always
        // reported as handled.
        if (key.getCode() == -1) {
            view.source.setWidthRatioForCloud(true);
        } else {
            view.source.setWidthRatioForCloud(false);
        }
        return true;
    }

    @Override
    public boolean checkKey(KeyTouchData key, int action) {
        // Same toggle as isKeyHandled, run for every action value, and always returns true.
        if (key.getCode() == -1) {
            view.source.setWidthRatioForCloud(true);
        } else {
            view.source.setWidthRatioForCloud(false);
        }
        return true;
    }

    @Override
    public void clear() {
    }

    @Override
    public int getItemAt(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void showItem(SearchSugProtos.Item item) {

    }

    @Override
    public void updateRange(int mode, int start, int count) {

    }
}
