package com.iflytek.inputmethod.depend.ad;

import android.os.IBinder;
import android.os.RemoteException;

import app.ServiceWrapper;

/**
 * The third-party ad support service as bundles reach it (published by the thirdbkservices bundle
 * under this interface's name).
 */
public interface IThirdAdSupportManager {

    /**
     * Whether third-party ads may be shown at the ad position; false when the service is not there.
     */
    boolean isThirdAdSupported(int adPosition);

    /**
     * The remote side: wraps the IThirdAdSupportBinder the service publishes.
     */
    class Wrapper extends ServiceWrapper implements IThirdAdSupportManager {

        /**
         * This is replaced when the binder changes and set to null on destroy.
         */
        private IThirdAdSupportBinder mSupportBinder;

        public Wrapper(IBinder remote, String proxyName) {
            super(remote, proxyName);
            mSupportBinder = IThirdAdSupportBinder.Stub.asInterface(remote);
        }

        @Override
        protected void onBinderChange() {
            // The new binder is wrapped again, so calls go to the current service.
            mSupportBinder = IThirdAdSupportBinder.Stub.asInterface(mBinder);
        }

        @Override
        protected void onDestroy() {
            // After destroy every query answers false.
            mSupportBinder = null;
        }

        @Override
        public boolean isThirdAdSupported(int adPosition) {
            // The field is read once, so a change during the call cannot null it midway.
            IThirdAdSupportBinder binder = mSupportBinder;
            if (binder == null) {
                return false;
            }
            try {
                return binder.isThirdAdSupported(adPosition);
            } catch (RemoteException e) {
                return false;
            }
        }
    }
}
