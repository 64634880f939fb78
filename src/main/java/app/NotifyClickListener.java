/*
 * Records an operation-log event when the notify-me button is tapped; the click does nothing else.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.datacollect.LogAgent;

class NotifyClickListener implements View.OnClickListener {
    final ChatBgPanel panel;

    NotifyClickListener(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        LogAgent.collectOpLog("FT11109");
    }
}
