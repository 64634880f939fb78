/*
 * RecyclerView adapter for a list of skin styles that also serves as the SkinStyleListener for its
 * own view holders. Clicks flow from a holder to the adapter and then to the outer listener. Each
 * holder created here is added as an observer, and applyStyle passes the new selection to that
 * observable so holders can redraw their marks. The adapter keeps its own copy of the list and
 * tracks the selected item by reference.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.mvp.observer.SimpleObservable;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class SkinStyleAdapter extends RecyclerView.Adapter implements SkinStyleListener {
    private Context context;
    private List<SkinStyleItem> styles;
    private SkinStyleItem selectedStyle;
    private SkinStyleListener listener;
    private LayoutInflater inflater;
    private Observable observable;

    public SkinStyleAdapter(Context context, SkinStyleListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A private list: setStyles copies items in, so later changes to the caller's list are not
        // seen.
        this.styles = new ArrayList<>();
        this.listener = listener;
        this.observable = new SimpleObservable();
    }

    public SkinStyleViewHolder createStyleViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(LayoutRes4.item_skin_key_style, parent, false);
        SkinStyleViewHolder holder = new SkinStyleViewHolder(view, this);
        // Observers are only ever added here, so every holder created so far, including recycled
        // ones, takes part in selection updates.
        this.observable.addObserver(holder);
        return holder;
    }

    /**
     * A null list leaves the contents unchanged. The first item with dbId -1 becomes the
     * selection; if none has it, the previous selection stays. No change notification is sent, so
     * callers must refresh the view themselves.
     */
    public void setStyles(List<SkinStyleItem> list) {
        if (list != null) {
            this.styles.clear();
            this.styles.addAll(list);
            int size = this.styles.size();
            for(int i = 0; i < size; ++i) {
                SkinStyleItem style = this.getStyle(i);
                if (style != null && style.getDbId() == -1) {
                    this.selectedStyle = style;
                    break;
                }
            }
        }
    }

    public void bindStyleViewHolder(SkinStyleViewHolder holder, int position) {
        if (holder != null) {
            SkinStyleItem style = this.getStyle(position);
            if (style != null) {
                // Selection is by identity, so an equal but distinct object from a later setStyles
                // is not marked.
                boolean selected = this.selectedStyle == style;
                holder.bind(position, style, selected);
            }
        }
    }

    /**
     * Out-of-range positions give null, which makes bind, applyStyle and shareStyle do nothing.
     */
    public SkinStyleItem getStyle(int position) {
        return position < this.styles.size() && position >= 0 ? this.styles.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.styles.size();
    }

    @Override
    public void loadStyle(int position, SkinLoadListener loadListener) {
        if (this.listener != null) {
            this.listener.loadStyle(position, loadListener);
        }

    }

    /**
     * The selection is recorded and broadcast before forwarding. An invalid position or a missing
     * listener skips all three steps, so the mark does not move.
     */
    @Override
    public void applyStyle(int position) {
        SkinStyleItem style = this.getStyle(position);
        if (style != null && this.listener != null) {
            this.selectedStyle = style;
            this.observable.notifyObservers(this.selectedStyle);
            this.listener.applyStyle(position);
        }

    }

    /**
     * Only locked styles are forwarded for sharing; calls for unlocked ones stop here.
     */
    @Override
    public void shareStyle(int position, SharePopupWindow$IShareListener shareListener) {
        SkinStyleItem style = this.getStyle(position);
        if (style != null && style.isLocked() && this.listener != null) {
            this.listener.shareStyle(position, shareListener);
        }

    }

    /**
     * The cast holds because onCreateViewHolder returns only SkinStyleViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindStyleViewHolder((SkinStyleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createStyleViewHolder(parent, viewType);
    }
}
