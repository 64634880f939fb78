/*
 * Base for pages whose content sits in a vertical LinearLayout that fills its parent and serves as
 * the page view. These pages pass the page lifecycle calls on to an optional TabHostView delegate.
 * Subclasses build the title bar, and while delegate is null the forwarding methods do nothing.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.figi.osgi.BundleContext;

public abstract class TabPage extends BasePage
{
    private static final String TAG = TabPage.class.getSimpleName();

    /**
     * 控制器引用
     */
    protected SettingViewController listener;

    /**
     * 实现主view接口
     */
    protected LinearLayout contentLayout;

    protected TabHostView delegate;

    protected BundleContext bundleContext;


    public TabPage(Context context,
                BundleContext bundleContext,
                SettingViewController listener)
    {
        super(context);
        this.bundleContext = bundleContext;
        this.listener      = listener;

        // The container is created before initTitleBar so that subclasses can add views to
        // contentLayout. initTitleBar runs inside this constructor, before the subclass's own
        // field initializers have run.
        createContainer();
        initTitleBar();
    }

    @Override
    public int getViewType()
    {
        return 0;
    }

    @Override
    public View getView()
    {
        return contentLayout;
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        if (delegate != null)
        {
            delegate.onNewIntent(intent);
        }
    }

    @Override
    public void onShow(Intent intent, boolean configChanged)
    {
        if (delegate != null)
        {
            delegate.onShow(intent, configChanged);
        }
    }

    @Override
    public void onPause()
    {
        if (delegate != null)
        {
            delegate.onPause();
        }
    }

    @Override
    public void onDestroy()
    {
        // The base class is torn down before the delegate.
        super.onDestroy();
        if (delegate != null)
        {
            delegate.onDestroy();
        }
    }

    /**
     * 初始化标题栏
     */
    protected abstract void initTitleBar();

    private void createContainer()
    {
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(params);
    }

}
