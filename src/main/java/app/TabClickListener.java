/*
 * Switches tabs on the DIY page. It marks only the clicked button as selected and shows only the
 * matching panel. For a selectable panel at index 1 to 3 it shows the loading view and starts a
 * list load, and the callback hides the view again. Every click is logged with an action name.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

class TabClickListener implements View.OnClickListener {
    final SkinDiyPage page;

    TabClickListener(SkinDiyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.setLoadingVisible(false);
        // If v matches no button, index stays 0: the first panel is shown while all buttons end up
        // deselected.
        int index = 0;
        for (int i = 0; i < page.tabButtons.length; i++) {
            if (page.tabButtons[i] == v) {
                index = i;
            }
            page.tabButtons[i].setSelected(page.tabButtons[i] == v);
        }
        for (int i = 0; i < page.panels.length; i++) {
            int visibility = (i == index? View.VISIBLE : View.GONE);
            page.panels[i].view.setVisibility(visibility);
        }
        // TabPanel's base isSelectable returns false, so only panels that override it start a
        // load.
        if (page.panels[index].isSelectable() && page.presenter != null) {
            if (index == 1) {
                page.setLoadingVisible(true);
                page.presenter.loadKeyItems(page.styleCallback);
            } else if (index == 2) {
                page.setLoadingVisible(true);
                page.presenter.loadAnimItems(page.fontCallback);
            } else if (index == 3) {
                page.setLoadingVisible(true);
                page.presenter.loadFontItems(page.animCallback);
            }
        }

        // Index 1 logs "btn", index 2 logs "amt", and indexes 0 and 3 both log "bg".
        String action = (index == 1 ? "btn" :
                (index == 2 ? "amt" : "bg"));
        Map<String, String> map = new HashMap<>();
        map.put("opcode", "FT57010");
        map.put("d_act", action);
        LogAgent.collectOpLog(map);
    }
}
