/*
 * Runnable queued by BundleContextImpl2.bindService. It carries one ability and listener to
 * bindServiceInProcess, where bundle installation or the remote subscription happens on the
 * dispatcher thread.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;

class ServiceBindTask implements Runnable {
    final BundleContextImpl2 service;
    final String ability;
    final BundleServiceListener listener;

    ServiceBindTask(BundleContextImpl2 service, String ability, BundleServiceListener listener) {
        this.service = service;
        this.ability = ability;
        this.listener = listener;
    }

    @Override
    public void run() {
        service.bindServiceInProcess(ability, listener);
    }
}
