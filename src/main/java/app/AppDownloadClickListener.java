/*
 * Handles a tap on an app row's download button. Unless the owner view is destroyed, it switches
 * the button text to the downloading label and fetches the owner's logUrl on first use, caching it
 * there. It then passes the item the row currently shows to AppDownloadStateUtil.
 */
package app;

import android.view.View;

class AppDownloadClickListener implements View.OnClickListener {
    final ExpressionListAdapter adapter;
    final ExpressionItemHolder holder;
    @Override
    public void onClick(View view) {
        if(!adapter.owner.isDestroyed()) {
            //在这里下载App应用Item
            holder.button.setText(adapter.owner.context.getString(
                    StringRes4.setting_app_recommend_downloading_text));
            if(adapter.owner.logUrl == null){
                adapter.owner.logUrl = adapter.owner.dataManager.getStateResId(
                        9999L);
            }
            AppDownloadStateUtil.handleItemClick(adapter.owner.context, holder.item,
                    adapter.owner.dataManager, adapter.owner.logUrl);
        }
    }

    AppDownloadClickListener(ExpressionListAdapter expressionListAdapter, ExpressionItemHolder expressionItemHolder) {
        this.adapter = expressionListAdapter;
        this.holder = expressionItemHolder;
    }
}
