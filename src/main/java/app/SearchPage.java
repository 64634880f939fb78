package app;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

/**
 * The settings' search page. The search itself is the skin search screen, so the page opens it,
 * passing on the extras it was opened with, and steps back once the user returns from it.
 */
public class SearchPage extends BasePage {

    private SettingViewController controller;

    private View contentView;

    /**
     * Set by the first hide and never cleared, so every resume after it steps back.
     */
    private boolean searchShown;

    public SearchPage(Context context, SettingViewController controller, BundleContext bundleContext) {
        super(context);
        this.controller = controller;
    }

    @Override
    public int getViewType() {
        return 21504;
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void onCreate(Intent intent) {
        // An empty frame keeps getView non-null; the search UI lives in its own activity.
        contentView = new FrameLayout(context);
        Intent searchIntent = new Intent(context, SkinSearchActivity.class);
        // Without extras, the search screen opens with none.
        if (intent != null && intent.getExtras() != null) {
            searchIntent.putExtras(intent.getExtras());
        }
        context.startActivity(searchIntent);
    }

    /**
     * The settings screen is paused while the search screen is in front.
     */
    @Override
    public void onHide() {
        searchShown = true;
    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {
        // Back from the search screen: this page has nothing of its own to show.
        if (searchShown) {
            controller.goBack(null);
        }
    }
}
