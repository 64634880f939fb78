/*
 * Receives skin and theme calls over Binder and forwards them to the abstract ISkinBinder methods.
 * asInterface returns the local object when caller and service share a process, and wraps a remote
 * binder in SkinBinderProxy. onTransact checks the interface token, reads arguments in the
 * sender's order and writes any result. Besides strings, ints and floats, it carries listener
 * binders for skin-operation callbacks and typed lists of SoundEggItem. Booleans travel as ints.
 */
package com.iflytek.depend.mainapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.SkinBinderProxy;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener$Stub;

import java.util.List;

public abstract class ISkinBinder$Stub extends Binder implements ISkinBinder {
    private static final String DESCRIPTOR = "com.iflytek.depend.mainapp.ISkinBinder";
    /**
     * Codes 1 to 13 are the wire identifiers shared with the proxy; a peer built with different
     * values would call the wrong method.
     */
    static final int TRANSACTION_enableLayout = 5;
    static final int TRANSACTION_enableTheme = 3;
    static final int TRANSACTION_getAssetLayoutInfoPath = 9;
    static final int TRANSACTION_getAssetThemeManifestPath = 8;
    static final int TRANSACTION_getDefaultCaidanList = 7;
    static final int TRANSACTION_isCarouselFrequencyEditable = 10;
    static final int TRANSACTION_playKeySound = 13;
    static final int TRANSACTION_regesterSkinOperationCallback = 1;
    static final int TRANSACTION_setDefaultCaidanList = 6;
    static final int TRANSACTION_unistallTheme = 4;
    static final int TRANSACTION_unregesterSkinOperationCallback = 2;
    static final int TRANSACTION_updateCapital = 12;
    static final int TRANSACTION_updateDrawableContent = 11;

    public static ISkinBinder asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
        // A missing local object, or one of another type, means the binder is remote.
        if (iin == null || !(iin instanceof ISkinBinder)) {
            return new SkinBinderProxy(obj);
        }
        return (ISkinBinder) iin;
    }

    public ISkinBinder$Stub() {
        // Attaching under DESCRIPTOR lets asInterface give same-process callers this object
        // directly.
        attachInterface(this, DESCRIPTOR);
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // This variable is used only by the boolean-returning branch; other results use their own
        // typed locals.
        boolean _result;
        switch (code) {
            case TRANSACTION_regesterSkinOperationCallback:
                data.enforceInterface(DESCRIPTOR);
                // The listener arrives as a raw binder and is turned into an
                // ISkinOperationListener through that interface's own asInterface before being
                // registered.
                regesterSkinOperationCallback(ISkinOperationListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_unregesterSkinOperationCallback:
                data.enforceInterface(DESCRIPTOR);
                // Unregistering converts the incoming binder the same way registering does.
                unregesterSkinOperationCallback(ISkinOperationListener$Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case TRANSACTION_enableTheme:
                data.enforceInterface(DESCRIPTOR);
                // The theme id and path are read first, then the two flags, each sent as an int
                // where nonzero means true.
                enableTheme(data.readString(), data.readString(), data.readInt() != 0, data.readInt() != 0);
                reply.writeNoException();
                return true;
            case TRANSACTION_unistallTheme:
                data.enforceInterface(DESCRIPTOR);
                unistallTheme(data.readString());
                reply.writeNoException();
                return true;
            case TRANSACTION_enableLayout:
                data.enforceInterface(DESCRIPTOR);
                enableLayout(data.readInt());
                reply.writeNoException();
                return true;
            case TRANSACTION_setDefaultCaidanList:
                data.enforceInterface(DESCRIPTOR);
                // createTypedArrayList rebuilds each SoundEggItem through its CREATOR, so the
                // sender must write the list with a matching typed-list write.
                setDefaultCaidanList(data.createTypedArrayList(SoundEggItem.CREATOR));
                reply.writeNoException();
                return true;
            case TRANSACTION_getDefaultCaidanList:
                data.enforceInterface(DESCRIPTOR);
                List<SoundEggItem> _result2 = getDefaultCaidanList();
                reply.writeNoException();
                // writeTypedList flattens each item, so the caller can rebuild it with
                // SoundEggItem.CREATOR.
                reply.writeTypedList(_result2);
                return true;
            case TRANSACTION_getAssetThemeManifestPath /*8*/:
                data.enforceInterface(DESCRIPTOR);
                String _result3 = getAssetThemeManifestPath();
                reply.writeNoException();
                reply.writeString(_result3);
                return true;
            case TRANSACTION_getAssetLayoutInfoPath /*9*/:
                data.enforceInterface(DESCRIPTOR);
                String _result4 = getAssetLayoutInfoPath();
                reply.writeNoException();
                reply.writeString(_result4);
                return true;
            case TRANSACTION_isCarouselFrequencyEditable /*10*/:
                data.enforceInterface(DESCRIPTOR);
                _result = isCarouselFrequencyEditable();
                reply.writeNoException();
                // The constant used here equals 1, so true is written as 1 and false as 0.
                reply.writeInt(_result ? TRANSACTION_regesterSkinOperationCallback : 0);
                return true;
            case TRANSACTION_updateDrawableContent /*11*/:
                data.enforceInterface(DESCRIPTOR);
                // This call and updateCapital below take no arguments and return nothing, so only
                // the no-exception marker is written.
                updateDrawableContent();
                reply.writeNoException();
                return true;
            case TRANSACTION_updateCapital /*12*/:
                data.enforceInterface(DESCRIPTOR);
                updateCapital();
                reply.writeNoException();
                return true;
            case TRANSACTION_playKeySound /*13*/:
                data.enforceInterface(DESCRIPTOR);
                // The volume comes in as a float, and nothing is written back except the
                // no-exception marker.
                playKeySound(data.readFloat());
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            default:
                // Codes other than 1 to 13 and the descriptor query go to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
