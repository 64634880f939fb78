/*
 * Full-screen page that pages through an app's preview images. The constructor inflates the layout
 * and finds the pager and the circle indicator. onCreate fills them from the extras set by
 * AppDetailPresenterImpl.onPreviewSelected, and tapping a page goes back through sender, via
 * PreviewClickListener2.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.setting.view.tab.app.v2.detail.CirclePageIndicator;

/**
 * App 详情中点击预览图片展示的页面
 */
public class AppPreviewPage extends BasePage {
    /**
     * Read by PreviewClickListener2 to navigate back.
     */
    SettingViewController sender;
    private ViewPager pager;
    private CirclePageIndicator indicator;
    private View rootView;

    public AppPreviewPage(Context context, SettingViewController sender) {
        super(context);
        this.sender = sender;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.app_detail_preview_layout, null);
        pager = (ViewPager) rootView.findViewById(R.id.app_detail_preview_view_pager);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.app_detail_preview_pager_indicator);
    }

    @Override
    public int getViewType() {
        // Equals the value AppDetailPresenterImpl.onPreviewSelected passes to switchTo.
        return 20224;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onCreate(Intent in) {
        // Without the URL extra the page has nothing to show, so it throws. A missing position
        // defaults to the first image.
        if (in == null || !in.hasExtra("app_preview_image_urls")) {
            throw new RuntimeException("app preview image urls not provided");
        }
        String[] urls = in.getStringArrayExtra("app_preview_image_urls");
        int position = in.getIntExtra("app_preview_position", 0);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(this,urls);
        // The adapter is set before the indicator is bound and before the current item is chosen,
        // because both of those read the pager's adapter.
        pager.setAdapter(adapter);
        indicator.setViewPager(pager);
        pager.setCurrentItem(position);
    }

    @Override
    public void onNewIntent(Intent in, boolean isWrapper) {

    }

    @Override
    public void onResume(Intent intent, boolean fromPause) {

    }
}
