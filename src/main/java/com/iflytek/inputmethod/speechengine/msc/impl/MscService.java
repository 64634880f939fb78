/*
 * Bound Android service that hosts the recognizer and relays its events to a remote client. onBind
 * hands out one MscServiceBinder. The client's initialize call through that binder stores the
 * client's IMscListenerAidl in listener and creates recognizer with this service as its
 * MscRecognizerListener. Each recognizer callback is then sent across the binder to listener. A
 * RemoteException from the client side is swallowed and logged only when debug logging is on.
 * Destroying the service also kills its own process.
 */
package com.iflytek.inputmethod.speechengine.msc.impl;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import app.MscRecognizerListener;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.FlytekService;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscListenerAidl;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer;
import com.iflytek.inputmethod.speechengine.msc.aidl.IMscRecognizer$Stub;

public class MscService extends FlytekService implements MscRecognizerListener
{
    /**
     * Created once with the service, so every bind returns the same binder and all clients share
     * recognizer and listener.
     */
    public final IMscRecognizer$Stub binder = new MscServiceBinder(this);          
    /**
     * Created lazily by the binder's initialize and reused on later calls; stays null until then.
     */
    MscRecognizer recognizer;
    /**
     * Overwritten by each initialize call, so the most recent client receives all callbacks.
     */
    IMscListenerAidl listener;
    
    @Override
    public IBinder onBind(Intent intent)
    {
        Logging.d(MscService.class.getSimpleName(), "Bind MscService!");
        return binder;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Ends the hosting process right after destruction, so no in-memory recognizer or listener
        // survives into a later bind.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    
    @Override
    public void onError(int errorCode) 
    {
    	try
    	{
			listener.onError(errorCode);
		} catch (RemoteException e) 
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onError RemoteException", e);
		}
	}
    
	@Override
	public void onResult(byte[] result, boolean isLast)
	{
		try
		{
	    	listener.onResult(result, isLast);
		}
		catch (RemoteException e)
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onResult RemoteException", e);
		}
	}
	
	@Override
	public boolean onGetResultMaybeTimeOut() 
	{
		// Stays false when the client cannot be reached, and that false is what the recognizer
		// gets back.
		boolean maybe = false;
		try 
		{
			maybe = listener.onGetResultMaybeTimeOut();
		} 
		catch (RemoteException e) 
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onGetResultMaybeTimeOut RemoteException", e);
		}
		return maybe;
	}

	@Override
	public void onSessionBegin()
	{
		try
		{
			listener.onSessionBegin();
		}
		catch (RemoteException e)
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onSessionBegin RemoteException", e);
		}
	}

	@Override
	public void setLastTrafficFlow(int id, int flow) 
	{
		try 
		{
			listener.setLastTrafficFlow(id, flow);
		} 
		catch (RemoteException e) 
		{
			if (Logging.isDebugLogging())
				Logging.d(	MscService.class.getSimpleName(), "setLastTrafficFlow RemoteException", e);
		}
	}
	
	@Override
	public void onSessionEnd(String cigKey, String uid)
	{
		try
		{
			listener.onSessionEnd(cigKey, uid);
		}
		catch (RemoteException e)
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onSessionEnd RemoteException", e);
		}
	}

	@Override
	public void onCancel()
	{
		try
		{
			listener.onCancel();
		}
		catch (RemoteException e)
		{
			if (Logging.isDebugLogging())
				Logging.d(MscService.class.getSimpleName(), "onCancel RemoteException", e);
		}   
	}              
}
