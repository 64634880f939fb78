/*
 * Download callback for the plugin list page. Each event that is handled must arrive on the UI
 * thread, or an IllegalThreadStateException is thrown. Each callback looks for the first displayed
 * item that is net-only or a locally updated item whose net download URL equals the event URL. It
 * updates that item's state and redraws only if the adapter is currently showing the display list.
 * Progress events are ignored.
 */
package app;

import com.iflytek.common.util.system.ThreadUtils;
import com.iflytek.inputmethod.depend.download.DownloadTaskCallBack;
import com.iflytek.inputmethod.depend.download.entity.DownloadObserverInfo;
import com.iflytek.inputmethod.plugin.PluginUtils;
import com.iflytek.inputmethod.plugin.data.PluginData;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class PluginDownloadObserver extends DownloadTaskCallBack {
    final PluginActivity activity;

    public PluginDownloadObserver(PluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(DownloadObserverInfo downloadObserverInfo) {
        String downloadUrl;
        // The items and adapter changed below are the ones the UI reads, so off-thread calls are
        // refused.
        if (!ThreadUtils.isUiThread()) {
            throw new IllegalThreadStateException("only the ui thread can do this.");
        }

        downloadUrl = downloadObserverInfo.getUrl();
        // The emptiness test is on all items, while the search below runs over the displayed
        // items.
        if (PluginActivity.getAllPluginItems(this.activity).isEmpty() || downloadUrl == null) {
            return;
        }
        int i = 0;
        while (i < PluginActivity.getDisplayPluginItems(this.activity).size()) {
            PluginListItem pluginItem = PluginActivity.getDisplayPluginItems(this.activity).get(i);
            // Local items without a net update have a null net summary. The first condition
            // short-circuits, so getNetSummary is never dereferenced for them.
            if ((!pluginItem.isLocal() || pluginItem.isNetUpdated()) && pluginItem.getNetSummary().mDownloadUrl.equals(downloadUrl)) {
                int newState;
                int state = downloadObserverInfo.getStatus();
                newState = pluginItem.getState();

                // Status becomes item state as follows: 1 to 3 give 1, 4 gives 5, 5 gives 2 and 6
                // gives 3. Any other status, such as 7, keeps the current state but still redraws.
                // For example, status 5 sets the item to 2.
                switch (state) {
                    case 1:
                    case 2:
                    case 3:
                        newState = 1;
                        break;
                    case 4:
                        newState = 5;
                        break;
                    case 5:
                        newState = 2;
                        break;
                    case 6:
                        newState = 3;
                        break;
                    // Status 8 replaces the row with a fresh local item when the manager has data
                    // for the plugin. Third-party APK plugins get state 4 instead of their derived
                    // state. This branch always returns before the setState and adapter
                    // notification below.
                    case 8:
                        if(PluginActivity.getPluginManager(this.activity)!= null){
                            PluginData pluginData = PluginActivity.getPluginManager(this.activity).getPluginData(pluginItem.getSummary().mPluginId);
                            if(pluginData != null){
                                PluginListItem newLocalItem = PluginListItem.createLocal(pluginData);
                                if(pluginItem.getSummary().isThirdApkPlugin()){
                                    newLocalItem.setState(4);
                                }
                                PluginActivity.replacePluginItem(this.activity, newLocalItem);
                            }
                        }
                        // i is reused to hold the error code. Every path after this returns, so
                        // the loop index is no longer needed.
                        i = downloadObserverInfo.getErrorCode();
                        if (i == 0) {
                            return;
                        }
                        // Error code 0 ends quietly. Code 700000 goes to onDownloadRejected. Any
                        // other code reports the failure for the plugin id and shows an error
                        // toast only while the activity is in the foreground.
                        if (i == 700000) {
                            PluginActivity.onDownloadRejected(this.activity);
                            return;
                        } else {
                            PluginActivity.onPluginDownloadFailed(this.activity, pluginItem.getSummary().mPluginId);
                            if (PluginActivity.isInForeground(this.activity)) {
                                PluginUtils.showErrorToast(this.activity, i);
                                return;
                            }
                            return;
                        }
                    default:
                        break;
                }
                pluginItem.setState(newState);
                // This is a reference comparison. When the adapter holds some other list, the item
                // still changes but no redraw is requested.
                if (PluginActivity.getPluginAdapter(this.activity).getItems() == PluginActivity.getDisplayPluginItems(this.activity)) {
                    PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            } else {
                i++;
            }
        }
    }

    @Override
    public void onRemoved(DownloadObserverInfo downloadObserverInfo) {
        String downloadUrl;
        if (!ThreadUtils.isUiThread()) {
            throw new IllegalThreadStateException("only the ui thread can do this.");
        }
        downloadUrl = downloadObserverInfo.getUrl();
        if (PluginActivity.getAllPluginItems(this.activity).isEmpty() || downloadUrl == null) {
            return;
        }
        int i = 0;
        while (i < PluginActivity.getDisplayPluginItems(this.activity).size()) {
            PluginListItem pluginItem = PluginActivity.getDisplayPluginItems(this.activity).get(i);
            if ((!pluginItem.isLocal() || pluginItem.isNetUpdated()) && pluginItem.getNetSummary().mDownloadUrl.equals(downloadUrl)) {
                // Statuses 4, 7 and 8 leave the state as it is. Any other removal resets it: a
                // local item recomputes its state from its enable state, and a net-only item
                // returns to 0.
                switch (downloadObserverInfo.getStatus()) {
                    case 4:
                    case 7:
                    case 8:
                        break;
                    default:
                        if (pluginItem.isLocal()) {
                            pluginItem.updateState();
                        } else {
                            pluginItem.setState(0);
                        }
                        break;
                }
                if (PluginActivity.getPluginAdapter(this.activity).getItems() == PluginActivity.getDisplayPluginItems(this.activity)) {
                    PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            } else {
                i++;
            }
        }
    }

    @Override
    public void onProgress(DownloadObserverInfo downloadObserverInfo) {

    }

    @Override
    public void onAdded(DownloadObserverInfo downloadObserverInfo) {
        String downloadUrl;
        if (!ThreadUtils.isUiThread()) {
            throw new IllegalThreadStateException("only the ui thread can do this.");
        }
        downloadUrl = downloadObserverInfo.getUrl();
        if (PluginActivity.getAllPluginItems(this.activity).isEmpty() || downloadUrl == null) {
            return;
        }
        int i = 0;
        while (i < PluginActivity.getDisplayPluginItems(this.activity).size()) {
            PluginListItem pluginItem = PluginActivity.getDisplayPluginItems(this.activity).get(i);
            if ((!pluginItem.isLocal() || pluginItem.isNetUpdated()) && pluginItem.getNetSummary().mDownloadUrl.equals(downloadUrl)) {
                // An added download always sets state 1, the same value that statuses 1 to 3
                // produce in onStatusChanged.
                pluginItem.setState(1);
                if (PluginActivity.getPluginAdapter(this.activity).getItems() == PluginActivity.getDisplayPluginItems(this.activity)) {
                    PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
                    return;
                }
                return;
            } else {
                i++;
            }
        }
    }
}
