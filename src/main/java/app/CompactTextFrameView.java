/*
 * Builds a tab title that shows only its text. The constructor hides the inherited extra view once
 * the base setup has run, and the text's bottom margin comes from a resource dimension.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 一个TabView的简单实现<br>
 * 仅含一个标题
 */
public class CompactTextFrameView extends BaseTabTitle {

    /**
     * 
     * 构造函数
     * <p>
     * @param context
     */
    public CompactTextFrameView(final Context context) {
        super(context);
        extraView.setVisibility(View.GONE);
    }

    /**
     * 设置边距
     * 
     * @param layoutParams <code>FrameLayout.LayoutParams</code>
     */
    @Override
    protected void setTextBottomMargin(final FrameLayout.LayoutParams layoutParams) {
        // getDimension returns pixels as a float, and the int cast truncates it.
        layoutParams.bottomMargin = (int) getResources().getDimension(DimenResIds.DIP_8);
    }
}
