/*
 * Logs an operation record each time a page of the recommendation tab host is selected, sending
 * the one-based page position as d_tab; the scroll callbacks do nothing. RecommendTabController
 * attaches a new instance to each tab host it builds.
 */
package app;

import android.support.v4.view.ViewPager;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final RecommendTabController owner;

    TabPageChangeListener(RecommendTabController controller) {
        owner = controller;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("opcode", "FT87011");
        paramMap.put("d_tab", String.valueOf(position + 1));
        LogAgent.collectOpLog(paramMap, "oplog_settle");
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
