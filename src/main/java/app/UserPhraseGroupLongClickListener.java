package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;

/**
 * A long press on a group row: reported to the list's listener, and consumed.
 */
public class UserPhraseGroupLongClickListener implements View.OnLongClickListener {
    final UserPhraseListAdapter adapter;
    final int groupPosition;

    public UserPhraseGroupLongClickListener(UserPhraseListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.mListener != null) {
            adapter.mListener.onGroupItemLongClick(groupPosition);
        }
        // Returns true even with no listener, so a long press never also fires a click.
        return true;
    }
}
