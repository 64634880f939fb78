package com.iflytek.figi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.aitalk.services.OnAitalkRecognizer;
import com.iflytek.inputmethod.smart.api.interfaces.ISmartRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ServiceBatchImpl;

/**
 * Binding an ability starts the bundle that declares it (bundle-info.json), whose activator
 * publishes the service, and the binder's listener gets it; a batch binds each of its services.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleServiceBusTest {

    @Test
    public void bindingAnAbilityStartsItsBundleAndConnects() throws Exception {
        final List<Object> connected = new ArrayList<>();
        String name = OnAitalkRecognizer.class.getName();
        // The bind names only the ability and nothing starts its bundle beforehand, so a
        // connection shows the bind started it.
        FIGI.getBundleContext().bindService(name, new BundleServiceListener() {
            @Override
            public void onServiceConnected(String service, Object instance, int state) {
                connected.add(instance);
            }

            @Override
            public void onServiceDisconnected(String service, int state) {
            }
        });
        // Connecting is asynchronous. This polls up to 50 times with 20 ms sleeps and runs the
        // main looper each round so posted callbacks are delivered.
        for (int i = 0; i < 50 && connected.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, connected.size());
        assertTrue(connected.get(0) instanceof OnAitalkRecognizer);
        // The recognizer reports the test's own pid, so it runs in this process.
        assertEquals(Process.myPid(), ((OnAitalkRecognizer) connected.get(0)).getPid());
    }

    @Test
    public void aBatchBindsEachOfItsServices() throws Exception {
        final List<String> connected = new ArrayList<>();
        ServiceBatchImpl batch = new ServiceBatchImpl(new BundleServiceListener() {
            @Override
            public void onServiceConnected(String service, Object instance, int state) {
                connected.add(service);
            }

            @Override
            public void onServiceDisconnected(String service, int state) {
            }
        });
        // One batch listener serves both services, and each connection reports its service name.
        FIGI.getBundleContext().bindService(batch, OnAitalkRecognizer.class, ISmartRes.class);
        // This waits up to 500 rounds, about ten seconds, for both names to arrive.
        for (int i = 0; i < 500 && connected.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(connected.contains(OnAitalkRecognizer.class.getName()));
        assertTrue(connected.contains(ISmartRes.class.getName()));
        // Unbinding releases both services held by the batch.
        FIGI.getBundleContext().unBindService(batch);
    }
}
