/*
 * Forwards handleProcess to the owner, replaying its currentEvent through processKeyEvent with -1.
 */
package app;

import com.iflytek.inputmethod.liboem.IHandleProcess;

class HandleProcessAdapter implements IHandleProcess {

    final InputFilter2 owner;

    HandleProcessAdapter(InputFilter2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleProcess() {
        this.owner.processKeyEvent(this.owner.currentEvent, -1);
    }

}
