/*
 * Serves emoticon group counts across a binder boundary. The stub wraps a list supplied by the
 * caller and reports how many groups it holds, and how many items are in a group chosen by type. A
 * null list counts as empty.
 */
package com.iflytek.inputmethod.service.data.impl;

import android.os.RemoteException;

import app.EmoticonGroup;
import app.SymbolItem;

import com.iflytek.inputmethod.depend.input.emoticon.IRemoteEmoticonData;

import java.util.ArrayList;
import java.util.List;

public class RemoteEmoticonData extends IRemoteEmoticonData.Stub {
    private ArrayList<EmoticonGroup> mSymbolDatas;

    public RemoteEmoticonData(ArrayList<EmoticonGroup> emoticonDatas) {
        mSymbolDatas = emoticonDatas;
    }

    @Override
    public int getTypeNumber() throws RemoteException {
        return mSymbolDatas != null ? mSymbolDatas.size() : 0;
    }

    @Override
    public int getCountByType(final int type) throws RemoteException {
        if (mSymbolDatas != null) {
            // Stops at the first group whose type matches, so a later group with the same type is
            // never counted. No match, or a null item list, yields 0.
            for (EmoticonGroup emoticonData : mSymbolDatas) {
                if (emoticonData.getType() == type) {
                    List<SymbolItem> items = emoticonData.getItems();
                    return items != null ? items.size() : 0;
                }
            }
        }
        return 0;
    }

}
