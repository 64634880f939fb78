/*
 * Click handler for the search button that SkinSettingTab builds. It logs an operation event and
 * then opens SkinSearchActivity with the tab's context.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.setting.view.tab.skin.view.search.SkinSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final SkinSettingTab tab;

    SearchClickListener(SkinSettingTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        LogAgent.collectOpLog("FT59001");
        tab.context.startActivity(new Intent(tab.context, SkinSearchActivity.class));
    }
}
