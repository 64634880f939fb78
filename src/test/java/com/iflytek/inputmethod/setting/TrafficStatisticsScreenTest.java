package com.iflytek.inputmethod.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.StringRes4;

import com.iflytek.figi.FIGI;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;
import com.iflytek.inputmethod.setting.speech.TrafficStatisticsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The traffic statistics screen shows the stored totals of the main process. */
@RunWith(RobolectricTestRunner.class)
public class TrafficStatisticsScreenTest {

    @Test
    public void showsTheStoredMobileTraffic() {
        Application app = RuntimeEnvironment.getApplication();
        IMainProcess main = (IMainProcess) FIGI.getBundleContext().getServiceSync(IMainProcess.class.getName());
        // 2048 stored here is shown as "2.000KB": the screen divides by 1024 and prints three
        // decimals.
        main.setFloat(16386, 2048f);
        try (ActivityController<TrafficStatisticsActivity> c =
                     Robolectric.buildActivity(TrafficStatisticsActivity.class).setup()) {
            // Lets posted work fill the summaries before they are read.
            ShadowLooper.idleMainLooper();
            CharSequence mobile = c.get().findPreferenceByKey(app.getString(StringRes4.setting_traffic_use_mobile_total_key)).getSummary();
            assertEquals("2.000KB", String.valueOf(mobile));
        }
    }
}
