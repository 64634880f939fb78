/*
 * Serves font operations by forwarding them to the font manager from the activator's data service,
 * and that manager may be absent. When it is absent, action calls do nothing, queries return false
 * or null, and loads report failure. Loads and installs wrap the remote callback in
 * FontLoadCallbackAdapter or ImeInstallResultAdapter. Observers go into the activator's observer
 * list, which is fed by one FontDataBroadcaster created and registered with the manager on the
 * first registration.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallResultListener;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontDataObserver;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;
import com.iflytek.inputmethod.depend.main.services.IRemoteFont;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;

import java.util.List;

public class RemoteFont implements IRemoteFont
{
    final BundleActivatorImpl activator;
    public RemoteFont(BundleActivatorImpl service) {
        this.activator = service;
    }

    public void loadFonts(IFontLoadCallback callback)
    {
        // A null callback makes the whole call a no-op, because there is nowhere to report the
        // result.
        if (callback != null)
        {
            IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
            if (manager == null)
            {
                try
                {
                    // With no font manager the caller still gets an answer, through onLoadFail.
                    callback.onLoadFail();
                }
                catch (RemoteException e)
                {
                }
            }
            else
            {
                manager.loadFonts(new FontLoadCallbackAdapter(this, callback));
            }
        }
    }

	public void registerObserver(IFontDataObserver observer)
	{
        if (BundleActivatorImpl.getFontDataObservers(activator) != null && observer != null)
        {
            // The broadcaster is created only once; later registrations just add to the list. If
            // the manager is missing at that moment, the broadcaster is still stored, and this
            // method will not try to hook it to a manager again.
            if (BundleActivatorImpl.getFontDataBroadcaster(activator) == null)
            {
            	BundleActivatorImpl.setFontDataBroadcaster(activator, new FontDataBroadcaster(activator));
                final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
                if (manager != null)
                {
                    manager.registerObserver(BundleActivatorImpl.getFontDataBroadcaster(activator));
                }
            }
            BundleActivatorImpl.getFontDataObservers(activator).register(observer);
        }
	}

	public void unregisterObserver(IFontDataObserver observer)
	{
        if (BundleActivatorImpl.getFontDataObservers(activator) != null && observer != null)
        {
        	// Unregistering leaves the broadcaster attached to the manager, even when the list
        	// becomes empty.
        	BundleActivatorImpl.getFontDataObservers(activator).unregister(observer);
        }
	}

	@Override
	public boolean isFontInstalled(String fontId)
	{
	    final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
	    // False also when there is no manager, so the result cannot tell "not installed" apart
	    // from "no font service".
	    return manager != null && manager.isFontInstalled(fontId);
	}

    @Override
    public void installFont(String fontPath, final IImeInstallResultListener callback)
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        if (manager != null)
        {
            // With no manager the callback is not invoked at all, unlike in loadFonts, which
            // reports failure.
            manager.installFont(null, fontPath, new ImeInstallResultAdapter(this, callback));
        }
    }

    @Override
    public void uninstallFont(List<String> fontIds)
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        if (manager != null)
        {
            manager.uninstallFont(fontIds);
        }
    }

    @Override
    public void enableFont(String fontId)
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        if (manager != null)
        {
            manager.enableFont(fontId);
        }
    }

    @Override
    public void disableCurrentFont()
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        if (manager != null)
        {
            manager.disableCurrentFont();
        }
    }

    @Override
    public void enableSystemFont()
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        if (manager != null)
        {
            manager.enableSystemFont();
        }
    }

    @Override
    public LocalFontItem getCurrentEnableFont()
    {
        final IFont manager = BundleActivatorImpl.getDataService(activator).getFont();
        // Null when no manager exists; otherwise whatever the manager reports.
        return manager != null ? manager.getCurrentEnableFont() : null;
    }
}
