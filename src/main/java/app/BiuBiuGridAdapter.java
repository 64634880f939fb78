/*
 * Fills a grid with second-level categories, each cell showing a name and a lock icon, and gives
 * each cell click and long-click listeners that work on this adapter's shared state. A click hands
 * the category to GridItemClickListener. A long click logs and opens a popup, built once, that
 * previews the category's current value and offers next and send buttons. The popup text view and
 * the item listener are package-visible so the helper listener classes can read and update them.
 * Logging is skipped until setFirstCategory has been given a category.
 */
package app;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuFirstCategory;
import com.iflytek.inputmethod.depend.input.biubiu.BiuBiuSecordCategory;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuGridItemClick;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiuViewCallBack;

import java.util.Collections;
import java.util.List;

public class BiuBiuGridAdapter extends BaseAdapter {
    private Context context;

    /**
     * Stays null until a non-null list reaches setCategories; getCount reports 0 meanwhile.
     */
    private List<BiuBiuSecordCategory> categories;
    /**
     * Its name goes into every stat log key; while null, logClick logs nothing.
     */
    private BiuBiuFirstCategory firstCategory;
    /**
     * Package-visible so the click, long-click, send and dismiss listeners can call it; may be
     * null.
     */
    IBiuBiuGridItemClick gridItemClickListener;

    // 长按 弹窗
    private PopupWindow popupWindow;

    private TextView titleView;
    /**
     * Package-visible so NextValueListener and SendClickListener can read and replace the
     * previewed value; exists only after initPopupWindow has run.
     */
    TextView contentView;
    private Button nextButton;
    private Button sendButton;
    /**
     * Reused across logClick calls and cleared before each key is built.
     */
    private StringBuilder logBuilder;

    /**
     * Right edge the popup's x position is clamped to; 0 when no callback was given.
     */
    private int inputWidth;
    /**
     * Anchor for the popup and origin for its coordinates; while null the popup is never shown.
     */
    private View inputView;

    /**
     * Input view and width are read once here, so later changes on the callback side are not seen.
     */
    public BiuBiuGridAdapter(Context context, IBiuBiuViewCallBack callBack) {
        this.context = context;
        if (callBack != null) {
            inputView = callBack.getInputView();
            inputWidth = callBack.getInputWidth();
        }
    }

    public void setCategories(List<BiuBiuSecordCategory> categories) {
        // A null list is ignored and the previous list is kept.
        if (categories != null)
            this.categories = categories;
    }

    public void setFirstCategory(BiuBiuFirstCategory firstCategory) {
        this.firstCategory = firstCategory;
    }

    public void setGridItemClickListener(IBiuBiuGridItemClick listener) {
        gridItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GridItemHolder holder;
        // A recycled cell reuses the holder from its tag; only a new cell is inflated and tagged.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutRes3.biubiu_menu_gridview_item, null);
            holder = new GridItemHolder((TextView) view.findViewById(ViewIds.biubiu_grid_item_name), (ImageView) view.findViewById(ViewIds.biubiu_grid_item_iv));
            view.setTag(holder);
        } else {
            holder = (GridItemHolder) view.getTag();
        }
        BiuBiuSecordCategory category = categories.get(i);
        // A null category leaves a recycled cell's old text, color and listeners unchanged, and an
        // empty name keeps its old text.
        if (category != null) {
            if (!TextUtils.isEmpty(category.getName()))
                holder.nameView.setText(category.getName());
            if (category.isLock()) {
                holder.iconView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.biubiu_grid_tv_lock));
            } else {
                holder.iconView.setVisibility(View.GONE);
                holder.nameView.setTextColor(context.getResources().getColor(ColorRes2.doutu_tag_text_color));
            }
            // Listeners are rebuilt on every bind so a recycled cell acts on its current category.
            view.setOnClickListener(new GridItemClickListener(this, category));
            // The position is stored as the view id; GridItemLongClickListener passes it back to
            // showLongClickPopup to find the category.
            view.setId(i);
            // 横屏浮动时不支持长按
            if (!(FloatKeyboardState.isFloatAvailable() || category.isLock())
                    && !PhoneInfoUtils.isLandscapeImmediate(context)) {
                view.setOnLongClickListener(new GridItemLongClickListener(this, category));
            } else {
                view.setOnLongClickListener(null);
            }
        }
        return view;
    }

    final void showLongClickPopup(int viewId, int vX, int vY, int viewWidth) {
        if (popupWindow == null)
            initPopupWindow();

        // Adds the input view's window offset to the cell's window position; without an input view
        // the cell position is used as is.
        if (inputView != null) {
            int[] location = new int[2];
            inputView.getLocationInWindow(location);
            vX += location[0];
            vY += location[1];
        }

        // 更新窗体文字
        updatePopupContent(viewId);

        int popupWidth = context.getResources().getDimensionPixelOffset(
                Dimens.biubiu_longcilck_popup_window_width);
        // popupWindow x轴偏移量，先定位到相对父控件的中心，再减去窗体的一半宽度，达到居中
        int popupX = vX + viewWidth / 2 - popupWidth / 2;
        // Keeps x within 0 to inputWidth - popupWidth; with inputWidth 300 and popupWidth 200, an
        // x of 150 becomes 100 and -20 becomes 0.
        if (popupX < 0)
            popupX = 0;
        else if (popupX > inputWidth - popupWidth)
            popupX = inputWidth - popupWidth;

        //popupWindow 的高度 加上偏移量
        int popupY = vY - context.getResources().getDimensionPixelOffset(
                Dimens.biubiu_longcilck_popup_window_height)
                - context.getResources().getDimensionPixelOffset(
                Dimens.biubiu_longcilck_popup_window_y_offset);
        // Shows only while the input view is on screen and its window token is alive, so the popup
        // is never attached to a window that is gone; showPopupWindow is reported only when it was
        // shown.
        if (popupWindow != null && inputView != null && inputView.isShown() && inputView.getWindowToken() != null && inputView.getWindowToken().isBinderAlive()) {
            popupWindow.showAtLocation(inputView, Gravity.TOP | Gravity.LEFT, popupX, popupY);
            if (gridItemClickListener != null)
                gridItemClickListener.showPopupWindow();
        }
    }

    /**
     * Built once: touchable, non-focusable, closed by outside touches, not clipped to the window,
     * and its dismissal forwarded through PopupDismissListener.
     */
    private void initPopupWindow() {
        popupWindow = new FixedPopupWindow(context);
        popupWindow.setWidth(context.getResources().getDimensionPixelOffset(Dimens.biubiu_longcilck_popup_window_width));
        popupWindow.setHeight(context.getResources().getDimensionPixelOffset(Dimens.biubiu_longcilck_popup_window_height));
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(ColorRes2.popup_window_bg_white)));
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        View content = LayoutInflater.from(context).inflate(LayoutRes3.biubiu_longclick_window_layout, null);
        titleView = (TextView) content.findViewById(ViewIds.biubiu_popwindow_title);
        contentView = (TextView) content.findViewById(ViewIds.biubiu_popwindow_content);
        nextButton = (Button) content.findViewById(ViewIds.biubiu_popwindow_next);
        sendButton = (Button) content.findViewById(ViewIds.biubiu_popwindow_send);

        popupWindow.setContentView(content);
    }

    /**
     * An out-of-range index or null category leaves the previous content; with null or empty
     * values the title changes while the value text and the next and send buttons still belong to
     * the previous category.
     */
    private void updatePopupContent(int index) {
        if (categories != null && index < categories.size()) {
            final BiuBiuSecordCategory category = categories.get(index);
            if (category != null) {
                titleView.setText(category.getName());
                if (category.getValues() != null && !category.getValues().isEmpty()) {
                    bindValue(contentView, category);

                    nextButton.setOnClickListener(new NextValueListener(this, category));

                    sendButton.setOnClickListener(new SendClickListener(this, category));
                }
            }
        }
    }

    public void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    /**
     * Builds prefix + first category name + "_" + category name, e.g. "BR_" with "Fun" and "Greet"
     * gives BR_Fun_Greet, and counts it once.
     */
    void logClick(String logPrefix, String categoryName) {
        if (firstCategory != null) {
            if (logBuilder == null)
                logBuilder = new StringBuilder();
            logBuilder.setLength(0);
            logBuilder.append(logPrefix).append(firstCategory.getName()).append("_").append(categoryName);
            LogAgent.collectStatLog(logBuilder.toString(), 1);
        }
    }

    /**
     * Shows the value at index modulo value count, e.g. index 7 with 3 values shows value 1. When
     * the cycle restarts at 0 and the order equals 1, the category's own list is shuffled in place
     * first, so every listener then sees the new order. An empty value keeps the old text.
     */
    void bindValue(TextView view, BiuBiuSecordCategory category) {
        // 判断是否需要乱序排列
        int innerIndex = category.getIndex() % category.getValues().size();
        if (innerIndex == 0 && category.getOrder() == 1) {
            Collections.shuffle(category.getValues());
        }

        String content = (String) category.getValues().get(innerIndex);
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
    }

}
