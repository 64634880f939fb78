/*
 * Contract for a special row kind in SectionAdapter: it claims positions, builds and binds its own
 * holder, hears attach and detach, and supplies offsets and drawing to SectionDecoration.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface SectionItem {

    int getViewType();

    RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    void bindViewHolder(RecyclerView.ViewHolder holder, int position);

    boolean isForPosition(int position);

    int getItemCount();

    void onViewAttached(RecyclerView.ViewHolder holder);

    void onViewDetached(RecyclerView.ViewHolder holder);

    void getItemOffsets(Rect outRect, View view, RecyclerView parent);

    void drawDecoration(Canvas canvas, RecyclerView parent, View view);
}
