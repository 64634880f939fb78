/*
 * Runs the style tab: a six-column grid of keyboard styles, a seek bar for key alpha and a
 * tappable space-text field. Grid callbacks arrive from the adapter as positions, are resolved
 * with adapter.getStyle and are forwarded to the StyleSelectListener. The helper classes read the
 * package-visible fields context, listener, keyboardPopup and spaceText. The alpha seek bar
 * reports through AlphaSeekListener, and taps on the text field go through SpaceClickListener.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;

import java.util.List;

/**
 * 设置-皮肤-自定义-风格
 */
public class StyleHolder extends TabPanel implements SkinStyleListener {

    Context context;
    private RecyclerView recyclerView;
    private SkinStyleAdapter adapter;
    /**
     * May be null; the methods here and AlphaSeekListener check it before use.
     */
    StyleSelectListener listener;

    private SeekBar seekBar;
    /**
     * Null until the first tap on spaceText, when SpaceClickListener calls initKeyboardPopup.
     */
    SpaceEditPopup keyboardPopup;
    TextView spaceText;

    public StyleHolder(View tabView, StyleSelectListener listener) {
        super(tabView);
        this.listener = listener;
        this.context = tabView.getContext();
        recyclerView = tabView.findViewById(R.id.rv_choose_style);
        seekBar = tabView.findViewById(R.id.sb_keyboard_alpha);
        spaceText = tabView.findViewById(R.id.tv_space_text_input);

        initStyleList();
        bindSeekBar();
        bindTextListeners();
    }

    private void bindTextListeners() {
        spaceText.setOnClickListener(new SpaceClickListener(this));
        spaceText.addTextChangedListener(new SpaceTextWatcher(this));
    }

    /**
     * Gives the popup a SpaceTextCallback, so text the popup passes to that callback is written
     * into spaceText.
     */
    final void initKeyboardPopup() {
        keyboardPopup = new SpaceEditPopup(context, view, new SpaceTextCallback(this));
    }

    private void bindSeekBar() {
        seekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
    }

    private void initStyleList() {
        adapter = new SkinStyleAdapter(context, this);
        recyclerView.setAdapter(adapter);

        // Six columns, matched by the divisor in StyleItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StyleItemDecoration(this));
    }

    public void setStyleList(List<SkinStyleItem> list) {
        // A null or empty list is ignored, and the current styles stay.
        if (list != null && !list.isEmpty()) {
            adapter.setStyles(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isSelectable() {
        return adapter.getItemCount() == 0;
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
            listener.onStyleSelected(style);
        }
    }

    @Override
    public void shareStyle(int position, SharePopupWindow$IShareListener listener) {
        if (this.listener != null) {
            SkinStyleItem style = adapter.getStyle(position);
            this.listener.canShareStyle(style, listener);
        }
    }

}
