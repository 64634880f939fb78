/*
 * Static helpers style the expression grid and its items. applyGridLayout sets the column count by
 * orientation, reduces it for a shrunken floating keyboard, and caps column width. The other
 * methods choose item backgrounds and icon tints by theme, and the light-theme tinting uses
 * createTintFilter.
 */
package app;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.util.DeviceUtil;
import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.depend.config.settings.Settings;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * 表情网格样式工具类，只包含静态方法
 *
 */
public final class GridItemStyles {

    /**
     * 设置表情网格控件的属性
     * 
     * @param gridView
     *            要设置属性的表情网格控件
     */
    public static void applyGridLayout(GridView gridView, ConfigProvider inputData) {
        Context context = gridView.getContext();
        // The column width uses this unscaled count, while the grid shows scaledCols columns.
        int numCols = getColumnCount(gridView.getContext());
        int scaledCols = scaleColumnCount(numCols, inputData);
        float columnWidthProportion = 76.67f;
        // 列宽按未缩放的列数计算
        int columnWidth = computeColumnWidth(context, numCols, columnWidthProportion);

        gridView.setNumColumns(scaledCols);
        gridView.setColumnWidth(columnWidth);
        gridView.setVerticalSpacing(context.getResources().getDimensionPixelSize(Dimens.DIP_5));
        // 均匀分配列间距
        gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        gridView.setGravity(Gravity.CENTER);
    }

    /**
     * 根据横竖屏来设置按钮排列的列数
     * 
     * @param context
     *            用于获取系统的属性
     * @return 按钮排列的列数
     */
    private static int getColumnCount(Context context) {
        boolean isLandscape = PhoneInfoUtils.isLandscape(context);
        return isLandscape ? 5 : 4;
    }

    private static int scaleColumnCount(int numCols, ConfigProvider inputData) {
        // Scaling applies only in floating mode, with one-hand mode off and a height ratio below
        // 1. For example, 4 columns at 0.8 give round(3.2) = 3.
        if (FloatKeyboardState.isFloatAvailable()
                && !Settings.isOneHandModeOn() && inputData.getHeight() < 1) {
            numCols = Math.round(numCols * inputData.getHeight());
        }
        return numCols;
    }

    /**
     * 根据列数计算表情面板按钮的宽度
     * 
     * @param context
     *            用于获取系统属性
     * @param numCols
     *            列数
     * @param widthProportion
     *            按钮的最大宽度（dp）
     * @return 真正使用的列宽
     */
    private static int computeColumnWidth(Context context, int numCols, float widthProportion) {
        int usableWidth = DisplayUtils.getScreenWidth(context);
        // The width is the smaller of an equal screen share and the dp cap. For example, a 1080 px
        // screen with 4 columns gives 270, and a 76.67 dp cap at density 3 gives 230, so 230 is
        // used.
        int realColumnWidth = usableWidth / numCols;
        int maxColumnWidth = (int) DeviceUtil.dpToPx(context, widthProportion);

        return realColumnWidth < maxColumnWidth ? realColumnWidth : maxColumnWidth;
    }

    public static void applyItemBackground(View button, LayoutAreaInfo theme) {
        if (button != null && theme != null) {
            Context context = button.getContext();
            Drawable normalDrawable = context.getResources().getDrawable(
                    DrawableResources2.doutu_item_background);

            if (normalDrawable != null) {
                // Dark themes use the plain background with any filter cleared. Light themes add a
                // pressed state whose color is replaced by the theme's selected color through
                // SRC_IN.
                if (theme.isDarkTheme()) {
                    normalDrawable.setColorFilter(null);
                    button.setBackgroundDrawable(normalDrawable);
                } else {
                    Drawable pressedDrawable = (Drawable) new ColorDrawable(context
                            .getResources()
                            .getColor(ColorRes2.doutu_item_background_pressed_color));
                    pressedDrawable.setColorFilter(
                            theme.getSelectedColor(KeyState.PRESSED_SET),
                            PorterDuff.Mode.SRC_IN);
                    // The pressed state is added only when the resource is a StateListDrawable;
                    // otherwise the drawable is set without it.
                    if (normalDrawable instanceof StateListDrawable) {
                        StateListDrawable item = (StateListDrawable) normalDrawable;
                        item.addState(new int[] {
                                android.R.attr.state_pressed
                        }, pressedDrawable);
                    }
                    button.setBackgroundDrawable(normalDrawable);
                }
            }
        }
    }

    public static void applyImageTint(ImageView imageView, int drawableId,
            LayoutAreaInfo theme) {
        if (imageView != null && theme != null) {
            // Dark themes let the theme load the icon. Light themes tint the resource with the
            // getKeyWidth(KeyState.NORMAL_SET) value, used as a color.
            if (theme.isDarkTheme()) {
                theme.loadIcon(imageView.getContext(), imageView, drawableId);
            } else {
                Drawable small = imageView.getContext().getResources().getDrawable(drawableId);
                if (small != null) {
                    int color = theme
                            .getKeyWidth(KeyState.NORMAL_SET);
                    small.setColorFilter(createTintFilter(color));
                    imageView.setImageDrawable(small);
                }
            }
        }
    }

    /**
     * The RGB rows have zero factors and take the color's channels as offsets, and the alpha row
     * keeps source alpha. Every pixel therefore becomes the given RGB with its own alpha. For
     * example, 0xFF3366 turns each pixel into (255,51,102), and the color's own alpha is ignored.
     */
    public static ColorMatrixColorFilter createTintFilter(int color) {
        ColorMatrix cm = new ColorMatrix();
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        float[] array = {
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 0, 0,
                0, 0, 0, 1, 0
        };
        array[4] = red;
        array[9] = green;
        array[14] = blue;
        cm.set(array);
        ColorMatrixColorFilter result = new ColorMatrixColorFilter(cm);
        return result;
    }
}
