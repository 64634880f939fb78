package app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garberex.appcompat.widget.COUISwitch;
import com.iflytek.inputmethod.depend.input.userphrase.UserPhraseListAdapter;

/**
 * Views of one group row of UserPhraseListAdapter, kept in the row's tag.
 */
public class UserPhraseGroupViewHolder {
    final UserPhraseListAdapter adapter;

    public RelativeLayout leftContainer;
    public TextView contentText;
    public COUISwitch switchView;
    public View spaceView;
    public View wholeView;

    /**
     * Only the adapter is set here. The view fields stay null until the row's views are assigned.
     */
    public UserPhraseGroupViewHolder(UserPhraseListAdapter adapter) {
        this.adapter = adapter;
    }
}
