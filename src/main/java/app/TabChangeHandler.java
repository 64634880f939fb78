/*
 * Reacts to tab selection. It clears the tab's new marker on the first visit, logs the category,
 * and then either shows the notify layout or loads that tab's backgrounds into the grid.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;

class TabChangeHandler implements PageSelectListener {
    final ChatBgPanel panel;

    TabChangeHandler(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected2(int index) {
        final ChatBgCategory category = panel.getCategory(index);
        if (category == null) {
            return;
        }

        // The marker is cleared on the category object itself, so populateTabs redraws the tab
        // without it, and onCategorySelected fires only while the marker was still set.
        if (category.isSuperscriptShow) {
            category.isSuperscriptShow = false;
            panel.tabView.populateTabs();
            if (panel.callback != null) {
                panel.callback.onCategorySelected(category);
            }
        }

        HashMap<String, String> code = new HashMap<>();
        code.put("opcode", "FT11106");
        code.put("d_cat", String.valueOf(category.categoryId));
        LogAgent.collectOpLog(code);

        // category 9999 shows the notify layout instead of the background grid
        boolean isEmptyState = category.categoryId == 9999;
        panel.setEmptyState(isEmptyState);

        if (!isEmptyState) {
            final ChatBgGroup group = panel.getTab(index);
            if (group != null) {
                panel.adapter.setItems(group.chatBgs);
                panel.adapter.notifyDataSetChanged();
            }
        }
    }
}
