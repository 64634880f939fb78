/*
 * Holds the content TextView of one SMS list row, looked up once when the holder is created.
 */
package app;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class TextViewHolder extends RecyclerView.ViewHolder {
    TextView textView;
    TextViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(ViewIds.greetings_classify_detail_gridview_item_tvContent);
    }
}
