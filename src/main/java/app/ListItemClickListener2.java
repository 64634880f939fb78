/*
 * Handles taps on list rows. Expression packages open their detail view through the host, while
 * app rows go to download handling. The row is located through the adapter id rather than pos.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

class ListItemClickListener2 implements AdapterView.OnItemClickListener {
    final ExpressionRecommendView owner;
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // The id equals the item index because ExpressionListAdapter returns the position as id,
        // while pos also counts the banner header; a header tap gives a negative id and is
        // ignored.
        int i = (int)id;
        // The upper check keeps i below size, so items.get stays within range.
        if(i >= 0 && i < owner.items.size()){
            NetExpressionInfoItem info = owner.items.get(i);
            if(info != null){
                // Fetched once and cached on the owner, shared with AppDownloadClickListener.
                if(owner.logUrl == null){
                    owner.logUrl = owner.dataManager.getStateResId(9999L);
                }
                // Package rows pass their id, JSON summary, current install state and log url to
                // view 6912.
                if(info.mType == 0){
                    Intent intent = new Intent();
                    intent.putExtra("Expression_ItemId", info.mId);
                    intent.putExtra("Expression_Summary", info.toJson().toString());
                    intent.putExtra("exp_state", owner.getItemState(info));
                    intent.putExtra("logurl", owner.logUrl);
                    owner.host.switchTo(6912, 1, intent);
                }else{
                    // Other types skip download handling once the view is destroyed.
                    if(!owner.isDestroyed()){
                        AppDownloadStateUtil.handleItemClick(owner.context, info, owner.dataManager,
                                owner.logUrl);
                    }
                }
            }
        }
    }

    ListItemClickListener2(ExpressionRecommendView view) {
        this.owner = view;
    }
}
