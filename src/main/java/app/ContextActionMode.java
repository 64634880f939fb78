/*
 * Action mode built on an ActionBarContextView. Title, subtitle and custom view calls are
 * forwarded to that view. A MenuBuilder created in the constructor reports item selections and
 * mode changes back to this object, which passes them on to the ActionModeCallback. The finished
 * flag lets the destroy callback run once, and the custom view is held only weakly.
 */
package app;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public class ContextActionMode extends ActionBarWrapper
            implements MenuBuilderCallback
{

    private Context context;
    private ActionBarContextView contextView;
    private ActionModeCallback callback;
    private MenuBuilder menu;
    private boolean finished;
    private boolean titleOptional;
    /**
     * Weak reference, so the mode does not keep a custom view alive; getCustomView can return null
     * once the view is collected.
     */
    private WeakReference<View> customViewRef;

    public ContextActionMode(Context context, ActionBarContextView contextView, ActionModeCallback callback,
            boolean titleOptional)
    {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        // New items default to show-as-action value 1, and setCallback makes the menu report
        // selections and mode changes to this object.
        this.menu = (new MenuBuilder(contextView.getContext())).setDefaultShowAsAction(1);
        this.menu.setCallback(this);
        this.titleOptional = titleOptional;
    }

    @Override
    public void setSubtitle(CharSequence charseq)
    {
        contextView.setSubtitle(charseq);
    }

    @Override
    public void setTitle(CharSequence charseq)
    {
        contextView.setTitle(charseq);
    }

    @Override
    public void setTitleRes(int i)
    {
        // Resource ids are resolved with the context given to the constructor, while menus and
        // inflaters use the context view's own context.
        setTitle(context.getString(i));
    }

    @Override
    public void setSubtitleRes(int i)
    {
        setSubtitle(context.getString(i));
    }

    @Override
    public void setVisible(boolean visible)
    {
        super.setVisible(visible);
        contextView.setTitleOptional(visible);
    }

    @Override
    public boolean isOverlay()
    {
        return contextView.d();
    }

    @Override
    public void setCustomView(View view)
    {
        contextView.setCustomView(view);
        // A null view clears the reference, so getCustomView then returns null rather than a stale
        // view.
        customViewRef = view != null ? new WeakReference<View>(view) : null;
    }

    @Override
    public void dismiss()
    {
        callback.onActionModePrepared(this, menu);
    }

    @Override
    public void invalidate()
    {
        // The flag makes the accessibility event and onActionModeDestroyed fire only on the first
        // call; later calls do nothing.
        if (!finished)
        {
            finished = true;
            contextView.sendAccessibilityEvent(32);
            callback.onActionModeDestroyed(this);
        }
    }

    @Override
    public Menu getMenu()
    {
        return menu;
    }

    @Override
    public CharSequence getTitle()
    {
        return contextView.getTitle();
    }

    @Override
    public CharSequence getSubtitle()
    {
        return contextView.getSubtitle();
    }

    @Override
    public View getCustomView()
    {
        return customViewRef != null ? customViewRef.get() : null;
    }

    @Override
    public MenuInflater getMenuInflater()
    {
        // A new inflater is created on every call, bound to the context view's context.
        return new AppMenuInflater(contextView.getContext());
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menubuilder, MenuItem menuitem)
    {
        return callback.onActionItemSelected(this, menuitem);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menubuilder)
    {
        // A menu mode change first re-runs dismiss, which hands the menu to onActionModePrepared,
        // and only then calls into the context view.
        dismiss();
        contextView.a();
    }

}
