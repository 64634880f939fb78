package app;

import android.widget.CompoundButton;

import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;

/**
 * The show switch of a group row: reports whether the group is to be shown.
 */
public class UserPhraseGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
    final UserPhraseListAdapter adapter;
    /**
     * Fixed when the listener is made, so a row moved to another group needs a new listener.
     */
    final int groupPosition;

    public UserPhraseGroupCheckListener(UserPhraseListAdapter adapter, int groupPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener the change is not reported, but the switch still shows its new state.
        if (adapter.mListener != null) {
            adapter.mListener.onGroupShow(groupPosition, isChecked);
        }
    }
}
