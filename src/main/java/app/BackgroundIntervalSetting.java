/*
 * Settings page for how often the skin background updates. It offers five intervals in
 * milliseconds (0, five minutes, half an hour, six hours, one day), ticks the one that matches the
 * value stored in the main process, and writes the chosen interval back on a tap.
 */
package app;

import android.content.Context;

import com.iflytek.figi.osgi.BundleContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 皮肤更新频率设置页面。
 */
public class BackgroundIntervalSetting extends AbstractBackgroundSetting
{

    public BackgroundIntervalSetting(
            Context context,
            SettingViewController host,
            BundleContext bundleContext)
    {
        super(context, host, bundleContext);
    }

    protected List<BackgroundOption> getOptions()
    {
        BackgroundOption option1 = new BackgroundOption();
        option1.title = this.context.getString(StringRes4.skin_update_background_interval_every_time);
        option1.selected = false;
        option1.interval = 0;

        BackgroundOption option2 = new BackgroundOption();
        option2.title = this.context.getString(StringRes4.skin_update_background_interval_five_minute);
        option2.selected = false;
        option2.interval = 5L * 60L * 1000L; // Update Skin every Five minutes

        BackgroundOption option3 = new BackgroundOption();
        option3.title = this.context.getString(StringRes4.skin_update_background_interval_half_an_hour);
        option3.selected = false;
        option3.interval = 30L * 60L * 1000L; // Update Skin every half hour

        BackgroundOption option4 = new BackgroundOption();
        option4.title = this.context.getString(StringRes4.skin_update_background_interval_six_hour);
        option4.selected = false;
        // 6 * 60 * 60 * 1000 = 21,600,000 ms.
        option4.interval = 6L * 60L * 60L * 1000L; // Update Skin every six hours

        BackgroundOption option5 = new BackgroundOption();
        option5.title = this.context.getString(StringRes4.skin_update_background_interval_every_day);
        option5.selected = false;
        option5.interval = 24L * 60L * 60L * 1000L; // Update Skin everyday

        // Stays 0 while the service is not connected yet, so the first option is ticked until
        // BackgroundServiceListener rebuilds the list.
        long interval = 0L;
        if (this.mainProcess != null)
        {
            interval = this.mainProcess.getLong(20517);
        }

        if (interval == 0L)
        {
            option1.selected = true;
        }
        else if (interval == 5L * 60L * 1000L)
        {
            option2.selected = true;
        }
        else if (interval == 30L * 60L * 1000L)
        {
            option3.selected = true;
        }
        else if (interval == 6L * 60L * 60L * 1000L)
        {
            option4.selected = true;
        }
        else
        {
            // Catches every value not matched above, so a stored 60,000 (one minute) also ticks
            // the daily option.
            option5.selected = true;
        }

        // The order of these adds is the display order of the list.
        List<BackgroundOption> options = new ArrayList<BackgroundOption>();

        options.add(option1);
        options.add(option2);
        options.add(option3);
        options.add(option4);
        options.add(option5);

        return options;
    }

    protected void onOptionSelected(BackgroundOption option)
    {
        // Skips the write when the option is already ticked; this works because the click listener
        // calls this method before it changes the selected flags.
        if (!option.selected)
        {
            // Needs mainProcess to have been set by the service connection first.
            this.mainProcess.setLong(20517, option.interval);
        }
    }

    @Override
    public int getViewType()
    {
        return 14592;
    }
}
