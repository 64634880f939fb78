/*
 * Forwards a font install result to a cross-process IImeInstallResultListener.
 * RemoteFont.installFont creates one adapter per install call, and a RemoteException thrown by the
 * remote listener is caught here, so the installer does not see it.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

class ImeInstallResultAdapter implements ImeInstallResultListener
{
	final RemoteFont font;
	ImeInstallResultAdapter(RemoteFont remoteFont, IImeInstallResultListener listener)
	{
		this.font = remoteFont;
		this.listener = listener;
	}

	final IImeInstallResultListener listener;

	@Override
	public void onImeInstallFinish(int code, String imeId, String version, int installType)
	{
		try
		{
			listener.onImeInstallFinish(code, imeId, version, installType);
		}
		catch (RemoteException e)
		{
		}
	}
}
