/*
 * Handles the confirm click of a plugin operation dialog, whichever button was pressed. It
 * compares the row's summary plugin id with five fixed ids and sends each match to its own confirm
 * method on PluginActivity. Any other id goes to the general confirmPluginOperation with the row.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class PluginOperationDialogListener implements DialogInterface.OnClickListener {
    final PluginActivity activity;
    final PluginListItem item;

    public PluginOperationDialogListener(PluginActivity activity, PluginListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // String.equals is case-sensitive, so an id must match these constants exactly, including
        // letter case. getSummary supplies the net summary's id for updated local rows.
        if ("08734f88-c932-11e4-8830-0800200c9a66".equals(this.item.getSummary().mPluginId)) {
            PluginActivity.confirmPlugin08734f88(this.activity);
        } else if ("7409B1E8-E141-D99B-F6E9-B155506E2D20".equals(this.item.getSummary().mPluginId)) {
            PluginActivity.confirmPlugin7409b1e8(this.activity);
        } else if ("3d352a50-29f9-416c-ab38-a629df8cc2de".equals(this.item.getSummary().mPluginId)) {
            PluginActivity.confirmPlugin3d352a50(this.activity);
        } else if ("49bbe4d3-87b1-4c56-940a-628f1c4a4c58".equals(this.item.getSummary().mPluginId)) {
            PluginActivity.confirmPlugin49bbe4d3(this.activity);
        } else if ("9c6e012d-4f35-4d66-a557-e6964b20c205".equals(this.item.getSummary().mPluginId)) {
            PluginActivity.confirmPlugin9c6e012d(this.activity);
        } else {
            PluginActivity.confirmPluginOperation(this.activity, this.item);
        }
    }
}
