/*
 * Handler for PrecommitCycler: message 0, its 700 ms timer, commits the current candidate; other
 * messages are ignored.
 */
package app;

import android.os.Handler;
import android.os.Message;

class PrecommitHandler extends Handler {
    final PrecommitCycler owner;

    PrecommitHandler(PrecommitCycler owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.commitCurrent();
                break;
        }
    }
}
