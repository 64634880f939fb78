package com.iflytek.inputmethod;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.server.StatsServer;
import com.iflytek.statssdk.Logger;
import com.iflytek.statssdk.control.SettingsStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The op logs the program collects are kept by the stats SDK and reach the stats server (its
 * stand-in) when the upload timer runs and when an upload is forced (log type 1, op logs).
 */
@RunWith(RobolectricTestRunner.class)
public class StatsUploadTest {

    /** Time passes: the main looper's clock moves on, and the stats thread runs what falls due. */
    private static void pass(long seconds) throws InterruptedException {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().contains("StatsSdkHandlerThread")) {
                Shadows.shadowOf(looper).idle();
            }
        }
        Thread.sleep(20);
    }

    private static boolean received(StatsServer server, String... opcodes) throws InterruptedException {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 300 && !ids.containsAll(Arrays.asList(opcodes)); i++) {
            pass(5);
            ids.clear();
            for (JSONObject log : server.logs("oplog")) {
                ids.add(log.optString("opcode"));
            }
        }
        return ids.containsAll(Arrays.asList(opcodes));
    }

    @Test
    public void timedAndForcedUploadsSendTheStoredOpLogs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
        // at its rush hours (0 and 12 o'clock) the stats SDK holds uploads back by a random part of
        // the hour, by the wall clock, which the test's time does not move: the device's time zone
        // puts it at 6 o'clock now
        int offset = Math.floorMod(6 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset > 11 ? offset - 24 : offset)));
        StatsServer server = StatsServer.start();
        try {
            // the program's start brings the stats SDK up in the assist bundle a little later
            for (int i = 0; i < 100 && !Logger.isInited(); i++) {
                pass(1);
            }
            pass(1);
            LogAgent.collectOpLog("FT00001", Collections.singletonMap("d_from", "1"));
            LogAgent.collectOpLog("FT00002", Collections.singletonMap("d_from", "2"));
            // a day later the upload timer has run
            ShadowLooper.idleMainLooper(25, TimeUnit.HOURS);
            assertTrue("timed upload", received(server, "FT00001", "FT00002"));
            // op logs collected afterwards are still kept, and a forced upload sends them, on mobile
            // data too with 100 KB of the day's data used (well under the daily limit)
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
            SettingsStore.getDataTrafficUsed();
            SettingsStore.addDataTraffic(100 * 1024);
            LogAgent.collectOpLog("FT00003", Collections.singletonMap("d_from", "3"));
            pass(1);
            LogAgent.uploadLogByType(1);
            assertTrue("forced upload", received(server, "FT00003"));
        } finally {
            server.stop();
        }
    }
}
