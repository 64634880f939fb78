/*
 * Handles a tap on a package row: a package with mType 0 opens its detail page with its summary,
 * install state and statistics URL in the intent, and any other type starts its download directly.
 */
package app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

class ExpressionItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ExpressionClassifyPage page;

    ExpressionItemClickListener(ExpressionClassifyPage classifyPage)
    {
        page = classifyPage;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Uses id instead of position since position also counts the banner header; header and
        // footer rows get id -1, which the range check rejects.
        int index = (int)id;
        if (index < 0 || index >= page.netItems.size())
            return;
        NetExpressionInfoItem item = page.netItems.get(index);
        if (item != null)
            if (item.mType == 0)
            {
                Intent intent = new Intent();
                intent.putExtra("Expression_ItemId", item.mId);
                intent.putExtra("Expression_Summary", item.toJson().toString());
                intent.putExtra("exp_state", page.getItemState(item));
                intent.putExtra("logurl", page.statUrl);
                page.navigator.switchTo(6912, 1, intent);
            } else
            {
                page.startItemDownload(item);
            }
    }
}
