/*
 * Base settings page that shows a single-choice list of background options and reads its data
 * through the main process service. The constructor binds the service, onCreate inflates the list
 * and fills a BackgroundOptionAdapter from the subclass's getOptions, and item taps go through
 * BackgroundItemClickListener to onOptionSelected. The detached flag is cleared on create and
 * resume and set on release, and the click and service listeners drop their events while it is
 * set.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

import java.util.List;

public abstract class AbstractBackgroundSetting extends BasePage
{
    private SettingViewController host;

    private BundleContext bundleContext;

    protected IMainProcess mainProcess;

    private View contentView;

    /**
     * Field initializers run before the constructor body, so this is non-null when bindService
     * registers it; release passes the same instance to unBindService.
     */
    private BundleServiceListener serviceListener = new BackgroundServiceListener(this);

    BackgroundOptionAdapter adapter;

    /**
     * Read by the click and service listeners to drop callbacks after release.
     */
    boolean detached;

    public AbstractBackgroundSetting(
            Context context,
            SettingViewController host,
            BundleContext bundleContext)
    {
        super(context);
        this.host = host;
        this.bundleContext = bundleContext;
        this.bundleContext.bindService(IMainProcess.class.getName(), this.serviceListener);
    }

    protected abstract List<BackgroundOption> getOptions();

    protected abstract void onOptionSelected(BackgroundOption option);

    private void initView()
    {
        this.contentView = LayoutInflater.from(this.context).inflate(
                LayoutRes4.skin_background_setting_layout,
                null);
        ListView optionListView = (ListView) this.contentView.findViewById(IdRes.skin_background_setting_list);
        this.adapter = new BackgroundOptionAdapter(this.context, this.getOptions());
        optionListView.setAdapter(this.adapter);
        optionListView.setOnItemClickListener(new BackgroundItemClickListener(this));

    }

    @Override
    public View getView()
    {
        // Returns null until onCreate has inflated the layout.
        return this.contentView;
    }

    @Override
    public void onCreate(Intent intent)
    {
        this.detached = false;
        this.initView();
    }

    @Override
    public void onResume(Intent data, boolean fromPrewPage)
    {
        this.detached = false;
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.requestFocus();
    }

    @Override
    public void onHide()
    {
    }

    @Override
    public void release()
    {
        this.detached = true;
        this.bundleContext.unBindService(this.serviceListener);
    }

}
