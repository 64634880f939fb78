package app;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

/**
 * Shows an image preview of an expression in a non-touchable popup above the keyboard.
 * showPreviewAt derives a position from the anchor view, and showPopupWindow checks that the
 * parent window is alive, creates the popup lazily, places it, and then loads the image. In
 * floating-keyboard mode the position is converted to screen coordinates from the drag location.
 * dismissPreview hides the popup for reuse, while destroyPreview drops it so the next show builds
 * a new one.
 */
public class ExpressionPreviewHandler {

    private Context context;

    private InputView inputView;

    private PopupWindow popupWindow;

    private KeyboardLayoutProvider anchorProvider;

    private ImageView previewImage;

    private int previewWidth;
    private int previewHeight;

    private int yOffset;

    private int bottomOffset;

    /**
     * Preview size and vertical offset are read once here; bottomOffset is added to every computed
     * y.
     */
    public ExpressionPreviewHandler(Context context, InputView inputView, int bottomOffset,
            KeyboardLayoutProvider anchorProvider) {
        this.context = context;
        this.inputView = inputView;
        previewWidth = context.getResources().getDimensionPixelSize(
                Dimens.expression_preview_popup_window_width);
        previewHeight = context.getResources().getDimensionPixelSize(
                Dimens.expression_preview_popup_window_height);
        yOffset = context.getResources().getDimensionPixelSize(
                Dimens.expression_preview_popup_window_y_offset);
        this.bottomOffset = bottomOffset;
        this.anchorProvider = anchorProvider;
    }

    /**
     * 显示表情预览
     *
     * @param url
     *            图像地址
     * @param anchor
     *            锚点
     * @param loadFromAsset
     *            要加载的图片是否放置在assets文件夹下
     */
    public void showPreviewAt(String url, View anchor, boolean loadFromAsset) {
        Point position = computePreviewPoint(anchor);
        // A null point means the anchor is null or detached from a parent.
        if (position == null) {
            Logging.e("ExpressionPreviewHandler",
                    "Cannot show expression preview: invalid location to show PopupWindow");
        } else {
            if (Logging.isDebugLogging()) {
                Logging.d("ExpressionPreviewHandler",
                        "showPreviewWindow: xOffset=" + position.x + ", yOffset=" + position.y);
            }

            // BOTTOM gravity makes y the distance from the bottom edge of inputView.
            showPopupWindow(url, loadFromAsset, Gravity.BOTTOM | Gravity.LEFT, position.x,
                    position.y);
        }
    }

    public void showPopupWindow(String url, boolean loadFromAsset, int gravity, int x, int y) {
        // PopupWindow.showAtLocation needs a valid window token, so nothing is shown unless the
        // provider's content view is shown with a live token.
        if (!isParentAlive()) {
            if (Logging.isDebugLogging()) {
                Logging.e("ExpressionPreviewHandler",
                        "Cannot show expression preview: parent view of PopupWindow is not alive.");
            }
            return;
        }
        if (popupWindow == null) {
            createPopupWindow();
        }
        if (previewImage != null) {
            // Clearing the old image keeps the previous preview from showing while the new one
            // loads.
            previewImage.setImageDrawable(null);
        }
        // A showing popup is dismissed so it can be shown again at the new location.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        if (FloatKeyboardState.isFloatAvailable()) {
            if (this.anchorProvider != null && this.anchorProvider.getContentView() != null) {
                View contentView = this.anchorProvider.getContentView();
                int drag[] = FloatKeyboardState.getDragLocation();
                int wWidth = DisplayUtils.getScreenWidth(context);
                int wHeight = DisplayUtils.getScreenHeight(context);
                // The drag location converts the keyboard-relative x to screen x, capped so the
                // preview's right edge stays on screen.
                x = drag[0] + x;
                if(x > wWidth - previewWidth) {
                    x = wWidth - previewWidth;
                }
                // This converts the bottom-based y into a top-based y. For example, with inputView
                // height 600, preview height 200, y 530 and drag y 1000, the result is
                // 600-200-530+1000 = 870.
                y = (inputView.getHeight() - previewHeight - y) + drag[1];
                if(-y > wHeight) {
                    y = -wHeight;
                }
                popupWindow.showAtLocation(contentView, Gravity.LEFT | Gravity.TOP, x, y);
            }
        } else {
            popupWindow.showAtLocation(inputView, gravity, x, y);
        }

        // Asset paths go through forAssetsUri; other strings are loaded as given.
        String loadUrl = loadFromAsset ? ImageLoader.forAssetsUri(url) : url;

        ImageLoader.getWrapper().loadDontAnimateWithSource(context, loadUrl, 0, previewImage);
    }

    public void dismissPreview() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private boolean isParentAlive() {
        boolean alive = false;
        if (this.anchorProvider != null) {
            View contentView = this.anchorProvider.getContentView();
            if (contentView != null && contentView.isShown() && contentView.getWindowToken() != null
                    && contentView.getWindowToken().isBinderAlive()) {
                alive = true;
            }
        }
        return alive;
    }

    private void createPopupWindow() {
        popupWindow = new FixedPopupWindow(context);
        popupWindow.setWidth(previewWidth);
        popupWindow.setHeight(previewHeight);
        // With the popup non-touchable and non-focusable, touches and focus stay with the
        // keyboard. Clipping is off so the popup may extend past the screen edges.
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(
                ColorRes2.popup_window_bg_white)));

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        previewImage = new ImageView(context);
        previewImage
                .setBackgroundResource(DrawableResources2.emoji_preview_background);
        int padding = context.getResources().getDimensionPixelSize(Dimens.DIP_10);
        previewImage.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout.addView(previewImage, p);
        popupWindow.setContentView(layout);
    }

    private Point computePreviewPoint(View anchor) {
        Point point = null;
        if (anchor != null && anchor.getParent() != null) {
            // The preview is centered over the anchor. For example, anchor left 100 and width 60
            // give center 130, and with previewWidth 200 the x is 30.
            int centerX = anchor.getLeft() + anchor.getWidth() / 2;
            int top = anchor.getTop();
            int xOffset = centerX - previewWidth / 2;
            ViewGroup parent = (ViewGroup) anchor.getParent();
            // y is measured up from the parent's bottom to the anchor's top plus both offsets. For
            // example, parent height 800, top 300, yOffset 10 and bottomOffset 20 give 530.
            int yOffset = (parent.getHeight() - top) + this.yOffset + bottomOffset;
            point = clampToScreen(xOffset, yOffset);
        }

        return point;
    }

    private Point clampToScreen(int xOffset, int yOffset) {
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // x is clamped so the preview lies within [0, screenWidth]; y only gets an upper cap, so
        // that y plus previewHeight does not exceed the screen height.
        if (xOffset < 0) {
            xOffset = 0;
        } else if (xOffset + previewWidth > screenWidth) {
            xOffset = screenWidth - previewWidth;
        }

        int screenHeight = DisplayUtils.getScreenHeight(context);
        if (yOffset + previewHeight > screenHeight) {
            yOffset = screenHeight - previewHeight;
        }

        return new Point(xOffset, yOffset);
    }

    public void destroyPreview() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            // Nulling the field makes the next show call createPopupWindow again.
            popupWindow = null;
        }
    }
}
