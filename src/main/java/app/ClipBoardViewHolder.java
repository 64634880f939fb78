/*
 * Caches one clipboard row's child views so the adapter can rebind recycled rows without searching
 * the view tree.
 */
package app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class ClipBoardViewHolder {
    final ClipBoardListAdapter adapter;
    /**
     * 数据内容
     */
    public TextView content;
    public LinearLayout layout;
    public View spaceView ;

    ClipBoardViewHolder(ClipBoardListAdapter clipBoardListAdapter) {
        this.adapter = clipBoardListAdapter;
    }

}
