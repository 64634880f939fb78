package com.iflytek.inputmethod.depend.input.font.interfaces;

import android.os.IInterface;
import android.os.RemoteException;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import java.util.List;

/**
 * Binder callback that receives the local font list once loaded, or the failure.
 */
public interface IFontLoadCallback extends IInterface {

    void onLoadSuccess(List<LocalFontItem> fontList, boolean updateFlag)
        throws RemoteException;

    /**
     * A failure carries no reason and no partial list.
     */
    void onLoadFail()
        throws RemoteException;
}

