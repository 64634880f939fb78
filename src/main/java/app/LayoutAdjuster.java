/*
 * Scales a dialog's text sizes and layout parameters from a baseline design of 885 × 675. The
 * smaller of the width and height ratios is used, so the content fits both axes. The vertical
 * space left over is then shared out as the title's top margin and the button container's bottom
 * margin.
 */
package app;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LayoutAdjuster {
    private TextView titleText;
    private TextView subtitleText;
    private LinearLayout buttonContainer;
    private TextView leftLabel;
    private TextView rightLabel;
    
    /**
     * All five views must be non-null before calling. For example, 1770 × 1350 gives scale 2 and
     * content height 100 + 200 + 202 = 502.
     */
    public void adjustLayout(float screenWidth, float screenHeight) {
        final float baseWidth = 885.0f;
        final float baseHeight = 675.0f;
        final float verticalScale = 463.0f;

        // 计算缩放比例
        float horizontalRatio = screenWidth / baseWidth;
        float verticalRatio = screenHeight / baseHeight;
        float scale = Math.min(horizontalRatio, verticalRatio);

        // 调整标题区域
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37 * scale);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.height = Math.round(50 * scale);
        titleParams.bottomMargin = Math.round(11 * scale);
        int currentHeight = titleParams.height;

        // 调整副标题区域
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37 * scale);
        RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams) subtitleText.getLayoutParams();
        subtitleParams.height = Math.round(50 * scale) * 2;
        subtitleParams.topMargin = 0;
        subtitleParams.bottomMargin = 0;
        currentHeight += subtitleParams.height;

        // 调整标签区域
        leftLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37 * scale);
        LinearLayout.LayoutParams labelParams = (LinearLayout.LayoutParams) leftLabel.getLayoutParams();
        labelParams.width = Math.round(290 * scale);
        labelParams.height = Math.round(101 * scale);
        labelParams.rightMargin = Math.round(82 * scale);

        rightLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, 37 * scale);
        LinearLayout.LayoutParams rightLabelParams = (LinearLayout.LayoutParams) rightLabel.getLayoutParams();
        rightLabelParams.width = Math.round(290 * scale);
        rightLabelParams.height = Math.round(101 * scale);
        currentHeight += rightLabelParams.height;

        // 计算剩余空间并调整按钮区域
        float remainingSpace = (screenHeight - currentHeight) / verticalScale;
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) buttonContainer.getLayoutParams();
        buttonParams.bottomMargin = Math.round(152 * remainingSpace);
        titleParams.topMargin = Math.round(159 * remainingSpace);
    }
}
