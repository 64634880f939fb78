package app;

import android.view.View;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.inputmethod.plugin.constant.PluginID;
import com.iflytek.inputmethod.plugin.view.PluginDetailActivity;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

/**
 * The text translate detail page's "add to candidate bar" row: selects the translate entry of the
 * user's custom candidate bar and saves the bar.
 */
public class TranslateCandClickListener implements View.OnClickListener, OnSimpleFinishListener<CustomCandList> {
    final PluginDetailActivity activity;

    public TranslateCandClickListener(PluginDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If the provider or its custom candidate store is absent, the click does nothing.
        DataProvider provider = PluginDetailActivity.getDataProvider(this.activity);
        if (provider != null && provider.getCustomCand() != null) {
            // This listener receives the loaded list in onFinish.
            provider.getCustomCand().load(this);
        }
    }

    @Override
    public void onFinish(CustomCandList list) {
        if (list == null) {
            return;
        }
        // If no entry matches, nothing is saved and no toast shows.
        for (int i = 0; i < list.getItemCount(); i++) {
            CustomCandEntry entry = list.getItem(i);
            // Only the first entry with the text translate plugin id is changed; it is enabled and
            // selected before saving.
            if (entry != null && PluginID.PLUGIN_ID_TEXT_TRANSLATE.equals(entry.getPluginId())) {
                entry.setEnabled(true);
                entry.setSelected(true);
                // The provider is fetched again here. If it is gone now, the change is not saved,
                // but the toast still shows.
                DataProvider provider = PluginDetailActivity.getDataProvider(this.activity);
                if (provider != null && provider.getCustomCand() != null) {
                    provider.getCustomCand().update(list, null);
                }
                ToastUtils.show(this.activity, GreetingsStrings.text_translate_add_to_custom_cand, false);
                return;
            }
        }
    }
}
