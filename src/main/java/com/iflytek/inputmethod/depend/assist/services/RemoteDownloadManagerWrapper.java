package com.iflytek.inputmethod.depend.assist.services;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.assistapp.IDownloadBinder;
import com.iflytek.inputmethod.depend.download.ImeInstallListener;
import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.depend.download.interfaces.IDownloadTaskListener;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener$Stub;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

import java.util.List;

/**
 * Client side of the assist process's IDownloadBinder (AssistProcessService#getDownloadHelper).
 * Every call does nothing and answers null while the binder is absent or dead.
 */
public class RemoteDownloadManagerWrapper implements IRemoteDownloadManager {

    /**
     * volatile, and read once into a local for each call, so setBinder and release may run on
     * other threads.
     */
    private volatile IDownloadBinder mBinder;

    /**
     * Kept so that setBinder can hand the listener to each new binder. release leaves it in place.
     */
    private ImeInstallListener mImeInstallListener;

    public RemoteDownloadManagerWrapper(IDownloadBinder binder) {
        this.mBinder = binder;
    }

    /**
     * Takes a new binder after a reconnect; the install listener is handed to it again.
     */
    public void setBinder(IDownloadBinder binder) {
        this.mBinder = binder;
        // Without this, a reconnected assist process would have no install listener.
        if (binder != null && mImeInstallListener != null) {
            setImeInstallListener(mImeInstallListener);
        }
    }

    public void release() {
        // Keeps mImeInstallListener, so a later setBinder installs it again.
        this.mBinder = null;
    }

    @Override
    public void registerDownloadTaskObserver(IDownloadTaskListener listener) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.registerDownloadTaskObserver(listener);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void unregisterDownloadTaskObserver(IDownloadTaskListener listener) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.unregisterDownloadTaskObserver(listener);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void startDownload(int type, String url, String title, String desc, String filePath,
            DownloadExtraBundle extra, int flag) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.startDownload(type, url, title, desc, filePath, extra, flag);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void changeVisibility(String url, boolean visible) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.changeVisibility(url, visible);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void changeAllVisibility(boolean visible) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.changeAllVisibility(visible);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void resume(String url) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.resume(url);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void restart(String url) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.restart(url);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void stop(String url) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.stop(url);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void removeByUrl(String url) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.removeByUrl(url);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public void removeByType(int type) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.removeByType(type);
            } catch (RemoteException e) {
            }
        }
    }

    @Override
    public List<DownloadObserverInfo> getAllObserverInfos() {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getAllObserverInfos();
            } catch (RemoteException e) {
            }
        }
        // The same null comes back whether the binder is absent, the call failed or the remote
        // answered null.
        return null;
    }

    @Override
    public List<DownloadObserverInfo> getObserverInfoByType(int type) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getObserverInfoByType(type);
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    @Override
    public DownloadObserverInfo getObserverInfoByUrl(String url) {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                return binder.getObserverInfoByUrl(url);
            } catch (RemoteException e) {
            }
        }
        return null;
    }

    /**
     * Not part of IRemoteDownloadManager. Only holders of this class can call it.
     */
    public void onStartInput() {
        IDownloadBinder binder = mBinder;
        if (binder != null) {
            try {
                binder.onStartInput();
            } catch (RemoteException e) {
            }
        }
    }

    /**
     * The assist process asks this listener to install what it downloaded; the install result goes
     * back to it through onInstallFinish.
     */
    public void setImeInstallListener(final ImeInstallListener listener) {
        // Stored before the null check, so a listener set while disconnected is handed over on the
        // next setBinder.
        mImeInstallListener = listener;
        IDownloadBinder binder = mBinder;
        if (binder == null) {
            return;
        }
        try {
            // Null clears the remote listener. Each call sends a new stub object, so the remote
            // sees a different listener every time.
            binder.setImeInstallListener(listener == null ? null : new IImeInstallListener$Stub() {
                @Override
                public void install(String url, int type, String filePath, DownloadExtraBundle extra) {
                    listener.install(url, type, filePath, extra, new ImeInstallResultListener() {
                        @Override
                        public void onImeInstallFinish(int type, String url, String path, int result) {
                            // Reads the binder when the install finishes, not when it started.
                            // After a reconnect the result goes to the current binder; after
                            // release it is dropped.
                            IDownloadBinder current = mBinder;
                            if (current != null) {
                                try {
                                    current.onInstallFinish(type, url, path, result);
                                } catch (RemoteException e) {
                                }
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
        }
    }
}
