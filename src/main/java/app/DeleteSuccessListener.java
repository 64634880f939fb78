/*
 * Holds its ReceiverManager, but onTaskSuccess is empty, so a successful task triggers no
 * follow-up.
 */
package app;

import com.iflytek.inputmethod.depend.gp.GpProcessListener;

class DeleteSuccessListener implements GpProcessListener {
    final ReceiverManager manager;

    DeleteSuccessListener(ReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTaskSuccess() {
    }
}
