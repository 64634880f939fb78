/*
 * Runnable that pre-resolves hosts one at a time on the ComDripHttpDns thread pool. For each host
 * it submits a HostResolveTask with reporting on, and waits up to 5 seconds for it before moving
 * to the next host. Interruptions, task failures and timeouts are only logged when debug logging
 * is on, and the resolved IP is not used.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.blc.net.httpdns.impl.ComDripHttpDns;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PreResolveHostsTask implements Runnable {
    final ComDripHttpDns dns;
    final List hosts;

    public PreResolveHostsTask(ComDripHttpDns dns, List hosts) {
        this.dns = dns;
        this.hosts = hosts;
    }

    @Override
    public void run() {
        Iterator iterator = this.hosts.iterator();

        while (iterator.hasNext()) {
            String host = (String) iterator.next();
            Future future = this.dns.mPool.submit(new HostResolveTask(this.dns, host, true));

            try {
                // On timeout the submitted task is not cancelled and keeps running in the pool
                // while the loop moves on; with 3 hosts that each hang, this loop takes about 15
                // seconds.
                String ip = (String) future.get(5L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("ComDripHttpDns", " preResolveHosts InterruptedException ", e);
                }
            } catch (ExecutionException e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("ComDripHttpDns", " preResolveHosts ExecutionException ", e);
                }
            } catch (TimeoutException e) {
                if (Logging.isDebugLogging()) {
                    Logging.d("ComDripHttpDns", " preResolveHosts TimeoutException ", e);
                }
            }
        }

    }
}
