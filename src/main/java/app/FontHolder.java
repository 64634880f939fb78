/*
 * Runs the font tab: a six-column grid of font styles, a color picker, and a brightness picker
 * whose gradient follows the chosen color. Grid callbacks arrive from the adapter as positions,
 * are resolved with adapter.getStyle and are forwarded to the FontSelectListener. A color pick
 * reaches updateColors through ColorPickListener, which rebuilds the brightness gradient. A
 * brightness pick reaches the listener through BrightnessPickListener.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.view.window.SharePopupWindow;
import com.iflytek.inputmethod.common.view.window.SharePopupWindow$IShareListener;
import com.iflytek.inputmethod.setting.view.tab.skin.view.userdefine.previewview.ColorPickerView;

import java.util.List;

/**
 * 设置-皮肤-自定义-字体设置
 */
public class FontHolder extends TabPanel implements SkinStyleListener {

    Context context;
    private RecyclerView recyclerView;
    private SkinStyleAdapter adapter;
    /**
     * Package-visible because BrightnessPickListener reads it; it may be null, and every use
     * checks for that.
     */
    FontSelectListener listener;
    private ColorPickerView brightnessPicker;
    private ColorPickerView colorPicker;
    /**
     * Reused buffer for updateColors; it is created on the first call, which happens during
     * construction.
     */
    private float[] hsv;

    public FontHolder(View tabView, FontSelectListener listener) {
        super(tabView);
        this.listener = listener;
        context = tabView.getContext();

        recyclerView = view.findViewById(R.id.rv_choose_font);
        colorPicker = view.findViewById(R.id.sb_color_picker);
        brightnessPicker = view.findViewById(R.id.sb_bright_picker);

        initRecyclerView();
        initPickers();
    }

    private void initPickers() {
        // Brightness starts at the middle, for example 50 when the maximum is 100. The starting
        // values are set before the listeners below are attached, so this class does not forward
        // them.
        brightnessPicker.setProgress(brightnessPicker.getMaxProgress()/2);
        updateColors(colorPicker.getCurrentColor());

        colorPicker.setPickerColorChangedListener(new ColorPickListener(this));
        brightnessPicker.setPickerColorChangedListener(new BrightnessPickListener(this));
    }

    /**
     * Builds a black, color, white gradient for the brightness picker from the color's hue. Value
     * 0 gives the black end, and value 1 with saturation 0 gives the white end, while the color
     * itself stays in the middle.
     */
    void updateColors(int color) {
        if (hsv == null) {
            hsv = new float[3];
        }
        // colorToHSV overwrites all three entries, so the saturation and value changed by an
        // earlier call do not carry over.
        Color.colorToHSV(color, hsv);
        hsv[2] = 0f;
        int black = Color.HSVToColor(hsv);
        hsv[2] = 1f;
        hsv[1] = 0f;
        int white = Color.HSVToColor(hsv);
        brightnessPicker.setColors(black, color, white);
    }

    private void initRecyclerView() {
        recyclerView = view.findViewById(R.id.rv_choose_font);
        adapter = new SkinStyleAdapter(context, this);
        recyclerView.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new FontItemDecoration(this));
    }

    public void setFontList(List<SkinStyleItem> list) {
        // A null or empty list keeps the current fonts.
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
            listener.onFontSelected(style);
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
