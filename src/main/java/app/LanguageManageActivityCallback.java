/*
 * Receives language-list events and applies them to a LanguageManageActivity's adapter and helper.
 * Data, network, language-change and install events are wrapped in task objects and posted with
 * runOnUiThread, so they may be delivered from any thread. onRefresh and release instead toggle
 * the adapter's network-state display directly on the calling thread, with false and true
 * respectively.
 */
package app;

import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.input.view.language.view.LanguageManageActivity;

import java.util.HashMap;

public class LanguageManageActivityCallback implements LanguageListListener{

    final LanguageManageActivity activity;

    public LanguageManageActivityCallback(LanguageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateData(HashMap map) {
        activity.runOnUiThread(new UpdateDataTask(this,map));
    }

    @Override
    public void setNetworkState(boolean changeFlag) {
        // The network flag becomes the task's installed value, which the helper receives as the
        // installed-other-language state.
        activity.runOnUiThread(new UpdateInstalledStateTask(this,changeFlag));
    }

    @Override
    public void onRefresh() {
        LanguageManageActivity.getLanguageManageAdapter(activity).showNetworkState(false);
    }

    @Override
    public void release() {
        LanguageManageActivity.getLanguageManageAdapter(activity).showNetworkState(true);
    }

    @Override
    public void onLanguageChanged(LanguageInfo languageInfo) {
        activity.runOnUiThread(new UpdateLanguageTask(this,languageInfo));
    }

    @Override
    public void onLanguageInstalled(String tag, LanguageInfo data, int state) {
        // The install state is stored in the task's position field and passed as the adapter's
        // third argument.
        activity.runOnUiThread(new UpdateLanguageItemTask(this,tag, data,  state));
    }
}
