package app;

import com.iflytek.inputmethod.common.support.v4.view.ViewPager$OnPageChangeListener;

/**
 * app 页面切换监听
 */

public interface AppPageChangeListener extends ViewPager$OnPageChangeListener {

}
