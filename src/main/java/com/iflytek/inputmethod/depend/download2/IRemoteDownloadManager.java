/*
 * Download-manager operations that run in another process are declared here; every method can
 * throw RemoteException. The nested Wrapper implements them by forwarding each call to an
 * IDownloadManagerBinder proxy built from an IBinder. The proxy is held in one field: the
 * constructor sets it, onBinderChange rebuilds it from the inherited mBinder, and onDestroy clears
 * it. Each forwarding method checks that field first. With no proxy, command methods return false
 * and array or object queries return null, without making a remote call. With a proxy, commands
 * return true once the remote call returns, and queries hand back the remote result unchanged.
 */
package com.iflytek.inputmethod.depend.download2;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download2.common.DownloadInfo;

public interface IRemoteDownloadManager 
{
    /**
     * The Wrapper passes all six arguments, including the extra bundle, to the remote start call
     * unchanged and does no validation of its own.
     */
    public boolean start(String requestUrl, String savePath, String dataName, int dataType, int priority,
            DownloadExtraBundle bundle) throws RemoteException;
    
    public boolean stop(String requestUrl) throws RemoteException;
    
    public boolean stopAll() throws RemoteException;
    
    /**
     * removeFile is forwarded as given; any file deletion it triggers happens on the remote side.
     */
    public boolean remove(String requestUrl, boolean removeFile) throws RemoteException;
    
    public boolean removeByType(int dataType, boolean removeFile) throws RemoteException;

    /**
     * The parameter name differs from the Wrapper's removeAll override, but both are the same
     * boolean that is passed through.
     */
    public boolean removeAll(boolean bRemoveFile) throws RemoteException;

    public boolean resume(String requestUrl) throws RemoteException;
    
    public boolean resumeAll() throws RemoteException;
    
    public boolean restart(String requestUrl) throws RemoteException;

    /**
     * The Wrapper returns null here when it holds no proxy, so callers must handle null as well as
     * whatever array the remote side returns.
     */
    public DownloadInfo [] getAllDownloadInfos() throws RemoteException;
    
    public DownloadInfo [] getDownloadInfosByType(int dataType) throws RemoteException;

    public DownloadInfo getDownloadInfoByUrl(String requestUrl) throws RemoteException;
    
    public DownloadInfo [] getDownloadingOrWaitingDownloadInfos() throws RemoteException;
    
    /**
     * The listener binder object is handed to the remote side as is; the Wrapper keeps no local
     * list of registered listeners.
     */
    public boolean registerEventListener(DownloadEventListenerBinder binder) throws RemoteException;
    
    public boolean unregisterEventListener(DownloadEventListenerBinder binder) throws RemoteException;
    
    public boolean changeNotificationVisibility(String requestUrl, boolean showNotification) throws RemoteException;

    public boolean changeAllNotificationsVisibility(boolean showNotification) throws RemoteException;

    public boolean onInstallFinish(String packageName, int versionCode, String filePath, int isSuccess) throws RemoteException;

    public boolean registerSilentlyEventListener(SilentlyEventListenerBinder binder) throws RemoteException;
    
    public boolean unregisterSilentlyEventListener(SilentlyEventListenerBinder binder) throws RemoteException;
    
    /**
     * This is the only boolean method whose result comes from the remote side, so in the Wrapper a
     * false result cannot tell "not waiting" apart from "no proxy".
     */
    public boolean isWaitingSilentlyDownload(String requestUrl) throws RemoteException;
    
    public boolean changeSilentlyLimitHour(int startHour, int endHour) throws RemoteException;
    
    /**
     * Adapts a raw IBinder to this interface; ServiceWrapper supplies mBinder and calls the
     * onBinderChange and onDestroy hooks.
     */
    public static class Wrapper extends ServiceWrapper implements IRemoteDownloadManager
    {
        private static final String TAG = "DownloadBinderWrapper";
        /**
         * The proxy used by every forwarding method; while it is null, every method
         * short-circuits.
         */
        private IDownloadManagerBinder mDownloadManagerBinder;

        /**
         * The proxy is built immediately from the given binder, so the Wrapper can forward calls
         * as soon as it is constructed.
         */
        public Wrapper(IBinder remote, String proxyName)
        {
            super(remote, proxyName);
            mDownloadManagerBinder = IDownloadManagerBinder.Stub.asInterface(remote);
        }

        /**
         * Rebuilding from mBinder keeps the proxy pointed at the current binder; without this
         * step, calls would keep going to the binder seen at construction.
         */
        @Override
        protected void onBinderChange()
        {
            mDownloadManagerBinder = IDownloadManagerBinder.Stub.asInterface(mBinder);
        }

        /**
         * Clearing the proxy makes every later call return false or null instead of reaching the
         * remote service.
         */
        @Override
        protected void onDestroy()
        {
            mDownloadManagerBinder = null;
        }

        @Override
        public boolean start(String requestUrl, String savePath, String dataName, int dataType, int priority,
                DownloadExtraBundle bundle) throws RemoteException
        {
            // This guard repeats in each method: for example, after onDestroy, start(...) returns
            // false and nothing is sent.
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.start(requestUrl, savePath, dataName, dataType, priority, bundle);
            // True means only that the call was made without a RemoteException; it is not a
            // success result from the remote side.
            return true;
        }

        @Override
        public boolean stop(String requestUrl) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.stop(requestUrl);
            return true;
        }

        @Override
        public boolean stopAll() throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.stopAll();
            return true;
        }

        @Override
        public boolean remove(String requestUrl, boolean removeFile) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.remove(requestUrl, removeFile);
            return true;
        }

        @Override
        public boolean removeByType(int dataType, boolean removeFile) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.removeByType(dataType, removeFile);
            return true;
        }

        @Override
        public boolean removeAll(boolean removeFile) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.removeAll(removeFile);
            return true;
        }

        @Override
        public boolean resume(String requestUrl) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.resume(requestUrl);
            return true;
        }

        @Override
        public boolean resumeAll() throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.resumeAll();
            return true;
        }

        @Override
        public boolean restart(String requestUrl) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.restart(requestUrl);
            return true;
        }

        @Override
        public DownloadInfo[] getAllDownloadInfos() throws RemoteException 
        {
            // Null signals "no proxy" here, not "no downloads".
            if(mDownloadManagerBinder == null)
                return null;
            return mDownloadManagerBinder.getAllDownloadInfos();
        }

        @Override
        public DownloadInfo[] getDownloadInfosByType(int dataType) throws RemoteException 
        {
            if(mDownloadManagerBinder == null)
                return null;
            return mDownloadManagerBinder.getDownloadInfosByType(dataType);
        }
        
        @Override
        public DownloadInfo getDownloadInfoByUrl(String requestUrl) throws RemoteException 
        {
            if(mDownloadManagerBinder == null)
                return null;
            // Passes the remote result back unchanged, so null can mean either that no proxy
            // exists or whatever the remote side returns for an unknown URL.
            return mDownloadManagerBinder.getDownloadInfoByUrl(requestUrl);
        }

        @Override
        public DownloadInfo[] getDownloadingOrWaitingDownloadInfos() throws RemoteException 
        {
            if(mDownloadManagerBinder == null)
                return null;
            return mDownloadManagerBinder.getDownloadingOrWaitingDownloadInfos();
        }

        @Override
        public boolean registerEventListener(DownloadEventListenerBinder binder) throws RemoteException {
            if(mDownloadManagerBinder == null)
            	return false;
            // The same DownloadEventListenerBinder instance is sent across; callers that want to
            // unregister later should keep the reference they registered.
            mDownloadManagerBinder.registerEventListener(binder);
            return true;
        }

        @Override
        public boolean unregisterEventListener(DownloadEventListenerBinder binder) throws RemoteException {
            if(mDownloadManagerBinder == null)
            	return false;
            mDownloadManagerBinder.unregisterEventListener(binder);
            return true;
        }
        
        @Override
        public boolean changeNotificationVisibility(String requestUrl, boolean showNotification) throws RemoteException
        {
        	if(mDownloadManagerBinder == null)
        	    return false;
        	// The visibility flag applies only to the one download identified by requestUrl;
        	// changeAllNotificationsVisibility covers the rest.
        	mDownloadManagerBinder.changeNotificationVisibility(requestUrl, showNotification);
        	return true;
        }

        @Override
        public boolean changeAllNotificationsVisibility(boolean showNotification) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.changeAllNotificationsVisibility(showNotification);
            return true;
        }
        
        @Override	
    	public boolean onInstallFinish(String packageName, int versionCode, String filePath, int isSuccess)
    			throws RemoteException {
        	if(mDownloadManagerBinder == null)
                return false;
    		// isSuccess is an int, not a boolean, and is forwarded with packageName, versionCode
    		// and filePath exactly as received.
    		mDownloadManagerBinder.onInstallFinish(packageName, versionCode, filePath, isSuccess);
    		return true;
    	}

        @Override
        public boolean registerSilentlyEventListener(SilentlyEventListenerBinder binder) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            // Silent-download listeners are registered through a separate binder type and method
            // from the ordinary event listeners above.
            mDownloadManagerBinder.registerSilentlyEventListener(binder);
            return true;
        }

        @Override
        public boolean unregisterSilentlyEventListener(SilentlyEventListenerBinder binder) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            mDownloadManagerBinder.unregisterSilentlyEventListener(binder);
            return true;
        }

        @Override
        public boolean isWaitingSilentlyDownload(String requestUrl) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            // Returns the remote answer directly rather than true, unlike the command methods.
            return mDownloadManagerBinder.isWaitingSilentlyDownload(requestUrl);
        }

        @Override
        public boolean changeSilentlyLimitHour(int startHour, int endHour) throws RemoteException
        {
            if(mDownloadManagerBinder == null)
                return false;
            // The hours are forwarded without range or order checks; for example, startHour 22
            // with endHour 6 reaches the remote side exactly as given.
            mDownloadManagerBinder.changeSilentlyLimitHour(startHour, endHour);
            return true;
        }
    }
}
