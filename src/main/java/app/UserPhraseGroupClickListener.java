package app;

import android.view.View;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;

/**
 * A tap on a group row: reported as a short click on that group.
 */
public class UserPhraseGroupClickListener implements View.OnClickListener {
    final UserPhraseListAdapter adapter;
    /**
     * The position is captured at construction and does not follow the row if it is reused.
     */
    final int groupPosition;

    public UserPhraseGroupClickListener(UserPhraseListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap has no effect.
        if (adapter.mListener != null) {
            adapter.mListener.onGroupItemClick(groupPosition, true);
        }
    }
}
