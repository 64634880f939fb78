/*
 * Holds one list row's views together with its bound NetExpressionInfoItem. The click listener
 * reads item when the click happens.
 */
package app;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;

class ExpressionItemHolder {
    final ExpressionListAdapter owner;
    ImageView thumbnail;
    TextView nameView;
    TextView descView;
    Button button;
    ImageButton imageButton;
    NetExpressionInfoItem item;

    ExpressionItemHolder(ExpressionListAdapter owner) {
        this.owner = owner;
    }
}
