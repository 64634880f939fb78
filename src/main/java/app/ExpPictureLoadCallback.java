/*
 * Forwards picture manager callbacks to the page's handler, so the view updates run on the
 * handler's thread.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;

import java.util.List;

class ExpPictureLoadCallback implements ExpPictureListener2 {

    final ExpPictureManagerView owner;

    ExpPictureLoadCallback(ExpPictureManagerView owner) {
        this.owner = owner;
    }

    @Override
    public void onPictureAdded(ExpPictureData epd) {
    }

    @Override
    public void onPicturesLoaded(List<ExpPictureData> datas) {
        owner.handler.sendMessage(owner.handler.obtainMessage(5, datas));
    }

    /**
     * Cancelling the pending timeout first means a late timeout cannot restart loading after this
     * result has arrived.
     */
    @Override
    public void onPicturesRemoved(List<ExpPictureData> datas) {
        owner.handler.removeMessages(2);
        owner.dataLoaded = true;
        owner.handler.sendMessage(owner.handler.obtainMessage(1, datas));
    }
}
