package app;

import android.support.v4.view.ViewPager;

/**
 * app 页面切换监听
 */

public interface AppPageChangeListener extends ViewPager.OnPageChangeListener {

}
