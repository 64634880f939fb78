/*
 * Base for theme-shop grid pages that switch between a grid and a shared wait/error layout inside
 * an inflated root view. The constructor inflates the root. show marks the page VISIABLE, looks up
 * the child views and calls the subclass's loadData. Subclasses then move between showLoading,
 * showLoadError and showGrid. The error state makes the wait layout clickable, and those clicks go
 * to the subclass's onClick. Reaching the error state or the grid calls onShow, which schedules
 * the hint popup's dismissal, and onDestroy dismisses it.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ThemeShopBaseView extends BaseGridView implements View.OnClickListener, AdapterView.OnItemClickListener, CompletionCallback {       
    private static final String TAG = ThemeShopBaseView.class.getSimpleName();
    protected View rootView;
    protected boolean visible = true;
    protected ViewState state;
    protected LinearLayout waitLayout;
    protected TextView waitText;
    protected ProgressBar progressBar; 
    protected ImageView errorImage;
    protected boolean loading;

    public ThemeShopBaseView(Context context) {
        this.context = context;
        // The context field must be set first, because createRootView inflates with this.context
        // and not with its argument.
        createRootView(context);
    }

    public void createRootView(Context context) {
        rootView = LayoutInflater.from(this.context).inflate(LayoutRes4.setting_theme_shop, null);
    }
    
    protected void initViews() {
        // gridView also serves as the "views found" flag. If it is already set, none of the
        // wait-layout views are looked up.
        if (gridView == null) {
            gridView = (GridView) rootView.findViewById(IdRes.setting_skin_theme_gridview);
            waitLayout = (LinearLayout) rootView.findViewById(IdRes.setting_theme_wait_layout);
            waitLayout.setBackgroundResource(ColorRes3.setting_tab_background_color);
            // Clicks are delivered to the subclass's onClick, but only while showLoadError has
            // made the layout clickable.
            waitLayout.setOnClickListener(this);
            waitText = (TextView) rootView.findViewById(IdRes.setting_theme_wait_textview);
            progressBar = (ProgressBar) rootView.findViewById(IdRes.setting_theme_wait_progressbar);
            errorImage = (ImageView) rootView.findViewById(IdRes.setting_theme_load_error_imageview);
        }
    }
    
    @Override
    public View getView() {
        return rootView;
    }
    
    public void show(Intent intent) {
        setState(ViewState.VISIABLE);
        initViews();
        // The first load runs with a delay of 0.
        loadData(intent, 0);
        rootView.invalidate();
    }
    
    protected abstract void loadData(Intent intent, long delay);
    
    protected void showLoading() {
        // Runs the lookup itself, so it is safe to call before show.
        initViews();
        if(gridView != null){
            gridView.setVisibility(View.GONE);
        }
        waitText.setText(StringRes4.setting_waiting_button_text);
        waitLayout.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        waitLayout.setVisibility(View.VISIBLE);
        errorImage.setVisibility(View.GONE);
    }

    protected void showLoadError() {
        initViews();
        if(gridView != null){
            gridView.setVisibility(View.GONE);
        }
        waitLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        waitText.setText(StringRes4.setting_reload_button_text);
        // Only the error state is clickable, so a tap there can trigger a reload through onClick.
        waitLayout.setClickable(true);
        errorImage.setVisibility(View.VISIBLE);
        onShow();
        loading = false;
    }

    protected void showGrid() {
        // The wait layout is touched only when it is visible, so an already hidden layout is left
        // as it is.
        if(waitLayout != null && waitLayout.getVisibility() == View.VISIBLE)    {
            waitLayout.setVisibility(View.GONE);
            waitLayout.setClickable(false);
        }

        if (gridView != null) {
            gridView.setVisibility(View.VISIBLE);
        }
        onShow();
        loading = false;
    }
    
    protected void setState(ViewState state) {
        this.state = state;
    }
    
    public void onDestroy() {
        setState(ViewState.DESTROYED);
        // onHide dismisses the hint popup right away instead of scheduling the dismissal.
        onHide();
    }
}
