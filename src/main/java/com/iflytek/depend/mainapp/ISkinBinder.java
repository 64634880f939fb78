/*
 * Lists the skin operations the main app serves across processes, from theme and layout switches
 * to sound-egg lists, key sounds and callback registration; each call may throw RemoteException.
 */
package com.iflytek.depend.mainapp;

import android.os.IInterface;
import android.os.RemoteException;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;

import java.util.List;

public interface ISkinBinder extends IInterface {
    void enableLayout(int layoutId) throws RemoteException;

    /**
     * The stub reads the two strings and then the two flags, in this parameter order.
     */
    void enableTheme(String themeId, String themePath, boolean fromUser, boolean force) throws RemoteException;

    String getAssetLayoutInfoPath() throws RemoteException;

    String getAssetThemeManifestPath() throws RemoteException;

    List<SoundEggItem> getDefaultCaidanList() throws RemoteException;

    boolean isCarouselFrequencyEditable() throws RemoteException;

    void playKeySound(float volume) throws RemoteException;

    /**
     * The listener crosses the process boundary as a binder, and the stub turns it back into an
     * ISkinOperationListener before calling this.
     */
    void regesterSkinOperationCallback(ISkinOperationListener listener) throws RemoteException;

    /**
     * Items arrive as a typed list rebuilt through SoundEggItem.CREATOR.
     */
    void setDefaultCaidanList(List<SoundEggItem> items) throws RemoteException;

    void unistallTheme(String themeId) throws RemoteException;

    void unregesterSkinOperationCallback(ISkinOperationListener listener) throws RemoteException;

    void updateCapital() throws RemoteException;

    void updateDrawableContent() throws RemoteException;
}
