package app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

/**
 * Opens the detail page for type 0 items and starts a download for every other type.
 */
class ExpressionItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final ExpressionClassifyPage page;

    ExpressionItemClickListener(ExpressionClassifyPage expressionclassifypage)
    {
        page = expressionclassifypage;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The row id is used, not the position, so banner headers are skipped because they return
        // a negative id. This assumes the adapter ids are indexes into netItems.
        int i1 = (int)l;
        // This throws a NullPointerException if netItems has not been loaded yet.
        if (i1 < 0 || i1 >= page.netItems.size())
            return;
        NetExpressionInfoItem netexpressioninfoitem = (NetExpressionInfoItem)page.netItems.get(i1);
        if (netexpressioninfoitem != null)
            if (netexpressioninfoitem.mType == 0)
            {
                Intent intent = new Intent();
                intent.putExtra("Expression_ItemId", String.valueOf(i1));
                intent.putExtra("Expression_Summary", netexpressioninfoitem.toJson().toString());
                // The detail page receives the 1/2/3 install state computed by getItemState.
                intent.putExtra("exp_state", page.getItemState(netexpressioninfoitem));
                intent.putExtra("logurl", page.statUrl);
                page.navigator.switchTo(6912, 1, intent);
            } else
            {
                page.startItemDownload(netexpressioninfoitem);
            }
    }
}
