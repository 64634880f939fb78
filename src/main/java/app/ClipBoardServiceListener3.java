/*
 * Connects the owner to the clipboard service once it is bound. The service object is stored as
 * the owner's clipboard and its data manager is fetched from it. If an observer is waiting, it is
 * handed a RemoteClipBoard wrapper around the same service.
 */
package app;

import android.os.RemoteException;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.service.data.impl.RemoteClipBoard;

class ClipBoardServiceListener3 implements BundleServiceListener {
    final AccountBackupManager owner;

    ClipBoardServiceListener3(final AccountBackupManager manager) {
        owner = manager;
    }


    @Override
    public void onServiceConnected(String serviceName, Object service, int version) {
        owner.clipBoard = (IClipBoard) service;
        if (owner.clipBoard != null) {
            owner.clipBoardDataManager = owner.clipBoard.getClipBoardDataManager();
            if (owner.clipBoardObserver != null) {
                // A RemoteException thrown while notifying the observer is swallowed; the
                // clipboard and data manager fields stay set.
                try {
                    owner.clipBoardObserver.onDataFinish(new RemoteClipBoard(owner.clipBoard));
                } catch (RemoteException e) {
                }
            }
        }

    }

    @Override
    public void onServiceDisconnected(String serviceName, int version) {

    }
}
