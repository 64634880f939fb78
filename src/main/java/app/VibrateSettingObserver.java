/*
 * ContentObserver whose onChange runs on the given handler when the observed content changes. It
 * reads the system key vibration value and the last saved mode from RunConfig, then writes either
 * a vibrate value or the multi-stage flag.
 */
package app;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import com.iflytek.inputmethod.common.util.vibrate.VibrateHelper;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

public class VibrateSettingObserver extends ContentObserver
{
    final BundleActivatorImpl service;

    public VibrateSettingObserver(BundleActivatorImpl service, Handler handler)
    {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange)
    {
        //震动设置变化时，重新设置震动选项值，如果变化前震动选项非零，则取上次保存的震动选项值
        //否则取0
        int vibrate = Settings.System.getInt(BundleActivatorImpl.getContext(service).getContentResolver(),
            "input_method_key_vibration", 0);
        // A missing setting reads as 0, so it counts as off.
        if (vibrate > 0)
        {
            int vibrateType = RunConfig.getLastVibMode();
            int vibrateValue = RunConfig.getLastVibValue();
            // 1：普通震动，2：多级震动
            if (vibrateType == 1)
            {
                // Mode 1 with a saved value of 0 or -1 falls back to 1 on a linear motor and 50
                // otherwise; for example, a saved -1 on a non-linear motor stores 50.
                if ((vibrateValue == 0) || (vibrateValue == -1))
                {
                    vibrateValue = VibrateHelper.isLinearMotor(BundleActivatorImpl.getContext(service))
                        ? 1
                        : 50;
                }
                BundleActivatorImpl.getSettingsManager(service).setVibrateValue(vibrateValue);
            } else if (vibrateType == 2)
            {
                // Mode 2 only sets the multi-stage flag, and any other mode changes nothing.
                com.iflytek.inputmethod.depend.config.settings.Settings.setMultiStageVibrationEnable(true);
            }
        } else
        {
        	int vibrateType = RunConfig.getLastVibMode();
            // Off always zeroes the value; the multi-stage flag is cleared only when the last mode
            // was 2.
            BundleActivatorImpl.getSettingsManager(service).setVibrateValue(0);
            if (vibrateType == 2)
            {
                com.iflytek.inputmethod.depend.config.settings.Settings.setMultiStageVibrationEnable(false);
            }
        }
    }
}
