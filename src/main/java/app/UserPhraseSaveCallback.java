package app;

import com.iflytek.inputmethod.service.data.impl.RemoteUserPhrase;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * Passes the result of a user phrase save to the remote caller's operator listener, with no
 * group data.
 */
public class UserPhraseSaveCallback implements OnSimpleFinishListener<Integer> {

    private final RemoteUserPhrase owner;

    public UserPhraseSaveCallback(RemoteUserPhrase owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish(Integer result) {
        // The flag is always true, whatever the result. A null result is reported as -1, and no
        // group data is passed.
        owner.onFinish(true, result == null ? -1 : result, null);
    }
}
