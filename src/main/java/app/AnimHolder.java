/*
 * Shows the keyboard animation choices as a six-column grid and turns the adapter's position-based
 * callbacks into style-item calls on the animation listener. The adapter is built with this panel
 * as its SkinStyleListener, so load, apply and share requests arrive here as positions. Each
 * position is resolved through adapter.getStyle and then passed on. setAnimList fills the adapter,
 * and AnimItemDecoration reads the context field to size the gaps.
 */
package app;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

import java.util.List;

/**
 * 设置-皮肤-自定义-动画
 */
public class AnimHolder extends TabPanel implements SkinStyleListener {

    /**
     * Package-visible so that AnimItemDecoration can convert its spacing with it.
     */
    Context context;
    private RecyclerView recyclerView;
    private SkinStyleAdapter adapter;
    private AnimSelectListener listener;

    public AnimHolder(View tabView, AnimSelectListener listener) {
        super(tabView);
        this.listener = listener;
        this.context = tabView.getContext();
        recyclerView = tabView.findViewById(R.id.rv_choose_anim);

        initAnimList();
    }

    private void initAnimList() {
        adapter = new SkinStyleAdapter(context, this);
        recyclerView.setAdapter(adapter);

        // Six columns; AnimItemDecoration divides its spacing by the same six, so both numbers
        // must change together.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new AnimItemDecoration(this));
    }

    public void setAnimList(List<SkinStyleItem> list) {
        // A null or empty list leaves the current items and the grid untouched.
        if (list != null && !list.isEmpty()) {
            adapter.setStyles(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadStyle(int position, SkinLoadListener listener) {
        if (this.listener != null) {
            SkinStyleItem style = adapter.getStyle(position);
            this.listener.loadStyle(style, listener);
        }
    }

    @Override
    public void applyStyle(int position) {
        if (listener != null) {
            SkinStyleItem style = adapter.getStyle(position);
            listener.onAnimSelected(style);
        }
    }

    @Override
    public void shareStyle(int position, SharePopupWindow$IShareListener listener) {
        if (this.listener != null) {
            SkinStyleItem style = adapter.getStyle(position);
            this.listener.canShareStyle(style, listener);
        }
    }

    @Override
    public boolean isSelectable() {
        return adapter.getItemCount() == 0;
    }

}
